// Stand-in for the fab-transformation library's transform listener (not served by any registry),
// under the name this app gives it: told when a transformation starts and when it ends.
package unnamed;

public interface PlayerListener {
    void onShown();

    void onDismissed();
}
