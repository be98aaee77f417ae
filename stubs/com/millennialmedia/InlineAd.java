// Stand-in for the Millennial Media SDK (not rebuilt here): every request is filled.
package com.millennialmedia;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

public class InlineAd {
    public interface InlineListener {
        void onRequestSucceeded(InlineAd inlineAd);

        void onRequestFailed(InlineAd inlineAd, InlineErrorStatus inlineErrorStatus);

        void onClicked(InlineAd inlineAd);

        void onResize(InlineAd inlineAd, int width, int height);

        void onResized(InlineAd inlineAd, int width, int height, boolean toOriginalSize);

        void onExpanded(InlineAd inlineAd);

        void onCollapsed(InlineAd inlineAd);

        void onAdLeftApplication(InlineAd inlineAd);
    }

    public static class InlineErrorStatus {
    }

    public static class AdSize {
        public static final AdSize BANNER = new AdSize();
    }

    public static class InlineAdMetadata {
        public InlineAdMetadata setAdSize(AdSize adSize) {
            return this;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewGroup container;
    private InlineListener listener;
    private int refreshInterval = 0;

    private InlineAd(ViewGroup container) {
        this.container = container;
        container.setOnClickListener(v -> listener.onClicked(this));
    }

    public static InlineAd createInstance(String placementId, ViewGroup container) throws MMException {
        if (!MMSDK.initialized)
            throw new MMException("MMSDK.initialize has not been called");
        return new InlineAd(container);
    }

    public void setListener(InlineListener listener) {
        this.listener = listener;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * Always succeeds here, whereas the real SDK can call onRequestFailed.
     */
    public void request(InlineAdMetadata inlineAdMetadata) {
        handler.post(() -> {
            container.setBackgroundColor(Color.rgb(0, 90, 200));
            Log.i("MillennialMedia", "banner filled");
            listener.onRequestSucceeded(this);
        });
        if (refreshInterval > 0)
            handler.postDelayed(() -> request(inlineAdMetadata), refreshInterval);
    }
}
