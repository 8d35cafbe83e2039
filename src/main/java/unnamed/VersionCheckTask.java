/*
 * Runs one update check for UpdateChecker. onPreExecute marks the check as running and
 * doInBackground fetches the latest version off the UI thread. onPostExecute then compares it with
 * the installed versionName and posts message code 30848 on the checker's handler. arg1 is -1 on
 * failure, 0 or 1 when a newer version exists depending on usingFallback, 2 when it is not newer,
 * and 1 when no version was found.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

public class VersionCheckTask extends AsyncTask<String, Void, String> {

  final UpdateChecker checker;
  /**
   * Saved by fetchVersion on the worker thread and read in reportResult to look up the installed
   * version.
   */
  String packageName;

  public VersionCheckTask(UpdateChecker checker) {
    this.checker = checker;
  }

  protected String doInBackground(String... params) {
    return fetchVersion(params);
  }

  protected void onPreExecute() {
    checker.checking = true;
    super.onPreExecute();
  }

  protected void onCancelled() {
    super.onCancelled();
  }

  protected void onPostExecute(String result) {
    reportResult(result);
  }

  protected String fetchVersion(String... params) {
    packageName = params[0];

    // With showNotFoundOnFailure set, the store page is tried first, with the secondary check as
    // the 404 fallback; otherwise only the secondary check runs.
    return PluginManager.showNotFoundOnFailure
        ? UpdateChecker.callFetchLatestVersion(checker, packageName)
        : checker.fetchUptodownVersion(packageName);
  }

  protected void reportResult(String latestVersion) {
    checker.checking = false;
    String current = "";
    super.onPostExecute(latestVersion);

    if (latestVersion != null) {
      if (latestVersion.equals("-1")) {
        Message msgChecked = checker.handler.obtainMessage(30848);
        msgChecked.arg1 = -1;
        checker.handler.sendMessage(msgChecked);
      } else {
        try {
          current = checker.context.getPackageManager().getPackageInfo(packageName, 0).versionName;
          Log.d("ASYNC", "latest ver = " + latestVersion + ", current ver = " + current);

          // Versions compare number by number, so "1.10" is higher than "1.9" and a missing part
          // counts as 0. A non-numeric version, or a package that is not found, sends -1.
          String[] live = latestVersion.split("\\."), cur = current.split("\\.");
          // For latest "3.2" and installed "3.2.0", every pass compares equal, so order stays 0
          // and arg1 becomes 2.
          int order = 0;
          for (int i = 0; order == 0 && i < Math.max(live.length, cur.length); i++)
            order = Integer.compare(i < live.length ? Integer.parseInt(live[i].trim()) : 0, i < cur.length ? Integer.parseInt(cur[i].trim()) : 0);
          if (order > 0) {
            Message msgChecked = checker.handler.obtainMessage(30848);
            msgChecked.arg1 = checker.usingFallback ? 1 : 0;
            checker.handler.sendMessage(msgChecked);
          } else {
            Message msgChecked = checker.handler.obtainMessage(30848);
            msgChecked.arg1 = 2;
            checker.handler.sendMessage(msgChecked);
          }
        } catch (Exception e1) {
          e1.printStackTrace();
          Message msgChecked = checker.handler.obtainMessage(30848);
          msgChecked.arg1 = -1;
          checker.handler.sendMessage(msgChecked);
        }
      }
    } else {
      // A null result, such as a store answer that is neither 200 nor 404, also reports arg1 1.
      Message msgChecked = checker.handler.obtainMessage(30848);
      msgChecked.arg1 = 1;
      checker.handler.sendMessage(msgChecked);
    }
  }
}
