/*
 * Processes the status messages posted to a DownloadJob's Handler, updating the job's info status,
 * size and Uri and refreshing its list row. Codes 31018 and 31022 share one completion path, and
 * only 31018 adds the playlist candidate, a toast and a notification.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.pelvolix.idol.R;

import java.io.File;

class DownloadMessageHandler implements Handler.Callback {
	final DownloadJob owner;

	DownloadMessageHandler(DownloadJob aOwner) {
		owner = aOwner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Codes not listed here are ignored.
		switch (msg.what) {
		case 31018:
		case 31022:
			// filePath must be set, since the File constructor throws on a null path.
			File f = new File(owner.filePath);
			if (f != null) {
				owner.totalSize = f.length();
			}
			owner.info.setStatus(6159);
			// msg.obj must be a Uri or null.
			owner.setUri((Uri) msg.obj);
			if (owner.listener != null) {
				owner.listener.refreshItemLater(owner.getDownloadId());
			}
			if (msg.what == 31018) {
				QueueItem item = owner.info.getItem();
				if (item != null && item.getPlaylist() != null && item.getPlaylist().size() > 0) {
					VideoUrlHandler.getInstance(owner.context)
							.sendCandidate(owner.info.getItem());
				}

				String filename = owner.context.getString(R.string.download_completed) + "\n"
						+ owner.fileName;
				Toast.makeText(owner.context, filename, Toast.LENGTH_SHORT).show();
				owner.showNotification(filename);
			}
			break;
		case 31021:
			Log.d(DownloadJob.logTag, "Muxing Completed");
			owner.info.setStatus(6159);
			Toast.makeText(owner.context, "Download Completed", Toast.LENGTH_SHORT).show();
			break;
		case 31019:
			owner.info.setStatus(6157);
			// Both of these codes reset the first chunk's percent to 0, so they need at least one
			// chunk.
			owner.segments.get(0).setPercent(0);
			if (owner.listener != null) {
				owner.listener.refreshItemLater(owner.getDownloadId());
			}
			break;
		case 31020:
			owner.info.setStatus(6158);
			owner.segments.get(0).setPercent(0);
			if (owner.listener != null) {
				owner.listener.refreshItemLater(owner.getDownloadId());
			}
			break;
		case 31023:
			owner.notifyProgress();
			Toast.makeText(owner.context, R.string.processed_already, Toast.LENGTH_LONG).show();
			break;
		}
		// Returning true marks the message as consumed, so the Handler's own handleMessage is not
		// called.
		return true;
	}
}
