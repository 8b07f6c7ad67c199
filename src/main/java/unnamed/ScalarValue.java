/*
 * Boxes a float, double or boolean constant; an int argument selects the float overload and is
 * stored as a Float.
 */
package unnamed;

/**
 * A float, double or boolean constant.
 */
public final class ScalarValue extends ConstantValue {
   public ScalarValue(float value) {
      super(value);
   }

   public ScalarValue(double value) {
      super(value);
   }

   public ScalarValue(boolean value) {
      super(value);
   }
}
