// Stand-in for the Unity Ads 3.x SDK, which can't be had here: only the members this app calls.
// A banner fails to load when its placement id is empty.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

public class BannerView extends View {

    public interface Listener {
        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);
    }

    private final String placementId;
    private Listener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A non-empty id does nothing here; Unity Ads loads a banner.
     */
    public void load() {
        if ((placementId == null || placementId.isEmpty()) && listener != null)
            listener.onBannerFailedToLoad(this, new BannerErrorInfo("empty placement id"));
    }
}
