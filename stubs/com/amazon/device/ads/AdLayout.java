// Stand-in for the Amazon ad SDK (not rebuilt here): every request is filled.
package com.amazon.device.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdLayout extends View implements Ad {
    private AdListener listener;

    public AdLayout(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 153, 0));
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always fills here; the real SDK can report onAdFailedToLoad.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("Amazon", "banner filled");
            listener.onAdLoaded(this, new AdProperties());
        });
    }
}
