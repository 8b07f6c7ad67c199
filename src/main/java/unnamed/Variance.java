/*
 * Parameter variance; SubtypingTest shows OUT covariant and INV demanding equal arguments.
 */
package unnamed;

/** Helpers.checkArguments switches on the ordinal, so the order matters. */
public enum Variance {
   IN, OUT, INV
}
