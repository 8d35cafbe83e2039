/*
 * Runs one segment of a download on its own thread. It resumes past the bytes already written,
 * asks for the rest with a Range header and the WebView's cookies, and passes each chunk to a
 * SegmentWriter. Any stop or error ends the loop. Errors go to the SegmentedDownloader only while
 * it has not been stopped.
 */
package unnamed;

import android.webkit.CookieManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;

/**
 * Fetches what is left of one segment with a ranged GET and writes it at the segment's offset.
 */
public class DownloadWorker implements Runnable {
    private final SegmentedDownloader downloader;
    private final DownloadSegment segment;
    private final OffsetFile file;
    /**
     * Volatile so that disconnect, called from another thread, sees the connection that run
     * opened.
     */
    private volatile HttpURLConnection connection;

    public DownloadWorker(SegmentedDownloader downloader, DownloadSegment segment, OffsetFile file) {
        this.downloader = downloader;
        this.segment = segment;
        this.file = file;
    }

    @Override
    public void run() {
        // The resume point. For example, first 1000, written 200 and last 2000 give from 1200, a
        // Range of bytes=1200-1999 and left 800.
        long from = segment.getFirstByte() + segment.getWrittenBytes();
        // getLastByte is exclusive, as the -1 in the Range header shows, so from equal to it means
        // the segment is complete.
        if (from >= segment.getLastByte() || downloader.isStopped()) {
            return;
        }
        try {
            connection = (HttpURLConnection) segment.getUrl().openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Range", "bytes=" + from + "-" + (segment.getLastByte() - 1));
            String cookie = CookieManager.getInstance().getCookie(segment.getUrl().getHost());
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            // Only 206 is accepted. A 200 would send the whole file from byte 0, which would be
            // written at this segment's offset.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("No partial content for " + segment);
            }
            SegmentWriter writer = new SegmentWriter(file, segment.getListeners(), segment);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[16384];
            long left = segment.getLastByte() - from;
            int n;
            // Each read is capped at left, so no byte past the segment is written even if the
            // server sends more.
            while (left > 0 && !downloader.isStopped() && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                ByteBuffer data = ByteBuffer.wrap(buffer, 0, n);
                // The writer may take only part of the buffer, so it loops until all n bytes are
                // consumed.
                while (data.hasRemaining()) {
                    writer.write(data, data.remaining());
                }
                left -= n;
            }
            in.close();
            // End of stream before left reaches 0 is an error, unless a stop caused it.
            if (left > 0 && !downloader.isStopped()) {
                throw new IOException("Segment ended early: " + segment);
            }
        } catch (IOException e) {
            // A stop closes the connection through disconnect, and the read fails as a result, so
            // that failure is not reported.
            if (!downloader.isStopped()) {
                downloader.fail(e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    void disconnect() {
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }
}
