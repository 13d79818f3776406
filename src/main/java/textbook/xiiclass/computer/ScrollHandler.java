/*
 * A CoordinatorLayout behaviour that slides a BottomBar down by its own height when nested content
 * scrolls down and slides it back when content scrolls up. The coordinator consults
 * layoutDependsOn and onStartNestedScroll first, and only accepted scrolls reach
 * onNestedPreScroll.
 */
package textbook.xiiclass.computer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import widget.BottomBar;

public class ScrollHandler extends CoordinatorLayout.Behavior<BottomBar> {

    // app:layout_behavior in a layout makes the behaviour through this constructor
    public ScrollHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomBar child, View dependency) {
        // Any FrameLayout sibling counts as a dependency.
        return dependency instanceof FrameLayout;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       BottomBar child,
                                       View directTargetChild,
                                       View target,
                                       int nestedScrollAxes) {
        // Only a purely vertical nested scroll is accepted; returning false means no pre-scroll
        // events arrive for that gesture.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  BottomBar child,
                                  View target,
                                  int dx, int dy,
                                  int[] consumed) {
        // The consumed array is left untouched, so the scrolling view keeps the full distance; a
        // dy of 0 changes nothing.
        if (dy < 0) {
            showView(child);
        } else if (dy > 0) {
            hideView(child);
        }
    }

    private void hideView(BottomBar view) {
        // Translating by the bar's own height moves it just below its laid-out position.
        view.animate().translationY(view.getHeight());
    }

    private void showView(BottomBar view) {
        view.animate().translationY(0);
    }
}
