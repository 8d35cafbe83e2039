/*
 * Fetches a URL's content length in the background and hands it to the subclass's onSizeResult on
 * the UI thread once the task finishes. Only the first parameter is used as the URL. A null or
 * empty URL, or any exception while fetching, gives 0.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.net.URL;

public abstract class UrlSizeTask extends AsyncTask {
    private static String TAG = UrlSizeTask.class.getSimpleName();

    protected Long fetchSize(String... urls){
        Long urlSize = 0L;
        String url = urls[0];
        if(url != null && url.length() > 0){
            try {
                urlSize = ConnectionUtils.getContentLength(new URL(url));
            }
            catch (Exception ex) {
                Log.e(TAG, ex.toString());
            }
        }
        return urlSize;
    }

    public abstract void onSizeResult(final long value);

    protected void dispatchSize(Long result) {
        onSizeResult(result);
    }
    @Override
    protected Object doInBackground(Object[] params) {
        // The parameters are copied into a String array, which throws ArrayStoreException if any
        // of them is not a String.
        return fetchSize(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object param) {
        dispatchSize((Long) param);
    }
}
