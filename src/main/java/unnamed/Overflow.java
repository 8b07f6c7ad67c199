/*
 * Names three overflow modes: visible, hidden and scroll.
 */
package unnamed;

public enum Overflow {
   VISIBLE, HIDDEN, SCROLL
}
