// Stand-in for the Unity Ads 3.x SDK, which can't be had here: only the members this app calls.
package com.unity3d.services.banners;

public class UnityBannerSize {
    /**
     * Width and height are dropped here; Unity keeps them.
     */
    public UnityBannerSize(int width, int height) {
    }
}
