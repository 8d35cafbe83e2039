/*
 * Tracks the progress of one download segment and reports it to the UI list. A DownloadSegment
 * pushes byte counts into onProgress, which turns them into a percent of total and asks the owner
 * job's listener to refresh that job's row. enqueue hands the parent job, not the owner, to
 * DownloadDispatcher.
 */
package unnamed;

public class DownloadChunk implements ProgressListener {
	private boolean accumulate;
	final DownloadJob owner;
	private int position;
	private long total;
	private DownloadJob parent;

	public DownloadChunk(DownloadJob aOwner, DownloadJob aParent) {
		owner = aOwner;
		percent = 0;
		total = 0;
		downloaded = 0;
		accumulate = false;
		parent = aParent;

	}

	public int getPercent() {
		return percent;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public void onProgress(long newBytes) {
		// With accumulate on, newBytes is added to the running count; otherwise the value is taken
		// as the bytes written so far.
		if (accumulate)
			downloaded += newBytes;
		else
			downloaded = newBytes;
		// onProgress only ever raises percent; e.g. 510 of 1000 bytes gives round(51.0) = 51,
		// which replaces an earlier 49.
		int p = Math.round((downloaded * 100.0f) / total);
		if (p > percent) {
			percent = p;
			if (owner.listener != null) {
				// A refresh is sent only when the new percent lands on an even number, so a jump
				// from 49 to 51 sends none.
				if (percent % 2 == 0) {
					owner.listener.refreshItemLater(owner.getDownloadId());
				}
			}
		}
	}

	public void setSegmentInfo(DownloadSegment segmentInfo) {
		this.segmentInfo = segmentInfo;
	}

	private DownloadSegment segmentInfo;
	private int percent;
	private long downloaded;

	public void setAccumulate(boolean accumulate) {
		this.accumulate = accumulate;
	}

	public long getDownloaded() {
		return downloaded;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public DownloadSegment getSegmentInfo() {
		return segmentInfo;
	}

	public void setDownloaded(long downloaded) {
		this.downloaded = downloaded;
	}

	public void enqueue() {
		DownloadDispatcher.getInstance().enqueue(parent);
	}
}
