/*
 * A use-site type argument compared by value: two projections are equal when their types are equal
 * and their kinds match.
 */
package unnamed;

import java.util.Objects;

/** An argument: type with its use-site kind; a null kind makes a star (type then says for what). */
public class TypeProjection implements Argument {
   public final Classifier type;
   public final ProjectionKind kind;

   public TypeProjection(Classifier type, ProjectionKind kind) {
      this.type = type;
      this.kind = kind;
   }

   @Override
   public boolean equals(Object other) {
      // Objects.equals lets a null type compare, and kinds are compared by reference, so two stars
      // (null kinds) over equal types are equal.
      return other instanceof TypeProjection
         && Objects.equals(type, ((TypeProjection) other).type)
         && kind == ((TypeProjection) other).kind;
   }

   @Override
   public int hashCode() {
      return Objects.hash(type, kind);
   }
}
