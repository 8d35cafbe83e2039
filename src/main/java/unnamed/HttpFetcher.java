package unnamed;

import android.content.Context;

/**
 * Fetches a page off the calling thread and hands its body to the listener.
 */
public class HttpFetcher {
    private final Context context;

    public HttpFetcher(Context context) {
        this.context = context;
    }

    public void fetch(final String url, final ResponseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(NetworkUtils.fetchUrl(url).orElse(""));
            }
        }).start();
    }
}
