/*
 * A single shared instance reads an activity's bounds fresh on each call, through its
 * WindowManager's current window metrics.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

/** Window queries (API 30+). */
public final class WindowManagers {
   private static final WindowManagers INSTANCE = new WindowManagers();

   public static WindowManagers instance() {
      return INSTANCE;
   }

   /** The activity window's current bounds. */
   public Rect currentBounds(Activity activity) {
      return activity.getWindowManager().getCurrentWindowMetrics().getBounds();
   }
}
