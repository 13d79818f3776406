/*
 * Home screen whose button starts ViewerActivity. On every resume it shows, once, an interstitial
 * that another screen left in the shared static field.
 */
package textbook.xiiclass.computer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Home screen. Its bottom bar opens the book; an interstitial that the viewer loaded is shown once
 * when Dashboard comes back to the front.
 */
public class Dashboard extends AppCompatActivity {

    /**
     * Static, so the viewer can hand a loaded ad over to this activity; null means no ad is
     * waiting.
     */
    static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (interstitialAd != null) {
            interstitialAd.show(this);
            // Cleared right after showing, so later resumes do not show the same ad again.
            interstitialAd = null;
        }
    }

    // android:onClick of the bottom bar's button
    public void openBook(View view) {
        startActivity(new Intent(this, ViewerActivity.class));
    }
}
