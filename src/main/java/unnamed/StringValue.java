/*
 * Wraps a String constant in value.
 */
package unnamed;

public final class StringValue extends ConstantValue {
   public StringValue(String value) {
      super(value);
   }
}
