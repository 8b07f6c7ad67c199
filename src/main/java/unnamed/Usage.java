/*
 * Two reasons for capture, stored in TypeParameter.usage and set at construction.
 */
package unnamed;

/** Why a type was captured. */
public enum Usage {
   FOR_SUBTYPING, FROM_EXPRESSION
}
