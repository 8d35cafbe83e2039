package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scans a file into the media store and wants nothing back.
 */
class ScanFileListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
