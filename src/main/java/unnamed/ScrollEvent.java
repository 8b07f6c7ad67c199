/*
 * Lists the five scroll event kinds, from the start of a drag to the end of momentum.
 */
package unnamed;

/** Scroll events; Helpers.scrollEventName names them by position, so keep this order. */
public enum ScrollEvent {
   BEGIN_DRAG, END_DRAG, SCROLL, MOMENTUM_BEGIN, MOMENTUM_END
}
