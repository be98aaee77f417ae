// Stand-in for the Unity Ads SDK (not rebuilt here): the video is always ready and, as nobody watches it here, plays straight through.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {
    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED
    }

    private static final String PLACEMENT = "video";
    private static IUnityAdsListener listener;
    private static boolean ready = false;
    private static boolean showing = false;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onUnityAdsReady(PLACEMENT);
        });
    }

    public static boolean isReady() {
        return ready && !showing;
    }

    /**
     * Start and finish fire in one looper turn here; real Unity Ads finishes only when the video
     * ends.
     */
    public static void show(Activity activity, String placementId) {
        showing = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("UnityAds", "video shown: " + placementId);
            listener.onUnityAdsStart(placementId);
            Log.i("UnityAds", "video closed: " + placementId);
            showing = false;
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }
}
