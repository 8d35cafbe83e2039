/*
 * On a background thread, sends a POST to a URL with the same headers and cookie as
 * FetchPlayUrlTask, only to read its status code. The finally block then posts the URL to the
 * owner's handler, whatever the outcome. The Boolean result tells whether the code was 200.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class UrlCheckTask extends AsyncTask<Void, Void, Boolean> {
  public UrlCheckTask(NicoVideoExtractor owner, Handler handler, String url) {
    super();
    this.owner = owner;
    this.handler = handler;
    this.url = url;
  }

  final NicoVideoExtractor owner;
  private Handler handler = null;
  private String url = null;


  /**
   * 동영상 재생 URL : Http Connection
   */
  @Override
  protected Boolean doInBackground(Void... params) {

    HttpURLConnection conn = null;
    int responseCode = 0;
    try {
      final URL u = new URL(url);
      conn = (HttpURLConnection) u.openConnection();
      conn.setRequestMethod("POST");
      conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; U; Android 2.1-update1) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
      final String cookie = CookieManager.getInstance().getCookie(u.getHost());
      if (cookie != null) {
        Log.d(NicoVideoExtractor.TAG, "Cookie attached");
        conn.setRequestProperty("Cookie", cookie);
      }
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
      conn.setUseCaches(false);
      conn.setDoInput(true);
      conn.setDoOutput(true);
      // An IOException leaves responseCode at 0, so the result is false.
      responseCode = conn.getResponseCode();
      Log.d(NicoVideoExtractor.TAG, "Response Code : " + responseCode);

    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (conn != null) conn.disconnect();

      // Sent from finally, so the handler hears of every check, failed ones included;
      // owner.handler must already be set by resolveUrl.
      final Message msg = owner.handler.obtainMessage(6157);
      msg.obj = url;
      owner.handler.sendMessage(msg);
    }
    return responseCode == 200;
  }
}
