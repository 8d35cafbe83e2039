package unnamed;

/**
 * Runs item.stopDownload on the thread started by DownloadClickListener.
 */
class StartDownloadRunnable implements Runnable {
    final DownloadJob item;
    final DownloadClickListener owner;

    StartDownloadRunnable(DownloadClickListener owner, DownloadJob item){
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        item.stopDownload();
    }
}
