/*
 * Wraps a byte constant, stored in value boxed as a Byte.
 */
package unnamed;

public final class ByteValue extends ConstantValue {
   public ByteValue(byte value) {
      super(value);
   }
}
