// Stand-in for the interstitial ad of Google's ads SDK (an ad service, not rebuilt): it never
// loads, so it is never open and showing it does nothing.
package unnamed;

import android.content.Context;

public class DrawerMenu {
    private PlaybackCallback listener;

    public DrawerMenu(Context context) {
    }

    /** The ad unit id. */
    public void setTitle(String unitId) {
    }

    /** Loads the ad: the stand-in loads nothing. */
    public void setAdRequest(avy request) {
    }

    public void setListener(PlaybackCallback listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded: never. */
    public boolean isOpen() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void close() {
    }
}
