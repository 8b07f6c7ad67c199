/*
 * Bundles the options used while a type is built and copies them, keeping selected fields.
 */
package unnamed;

import java.util.Set;

/** How a type is being built; Helpers.createProjection reads them for a raw type's parameters. */
public class TypeAttributes {
   /** For which bound of a raw type, or for a type that is not raw; ordinals matter. */
   public enum Kind {
      RAW_LOWER, RAW_UPPER, NOT_RAW
   }

   public final Kind kind;
   public final Flexibility flexibility;
   public final boolean isExplicit;
   /** The parameters whose arguments are being chosen, or null. */
   public final Set<Parameter> visited;

   public TypeAttributes(Kind kind, Flexibility flexibility, boolean isExplicit, Set<Parameter> visited) {
      this.kind = kind;
      this.flexibility = flexibility;
      this.isExplicit = isExplicit;
      // visited is stored as given, so every copy that keeps it shares the same set.
      this.visited = visited;
   }

   /**
    * source with the given values, except that each parameter i (source being 0) whose bit i is
    * set in mask keeps source's value: 61 replaces the flexibility alone.
    */
   public static TypeAttributes copy(
      TypeAttributes source, Flexibility flexibility, boolean isExplicit, Kind kind, Set<Parameter> visited, int mask
   ) {
      // Bit 1 keeps flexibility, bit 2 isExplicit, bit 3 kind and bit 4 visited; bits 0 and 5 are
      // ignored. For 61 = 32+16+8+4+1 only bit 1 is clear, so flexibility alone comes from the
      // argument.
      return new TypeAttributes(
         (mask & 8) != 0 ? source.kind : kind,
         (mask & 2) != 0 ? source.flexibility : flexibility,
         (mask & 4) != 0 ? source.isExplicit : isExplicit,
         (mask & 16) != 0 ? source.visited : visited
      );
   }
}
