/*
 * Wraps a short constant, stored in value boxed as a Short.
 */
package unnamed;

public final class ShortValue extends ConstantValue {
   public ShortValue(short value) {
      super(value);
   }
}
