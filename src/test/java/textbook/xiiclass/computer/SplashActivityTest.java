/*
 * Tests the launcher start path. The manifest's launch intent must target SplashActivity, which
 * shows an indeterminate progress bar and consumes touches without moving on. After about three
 * seconds it starts Dashboard and finishes; pressing back before then finishes it with nothing
 * started. The waits are real sleeps, so these tests take seconds of wall time.
 */
package textbook.xiiclass.computer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Also the README's start command: the app started from its launcher, through the splash to Dashboard.
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsSplashThenHandsOverToDashboard() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, so this check fails if the launcher
        // entry points at another activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(((ProgressBar) splash.findViewById(R.id.progressbar_splash)).isIndeterminate());
        long now = SystemClock.uptimeMillis();
        // A tap is consumed (true), and the next check makes sure it started nothing early.
        assertTrue(splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        long deadline = start + 10000;
        // Polls every 50 ms of real time for up to 10 s, because the hand-over is expected to
        // happen without the test advancing the main looper.
        while (!splash.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        // At least 2800 ms must have passed, so a hand-over that fires early fails; the 10 s
        // deadline only bounds a hang.
        assertTrue(System.currentTimeMillis() - start >= 2800);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Builds Dashboard from the splash's own intent to check that the hand-over produces a
        // working home screen.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        assertTrue(dashboard.findViewById(R.id.open_book).isShown());
        System.out.println("Started " + splash.getLocalClassName() + " from the launcher; it handed over to "
                + dashboard.getLocalClassName());
    }

    @Test
    public void backDuringTheWaitOpensNothing() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back finishes the splash, and 3.5 s of sleep outlasts the delay checked above; still
        // nothing may start.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        Thread.sleep(3500);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    }
}
