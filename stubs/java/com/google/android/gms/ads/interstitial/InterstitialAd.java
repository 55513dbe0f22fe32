// Stand-in for the Google Mobile Ads SDK, which can't be had here: only the members this app calls.
// An interstitial loads when its ad unit id is non-empty; it is shown once, ending in its dismissal,
// and showing it again fails.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        if (adUnitId != null && !adUnitId.isEmpty())
            loadCallback.onAdLoaded(new InterstitialAd());
        else
            loadCallback.onAdFailedToLoad(new LoadAdError());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback == null)
            return;
        if (shown)
            callback.onAdFailedToShowFullScreenContent(new AdError());
        else {
            shown = true;
            // Ends at once; a real ad ends when the user closes it.
            callback.onAdDismissedFullScreenContent();
        }
    }
}
