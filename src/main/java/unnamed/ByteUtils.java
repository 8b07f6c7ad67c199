/*
 * Checks byte ranges against their bounds and parses single hex digits.
 */
package unnamed;

public final class ByteUtils {
   /**
    * Throws ArrayIndexOutOfBoundsException unless offset and count lie within size.
    */
   public static void checkRange(long size, long offset, long count) {
      // (offset | count) < 0 catches either value being negative, and comparing size - offset with
      // count avoids overflow in offset + count. Example: size 10 and offset 4 pass with count 6
      // but throw with count 7.
      if ((offset | count) < 0 || offset > size || size - offset < count) {
         throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " count=" + count);
      }
   }

   /**
    * The value of a hex digit: 0-9, a-f or A-F.
    */
   public static int hexDigit(char c) {
      if (c >= '0' && c <= '9') {
         return c - '0';
      } else if (c >= 'a' && c <= 'f') {
         // For example, 'c' gives 2 + 10 = 12.
         return c - 'a' + 10;
      } else if (c >= 'A' && c <= 'F') {
         return c - 'A' + 10;
      }
      throw new IllegalArgumentException("Unexpected hex digit: " + c);
   }
}
