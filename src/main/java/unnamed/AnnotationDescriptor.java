/*
 * Holds the Environment where an annotation's types resolve, and hands that same environment back
 * from type() as its AnnotationOwner.
 */
package unnamed;

public final class AnnotationDescriptor implements AnnotationOwner {
   public final Environment environment;

   public AnnotationDescriptor(Environment environment) {
      this.environment = environment;
   }

   @Override
   public Environment type() {
      return environment;
   }
}
