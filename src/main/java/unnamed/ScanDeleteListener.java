/*
 * Removes a scanned file from the media store and from disk. When the scan yields a URI, that row
 * is deleted through the ContentResolver. Then the file at the path given to the constructor is
 * deleted and a scan-file broadcast for it is sent.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

final class ScanDeleteListener  implements MediaScannerConnection.OnScanCompletedListener {
	final Context context;
	final String path;
	
	ScanDeleteListener(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		
		Log.i(MediaFiles.logTag, "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
       
        if(uri != null) {
        	ContentResolver resolver = context.getContentResolver();
        	resolver.delete(uri, null, null);
		}
		
		// this.path, the constructor's value, is used here, not the callback's path parameter that
		// shadows the field.
		if(this.path != null) {
			File file = new File(this.path);
			file.delete();
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + this.path))); 
		}
	}
}
