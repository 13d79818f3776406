/*
 * Tests ViewerActivity: it opens at the page named by the "getInitialPage" extra (1-based, first
 * page by default), the up button closes it, and the sessions dialog jumps to each session's first
 * item. Further tests cover the about item, a banner as wide as the screen unless the "Disabled"
 * ad preference is set, and interstitial loading. The open and pager helpers are also used by
 * PagesThumbsActivityTest.
 */
package textbook.xiiclass.computer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {

    static ViewerActivity open(Intent intent) {
        // setup runs through resume, so the returned activity already has its pager and ads in
        // place.
        return Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
    }

    static ViewPager pager(ViewerActivity viewer) {
        return viewer.findViewById(R.id.viewpager);
    }

    @Test
    public void opensAtTheInitialPageAndUpCloses() {
        // Extra 25 names page 25, which is pager item 24 and the asset pages/25.png.
        ViewerActivity viewer = open(new Intent(RuntimeEnvironment.getApplication(), ViewerActivity.class)
                .putExtra("getInitialPage", 25));
        ViewPager pager = pager(viewer);
        assertEquals(400, pager.getAdapter().getCount());
        assertEquals(24, pager.getCurrentItem());
        // instantiateItem is called directly to get the current item's WebView and read the URL it
        // loaded.
        WebView page = (WebView) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals("file:///android_asset/pages/25.png", shadowOf(page).getLastLoadedUrl());

        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
        // Without an intent, the viewer starts on item 0.
        assertEquals(0, pager(open(null)).getCurrentItem());
    }

    @Test
    public void sessionsMoveToTheirFirstPage() {
        ViewerActivity viewer = open(null);
        shadowOf(viewer).clickMenuItem(R.id.sessions);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] titles = shadowOf(dialog).getItems();
        // There are 17 sessions; the last, "Session 17", must start at item 395 and the first at
        // item 9.
        assertEquals(17, titles.length);
        assertEquals("Session 17", titles[16]);
        shadowOf(dialog).clickOnItem(16);
        assertEquals(395, pager(viewer).getCurrentItem());

        shadowOf(viewer).clickMenuItem(R.id.sessions);
        // getLatestAlertDialog returns the dialog opened by this second click, not the first one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(9, pager(viewer).getCurrentItem());
    }

    @Test
    public void aboutItemOpensAbout() {
        ViewerActivity viewer = open(null);
        shadowOf(viewer).clickMenuItem(R.id.about);
        Intent about = shadowOf(viewer).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Building AboutActivity from the recorded intent checks that its layout inflates.
        Robolectric.buildActivity(AboutActivity.class, about).setup();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void bannerIsScreenWideAndLoaded() {
        AdView banner = (AdView) ((ViewGroup) open(null).findViewById(R.id.adRelative)).getChildAt(0);
        assertEquals(411, banner.getAdSize().getWidth());
        // With the stubbed AdView, isLoading only means that loadAd was called.
        assertTrue(banner.isLoading());
    }

    @Test
    public void disabledAdsLeaveTheBannerUnloaded() {
        // commit writes synchronously, so the viewer built next reads Disabled as true.
        RuntimeEnvironment.getApplication().getSharedPreferences("AdPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("Disabled", true).commit();
        AdView banner = (AdView) ((ViewGroup) open(null).findViewById(R.id.adRelative)).getChildAt(0);
        // With ads disabled, the banner gets neither a size nor a request.
        assertNull(banner.getAdSize());
        assertFalse(banner.isLoading());
    }

    @Test
    public void interstitialLoadsOnOpenAndEveryTenthPage() {
        // The static field outlives activities, so it is cleared before each check.
        Dashboard.interstitialAd = null;
        ViewPager pager = pager(open(null));
        // The stub's load calls back synchronously, so the field is already set when open returns.
        assertNotNull(Dashboard.interstitialAd);

        Dashboard.interstitialAd = null;
        // Moving to item 8 (page 9) loads nothing; item 9, the tenth page, must load a new ad.
        pager.setCurrentItem(8);
        assertNull(Dashboard.interstitialAd);
        pager.setCurrentItem(9);
        assertNotNull(Dashboard.interstitialAd);
    }
}
