// Stand-in for the StartApp (Start.io) SDK, which can't be had here: only the members this app calls.
// An ad loads when the app id given to StartAppSDK.init is non-empty; a loaded ad is displayed, then
// hidden, and one that did not load is not displayed.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }

    /**
     * Answered at once here; StartApp loads over the network, then answers.
     */
    public void loadAd(AdEventListener listener) {
        loaded = StartAppSDK.appId != null && !StartAppSDK.appId.isEmpty();
        if (loaded)
            listener.onReceiveAd(this);
        else
            listener.onFailedToReceiveAd(this);
    }

    public void showAd(AdDisplayListener listener) {
        if (!loaded) {
            listener.adNotDisplayed(this);
            return;
        }
        listener.adDisplayed(this);
        listener.adHidden(this);
    }
}
