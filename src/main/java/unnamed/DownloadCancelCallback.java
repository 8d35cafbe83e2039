/*
 * Cancel hook that SegmentDownloadTask installs on a job. onCancel stops the segmented downloader
 * running that job's transfer and does nothing when the downloader is null.
 */
package unnamed;

class DownloadCancelCallback implements CancelCallback {
    final SegmentedDownloader downloader;
    final SegmentDownloadTask task;

    DownloadCancelCallback(SegmentDownloadTask task, SegmentedDownloader downloader){
        this.task = task;
        this.downloader = downloader;
    }

    @Override
    public void onCancel() {
        if(downloader != null) {
            downloader.stop();
        }
    }
}
