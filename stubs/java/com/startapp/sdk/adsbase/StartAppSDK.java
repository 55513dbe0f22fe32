// Stand-in for the StartApp (Start.io) SDK, which can't be had here: only the members this app calls.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    static String appId;

    /**
     * returnAds is ignored here, unlike StartApp.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
