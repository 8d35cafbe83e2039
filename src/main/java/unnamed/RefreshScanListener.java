/*
 * Reports a finished scan to a Handler as message 31022 carrying the URI, which may be null.
 * Unlike MediaScanHandlerListener, it sends even without a URI, but it skips a null handler.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class RefreshScanListener implements MediaScannerConnection.OnScanCompletedListener {
	final Handler handler;
	
	RefreshScanListener(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		
		Log.i(MediaFiles.logTag, "refresh " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
       
        if(handler != null) {
        	
        	Message msg = handler.obtainMessage(31022);
            msg.obj = uri; 
            handler.sendMessage(msg);
            
        }
	}
}
