// Stand-in for the Flurry SDK (not rebuilt here): sessions are logged and every banner fetch is filled.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String apiKey) {
    }

    public static void onStartSession(Context context) {
        Log.i("Flurry", "session started");
    }

    public static void onEndSession(Context context) {
        Log.i("Flurry", "session ended");
    }
}
