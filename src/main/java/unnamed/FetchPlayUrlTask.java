/*
 * Runs on a background thread to POST the flv API URL, read and URL-decode the reply, and take its
 * url parameter as the playable address. The address goes into the owning NicoVideoExtractor's url
 * field. If it does not end in low, a second POST probes it, and low is appended unless that probe
 * returns 200. Whenever owner.url is non-null at the end, it is posted to the owner's handler as
 * the message object.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

class FetchPlayUrlTask extends AsyncTask<Void, Void, Boolean> {
  public FetchPlayUrlTask(NicoVideoExtractor owner, String url) {
    super();
    this.owner = owner;
    this.url = url;
  }
  /**
   * Receives the result in its url field; its handler, saved by resolveUrl, gets the message.
   */
  final NicoVideoExtractor owner;
  private String url = null;


  // 원래 URL에서 "low"만 붙었는지 실제로 Connection 테스트
  private boolean probeUrl(String urlString) {
    // Same headers and cookie as doInBackground, but only the status is read; an IOException
    // leaves responseCode at 0, so the probe fails.
    HttpURLConnection conn = null;
    int responseCode = 0;
    try {
      final URL u = new URL(urlString);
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
      responseCode = conn.getResponseCode();
      Log.d(NicoVideoExtractor.TAG, "Response Code : " + responseCode);

    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (conn != null) conn.disconnect();
    }
    return responseCode == 200;
  }

  /**
   * 동영상 재생 URL : Http Connection
   */
  @Override
  protected Boolean doInBackground(Void... params) {
    HttpURLConnection conn = null;
    String line;
    String result = null;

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
      final int responseCode = conn.getResponseCode();
      Log.d(NicoVideoExtractor.TAG, "Response Code : " + responseCode);

      BufferedReader reader;
      StringBuffer strBuffer;

      // getInputStream throws on an error status, which lands in the catch and leaves result null.
      reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
      strBuffer = new StringBuffer();
      // readLine drops line breaks, so a multi-line body is joined without separators.
      while ((line = reader.readLine()) != null) {
        strBuffer.append(line);
      }
      reader.close();
      result = strBuffer.toString();

    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (conn != null) conn.disconnect();
    }

    // Stays empty after a failed request or decode, which skips the parsing below.
    String decodedResult = "";
    if (result != null) {
      try {
        decodedResult = URLDecoder.decode(result, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }

    if (decodedResult.length() > 0) {
      Log.d(NicoVideoExtractor.TAG, decodedResult);

      if (decodedResult.indexOf("&url=") > 0) {
        decodedResult = decodedResult.substring(decodedResult.indexOf("&url=") + "&url=".length());
        // The url value runs to the next "&" parameter, or to the end when it is the last one.
        final int sepIndex = decodedResult.indexOf("&");
        owner.url = sepIndex < 0 ? decodedResult : decodedResult.substring(0, sepIndex);
        // low가 이미 추가된 URL은 그대로 확정
        // low가 추가되지 않았는데 URL Connect 확인이 되면 High
        // 그렇지 않으면 일단 low를 붙임
        if (!owner.url.endsWith("low")) {
          // A probe without a 200 response, including a network error, makes the low variant
          // final.
          if (!this.probeUrl(owner.url)) {
            owner.url += "low"; // High가 될 수 없다면 Low로 확정
          }
        }
      }
    }
    // Without a url parameter, owner.url keeps its earlier value and is still sent when non-null.
    if (owner.url != null) {
      Log.d(NicoVideoExtractor.TAG, owner.url);
      final Message msg = owner.handler.obtainMessage(30850);
      msg.obj = owner.url;
      owner.handler.sendMessage(msg);
    }
    return true;
  }
}
