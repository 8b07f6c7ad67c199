/*
 * Pairs an array constant's elements with a function that gives its array type once an Environment
 * is supplied, such as an ArrayTypeFunction.
 */
package unnamed;

import java.util.List;
import java.util.function.Function;

/**
 * An array constant: value holds its element constants, computeType gives its array type in an
 * Environment.
 */
public class ArrayValue extends ConstantValue {
   public final Function<Environment, Classifier> computeType;

   public ArrayValue(List elements, Function<Environment, Classifier> computeType) {
      super(elements);
      this.computeType = computeType;
   }
}
