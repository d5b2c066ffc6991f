// Stand-in for the ad SDK's AdListener (Google's ads SDK is not served): nothing ever calls it,
// since the stand-in ads never load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
