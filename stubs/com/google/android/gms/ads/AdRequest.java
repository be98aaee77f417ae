// Stand-in for the AdMob SDK (not rebuilt here): every request is filled.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
