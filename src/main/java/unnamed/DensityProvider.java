/*
 * Reads display density from an activity's resources through Android's DisplayMetrics.
 */
package unnamed;

import android.app.Activity;

public class DensityProvider {
   /** The activity's display density (1 at 160 dpi). */
   public float scale(Activity activity) {
      return activity.getResources().getDisplayMetrics().density;
   }
}
