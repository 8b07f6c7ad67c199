/*
 * Validates an exclusive end index: toIndex equal to size passes, while size + 1 throws.
 */
package unnamed;

public final class RangeChecks {
   public static void checkToIndex(int toIndex, int size) {
      if (toIndex > size) {
         throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
      }
   }
}
