/*
 * Boxes primitive arrays into lists of their wrapper type, keeping element order, and copies the
 * tail of one object array into another with an offset and start that can fall back to zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ArrayUtils {
   public static List<Integer> toIntList(int[] array) {
      // Sized to the array length so adding never grows the list; an empty array gives an empty
      // list, and a null array throws.
      List<Integer> list = new ArrayList<>(array.length);
      for (int item : array) {
         list.add(item);
      }
      return list;
   }

   public static List<Long> toLongList(long[] array) {
      List<Long> list = new ArrayList<>(array.length);
      for (long item : array) {
         list.add(item);
      }
      return list;
   }

   public static List<Float> toFloatList(float[] array) {
      List<Float> list = new ArrayList<>(array.length);
      for (float item : array) {
         list.add(item);
      }
      return list;
   }

   public static List<Double> toDoubleList(double[] array) {
      List<Double> list = new ArrayList<>(array.length);
      for (double item : array) {
         list.add(item);
      }
      return list;
   }

   /**
    * Copies source from startIndex to its end into destination at offset. In mask, bit i set
    * means parameter i keeps its default: bit 1 offset 0, bit 2 startIndex 0; so 14 copies the
    * whole source.
    */
   public static void copyInto(Object[] source, Object[] destination, int offset, int startIndex, int mask) {
      // Example: mask 6 with offset 3 and startIndex 2 on a 5-element source copies all 5 elements
      // into destination[0..4].
      if ((mask & 2) != 0) {
         offset = 0;
      }
      if ((mask & 4) != 0) {
         startIndex = 0;
      }
      // Copies source.length - startIndex elements, so destination needs that much room past
      // offset; otherwise System.arraycopy throws IndexOutOfBoundsException.
      System.arraycopy(source, startIndex, destination, offset, source.length - startIndex);
   }
}
