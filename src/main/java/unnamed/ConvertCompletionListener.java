/*
 * Receives events from the m4a-to-mp3 converter. Progress goes to the download's tracker. A
 * successful result reports 100, passes the source file to MediaFiles.scanAndDelete, renames the
 * temporary file to the .mp3 result and sets media type 6154, which updateNames switches on. A
 * failed result changes nothing.
 */
package unnamed;

import java.io.File;

/**
 * Listens to the m4a to mp3 conversion and moves the result into place.
 */
class ConvertCompletionListener implements ConvertCompletionCallback {

	ConvertCompletionListener(ConvertTask convertTask, DownloadChunk chunk,
			String sourcePath, String tmpPath, File resultFile) {
		this.owner = convertTask;
		this.tracker = chunk;
		this.sourcePath = sourcePath;
		this.tmpPath = tmpPath;
		this.resultFile = resultFile;
	}

	final ConvertTask owner;
	final DownloadChunk tracker;
	final String sourcePath;
	final String tmpPath;
	final File resultFile;

	@Override
	public void onProgress(int p) {
		tracker.onProgress(p);
	}

	@Override
	public void onComplete(boolean result) {
		if (result) {
			tracker.onProgress(100);
			MediaFiles.scanAndDelete(owner.context, sourcePath);
			new File(tmpPath).renameTo(resultFile);
			owner.getTask().getInfo().setMediaType(6154);
		}
	}
};
