// Stand-in for the AdMob SDK (not rebuilt here): every request is filled.
// As nobody watches an interstitial here, each one closes as soon as it is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * No isLoaded check here; AdMob's show does nothing unless loaded.
     */
    public void show() {
        Log.i("AdMob", "interstitial shown");
        handler.post(() -> {
            loaded = false;
            Log.i("AdMob", "interstitial closed");
            listener.onAdClosed();
        });
    }
}
