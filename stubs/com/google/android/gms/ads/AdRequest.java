// Stand-in for an ad request of Google's ads SDK (an ad service, not rebuilt): carries nothing;
// its builder builds an empty one.
package com.google.android.gms.ads;

public final class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
