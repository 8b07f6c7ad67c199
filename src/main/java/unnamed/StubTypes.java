/*
 * Builds star-projection stubs for type parameters.
 */
package unnamed;

public final class StubTypes {
   /** A star projection standing for parameter. */
   public static Argument createStub(Parameter parameter, TypeAttributes attributes) {
      // The null kind makes isStar true, so TypeContext.typeOf returns null even though a type is
      // stored; attributes is not read.
      return new TypeProjection(parameter.defaultType(), null);
   }
}
