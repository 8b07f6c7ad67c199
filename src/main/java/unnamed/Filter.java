/*
 * Decides, per declaration, whether an annotated element is kept.
 */
package unnamed;

public interface Filter {
   /** Whether the annotated element of declaration is kept. */
   boolean accepts(Declaration declaration, Annotated annotated);
}
