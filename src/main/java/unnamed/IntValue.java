/*
 * Wraps an int constant, stored in value boxed as an Integer.
 */
package unnamed;

public final class IntValue extends ConstantValue {
   public IntValue(int value) {
      super(value);
   }
}
