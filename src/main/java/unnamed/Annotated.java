/*
 * Exposes an element's annotations so that filters can check them by name.
 */
package unnamed;

public interface Annotated {
   Annotations getAnnotations();
}
