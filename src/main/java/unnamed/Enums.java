/*
 * Returns an enum constant's declared name, unaffected by any toString override.
 */
package unnamed;

public final class Enums {
   public static String name(Enum value) {
      return value.name();
   }
}
