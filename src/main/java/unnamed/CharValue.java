/*
 * Wraps a char constant, stored in value boxed as a Character.
 */
package unnamed;

public final class CharValue extends ConstantValue {
   public CharValue(char value) {
      super(value);
   }
}
