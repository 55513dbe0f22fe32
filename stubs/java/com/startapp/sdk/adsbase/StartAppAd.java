// Stand-in for the StartApp (Start.io) SDK, which can't be had here: only the members this app calls.
// An ad loads when the app id given to StartAppSDK.init is non-empty; a shown ad is displayed, then hidden.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }

    public void loadAd(AdEventListener listener) {
        if (StartAppSDK.appId != null && !StartAppSDK.appId.isEmpty())
            listener.onReceiveAd(this);
        else
            listener.onFailedToReceiveAd(this);
    }

    public void showAd(AdDisplayListener listener) {
        listener.adDisplayed(this);
        listener.adHidden(this);
    }
}
