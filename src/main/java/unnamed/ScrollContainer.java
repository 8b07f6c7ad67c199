/*
 * Subclasses ScrollView with only the Context constructor and adds no behavior of its own.
 */
package unnamed;

import android.content.Context;
import android.widget.ScrollView;

/** The library's scroll view; a view group directly inside it is a touch target. */
public class ScrollContainer extends ScrollView {
   public ScrollContainer(Context context) {
      super(context);
   }
}
