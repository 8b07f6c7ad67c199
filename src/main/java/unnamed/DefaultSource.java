/*
 * Supplies a three-state default: true, false, or null when there is no default.
 */
package unnamed;

public interface DefaultSource {
   /** The default, or null when there is none. */
   Boolean defaultValue();
}
