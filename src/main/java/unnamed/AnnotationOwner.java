/*
 * Implemented by AnnotationDescriptor, which returns the Environment it was built with.
 */
package unnamed;

/**
 * Where an annotation is declared; type() is the Environment resolving its types.
 */
public interface AnnotationOwner {
   Environment type();
}
