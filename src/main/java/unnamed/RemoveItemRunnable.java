package unnamed;

/**
 * position holds a download id, matched against getDownloadId. Only the first match is checked. Its
 * row is refreshed when its status is 6159 or no swipe is open.
 */
class RemoveItemRunnable implements Runnable {
    final int position;
    final DownloadAdapter adapter;

    RemoveItemRunnable(DownloadAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if(adapter.getItemCount() > 0) {
            int idx = 0;

            for (DownloadJob download : adapter.items) {
                if (download.getDownloadId() == position) {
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
