// Stand-in for the MoPub SDK (not rebuilt here): every request is filled.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
