// Stand-in for the ad SDK's AdSize (Google's ads SDK is not served): g is the smart banner size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
