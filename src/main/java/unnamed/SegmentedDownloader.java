package unnamed;

import com.github.melmevia.httpclientsegment.client.SegmentedDownloadException;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one URL in byte-range segments at once, each into its own part of one file. A
 * segment covers firstByte up to, not including, lastByte; the last one ends at the length.
 */
public class SegmentedDownloader {
    private long totalSize;
    private volatile boolean stopped = false;
    private volatile DownloadPool pool;
    private volatile Exception failure;

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Asks the server for the length and splits it into count nearly equal segments.
     */
    public List<DownloadSegment> split(URL url, int count) throws IOException {
        totalSize = ConnectionUtils.getContentLength(url);
        if (totalSize <= 0) {
            throw new IOException("No length for " + url);
        }
        List<DownloadSegment> segments = new ArrayList<DownloadSegment>(count);
        long size = totalSize / count;
        for (int i = 0; i < count; i++) {
            long first = i * size;
            long last = i == count - 1 ? totalSize : first + size;
            segments.add(new DownloadSegment(first, last, url, i));
        }
        return segments;
    }

    /**
     * Blocks until every segment is written, or throws once stop() was called or a segment failed.
     */
    public void download(List<DownloadSegment> segments, OffsetFile file) throws IOException, SegmentedDownloadException {
        DownloadPool downloadPool = new DownloadPool(segments.size());
        for (DownloadSegment segment : segments) {
            downloadPool.addWorker(new DownloadWorker(this, segment, file));
        }
        pool = downloadPool;
        if (stopped) {
            throw new SegmentedDownloadException("Download stopped");
        }
        downloadPool.start();
        while (!downloadPool.isFinished()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                stop();
            }
        }
        if (stopped) {
            throw new SegmentedDownloadException("Download stopped");
        }
        if (failure != null) {
            throw new SegmentedDownloadException(failure.toString());
        }
    }

    public void stop() {
        stopped = true;
        DownloadPool downloadPool = pool;
        if (downloadPool != null) {
            for (DownloadWorker worker : downloadPool.getWorkers()) {
                worker.disconnect();
            }
        }
    }

    boolean isStopped() {
        return stopped;
    }

    void fail(Exception e) {
        failure = e;
    }
}
