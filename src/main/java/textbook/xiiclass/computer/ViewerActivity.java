/*
 * Shows the book's pages in a ViewPager and lets the reader jump to a page through a session
 * dialog, the thumbnail grid's result or an initial page in the starting intent. goToPage turns
 * 1-based page numbers into 0-based pager indexes. A banner ad is sized to the screen width and
 * loaded unless the "Disabled" ad preference is set. Interstitial ads are loaded at start and on
 * every tenth page, and each load stores the ad, or null on failure, in Dashboard's static
 * interstitialAd field.
 */
package textbook.xiiclass.computer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import common.AdPreferences;
import common.SessionItem;
import common.SessionPagerAdapter;

public class ViewerActivity extends AppCompatActivity {

    /**
     * Kept in the same order as the dialog's items, so the dialog's index is also the index into
     * this list.
     */
    private ArrayList<SessionItem> sessions;
    private WebViewPager pager;
    private AlertDialog sessionDialog;
    AdPreferences adPrefs;
    RelativeLayout adContainer;
    AdView adView;

    /**
     * The width is converted from pixels to density-independent units: 1080 px at density 2.625
     * gives 411.43, cast down to 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void afterBannerLoad() {
    }

    /**
     * Returns false when the item or its page is null; an index outside the list throws from get.
     */
    private boolean openSession(int position) {
        SessionItem item = sessions.get(position);
        if (item != null && item.getPage() != null) {
            goToPage(item.getPage());
            return true;
        } else {
            return false;
        }
    }

    private void goToPage(int page) {
        // Page 1 maps to pager index 0.
        pager.setCurrentItem(page - 1);
    }

    private void openPageGrid() {
        // Request code 0 starts the grid; the page it returns is handled in onActivityResult.
        System.gc();
        startActivityForResult(new Intent(this,
                PagesThumbsActivity.class), 0);
    }

    /**
     * Repeats the load done in onCreate with a fresh request; a failure sets the shared field to
     * null, so it holds no earlier ad.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        Dashboard.interstitialAd = interstitialAd;
                        Log.i("ADMOBSID", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("ADMOBSID", loadAdError.getMessage());
                        Dashboard.interstitialAd = null;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked first, so a cancelled grid, which sets no result, changes
        // nothing.
        if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
            // getInt returns 0 when the key is absent, and the check below ignores that.
            int page = data.getExtras().getInt("page");
            if (page > 0) {
                goToPage(page);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);

        // ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Pages

        pager = findViewById(R.id.viewpager);
        SessionPagerAdapter adapter = new SessionPagerAdapter(this);
        pager.setAdapter(adapter);

        // Analytics
        FirebaseAnalytics.getInstance(this);

        // Ads
        adPrefs = new AdPreferences(this);

        // Session
        sessions = new ArrayList<>();
        // The dialog shows these titles in the order they are added here.
        sessions.add(new SessionItem(1, getResources().getString(R.string.session_01), 10,
                ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new SessionItem(2, getResources().getString(R.string.session_02), 31,
                ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new SessionItem(3, getResources().getString(R.string.session_03), 59,
                ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new SessionItem(4, getResources().getString(R.string.session_04), 81,
                ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new SessionItem(5, getResources().getString(R.string.session_05), 99,
                ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new SessionItem(6, getResources().getString(R.string.session_06), 120,
                ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new SessionItem(7, getResources().getString(R.string.session_07), 152,
                ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new SessionItem(8, getResources().getString(R.string.session_08), 181,
                ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new SessionItem(9, getResources().getString(R.string.session_09), 221,
                ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new SessionItem(10, getResources().getString(R.string.session_10), 245,
                ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new SessionItem(11, getResources().getString(R.string.session_11), 270,
                ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new SessionItem(12, getResources().getString(R.string.session_12), 283,
                ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new SessionItem(13, getResources().getString(R.string.session_13), 304,
                ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new SessionItem(14, getResources().getString(R.string.session_14), 329,
                ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new SessionItem(15, getResources().getString(R.string.session_15), 346,
                ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new SessionItem(16, getResources().getString(R.string.session_16), 365,
                ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new SessionItem(17, getResources().getString(R.string.session_17), 396,
                ContextCompat.getDrawable(this, R.drawable.a)));


        // ad container
        adContainer = findViewById(R.id.adRelative);
        // The same request object is used for the banner and for the first interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();

        // AdMob Banner
        adView = new AdView(this);
        // The view is created and added to the container even when ads are disabled; only its size
        // and load are skipped.
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);

        if (!adPrefs.getBoolean("Disabled")) {

            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

            afterBannerLoad();
        }



        // Load Interstitial Ad
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        Dashboard.interstitialAd = interstitialAd;
                        Log.i("ADMOBSID", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("ADMOBSID", loadAdError.getMessage());
                        Dashboard.interstitialAd = null;
                    }
                });

        // Reload the interstitial ad on every tenth page
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so positions 9, 19, 29 (pages 10, 20, 30) start a new
                // load.
                if ((position + 1) % 10 == 0) {
                    requestInterstitial(ViewerActivity.this);
                }
            }
        });

        // Initial page passed with the intent
        Intent i = getIntent();
        if (i != null) {
            // -1 is the default when the extra is absent; the value is a 1-based page passed to
            // goToPage.
            int initPage = i.getIntExtra("getInitialPage", -1);
            if (initPage > -1) {
                goToPage(initPage);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.viewer_menu, menu);
        // Added in code after the inflated menu; its id is matched in onOptionsItemSelected.
        MenuItem item = menu.add(0, R.id.sessions, 0,
                getResources().getString(R.string.sessions));
        // setShowAsAction exists only from Honeycomb on, so older devices keep the item in the
        // overflow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        item.setIcon(R.drawable.ic_class_white_24dp);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            System.gc();
            return true;
        }

        if (item.getItemId() == R.id.sessions) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.sessions));
            // Copying titles by index keeps each dialog position equal to the matching sessions
            // index.
            CharSequence[] items = new CharSequence[sessions.size()];
            for (int i = 0; i < sessions.size(); i++) {
                items[i] = sessions.get(i).getTitle();
            }
            builder.setItems(items, new DialogInterface.OnClickListener() {
                // The boolean from selectSessionFromDialog is not used here, so a session without
                // a page closes the dialog without moving.
                public void onClick(DialogInterface dialog, int which) {
                    selectSessionFromDialog(ViewerActivity.this, which);
                }
            });
            sessionDialog = builder.create();
            sessionDialog.show();
            return true;

        } else if (item.getItemId() == R.id.page_grid) {
            openPageGrid();
            return true;
        } else if (item.getItemId() == R.id.about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        // Ids not matched above report the item as unhandled.
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The title is shown here, while the thumbnail grid hides it.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    //region InnerHelpers

    static boolean selectSessionFromDialog(ViewerActivity context, int position) {

        // A static entry point that forwards to the private openSession of the given activity.
        return context.openSession(position);
    }

    static void requestInterstitial(ViewerActivity context) {
        // Forwards to the private loadInterstitialAd, which replaces Dashboard.interstitialAd when
        // the load finishes.
        context.loadInterstitialAd();
    }

    //endregion
}
