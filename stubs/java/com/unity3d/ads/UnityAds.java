// Stand-in for the Unity Ads 3.x SDK, which can't be had here: only the members this app calls.
// initialize is answered on the main looper: ready when the game id is non-empty, else an error.
// show fails unless the last initialize made the SDK ready.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UnityAds {

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    // A copy on write, so that a listener may remove itself while it is told.
    private static final List<IUnityAdsListener> listeners = new CopyOnWriteArrayList<>();
    private static boolean ready;

    /**
     * testMode is ignored here; Unity Ads serves test ads with it.
     */
    public static void initialize(Context context, final String gameId, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = gameId != null && !gameId.isEmpty();
                for (IUnityAdsListener listener : listeners) {
                    if (ready)
                        listener.onUnityAdsReady(gameId);
                    else
                        listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game id");
                }
            }
        });
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * Does nothing in this stub; Unity Ads plays the ad and reports to its listeners.
     */
    public static void show(Activity activity, String placementId) {
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (!ready) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "not ready");
            return;
        }
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
