/*
 * Tells whether a return is known to be a string or is unknown.
 */
package unnamed;

public enum ReturnKind {
   STRING, UNKNOWN
}
