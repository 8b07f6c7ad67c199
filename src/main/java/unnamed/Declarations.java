/*
 * Finds the constructor that declared a type parameter by reading its owner field.
 */
package unnamed;

public final class Declarations {
   /** The constructor that declares parameter. */
   public static Constructor ownerOf(Parameter parameter) {
      return parameter.owner;
   }
}
