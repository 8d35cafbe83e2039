/*
 * Keeps one toast and updates its text, so rapid calls replace the message instead of queueing new
 * toasts.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtil {

	private static Handler handler = new Handler();
	private static Runnable cancelRunnable = new ToastCanceller();
	static Toast toast;
	
	public static void showToast(Context context, int stringId) {
		showToast(context, context.getString(stringId));
	}

	public static void showToast(Context context, String text) {
		// Removing the pending cancel first means the toast hides 2000 ms after the latest call,
		// not after the first.
		handler.removeCallbacks(cancelRunnable);
		if (toast != null) {
			toast.setText(text);
		} else {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		}
		
		handler.postDelayed(cancelRunnable, 2000);
		
		toast.show();
	}
}
