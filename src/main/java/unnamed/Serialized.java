/*
 * Wraps a serialized payload's bytes, keeping the array it is given.
 */
package unnamed;

/** A payload in serialized form. */
public final class Serialized {
   public final byte[] bytes;

   public Serialized(byte[] bytes) {
      this.bytes = bytes;
   }
}
