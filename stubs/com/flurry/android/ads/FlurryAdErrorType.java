// Stand-in for the Flurry SDK (not rebuilt here): sessions are logged and every banner fetch is filled.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH
}
