// Stand-in for Google Mobile Ads' AdView (no registry here serves the SDK): an empty view that keeps
// its unit id, size and request and takes the room of its size; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** As big as its ad size, nothing without one. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : Math.round(adSize.getWidth() * density),
                adSize == null ? 0 : Math.round(adSize.getHeight() * density));
    }

    public void loadAd(AdRequest request) {
        // This stub only keeps the request; the SDK's AdView fetches and shows an ad.
        this.request = request;
    }

    /** True once a request was taken: with no network here it never completes. */
    public boolean isLoading() {
        return request != null;
    }
}
