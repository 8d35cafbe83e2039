/*
 * Drives one track download from the resume check to its start and tracks its progress. For a
 * partial file, prepare checks the download dir and the cache progress files, restores
 * SegmentDownloadTasks and fills info. startDownload then runs those tasks or hands the job, and
 * any audio job, to DownloadDispatcher, reading the info paths, URLs and tasks that prepare and
 * restoreTask set. Byte counts flow from DownloadSegments into DownloadChunks, and getProgress
 * averages the chunks' percents. Status messages posted to the job's Handler are processed by
 * DownloadMessageHandler, which reads and writes this job's package-visible fields directly.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.pelvolix.idol.Activity.BrowserActivity;
import com.pelvolix.idol.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one download: its chunks, its track info and, for a video download with a separate audio
 * track, an audio job that carries the audio file.
 */
public class DownloadJob {
	/**
	 * Shared with DownloadMessageHandler for its log lines.
	 */
	static final String logTag = DownloadJob.class.getSimpleName();

	Context context;
	private int downloadId;
	/**
	 * DownloadMessageHandler, restartDownload and startDownload index element 0 directly, so those
	 * paths need at least one chunk.
	 */
	List<DownloadChunk> segments;
	DownloadAdapter listener;
	private String sourceName;
	private int segmentCount;
	/**
	 * Set from the local file's length, from the cache file's second line, or from the file's
	 * length once a completion message arrives.
	 */
	long totalSize;
	private int mediaType;
	String fileName;
	TrackInfo info;
	String filePath;
	/**
	 * Set by prepare through restoreTask; startDownload runs each task at most once and then
	 * clears it, since an AsyncTask cannot be executed twice.
	 */
	private SegmentDownloadTask videoTask;
	private SegmentDownloadTask audioTask;
	private DownloadJob audioJob;
	private Uri uri;

	public DownloadJob(Context context, String aSource, String aFileName, int aSegments) {
		segments = new ArrayList<DownloadChunk>();
		info = new TrackInfo();
		// Handler(Callback) binds to the looper of the constructing thread, so the job must be
		// built on a thread that has one; messages then reach DownloadMessageHandler on that
		// thread.
		handler = new Handler(new DownloadMessageHandler(this));
		// self must be set before the chunk loop, because each chunk takes it as the parent job it
		// later enqueues.
		self = this;
		this.context = context;
		sourceName = aSource;
		fileName = aFileName;

		mediaType = MediaFiles.getMediaType(aFileName);
		segmentCount = aSegments;
		// A positive count makes that many empty chunks. A count of zero or less treats the source
		// as a local file path and reads its size; File.length reports 0 when the file is absent.
		if (aSegments > 0) {
			for (int i = 0; i < aSegments; i++) {
				segments.add(new DownloadChunk(this, this.self));
			}
		} else {
			filePath = aSource;
			totalSize = new File(filePath).length();
		}
	}

	public int getDownloadId() {
		return downloadId;
	}

	public void setDownloadId(int aDownloadId) {
		downloadId = aDownloadId;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	public void setInfo(TrackInfo aInfo) {
		info = aInfo;
	}

	public void setAudioJob(DownloadJob aAudioJob) {
		audioJob = aAudioJob;
	}

	/**
	 * Clears item's temp files and chunks and gives it one fresh chunk, owned by this job but
	 * parented by item. It then sets item's status and enqueues item on DownloadDispatcher through
	 * that chunk. segmentCount is left unchanged.
	 */
	public void restartDownload(DownloadJob item, int aType) {
		List<DownloadChunk> chunks = item.getSegments();
		MediaFiles.deleteTempFiles(context, item.getFileName());
		chunks.clear();
		chunks.add(new DownloadChunk(this, item));
		item.getInfo().setStatus(aType);
		item.getSegments().get(0).enqueue();
	}

	private CancelCallback callback = null;
	/**
	 * Always this same object; chunks receive it as their parent.
	 */
	private DownloadJob self;

	public void setCallback(CancelCallback callback) {
		this.callback = callback;
	}

	public void setListener(DownloadAdapter aListener) {
		listener = aListener;
	}

	public void setFileName(String aFileName) {
		fileName = aFileName;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getSourceName() {
		return sourceName;
	}

	/**
	 * Only a flag read back through isCancelled; stopDownload does not change it.
	 */
	private boolean cancelled = false;
	private final Handler handler;
	private int status;

	public void setStatus(int status) {
		this.status = status;
	}

	public void showNotification(String filename) {
		// This local VideoUrlHandler shadows the job's Handler field.
		VideoUrlHandler handler = VideoUrlHandler.getInstance(context);
		if (handler.isAutoPlay() == true) {
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The cancel call and the show call both use id 7929.
			UiHelper.cancelNotification(nm, 7929);
			Notification.Builder builder = new Notification.Builder(context);
			Intent intent = new Intent(context, BrowserActivity.class);
			intent.putExtra("from_notification", true);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and
			// updates its extras, so a tap opens BrowserActivity with from_notification set.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			builder.setTicker(filename);
			builder.setOngoing(true);
			builder.setSmallIcon(R.drawable.xspace32x32);
			builder.setContentTitle(context.getString(R.string.download));
			builder.setContentText(filename);
			builder.setContentIntent(pendingIntent);
			UiHelper.showNotification(nm, builder, 7929);
		}
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * The cache file holding this download's progress is named after the file.
	 */
	public String getCacheFileName() {
		return fileName;
	}

	public void setSegmentCount(int count) {
		segmentCount = count;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public String getFilePath() {
		return filePath;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public Uri getUri() {
		return uri;
	}

	public TrackInfo getInfo() {
		return info;
	}

	public DownloadJob getAudioJob() {
		return audioJob;
	}

	public Context getContext() {
		return context;
	}

	public Handler getHandler() {
		return handler;
	}

	public DownloadChunk getFirstSegment() {
		// Returns null for an empty list, unlike the direct get(0) calls elsewhere.
		if (segments != null && segments.size() > 0) {
			return segments.get(0);
		}
		return null;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Sums the chunk percents and uses integer division by segmentCount, not by the list size;
	 * e.g. percents 100, 50, 25 and 0 with a count of 4 give 175 / 4 = 43. A count of 0 returns 0
	 * before dividing.
	 */
	public int getProgress() {
		int total = 0;
		int count = getSegmentCount();
		if (count == 0) {
			return 0;
		}
		if (segments != null) {
			for (DownloadChunk segment : segments) {
				total += segment.getPercent();
			}
		}
		return (total / count);
	}

	public List<DownloadChunk> getSegments() {
		return segments;
	}

	/**
	 * The new chunk is marked as fully downloaded (downloaded = total size), and segmentCount is
	 * not raised.
	 */
	public void addSegment() {
		DownloadChunk chunk = new DownloadChunk(this, self);
		chunk.setDownloaded(getTotalSize());
		segments.add(chunk);
	}

	public int getSegmentCount() {
		return segmentCount;
	}

	public void notifyProgress() {
		if (listener != null) {
			listener.refreshItemLater(getDownloadId());
		}
	}

	public CancelCallback getCallback() {
		return callback;
	}

	/**
	 * The audio job's callback runs only when this job has a callback of its own.
	 */
	public void stopDownload() {
		if (callback != null) {
			callback.onCancel();
			if (getAudioJob() != null) {
				CancelCallback audioCallback = getAudioJob().getCallback();
				if (audioCallback != null) {
					audioCallback.onCancel();
				}
			}
		}
	}

	/**
	 * Checks whether a partial track can be resumed. It looks for the "D" download file in
	 * downloadDir and a progress file of the same name in the cache dir. On success it restores
	 * tasks and sets the info media type to the track codes that startDownload uses.
	 */
	public boolean prepare() {
		// Starts true and is cleared by each failed check; the audio-only branch and the
		// both-downloads-without-cache case set it back to true.
		boolean isVideoIntact = true;
		// Every file checked below is this extension-free name plus .mp4D or .m4aD.
		String name = MediaFiles.stripExtension(getFileName());
		info.setTitle(name);
		// type
		boolean isAudio = MediaFiles.getFileExtension(getFileName()).equals("m4aD");
		boolean isVideo = MediaFiles.getFileExtension(getFileName()).equals("mp4D");
		// status
		boolean vdownloadExists = new File(MediaFiles.downloadDir + name
				+ ".mp4D").exists();
		boolean adownloadExists = new File(MediaFiles.downloadDir + name
				+ ".m4aD").exists();
		boolean vcacheExists = new File(context.getCacheDir().getAbsolutePath() + "/" + name
				+ ".mp4D").exists();
		boolean acacheExists = new File(context.getCacheDir().getAbsolutePath() + "/" + name
				+ ".m4aD").exists();
		// validate tracks
		if (isAudio == true && vdownloadExists == true) {
			// An .m4aD file is not resumed on its own when a video download of the same name
			// exists.
			isVideoIntact = false;
		}
		if (isAudio == true && acacheExists == false) {
			isVideoIntact = false;
		}
		// A video resume needs the video's cache progress file.
		if (isVideo == true && vcacheExists == false) {
			isVideoIntact = false;
		}
		if (isVideo == true && vdownloadExists == true) {
			info.setVideoPath(MediaFiles.downloadDir + getFileName());
			// A task is restored only once, so a second prepare call keeps the earlier one. A null
			// restore fails the check; otherwise info becomes 6155, video.
			if (vcacheExists == true && videoTask == null) {
				videoTask = restoreTask(this);
				if (videoTask == null) {
					isVideoIntact = false;
				} else {
					info.setMediaType(6155);
				}
			}
			if (adownloadExists == true) {
				// An audio download beside the video upgrades info to 6156. If no audio task
				// exists yet, it also builds an audio job that shares this job's info from the
				// local .m4aD; its count of 0 makes the file length its size.
				info.setMediaType(6156);
				if (getAudioJob() != null) {
					getAudioJob().setDownloadId(getDownloadId());
				}
				if (audioTask == null) {
					info.setAudioPath(MediaFiles.downloadDir + name
							+ ".m4aD");
					File f = new File(MediaFiles.downloadDir + name
							+ ".m4aD");
					DownloadJob audioDownload = new DownloadJob(context, f.getAbsolutePath(),
							f.getName(), 0);
					audioDownload.setDownloadId(getDownloadId());
					audioDownload.setInfo(info);
					this.setAudioJob(audioDownload);
					// Unlike the video branch, a null result here does not clear isVideoIntact.
					audioTask = restoreTask(audioDownload);
				}
			}
			// Both downloads present with no cache file counts as resumable with no tasks. E.g.
			// clip.mp4D and clip.m4aD with an empty cache fail the video-cache check but return
			// true here, and startDownload then enqueues this job and the audio job.
			if (isVideo == true && vdownloadExists && adownloadExists) {
				if (vcacheExists == false && acacheExists == false) {
					isVideoIntact = true;
				}
			}
		}
		// Audio only: with a cache file the task must restore; without one the track counts as
		// resumable with no task, overriding the earlier cache check.
		if (isAudio == true && adownloadExists == true
				&& vdownloadExists == false) {
			info.setAudioPath(MediaFiles.downloadDir + getFileName());
			info.setMediaType(6154);
			if (acacheExists == true) {
				audioTask = restoreTask(this);
				if (audioTask == null) {
					isVideoIntact = false;
				}
			} else {
				isVideoIntact = true;
			}
		}

		if (isVideoIntact == true) {
			return true;
		}
		return false;
	}

	public boolean hasMediaFile() {
		String name = MediaFiles.stripExtension(getFileName());
		return new File(MediaFiles.downloadDir + name + ".mp4D")
				.exists()
				|| new File(MediaFiles.downloadDir + name + ".mp4")
						.exists();
	}

	// Cache file layout: URL, total size, then one "index,start,end,position" line per segment.
	private SegmentDownloadTask restoreTask(DownloadJob job) {
		// Returns null when the cache file is missing or its URL line cannot be read. If a URL was
		// read but no segments were built, the job's chunks are reset to threads-preference + 1
		// fresh ones (default "3" gives 4) and it gets a task without segments.
		File f = new File(context.getCacheDir().getAbsolutePath() + "/" + job.getFileName());
		// The progress file is the job's file name inside the app cache dir.
		if (f.exists()) {
			BufferedReader in = null;
			List<DownloadSegment> rsegments = null;
			String url = null;
			try {
				in = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
				List<String> lines = new ArrayList<String>();
				url = in.readLine();
				// The cache file's extension decides whether its first line is stored as this
				// job's video URL or its audio URL.
				String extension = MediaFiles.getFileExtension(f.toString());
				if ("mp4D".equals(extension)) {
					getInfo().setVideoUrl(url);
				} else if ("m4aD".equals(extension)) {
					getInfo().setAudioUrl(url);
				}
				String size = in.readLine();
				// A missing or non-numeric size line throws and is caught below, leaving url set
				// and rsegments null, so the chunk-reset branch runs.
				job.setTotalSize(Long.parseLong(size));
				String line;
				while ((line = in.readLine()) != null) {
					lines.add(line);
				}
				// The sort is textual, so a line starting with 10 comes before one starting with
				// 2. Chunk order follows this order, while each chunk's position comes from its
				// index field.
				Collections.sort(lines, new CaseInsensitiveComparator(this));
				Log.d(logTag, lines.toString());
				int count = lines.size();
				if (count > 0) {
					job.setSegmentCount(count);
					// Any parse or URL error inside createSegments also lands in the catch and
					// leaves rsegments null.
					rsegments = job.createSegments(lines, new URL(url));
					// Closed and nulled here so the finally block does not close it again.
					in.close();
					in = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			if (url != null) {
				if (rsegments != null) {
					return new SegmentDownloadTask(context, job, rsegments);
				} else {
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(context);
					int count = Integer.valueOf(prefs.getString(
							context.getString(R.string.key_max_download_threads),
							"3")) + 1;
					job.setSegmentCount(count);
					job.segments.clear();
					for (int i = 0; i < count; i++) {
						job.segments.add(new DownloadChunk(job, job));
					}
					return new SegmentDownloadTask(context, job);
				}
			}
		}
		return null;
	}

	/**
	 * A non-empty video path sets bit 2 and a non-empty audio path sets bit 1.
	 * Returns false when neither is set, or when a single-track start lacks its restored task or
	 * URL.
	 */
	public boolean startDownload() {
		String vurl = null;
		String aurl = null;
		int startType = 0;
		boolean startDownload = true;
		// getVideoPath and getAudioPath must not be null, or length() throws.
		if (info.getVideoPath().length() > 0) {
			vurl = info.getVideoUrl();
			startType |= 2;
		}
		if (info.getAudioPath().length() > 0) {
			aurl = info.getAudioUrl();
			startType |= 1;
		}
		// 6154 audio
		// 6155 video
		// 6156 both
		switch (startType) {
		// E.g. video and audio paths both non-empty give 3, mapped to 6156; only a video path
		// gives 2, mapped to 6155.
		case 3:
			startType = 6156;
			break;
		case 2:
			startType = 6155;
			break;
		case 1:
			startType = 6154;
			break;
		default:
			return false;
		}
		// The status is set before any task runs, even when a single-track start then returns
		// false.
		info.setStatus(startType);
		switch (startType) {
		case 6154:
			// restart audio track
			if (audioTask != null && aurl != null) {
				// The task receives the URL and the file name as its two parameters.
				audioTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, aurl, getFileName());
				audioTask = null;
			} else {
				startDownload = false;
			}
			break;
		case 6155:
			// restart video track
			if (videoTask != null && vurl != null) {
				videoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, vurl, getFileName());
				videoTask = null;
			} else {
				startDownload = false;
			}
			break;
		case 6156:
			// video
			if (videoTask != null && vurl != null) {
				videoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, vurl, getFileName());
				videoTask = null;
			} else {
				// With no restored video task, the first chunk enqueues its parent job on
				// DownloadDispatcher.
				getSegments().get(0).enqueue();
			}
			// audio
			if (getAudioJob() != null) {
				// The audio job gets this job's info before the audio track starts, so both tracks
				// share it.
				getAudioJob().setInfo(getInfo());
			}
			// The audio task is started with the audio job's file name, so this path reads the
			// audio job as well.
			if (audioTask != null && aurl != null) {
				audioTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, aurl, getAudioJob()
						.getFileName());
				audioTask = null;
			} else if (getAudioJob() != null) {
				// With no audio task, the audio job goes to the dispatcher instead; with neither,
				// no audio starts.
				DownloadDispatcher.getInstance().enqueue(getAudioJob());
			}
			break;
		}
		// The both-tracks case never sets this to false.
		return startDownload;
	}

	/**
	 * Replaces this job's chunks with one chunk per cache line of the form
	 * index,start,end,position, and returns the matching DownloadSegments in the same order. Each
	 * chunk listens to its segment and is seeded with the segment's written bytes and percent;
	 * e.g. 250 written of 1000 gives 25. A line with fewer than four fields throws
	 * ArrayIndexOutOfBoundsException, and extra fields are ignored.
	 */
	public List<DownloadSegment> createSegments(List<String> lines, URL url) {
		List<DownloadSegment> segments = new ArrayList<DownloadSegment>();
		int count = lines.size();
		setSegmentCount(count);
		// segmentCount and the list are reset together, so getProgress divides by the new count.
		this.segments.clear();
		for (int i = 0; i < count; i++) {
			this.segments.add(new DownloadChunk(this, self));
		}
		for (int i = 0; i < count; i++) {
			String lineOfLongs = lines.get(i);
			String[] split = lineOfLongs.split(",");
			int index = Integer.parseInt(split[0]);
			long start = Long.parseLong(split[1]);
			long end = Long.parseLong(split[2]);
			long position = Long.parseLong(split[3]);
			DownloadSegment segment = new DownloadSegment(start, end, position, url, index);
			DownloadChunk chunk = this.segments.get(i);
			chunk.setPosition(segment.getIndex());
			chunk.setTotal(segment.getTotalSize());
			chunk.setDownloaded(segment.getWrittenBytes());
			chunk.setPercent(Math.round((segment.getWrittenBytes() * 100.0f)
					/ segment.getTotalSize()));
			segment.addListener(chunk);
			chunk.setSegmentInfo(segment);
			segments.add(segment);
		}
		return segments;
	}
}
