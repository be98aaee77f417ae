// Stand-in for the Millennial Media SDK (not rebuilt here): every request is filled.
package com.millennialmedia;

import android.app.Application;

public class MMSDK {
    static boolean initialized = false;

    public static void initialize(Application application) {
        initialized = true;
    }
}
