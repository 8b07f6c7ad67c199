/*
 * Wraps one projection as a captured type on a fresh constructor, and adds the projected type as
 * its supertype unless the projection is a star.
 */
package unnamed;

/**
 * A captured type: it stands for the one type that projection covers here. Its constructor is its
 * own, with the projected type as supertype; lowerBound is known below it, or null.
 */
public class TypeParameter extends Classifier {
   public final TypeProjection projection;
   public final Classifier lowerBound;
   public final Usage usage;

   public TypeParameter(TypeProjection projection, Classifier lowerBound, Usage usage) {
      // Every instance gets a new constructor, so two captures of the same projection are built on
      // distinct constructors.
      super(new Constructor("Captured", Constructor.CAPTURED), false);
      this.projection = projection;
      this.lowerBound = lowerBound;
      this.usage = usage;
      if (projection.kind != null) {
         constructor.supertypes.add(projection.type);
      }
   }
}
