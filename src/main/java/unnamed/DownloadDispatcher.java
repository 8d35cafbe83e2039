package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Dispatches finished downloads to conversion tasks, queueing merges and
 * extractions while one of the same kind is running.
 */
public class DownloadDispatcher {

	private static DownloadDispatcher instance;

	static final String TAG = DownloadDispatcher.class.getSimpleName();
	
	/** Whether a merge is currently running. */
	boolean merging = false;
	
	/** Merges waiting for the running one to finish. */
	Queue<DownloadJob> pendingMerges = new LinkedList<DownloadJob>();
	
	/** Whether an extraction is currently running. */
	boolean extracting = false;
	
	/** Extractions waiting for the running one to finish. */
	Queue<DownloadJob> pendingExtractions = new LinkedList<DownloadJob>();

	/** Queued extractions that came through enqueueUrgent and start as it would. */
	private final Set<DownloadJob> urgentExtractions = new HashSet<DownloadJob>();
	
	private final String tempSuffix = ".tmp";
	
	private final String tempPrefix = "tmp-";
	private final Pattern titlePattern = Pattern.compile("(.+?)(\\s*?)-(\\s*?)(\"|)(\\S(.+?))\\s*?([\\&\\*+,-/:;<=>@_\\|]+?\\s*?|)(\\z|\"|\\(|\\[|lyric|official)", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

	/** Downloads waiting for their partner file before merging. */
	private List<DownloadJob> pendingFiles;

	private DownloadDispatcher() {
		pendingFiles = new ArrayList<DownloadJob>();
	}

	/**
	 * One shared dispatcher, created on the first call.
	 */
	public static synchronized DownloadDispatcher getInstance() {
		if (instance == null) {
			instance = new DownloadDispatcher();
		}
		return instance;
	}

	/**
	 * Looks for a waiting download with the same id but another file name and
	 * removes it; returns whichever of the two is the temporary mp4 video.
	 */
	private DownloadJob findPairedTask(DownloadJob d) {
		if (pendingFiles.size() > 0) {
			for (DownloadJob task : pendingFiles) {
				if (task.getDownloadId() == d.getDownloadId()
						&& !task.getFileName().equals(d.getFileName())) {
					pendingFiles.remove(task);
					// Media type 5 with extension mp4D marks the video half. If neither job
					// matches, the partner is still removed and null is returned.
					if (d.getMediaType() == 5
							&& MediaFiles.getFileExtension(d.getFileName()).equals("mp4D")) {
						return d;
					}
					if (task.getMediaType() == 5
							&& MediaFiles.getFileExtension(task.getFileName()).equals("mp4D")) {
						return task;
					}
					return null;
				}
			}
		}
		return null;
	}

	public synchronized void enqueue(DownloadJob task) {
		TrackInfo ti = task.getInfo();
		if (ti == null) return;
		
		int status = ti.getStatus();

		// Status 6156 arrives as two files sharing one id. The first to finish waits in
		// pendingFiles, and the second starts the merge, or queues it while another merge runs.
		if (status == 6156) {
			Log.d(TAG, task.getFilePath() + ", ID:" + task.getDownloadId());

			DownloadJob pair = findPairedTask(task);
			if (pair == null) {
				pendingFiles.add(task);
				Log.d(TAG, "waiting for next file to merge");
			} else {
				if (merging) {
					pendingMerges.offer(pair);
				} else {
					new ConvertTask(this, pair).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
		} else if (status == 6154) {
			if (extracting) {
				// The handler gets 31020 before the job waits, the same message remuxFile sends
				// when work starts.
				task.getHandler().sendEmptyMessage(31020);
				pendingExtractions.offer(task);
			} else {
				new ConvertTask(this, task).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			// Other statuses start at once, unless a partner was found while a merge is running.
			DownloadJob pair = findPairedTask(task);
			if ((merging) && (pair != null)) {
				pendingMerges.offer(pair);
			}
			else {
				new ConvertTask(this, task).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}

	}

	/**
	 * Always converts to mp3, through the three-argument constructor, also when it waits.
	 */
	public synchronized void enqueueUrgent(DownloadJob pTask) {
		if (extracting) {
			pTask.getHandler().sendEmptyMessage(31020);
			urgentExtractions.add(pTask);
			pendingExtractions.offer(pTask);
		} else {
			new ConvertTask(this, pTask, true).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Drains the queues. A job queued by enqueueUrgent starts as it would have; otherwise only
	 * statuses 6156, 6154 and 6158 are started, and any other job is dropped.
	 */
	public void startTask(DownloadJob task) {
		int status = task.getInfo().getStatus();

		if (urgentExtractions.remove(task)) {
			new ConvertTask(this, task, true).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		} else if ((status == 6156)
				|| (status == 6154)
				|| (status == 6158)) {
			new ConvertTask(this, task).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

}
