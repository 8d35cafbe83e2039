/*
 * Sets controller.loading to false when the player is shown and resets the controller when it is
 * dismissed.
 */
package unnamed;

class StateListenerAdapter implements PlayerListener {
    final VideoUrlHandler controller;

    StateListenerAdapter(VideoUrlHandler controller) {
        this.controller = controller;
    }

    @Override
    public void onShown() {
        controller.loading = false;
    }

    @Override
    public void onDismissed() {
        controller.reset();
    }
}
