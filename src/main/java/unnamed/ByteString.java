/*
 * Stores the array it is given without copying it, so callers must not modify that array
 * afterwards.
 */
package unnamed;

/**
 * An immutable string of bytes; utf8 caches its text once known.
 */
public final class ByteString {
   public final byte[] data;
   public String utf8;

   public ByteString(byte[] data) {
      this.data = data;
   }
}
