/*
 * Wraps a value of any type as a constant, null included.
 */
package unnamed;

public final class NullValue extends ConstantValue {
   public NullValue(Object value) {
      super(value);
   }
}
