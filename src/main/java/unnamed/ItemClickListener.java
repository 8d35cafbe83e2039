/*
 * Handles a click on one stream row. It shows a toast and stops when the network type is 0, or
 * when the wifi-only preference is on and the type is 2. Otherwise it calls handleBack and then
 * starts the download of item under name.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class ItemClickListener implements View.OnClickListener {
    final VideoUrlHandler controller;
    final String name;
    final QueueItem item;
    final boolean replaceExisting;

    ItemClickListener(VideoUrlHandler controller, String name, QueueItem item, boolean replaceExisting) {
        this.controller = controller;
        this.name = name;
        this.item = item;
        this.replaceExisting = replaceExisting;
    }

        @Override
        public void onClick(View view) {
            if(ConnectionUtils.getNetworkType(controller.context) == 0) {
                Toast.makeText(controller.context, R.string.use_no_network, Toast.LENGTH_SHORT).show();
            } else if(PreferenceManager.getDefaultSharedPreferences(controller.context).getBoolean(controller.context.getString(R.string.key_wifi_only), false) && ConnectionUtils.getNetworkType(controller.context) == 2) {
                Toast.makeText(controller.context, controller.context.getString(R.string.use_wifi_only_message), Toast.LENGTH_LONG).show();
            } else {
                controller.handleBack();
                // Only a true result from startDownload increments controller.counter and hides
                // the controls; handleBack has already run in either case.
                if(controller.startDownload(name, item, replaceExisting)) {
                    controller.counter++;
                    controller.hideControls();
                }
            }

        }
    }
