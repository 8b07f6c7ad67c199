/*
 * Fixes an array constant's type up front, so computeType returns that type whatever Environment
 * it receives.
 */
package unnamed;

import java.util.List;

/**
 * An array constant whose type is already known.
 */
public final class ArrayValueWithType extends ArrayValue {
   public final Classifier type;

   public ArrayValueWithType(List elements, Classifier type) {
      super(elements, environment -> type);
      this.type = type;
   }
}
