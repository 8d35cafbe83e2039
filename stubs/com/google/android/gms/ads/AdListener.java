// Stand-in for the ad listener of Google's ads SDK (an ad service, not rebuilt): every callback
// does nothing until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
