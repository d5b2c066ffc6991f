// Stand-in for the ad SDK's AdSize (Google's ads SDK is not served).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
