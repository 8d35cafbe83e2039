// Stand-in for the interstitial ad of Google's ads SDK (an ad service, not rebuilt): it never
// loads, so it is never open and showing it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** The ad unit id. */
    public void setAdUnitId(String unitId) {
    }

    /** Loads the ad: the stand-in loads nothing. */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void show() {
    }
}
