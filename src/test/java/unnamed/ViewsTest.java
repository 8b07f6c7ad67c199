/*
 * Runs under Robolectric so real Android views can be laid out for Helpers' hit testing,
 * coordinate mapping and touch target rules. It also checks the window metrics from
 * Helpers.KIND_1, with configuration qualifiers setting the display size and density.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
   private final Context context = RuntimeEnvironment.getApplication();

   /**
    * Calls layout directly without a measure pass, which is enough to fix the view's left, top,
    * right and bottom for these checks.
    */
   private <T extends View> T laidOut(T view, int left, int top, int right, int bottom) {
      view.layout(left, top, right, bottom);
      return view;
   }

   @Test
   public void pointInsideIncludesBothEdges() {
      View view = laidOut(new View(context), 0, 0, 100, 50);
      // The right edge at 100 and the bottom edge at 50 both count as inside, and anything past
      // them, even by 0.5, does not.
      assertTrue(Helpers.isPointInside(view, 100, 50));
      assertTrue(Helpers.isPointInside(view, 0, 0));
      assertFalse(Helpers.isPointInside(view, 100.5f, 10));
      assertFalse(Helpers.isPointInside(view, -1, 0));
   }

   @Test
   public void mapsThroughScrollOffsetAndInverseMatrix() {
      FrameLayout group = new FrameLayout(context);
      View view = laidOut(new View(context), 3, 4, 103, 54);
      group.addView(view);
      group.scrollTo(5, 0);
      PointF out = new PointF();
      Helpers.mapPointToLocal(10, 20, group, view, out);
      // The point 10, 20 plus the group's scroll of 5, 0, minus the view's left and top of 3, 4,
      // gives 12, 16.
      assertEquals(new PointF(12, 16), out);

      view.setPivotX(0);
      view.setPivotY(0);
      view.setScaleX(2);
      view.setScaleY(2);
      Helpers.mapPointToLocal(10, 20, group, view, out);
      // Scaling by 2 about pivot 0, 0 makes the inverse matrix halve the offset point 12, 16 into
      // 6, 8.
      assertEquals(new PointF(6, 8), out);
   }

   @Test
   public void groupIsTargetOnlyWithBackgroundOrInScrollContainer() {
      float[] point = {10, 10};
      assertTrue(Helpers.isTouchTarget(laidOut(new View(context), 0, 0, 50, 50), point));
      FrameLayout group = laidOut(new FrameLayout(context), 0, 0, 50, 50);
      // A ViewGroup with no background is not expected to take the touch until it sits inside a
      // ScrollContainer.
      assertFalse(Helpers.isTouchTarget(group, point));
      new ScrollContainer(context).addView(group);
      assertTrue(Helpers.isTouchTarget(group, point));

      FrameLayout painted = laidOut(new FrameLayout(context), 0, 0, 50, 50);
      painted.setBackground(new ColorDrawable(0xff000000));
      assertTrue(Helpers.isTouchTarget(painted, point));
      // x = 60 lies outside the 50 px width, so even a group with a background misses it.
      assertFalse(Helpers.isTouchTarget(painted, new float[] {60, 10}));
   }

   @Test
   public void metricsFollowTheDisplay() {
      RuntimeEnvironment.setQualifiers("w400dp-h700dp-xhdpi");
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      WindowMetrics metrics = Helpers.KIND_1.computeMetrics(activity, new DensityProvider());
      // At xhdpi one dp is two pixels, so 400 by 700 dp gives bounds of 800 by 1400 px and density
      // 2.
      assertEquals(800, metrics.bounds.right - metrics.bounds.left);
      assertEquals(1400, metrics.bounds.bottom - metrics.bounds.top);
      assertEquals(2f, metrics.density, 0f);

      // At mdpi the density is 1, so the bounds match the dp sizes of 300 by 500.
      RuntimeEnvironment.setQualifiers("w300dp-h500dp-mdpi");
      activity = Robolectric.buildActivity(Activity.class).setup().get();
      metrics = Helpers.KIND_1.computeMetrics(activity, new DensityProvider());
      assertEquals(300, metrics.bounds.right - metrics.bounds.left);
      assertEquals(500, metrics.bounds.bottom - metrics.bounds.top);
      assertEquals(1f, metrics.density, 0f);
   }
}
