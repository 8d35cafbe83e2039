/*
 * Runs in the background after a download finishes and turns its temporary file into the final
 * media file, choosing the work by the job's status. Status 6156 merges separate audio and video
 * files through CombinTask. Statuses 6154 and 6158 either remux the audio with MediaExtractor and
 * MediaMuxer or convert it to mp3 through M4a2Mp3Task, and 6155 only renames. Afterwards
 * updateNames sets the final name, path and media type, and the file is handed to the media
 * scanner. A merge or remux holds the dispatcher's merging or extracting flag while it runs, then
 * clears it and starts the next queued job of that kind.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alvatix.taskManager.CombinTask;
import com.alvatix.taskManager.M4a2Mp3Task;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Merges, remuxes, converts or renames a finished download in the background.
 */
class ConvertTask extends AsyncTask<Void, Void, Boolean> {

	boolean busy = false;

	/** Whether audio is converted to mp3 instead of being remuxed. */
	boolean convertToMp3 = false;
	/**
	 * Set by the three-argument constructor; process then scans the result through
	 * scanFileWithRefresh.
	 */
	boolean fromQueue = false;

	Context context;

	DownloadJob task;

	final DownloadDispatcher manager;

	/**
	 * Mp3 conversion is chosen when the preference is set, when the platform lacks MediaMuxer (API
	 * below 18), or when the file extension is m4a; otherwise the audio is remuxed.
	 */
	public ConvertTask(DownloadDispatcher manager, DownloadJob task) {
		this.manager = manager;
		this.task = task;
		context = task.getContext();
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		convertToMp3 = sp.getBoolean(context.getString(R.string.capableMp38kbs), false);

		if (Build.VERSION.SDK_INT < 18) convertToMp3 = true;

		String filenameext = MediaFiles.getFileExtension(task.getFileName());
		if ("m4a".equals(filenameext))
			convertToMp3 = true;
	}

	/**
	 * Used for jobs from enqueueUrgent and its queue; it always converts to mp3 and reads no
	 * preference.
	 */
	public ConvertTask(DownloadDispatcher manager, DownloadJob task, boolean fromQueue) {
		this.manager = manager;
		this.task = task;
		context = task.getContext();
		this.fromQueue = fromQueue;
		convertToMp3 = true;
	}

	DownloadJob getTask() {
		return task;
	}

	/**
	 * Copies all samples from the extractor into the muxer, keeping the
	 * presentation times increasing.
	 */
	@SuppressLint("NewApi")
	private void copySamples(final MediaMuxer muxer, final MediaExtractor extractor, final HashMap<Integer, Integer> indexMap, final DownloadChunk tracker) {
		// Samples are read into this buffer starting at offset 100, and the same offset in
		// bufferInfo tells the muxer where each sample starts.
		final ByteBuffer buf = ByteBuffer.allocate(1920 * 1080);
		final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
		long prevPTS = 0L;
		for (boolean sawEOS = false, sawInputEOS = false; !sawEOS;) {

			bufferInfo.offset = 100;
			bufferInfo.size = extractor.readSampleData(buf, bufferInfo.offset);

			if (bufferInfo.size < 0) {
				Log.d(DownloadDispatcher.TAG, "saw input EOS.");
				sawEOS = sawInputEOS = true;
				bufferInfo.size = 0;
			} else {
				bufferInfo.presentationTimeUs = extractor.getSampleTime();
				// Keeps times increasing across interleaved tracks: with a previous time of 5000
				// µs and a sample at 4000 µs, the sample is written at 5001 µs.
				if (bufferInfo.presentationTimeUs < prevPTS)
					bufferInfo.presentationTimeUs = prevPTS + 1;
				bufferInfo.flags = extractor.getSampleFlags();
				final int trackIndex = extractor.getSampleTrackIndex();
				muxer.writeSampleData(indexMap.get(trackIndex), buf, bufferInfo);
				// Reports the time advanced since the previous sample rather than the absolute
				// time; remuxFile turns on accumulation in the tracker before calling this.
				tracker.onProgress(bufferInfo.presentationTimeUs - prevPTS);
				prevPTS = bufferInfo.presentationTimeUs;
				extractor.advance();
			}
		}

	}

	/**
	 * Sets the final file name, path and media type of the task.
	 */
	private void updateNames(final DownloadJob task) {
		String filepath = task.getFilePath();
		String filename = task.getFileName();
		// Switches on the media type rather than the status. ConvertCompletionListener sets the media
		// type to 6154 after an mp3 conversion.
		switch (task.getInfo().getMediaType()) {
		// The name gets .mp4 after MediaFiles.stripExtension, and the path keeps its directory up
		// to the last slash, followed by the new name.
		case 6156:
			filename = MediaFiles.stripExtension(filename) + ".mp4";
			filepath = filepath.substring(0,
					filepath.lastIndexOf("/") + 1)
					+ filename;
			break;
		case 6154:
			if (filepath.endsWith(".m4aD") || filepath.endsWith(".m4a")) {
				// split takes a regular expression and keeps the text before the first match:
				// "song.m4aD" splits into "song" and "D", giving "song.mp3" or "song.m4a".
				String[] splits = filename.split(".m4a");
				if (convertToMp3) {
					filename = splits[0] + ".mp3";
				} else {
					filename = splits[0] + ".m4a";
				}
				filepath = filepath.substring(0, filepath.lastIndexOf("/") + 1)
						+ filename;
			}
			break;
		case 6155:
			if (filepath.endsWith(".mp4D")) {
				// Drops the trailing D from both name and path, so "clip.mp4D" becomes "clip.mp4".
				filename = filename.substring(0, filename.length() - 1);
				filepath = filepath.substring(0, filepath.length() - 1);
			}
			break;
		default:
		}
		task.setFileName(filename);
		task.setFilePath(filepath);
		task.setMediaType(MediaFiles.getMediaType(task.getFileName()));

	}

	/**
	 * Returns when the converter has finished. ConvertCompletionListener then moves the temporary
	 * file to the .mp3 name.
	 */
	private void convertM4aToMp3(final String filepath) {
		// The temporary .tmp file and the .mp3 result sit in the source file's directory. The
		// tracker total is set to 100 because progress arrives as percentages.
		final DownloadJob job = getTask();
		final DownloadChunk tracker = job.getFirstSegment();
		final String title = getTask().getFileName();
		final String tmpName = MediaFiles.stripExtension(title)
				+ ".tmp";
		final String dir = filepath.substring(0, filepath.lastIndexOf("/") + 1);
		final String tmpPath = dir + tmpName;
		final String newName = MediaFiles.stripExtension(title) + ".mp3";
		final File resultFile = new File(dir + newName);

		int bitrate = 0;
		// The bitrate stays 0, the converter's default, when the track has no item.
		if (null != getTask().getInfo().getItem()) 
			bitrate = getTask().getInfo().getItem().audioStream.getMeta().getHeight();

		final M4a2Mp3Task converter = new M4a2Mp3Task(filepath, tmpPath, bitrate, "");
		tracker.setTotal(100);
		converter.setListener(new ConvertCompletionListener(this, tracker, filepath, tmpPath, resultFile));
		converter.convert();
	}

	/**
	 * Runs the merge on this thread while merging is true, so enqueue queues any further pairs in
	 * the meantime. Message 31019 is sent first and the tracker position is reset to 1. Afterwards
	 * the flag is cleared and one pending merge, if any, is started.
	 */
	private void mergeMedia(final String audioPath, final String videoPath) {
		manager.merging = true;
		getTask().getHandler().sendEmptyMessage(31019);
		final DownloadChunk tracker = getTask().getFirstSegment();
		tracker.setPosition(1);
		combineTracks(audioPath, videoPath, tracker);
		manager.merging = false;

		if (manager.pendingMerges.size() > 0) {
			manager.startTask(manager.pendingMerges.poll());
		}

	}

	private void remuxFile(final String filepath, final String videoPath, final String audioPath) {
		long now = System.currentTimeMillis();
		manager.extracting = true;
		getTask().getHandler().sendEmptyMessage(31020);
		File audio = new File(filepath);
		final DownloadChunk tracker = getTask().getFirstSegment();
		tracker.setPosition(1);
		// MediaMuxer needs API 18
		if (Build.VERSION.SDK_INT >= 18) {
			// Even when MediaMuxer is available, mp3 conversion replaces the remux if convertToMp3
			// is set.
			if (convertToMp3) {
				convertM4aToMp3(filepath);
			} else {
				tracker.setAccumulate(true);
				MediaExtractor extractor = null;
				MediaMuxer muxer = null;
				try {
					final String tmpfile = MediaFiles.downloadDir + "tmp-" + now + ".m4a";
					extractor = new MediaExtractor();
					extractor.setDataSource(filepath);
					muxer = new MediaMuxer(tmpfile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
					final int trackCount = extractor.getTrackCount();
					final HashMap<Integer, Integer> indexMap = new HashMap<Integer, Integer>(
							trackCount);
					long maxDuration = 0L;
					// Every track is selected and added to the muxer. The total is the sum of
					// their durations, against which copySamples reports progress; a single
					// three-minute audio track gives 180000000 µs.
					for (int i = 0; i < trackCount; i++) {
						extractor.selectTrack(i);
						final MediaFormat format = extractor.getTrackFormat(i);
						maxDuration += format.getLong(MediaFormat.KEY_DURATION);
						final int dstIndex = muxer.addTrack(format);
						indexMap.put(i, dstIndex);
					}
					tracker.setTotal(maxDuration);
					muxer.start();
					copySamples(muxer, extractor, indexMap, tracker);
					muxer.stop();
					muxer.release();
					extractor.release();

					// The result takes the source path minus its last character, so "x.m4aD"
					// becomes "x.m4a". If the source can't be deleted, the temporary file is left
					// unrenamed.
					final File x = new File(filepath.substring(0, filepath.length() - 1));
					if (audio.delete()) {
						new File(tmpfile).renameTo(x);
					}

				} catch (IOException e) {
					Log.e(DownloadDispatcher.TAG, e.toString());
					if (muxer != null) muxer.release();
					if (extractor != null) extractor.release();
					// The job is marked stopped so that process neither renames it nor reports it
					// finished.
					getTask().getInfo().setStatus(6160);
					getTask().notifyProgress();
				}
			}
		} else {
			convertM4aToMp3(filepath);
		}

		// Cleared after success or failure alike, and then the next queued extraction is started.
		manager.extracting = false;
		if (manager.pendingExtractions.size() > 0) {
			manager.startTask(manager.pendingExtractions.poll());
		}
	}

	/**
	 * Does nothing unless CombinTask is supported. The merged output replaces the video path minus
	 * its last character, and the audio file is deleted. CombinTask gets the audio path first; the
	 * merge tells the tracks apart by their type.
	 */
	private void combineTracks(final String audioPath, final String videoPath, final DownloadChunk tracker) {
		final File audio = new File(audioPath);
		final File video = new File(videoPath);
		final String title = getTask().getFileName();
		final String tmpName = MediaFiles.stripExtension(title) + ".mp4";
		// The merged file is written to MediaFiles.downloadDir as tmp- followed by the title with
		// an .mp4 extension.
		final String tmpPath = MediaFiles.downloadDir + "tmp-" + tmpName;

		if (CombinTask.isLibraryLoaded()) {
			final CombinTask processor = new CombinTask(audioPath, videoPath, tmpPath);
			processor.setListener(new ConvertProgressAdapter(this, tracker));
			// run blocks until CombinTask is done, so the deletions and the rename below happen
			// after the merge.
			processor.run();
			audio.delete();
			final File x = new File(videoPath.substring(0, videoPath.length() - 1));
			if (video.delete()) {
				new File(tmpPath).renameTo(x);
			}
		}
	}

	protected Boolean process(Void... f) {
		final DownloadJob job = getTask();
		final TrackInfo ti = job.getInfo();
		// The status is read once here; the 6154/6158 branch reads it again after remuxing to see
		// whether it became 6160.
		final int status = ti.getStatus();
		String orgFilePath = job.getFilePath();
		// For status 6156 the info holds the paths of both files; each half merges with the other.
		String audioPath = ti.getAudioPath();
		String videoPath = ti.getVideoPath();

		if (ti != null) {
			if (status == 6156) {

				// A path ending in .mp4D means this job is the video half and the audio path comes
				// from the info; .m4aD means the reverse. When the partner file is missing, the
				// merge is skipped with a log, but the names are still updated and the file is
				// scanned.
				if (orgFilePath.endsWith(".mp4D")) {
					if (new File(audioPath).exists()) {
						mergeMedia(audioPath, orgFilePath);
					} else {
						Log.d(DownloadDispatcher.TAG, audioPath + " not exist");
					}
				} else if (orgFilePath.endsWith(".m4aD")) {
					if (new File(videoPath).exists()) {
						mergeMedia(orgFilePath, videoPath);
					} else {
						Log.d(DownloadDispatcher.TAG, videoPath + " not exist");
					}
				}

				updateNames(job);

				MediaFiles.scanFile(context, job.getFilePath(),
						job.getHandler());

			} else if (status == 6154
					|| status == 6158) {
				remuxFile(orgFilePath, null, null);
				// remuxFile's catch block sets 6160 on an IOException, and the task then ends with
				// false before any renaming.
				if (ti.getStatus() == 6160) return false;

				updateNames(job);
				if (fromQueue) {
					MediaFiles.scanFileWithRefresh(context, job);
				} else {
					MediaFiles.scanFile(context, job.getFilePath(),
							job.getHandler());
				}
			} else if (status == 6155) {
				// drop the trailing "D" of the temporary file name
				final String newPath = orgFilePath.substring(0,
						orgFilePath.length() - 1);
				final File dir = new File(newPath);
				new File(orgFilePath).renameTo(dir);

				updateNames(job);
				MediaFiles.scanFile(context, job.getFilePath(),
						job.getHandler());
			}
		}

		return true;
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		return process(arg0);
	}

}
