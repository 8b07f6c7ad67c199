/*
 * Checks nullability over the model by asking the context's TypeContext, recursing through
 * supertypes as a Strategy maps them.
 */
package unnamed;

public final class TypeChecks {
   /**
    * True when type is known not to be null: it, or a supertype reached with strategy without
    * passing through a nullable type, is a class type that is not nullable, or is definitely not
    * null.
    */
   public static boolean isKnownNotNull(SubtypingContext context, SimpleType type, Strategy strategy) {
      TypeContext types = context.types;
      // A nullable mark ends the search with false, even when a bound is not nullable.
      if (types.isNullableType(type)) {
         return false;
      }
      Constructor constructor = types.constructorOf(type);
      if (types.isDefinitelyNotNull(type) || types.isClassType(constructor)) {
         return true;
      }
      // Example: T bounded by String, a final class, is checked through String and gives true;
      // with the bound String? the answer is false.
      for (Node supertype : types.supertypesOf(constructor)) {
         if (isKnownNotNull(context, (SimpleType) strategy.apply(context, supertype), strategy)) {
            return true;
         }
      }
      return false;
   }

   /** True when type is not nullable and is Nothing or has constructor. */
   public static boolean isNotNullSubtypeOf(SubtypingContext context, Type type, Constructor constructor) {
      TypeContext types = context.types;
      Constructor own = types.constructorOf(type);
      // Nothing, when not nullable, passes for any constructor; otherwise the two constructors
      // must be the same object.
      return !types.isNullableType(type) && (types.isNothingConstructor(own) || types.isEqualCtor(own, constructor));
   }
}
