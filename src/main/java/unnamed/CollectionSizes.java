/*
 * Picks an initial capacity for copying an iterable, using its exact size when that is known.
 */
package unnamed;

import java.util.Collection;

public final class CollectionSizes {
   /** The size of a collection, else 10: a capacity for what iterable gives. */
   public static int sizeOrDefault(Iterable iterable) {
      return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
   }
}
