/*
 * Handles a thumbnail click on an unfinished media-type-5 row. Jobs in status 6161 are ignored.
 * Status 6160 tries a restart after checking the network type and the Wi-Fi-only preference. Any
 * other status moves the job to 6161 and runs StartDownloadRunnable on a new thread.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class DownloadClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final int position;
    final ItemViewHolder holder;

    DownloadClickListener(DownloadAdapter adapter, int position, ItemViewHolder holder){
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DownloadJob item = adapter.items.get(position);
        if (item.getInfo().getStatus() != 6161) {
            if (item.getInfo().getStatus() == 6160) {
            /*
            In an error state, a click attempts to restart the download
             */
                if (ConnectionUtils.getNetworkType(adapter.activity) == 0) {
                    Toast.makeText(adapter.activity, R.string.use_no_network, Toast.LENGTH_SHORT).show();
                }
                else if (PreferenceManager.getDefaultSharedPreferences(adapter.activity).getBoolean(adapter.activity.getString(R.string.key_wifi_only), false)
                        && ConnectionUtils.getNetworkType(adapter.activity) == 2) {
                    Toast.makeText(adapter.activity, adapter.activity.getString(R.string.use_wifi_only_message), Toast.LENGTH_LONG).show();
                }
                else {
                    // If a cache file exists, startDownload resumes and the default icon is set
                    // only when it returns true. Otherwise the item, and its audio job if any,
                    // restart.
                    item.prepare();
                    if (MediaFiles.cacheFileExists(adapter.activity, item.getFileName()) ) {
                        if(item.startDownload()) {
                            holder.thumbnail.setImageDrawable(adapter.defaultIcon);
                        }
                    } //Recreate it if it doesn't exist
                    else {
                        item.restartDownload(item, item.getInfo().getMediaType());
                        DownloadJob audioJob = item.getAudioJob();
                        if (audioJob != null) {
                            audioJob.restartDownload(audioJob, audioJob.getInfo().getMediaType());
                        }
                    }
                }
            } else {
                Runnable downloader = new StartDownloadRunnable(this, item);
                // The status is set before the thread starts, so repeat clicks hit the 6161 check
                // and do nothing. The work runs off the UI thread and nothing here waits for it.
                item.getInfo().setStatus(6161);
                Thread startup = new Thread(downloader);
                startup.start();
            }
        }
    }
}
