// Stand-in for the Flurry SDK (not rebuilt here): sessions are logged and every banner fetch is filled.
package com.flurry.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

public class FlurryAdBanner {
    private final ViewGroup layout;
    private FlurryAdBannerListener listener;

    public FlurryAdBanner(Context context, ViewGroup layout, String adSpace) {
        this.layout = layout;
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    public void fetchAndDisplayAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            layout.setBackgroundColor(Color.rgb(128, 0, 160));
            Log.i("Flurry", "banner filled");
            listener.onFetched(this);
        });
    }
}
