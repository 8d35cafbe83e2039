/*
 * Handles a click by calling hideControls on the VideoUrlHandler; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final VideoUrlHandler controller;

    RefreshClickListener(VideoUrlHandler controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.hideControls();
    }
}
