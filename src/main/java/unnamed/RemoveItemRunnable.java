package unnamed;

/**
 * downloadId is matched against getDownloadId. Only the first match is checked. Its
 * row is refreshed when its status is 6159 or no swipe is open.
 */
class RemoveItemRunnable implements Runnable {
    final int downloadId;
    final DownloadAdapter adapter;

    RemoveItemRunnable(DownloadAdapter adapter, int downloadId){
        this.adapter = adapter;
        this.downloadId = downloadId;
    }

    @Override
    public void run() {
        if(adapter.getItemCount() > 0) {
            int idx = 0;

            for (DownloadJob download : adapter.items) {
                if (download.getDownloadId() == downloadId) {
                    if((download.getInfo().getStatus() == 6159) || !adapter.swipeOpen) {
                        adapter.notifyItemChanged(idx);
                    }
                    break;
                }
                idx++;
            }
        }
    }
}
