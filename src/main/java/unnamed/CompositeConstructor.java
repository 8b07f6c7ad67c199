/*
 * Builds the intersection constructor named "&" that TypeContext.intersectTypes creates for each
 * call with several types.
 */
package unnamed;

import java.util.Collections;

/** An intersection: its supertypes are its members. */
public class CompositeConstructor extends Constructor {
   public CompositeConstructor(Node... members) {
      super("&", INTERSECTION);
      Collections.addAll(supertypes, members);
   }
}
