/*
 * Handles the cancel button on a 6159 row. If free space from StorageInfo built with 2 is below
 * the job's total size, message 31023 goes to the job's handler. Otherwise, for a job not yet
 * cancelled, the row's controls are disabled and FetchUrlRunnable copies the file on a worker
 * thread.
 */
package unnamed;

import android.view.View;

class StartDownloadClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final int position;
    final ItemViewHolder holder;

    StartDownloadClickListener(DownloadAdapter adapter, int position, ItemViewHolder holder){
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        DownloadJob item = adapter.items.get(position);
        StorageInfo storageInfo = new StorageInfo(adapter.activity, 2);
        if(storageInfo.getAvailableBytes() < item.getTotalSize()) {
            item.getHandler().sendEmptyMessage(31023);
        }
        else {
            if (!item.isCancelled()) {
                // These five stay disabled until ResetButtonsRunnable re-enables them after a
                // successful copy.
                holder.touchArea.setEnabled(false);
                holder.toggleButton.setEnabled(false);
                holder.cancelButton.setEnabled(false);
                holder.deleteButton.setEnabled(false);
                holder.shareButton.setEnabled(false);
                FetchUrlRunnable fetchUrlRunnable = new FetchUrlRunnable(this, item);
                Thread urlFetchThread = new Thread(fetchUrlRunnable);
                urlFetchThread.start();
            }
        }
    }
}
