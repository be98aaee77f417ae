// Stand-in for the AdMob SDK (not rebuilt here): every request is filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0, 160, 70));
        // a click opens the ad
        setOnClickListener(v -> listener.onAdOpened());
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Ignored here; real AdView throws on loadAd without a size and unit ID.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("AdMob", "banner filled");
            listener.onAdLoaded();
        });
    }
}
