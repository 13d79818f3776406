/*
 * Robolectric tests of Dashboard, covering three behaviours. The open-book button starts
 * ViewerActivity. A waiting interstitial is shown over Dashboard on the first resume and then
 * dropped. The bottom bar hides on vertical nested scrolls and ignores horizontal ones. The
 * interstitial test writes the static Dashboard.interstitialAd, which other test classes also read
 * and write.
 */
package textbook.xiiclass.computer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void buttonOpensTheBook() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The click runs the layout's onClick handler; the shadow only records the started intent
        // and launches nothing.
        dashboard.findViewById(R.id.open_book).performClick();
        assertEquals(ViewerActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadedInterstitialIsShownOnceOnResume() {
        final Activity[] shownOver = new Activity[1];
        // This subclass records the activity instead of logging. It must be set before setup so
        // that the first onResume finds it.
        Dashboard.interstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shownOver[0] = activity;
            }
        };
        ActivityController<Dashboard> controller = Robolectric.buildActivity(Dashboard.class).setup();
        // setup runs create, start and resume, so by this point the ad was shown over this very
        // activity.
        assertSame(controller.get(), shownOver[0]);
        assertNull(Dashboard.interstitialAd);

        shownOver[0] = null;
        // After pause and resume the field is null, so show must not run a second time.
        controller.pause().resume();
        assertNull(shownOver[0]);
    }

    @Test
    public void bottomBarFollowsVerticalScrollsOnly() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        View bar = dashboard.findViewById(R.id.bottom_bar);
        NestedScrollView content = dashboard.findViewById(R.id.content);
        // Running pending main-looper tasks completes layout, so the bar has a real height.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.getHeight() > 0);

        scroll(content, ViewCompat.SCROLL_AXIS_HORIZONTAL, 30);
        assertEquals(0, bar.getTranslationY(), 0);
        scroll(content, ViewCompat.SCROLL_AXIS_VERTICAL, 30);
        // A 30 px vertical scroll moves the bar down by its whole height, not by 30.
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0);
        scroll(content, ViewCompat.SCROLL_AXIS_VERTICAL, -30);
        // Scrolling back by -30 returns the bar to 0.
        assertEquals(0, bar.getTranslationY(), 0);
    }

    private static void scroll(NestedScrollView content, int axes, int dy) {
        content.startNestedScroll(axes);
        // Only the pre-scroll step is dispatched, and the bar is expected to react to it alone.
        content.dispatchNestedPreScroll(0, dy, new int[2], null);
        content.stopNestedScroll();
        // Advancing the main looper by one second lets any bar animation finish before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
