/*
 * Marks a type argument as invariant or out-projected, and TypeContext reads a null kind as a
 * star.
 */
package unnamed;

/** The use-site projection of a type argument; a star projection has none. */
public enum ProjectionKind {
   INVARIANT, OUT_VARIANCE
}
