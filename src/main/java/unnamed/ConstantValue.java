/*
 * Base of the typed constant wrappers; each subclass only fixes the boxed type that value holds.
 */
package unnamed;

/**
 * A constant of an annotation argument, holding its value.
 */
public class ConstantValue {
   public final Object value;

   public ConstantValue(Object value) {
      this.value = value;
   }
}
