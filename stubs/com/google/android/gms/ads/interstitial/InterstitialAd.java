// Stand-in for Google Mobile Ads' InterstitialAd (no registry here serves the SDK): loading fetches
// nothing, and showing only logs.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    /** Answers at once: a new ad for a unit id, an error without one. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
        } else {
            // Here the callback runs inside load; the SDK fetches over the network and calls back
            // later.
            callback.onAdLoaded(new InterstitialAd());
        }
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "shown over " + activity.getClass().getSimpleName());
    }
}
