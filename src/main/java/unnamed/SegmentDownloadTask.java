/*
 * Downloads one job's file in segments into the download directory as a background task. The
 * segment layout comes either from a saved list, using the job's stored total size, or from
 * splitting the URL into as many ranges as the job has chunks, which also saves cache info. Each
 * range is paired in order with a job chunk that listens to it, and a cancel callback is installed
 * before the download starts. Errors set status 6160 and notify the user. The result is true on
 * every path that returns.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.github.melmevia.httpclientsegment.client.SegmentedDownloadException;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

public class SegmentDownloadTask extends AsyncTask<String, Void, Boolean> {
    private static final String TAG = SegmentDownloadTask.class.getSimpleName();
    private DownloadJob item;
    private List<DownloadChunk> segments;
    private int segmentCount;
    private List<DownloadSegment> segmentInfos;
    private Context context;

    public SegmentDownloadTask(Context context, DownloadJob downloadItem) {
        this.context = context;
        item = downloadItem;
        segments = item.getSegments();
        segmentCount = segments.size();
        segmentInfos = null;
    }

    public SegmentDownloadTask(Context context, DownloadJob downloadItem, List<DownloadSegment> segmentList) {
        this.context = context;
        item = downloadItem;
        segments = item.getSegments();
        segmentCount = segments.size();
        segmentInfos = segmentList;
    }

    protected Boolean downloadFile(String... params) {
        // params[0] is the URL and params[1] the file name. Fewer than two parameters throws
        // before any work starts.
        String fileUrl = params[0];
        String fileName = params[1];
        OffsetFile offsetFile = null;
        try {
            SegmentedDownloader downloader = new SegmentedDownloader();
            //Check if download directory exists, if not, create the missing directories
            File outFile = new File(MediaFiles.downloadDir);
            if (!outFile.exists()) {
                outFile.mkdirs();
            }
            offsetFile = new OffsetFile(MediaFiles.downloadDir + fileName, "rw");
            List<DownloadSegment> exportSegments;
            long contentLength;
            if (segmentInfos != null) {
                exportSegments = segmentInfos;
                contentLength = item.getTotalSize();
                item.setSegmentCount(segmentInfos.size());
            } else {
                URL url = new URL(fileUrl);
                exportSegments = downloader.split(url, segmentCount);
                contentLength = downloader.getTotalSize();
                item.setTotalSize(contentLength);
                MediaFiles.saveCacheInfo(context, fileName, fileUrl, contentLength);
            }
            item.setFilePath(MediaFiles.downloadDir + fileName);
            item.setFileName(fileName);

            StorageInfo storageInfo = new StorageInfo(context, 1);

            // Free space, from StorageInfo built with 1, is compared with the whole content
            // length, not the bytes still missing. On a shortfall the job is set to 6160, message
            // 31023 goes to its handler, and true is returned without downloading.
            if(storageInfo.getAvailableBytes() < contentLength) {
                item.getInfo().setStatus(6160);
                item.getHandler().sendEmptyMessage(31023);
                return true;
            }
            int segmentIndex = 0;
            // The i-th range fills the i-th chunk, so the job needs at least as many chunks as
            // ranges. A saved list of 4 ranges with 3 chunks throws on the fourth.
            for (DownloadSegment segment : exportSegments) {
                DownloadChunk downloadSegment = segments.get(segmentIndex);
                downloadSegment.setPosition(segment.getIndex());
                downloadSegment.setTotal(segment.getTotalSize());
                downloadSegment.setDownloaded(segment.getWrittenBytes());
                segment.addListener(downloadSegment);
                downloadSegment.setSegmentInfo(segment);
                segmentIndex++;
            }
            // Installed after the chunks are wired, so the job's cancel stops this downloader.
            item.setCallback(new DownloadCancelCallback(this, downloader));
            downloader.download(exportSegments, offsetFile);
            // Once download returns, the output is closed, the cache entry for the file name is
            // removed and the first chunk is enqueued.
            offsetFile.close();
            MediaFiles.deleteCacheFile(context, fileName);
            segments.get(0).enqueue();
        } catch (IOException | SegmentedDownloadException e) {
            Log.d(TAG, e.toString());
            MediaFiles.loadCacheFile(item);
            item.getInfo().setStatus(6160);
            String notifyMessage = context.getString(R.string.download_stopped) + "\n" + fileName;
            item.showNotification(notifyMessage);
            item.notifyProgress();
        } finally {
            try {
                // Covers the error and early-return paths. On success the file is closed a second
                // time here.
                if (offsetFile != null) offsetFile.close();
            } catch (IOException e) {
                Log.d(TAG, e.toString());
            }
        }
        return true;

    }

    @Override
    protected Boolean doInBackground(String... params) {
        return downloadFile(params);
    }
}
