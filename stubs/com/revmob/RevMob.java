// Stand-in for the RevMob SDK (not rebuilt here): the session starts and every banner request is filled.
package com.revmob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.revmob.ads.banner.RevMobBanner;

public class RevMob {
    public static RevMob startWithListener(Activity activity, RevMobAdsListener listener, String appId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("RevMob", "session started");
            listener.onRevMobSessionStarted();
        });
        return new RevMob();
    }

    public RevMobBanner preLoadBanner(Activity activity, RevMobAdsListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("RevMob", "banner filled");
            listener.onRevMobAdReceived();
        });
        return new RevMobBanner(activity);
    }
}
