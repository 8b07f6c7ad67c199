/*
 * Defers the choice of a primitive array type until an Environment is known, as ArrayValue's
 * computeType needs, and apply hands the work to that environment's cached resolveType.
 */
package unnamed;

import java.util.function.Function;

/**
 * Resolves, in a given Environment, the array type of kind. id is kept as given.
 */
public final class ArrayTypeFunction implements Function<Environment, Classifier> {
   public final int id;
   public final PrimitiveKind kind;

   public ArrayTypeFunction(int id, PrimitiveKind kind) {
      this.id = id;
      this.kind = kind;
   }

   @Override
   public Classifier apply(Environment environment) {
      return environment.resolveType(kind);
   }
}
