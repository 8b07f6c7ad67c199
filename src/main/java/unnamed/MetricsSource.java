/*
 * Computes window metrics for an activity, taking density from the given DensityProvider.
 */
package unnamed;

import android.app.Activity;

public interface MetricsSource {
   /** The activity's current window bounds and display density. */
   WindowMetrics computeMetrics(Activity activity, DensityProvider densityProvider);
}
