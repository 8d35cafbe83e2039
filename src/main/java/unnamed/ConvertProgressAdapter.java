/*
 * Relays CombinTask progress to a DownloadChunk: onProgress makes its second argument the total
 * and its first the position, and remembers that total. onComplete with 0 reports the remembered
 * total as the final position.
 */
package unnamed;

import android.util.Log;

/**
 * Forwards merge progress to the download's progress tracker.
 */
class ConvertProgressAdapter implements ConvertProgressListener {

	ConvertProgressAdapter(ConvertTask convertTask, DownloadChunk chunk) {
		this.owner = convertTask;
		this.tracker = chunk;
	}

	final ConvertTask owner;
	
	final DownloadChunk tracker;
	
	int progress;

	@Override
	public void onComplete(int percent) {
		Log.d(DownloadDispatcher.TAG, "Progress update : " + percent);
		if (percent == 0) tracker.onProgress(progress);
	}

	@Override
	public void onProgress(int videoDuration, int audioDuration) {
		progress = audioDuration;
		tracker.setTotal(audioDuration);
		tracker.onProgress(videoDuration);
	}
}
