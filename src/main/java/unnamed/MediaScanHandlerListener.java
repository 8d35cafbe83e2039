/*
 * Reports a finished media scan to a Handler. When the scanner returns a URI, that URI is sent as
 * the message object with the what code 31018; when the URI is null nothing is sent.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class MediaScanHandlerListener implements MediaScannerConnection.OnScanCompletedListener {
	final Handler handler;
	
	MediaScanHandlerListener(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		
		Log.i(MediaFiles.logTag, "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
       
        if(uri != null) {
        	Message msg = handler.obtainMessage(31018);
            msg.obj = uri; 
            handler.sendMessage(msg);
            
        }
	}
}
