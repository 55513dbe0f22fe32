// Stand-in for the Google Mobile Ads SDK, which can't be had here: only the members this app calls.
// A banner loads when its ad unit id is non-empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener adListener;
    private AdRequest adRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
        if (adListener == null)
            return;
        // Answers at once, unlike the real load, which finishes later.
        if (adUnitId != null && !adUnitId.isEmpty())
            adListener.onAdLoaded();
        else
            adListener.onAdFailedToLoad(new LoadAdError());
    }
}
