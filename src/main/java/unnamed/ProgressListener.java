/*
 * Callback that SegmentWriter invokes with the segment's total written bytes.
 */
package unnamed;

public interface ProgressListener {
    public void onProgress(long bytes);
}
