/*
 * Runs on the worker thread started by StartDownloadClickListener. It copies the job's file to
 * storage and, when a path comes back, records it, marks the job cancelled, posts
 * ResetButtonsRunnable through the cancel button and requests a media scan.
 */
package unnamed;

class FetchUrlRunnable implements Runnable{
    final StartDownloadClickListener owner;
    final DownloadJob item;

    FetchUrlRunnable(StartDownloadClickListener owner, DownloadJob item){
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        String filePath = MediaFiles.copyToStorage(owner.adapter.activity, item.getFilePath());
        if (filePath != null) {
            item.setFilePath(filePath);
            item.setCancelled(true);
            // post moves the view changes onto the UI thread, because this runs on a worker.
            owner.holder.cancelButton.post(new ResetButtonsRunnable(this));
            MediaFiles.scanFileWithRefresh(owner.adapter.activity, item);
        }
    }
}
