// Stand-in for the Amazon ad SDK (not rebuilt here): every request is filled.
package com.amazon.device.ads;

public class AdRegistration {
    public static void setAppKey(String appKey) {
    }
}
