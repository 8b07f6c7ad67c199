/*
 * Keeps an element's annotation names and answers presence checks by exact, case-sensitive string
 * match.
 */
package unnamed;

import java.util.Arrays;

/** The annotations of an element, by name. */
public final class Annotations {
   /** Marks an element that filters drop. */
   public static final String IGNORED = "Ignored";

   public final String[] names;

   public Annotations(String... names) {
      // The array is stored as given, so later changes to it show up here.
      this.names = names;
   }

   public boolean hasAnnotation(String name) {
      return Arrays.asList(names).contains(name);
   }
}
