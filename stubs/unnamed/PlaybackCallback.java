// Stand-in for the ad listener of Google's ads SDK (an ad service, not rebuilt): every callback
// does nothing until overridden.
package unnamed;

public abstract class PlaybackCallback {
    public void onFailed() {
    }

    public void onClosed() {
    }
}
