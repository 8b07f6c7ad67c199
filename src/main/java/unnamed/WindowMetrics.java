/*
 * Pairs window bounds with a float density; both fields are set once.
 */
package unnamed;

public final class WindowMetrics {
   public final RectValue bounds;
   public final float density;

   public WindowMetrics(RectValue bounds, float density) {
      this.bounds = bounds;
      this.density = density;
   }
}
