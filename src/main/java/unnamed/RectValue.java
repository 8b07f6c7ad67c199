/*
 * Copies a Rect's four edges at construction, so later changes to that Rect are not seen.
 */
package unnamed;

import android.graphics.Rect;

/** The edges of a Rect. */
public final class RectValue {
   public final int left;
   public final int top;
   public final int right;
   public final int bottom;

   public RectValue(Rect rect) {
      left = rect.left;
      top = rect.top;
      right = rect.right;
      bottom = rect.bottom;
   }
}
