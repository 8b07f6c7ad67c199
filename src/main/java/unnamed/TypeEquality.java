/*
 * Two equality checks: constructors by reference identity, so separately built look-alikes differ,
 * and simple types by their own equals.
 */
package unnamed;

public final class TypeEquality {
   public static boolean equalTypes(Constructor first, Constructor second) {
      return first == second;
   }

   /** Whether the types are strictly equal: constructor, nullability, arguments and projections. */
   public static Boolean checkSubtype(TypeContext types, SimpleType first, SimpleType second) {
      return first.equals(second);
   }
}
