/*
 * Describes one byte range of a download: its first and last offsets, source URL, index, bytes
 * already written and the progress listeners registered for it. SegmentWriter reads the first byte
 * and the written count to find where writing resumes.
 */
package unnamed;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadSegment{
    private long firstByte, lastByte, writtenBytes;
    private URL url;
    private List<ProgressListener> listeners = new ArrayList<ProgressListener>();
    private SizeFormatter sizeFormatter = SizeFormatter.getInstance();
    private int index;

    /**
     * The starting written count lets SegmentWriter begin at firstByte plus this value, so writing
     * continues after data already stored.
     */
    public DownloadSegment(final long firstByte, final long writtenBytes, final long lastByte, final URL url, final int index) {
        this.firstByte = firstByte;
        this.lastByte = lastByte;
        this.url = url;
        this.index = index;
        this.writtenBytes = writtenBytes;
    }

    /**
     Download segment
     @param firstByte First byte offset for the segment data section
     @param lastByte Last byte offset for the segment data section
     @param url URL to download data from
     @param index Segment index
     */
    public DownloadSegment(long firstByte, long lastByte, URL url, int index) {
        this.firstByte = firstByte;
        this.lastByte = lastByte;
        this.url = url;
        this.index = index;
        this.writtenBytes = 0;
    }
    public int getIndex(){
        return this.index;
    }
    public void setWrittenBytes(long bytes){
        this.writtenBytes = bytes;
    }
    /**
     * Listeners are appended in order and duplicates are kept.
     */
    public void addListener(ProgressListener listener){
        this.listeners.add(listener);
    }

    public URL getUrl() {
        return this.url;
    }
    public long getFirstByte(){
        return this.firstByte;
    }
    public long getLastByte(){
        return this.lastByte;
    }

    public long getWrittenBytes() {
        return writtenBytes;
    }

    public long getTotalSize(){
        // Plain difference of the two offsets, so 0 and 1000 give 1000.
        return this.lastByte - this.firstByte;
    }


    public List<ProgressListener> getListeners() {
        // Read-only view; new listeners are added through addListener.
        return Collections.unmodifiableList(this.listeners);
    }

    @Override
    public String toString() {
        long total = this.getTotalSize();
        long current = this.getWrittenBytes();
        // current * 100 / total is long division, truncated before rounding, so 999 of 1000 gives
        // 99, not 100.
        int percent = Math.round(current * 100 / total);
        return "Segment" + this.index + " [totalSize=" + this.getTotalSize() + ", "
                + "firstByte=" + this.getFirstByte() + ", "
                + "writtenByte=" + this.getWrittenBytes() + "(" + percent + "%), "
                + "lastByte=" + lastByte + ", url=" + url + "]";
    }

}
