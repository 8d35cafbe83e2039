package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.webkit.CookieManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectionUtils {

  private static final String TAG = ConnectionUtils.class.getSimpleName();

  /**
   * Gets the type of network currently available
   */
  public static int getNetworkType(Context context) {
    // Returns 1 for Wi-Fi, 2 for mobile, and 0 when there is no usable network or it is another
    // type.
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm.getActiveNetworkInfo();

    if (info != null && info.isAvailable()) {
      if (info.getType() == ConnectivityManager.TYPE_WIFI) {
        return 1;
      } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
        return 2;
      }
    }
    return 0;
  }


  /**
   * Gets the size of the content located at the specified URL
   */
  public static long getContentLength(URL url) {
    // A HEAD request fetches headers only. Any cookies the WebView holds for the host are sent
    // with it. Returns 0 on an I/O failure or when the answer gives no length.
    HttpURLConnection connection = null;

    long size = 0;

    try {
      connection = (HttpURLConnection) url.openConnection();
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(5000);
      connection.setRequestMethod("HEAD");
      String cookie = CookieManager.getInstance().getCookie(url.getHost());
      if (cookie != null) {
        connection.setRequestProperty("Cookie", cookie);
      }
      size = Long.parseLong(connection.getHeaderField("Content-Length"));
    } catch (IOException | NumberFormatException e) {
      Log.e(TAG, e.toString());
      return 0;
    } finally {
      if (connection != null) connection.disconnect();
    }

    return size;
  }
}
