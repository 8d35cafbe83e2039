/*
 * Checks for a newer published build of the app and reports the outcome through a static Handler.
 * checkForUpdates starts a VersionCheckTask, which calls the fetch methods on a pool thread. Those
 * methods return a version string, null, or "-1" on failure, and set usingFallback, which the task
 * reads afterwards. getStoreUrl separately picks a download page from the device language.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateChecker {

  /**
   * Created by the first getInstance call; later calls keep the context that was given first.
   */
  private static UpdateChecker instance = null;
  Context context;
  boolean checking = false;
  /**
   * Reset at the start of each fetch method and set when the secondary check runs or answers 404;
   * the task reads it after fetching.
   */
  boolean usingFallback = false;

  public UpdateChecker(Context context) {
    this.context = context;
  }

  public static UpdateChecker getInstance(Context context, Handler notificationHandler) {
    if (instance == null) {
      instance = new UpdateChecker(context);
    }
    // Replaced on every call, so results go to the most recently passed Handler.
    handler = notificationHandler;
    return instance;
  }

  public static String getStoreUrl(Context context) {
    String languages = context.getResources().getConfiguration().locale.getLanguage();
    String code = "en";

    // With this flag set, the language table is skipped and every language gets the store listing
    // for this package.
    if (PluginManager.showNotFoundOnFailure) {
      return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    if (languages.equals("en")) {
      code = "en";
    } else if (languages.equals("es")) {
      code = null; // It's the default version!
    } else if (languages.equals("pt")) {
      code = "br";
    } else if (languages.equals("de")) {
      code = "de";
    } else if (languages.equals("fr")) {
      code = "fr";
    } else if (languages.equals("it")) {
      code = "it";
    } else if (languages.equals("zh")) {
      code = "cn";
    } else if (languages.equals("ja")) {
      code = "jp";
    } else if (languages.equals("ru")) {
      code = "ru";
    } else if (languages.equals("ko")) {
      code = "kr";
    } else if (languages.equals("in")) {
      code = "id";
    } else if (languages.equals("ar")) {
      code = "ar";
    } else if (languages.equals("th")) {
      code = "th";
    } else if (languages.equals("tr")) {
      code = "tr";
    } else if (languages.equals("hi")) {
      code = "in";
    }
    // Unlisted languages keep "en"; for example, "pt" gives "br" and "hi" gives "in".
    String storeUrl = "https://stellar-browser." + code + ".uptodown.com/android";

    // A null code, which comes from "es", drops the language part, and "kr" gets a page of its
    // own.
    if (code == null) {
      storeUrl = "https://stellar-browser.uptodown.com/android";
    } else if (code.equals("kr")) {
      storeUrl = "https://m.onestore.co.kr/mobilepoc/apps/appsDetail.omp?prodId=0000699698&scYn=Y";
    }

    return storeUrl;
  }

  static String callFetchLatestVersion(UpdateChecker checker, String packageName) {
    return checker.fetchLatestVersion(packageName);
  }

  /**
   * Returns the trimmed version text from the store page, or null when the tag is absent or the
   * status is neither 200 nor 404. It returns the secondary result on 404 and "-1" on any
   * exception.
   */
  private String fetchLatestVersion(String packageName) {
    String result = "";
    HttpURLConnection urlConnection = null;
    usingFallback = false;

    try {
      URL url = new URL("https://play.google.com/store/apps/details?id=" + packageName);
      urlConnection = (HttpURLConnection) url.openConnection();
      if (urlConnection == null) {
        return null;
      }
      urlConnection.setConnectTimeout(5000);
      urlConnection.setUseCaches(false);
      urlConnection.setDoOutput(true);

      // Check if the connection is successful
      int responseCode = urlConnection.getResponseCode();
      if (responseCode == HttpURLConnection.HTTP_OK) {
        // Read the page from the input stream
        String line;
        BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
        while ((line = reader.readLine()) != null) {
          result += line;
        }
        reader.close();

        String tag = "softwareVersion\">";
        // The version number follows this tag in the page
        int startIndex = result.indexOf(tag);
        if (startIndex == -1) {
          // Version data not available
          urlConnection.disconnect();
          return null;
        }
        // Takes the next 100 characters and cuts at the first "<"; for softwareVersion">  4.1
        // </div> the result is "4.1". Fewer than 100 characters after the tag, or no "<" among
        // them, throws and ends in "-1".
        String tempResult = result.substring(startIndex + tag.length(), startIndex + tag.length() + 100);
        int endIndex = tempResult.indexOf("<");
        result = tempResult.substring(0, endIndex).trim();
      } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
        // Fall back to the secondary version check, which clears the flag when it starts
        result = fetchUptodownVersion(packageName);
        usingFallback = true;
      } else {
        result = null;
      }

      urlConnection.disconnect();
    } catch (Exception e) {
      e.printStackTrace();
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
      result = "-1";
    }

    return result;
  }

  final String fetchUptodownVersion(String packageName) {
    String latestVersion = null;
    HttpURLConnection urlConnection = null;
    usingFallback = false;

    try {
      String version = context.getString(R.string.version);
      // The address is the plugin base URL, then "ver", then the app's own version string
      // resource.
      String updateUrl = PluginManager.baseUrl + "ver" + version;

      URL url = new URL(updateUrl);
      urlConnection = (HttpURLConnection) url.openConnection();
      if (urlConnection == null) {
        latestVersion = null;
      } else {
        if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
          // A 200 status returns that same resource string as the latest version. A 404 sets
          // usingFallback and returns null, and any other status also returns null.
          latestVersion = version;
        } else if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
          usingFallback = true;
        }
        urlConnection.disconnect();
      }
    } catch (IOException e) {
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
      latestVersion = "-1";
    }

    return latestVersion;
  }

  public boolean isChecking() {
    return checking;
  }

  public void checkForUpdates() {
    String packageName = context.getPackageName();
    VersionCheckTask checkTask = new VersionCheckTask(this);
    // Runs on the thread-pool executor, so a second call can overlap a running check.
    checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, packageName);
  }

  static Handler handler;
}
