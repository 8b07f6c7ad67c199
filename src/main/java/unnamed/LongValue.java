/*
 * Wraps a long constant, stored in value boxed as a Long.
 */
package unnamed;

public final class LongValue extends ConstantValue {
   public LongValue(long value) {
      super(value);
   }
}
