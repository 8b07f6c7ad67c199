/*
 * Reports a return kind and a classifier type; nothing else.
 */
package unnamed;

public interface TypeSource {
   ReturnKind getReturnType();

   Classifier getType();
}
