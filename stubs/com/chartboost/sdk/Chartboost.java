// Stand-in for the Chartboost SDK (not rebuilt here): once started it shows an interstitial
// when asked, and the back key closes it.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
    private static boolean started = false;
    private static boolean interstitialShowing = false;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        started = true;
        Log.i("Chartboost", "started");
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /**
     * Shows at once after start here; real Chartboost can lack a cached ad.
     */
    public static void showInterstitial(String location) {
        if (started) {
            interstitialShowing = true;
            Log.i("Chartboost", "interstitial shown: " + location);
        }
    }

    public static boolean onBackPressed() {
        if (!interstitialShowing)
            return false;
        interstitialShowing = false;
        Log.i("Chartboost", "interstitial closed");
        return true;
    }
}
