/*
 * Provides small helpers that hand back an iterable unchanged or take its first element.
 */
package unnamed;

public final class Iterables {
   public static Iterable asIterable(Iterable values) {
      return values;
   }

   /**
    * The one element of iterable.
    */
   public static Object single(Iterable iterable) {
      // Requires at least one element, because an empty iterable makes next() throw
      // NoSuchElementException.
      return iterable.iterator().next();
   }
}
