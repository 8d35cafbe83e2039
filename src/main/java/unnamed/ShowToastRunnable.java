/*
 * Shows the short no-network toast in the controller's context when run, and does nothing else.
 */
package unnamed;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final VideoUrlHandler controller;

    ShowToastRunnable(VideoUrlHandler controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Toast.makeText(controller.context, R.string.use_no_network, Toast.LENGTH_SHORT).show();
    }
}
