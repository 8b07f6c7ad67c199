/*
 * Adds the elements of any iterable to a collection.
 */
package unnamed;

import java.util.Collection;

public final class CollectionUtils {
   /** Adds every element of elements to collection; true if collection changed. */
   public static boolean addAll(Collection collection, Iterable elements) {
      boolean changed = false;
      for (Object element : elements) {
         // |= does not short-circuit, so every element is added; for example, adding [1, 2] to the
         // set {1} returns true.
         changed |= collection.add(element);
      }
      return changed;
   }
}
