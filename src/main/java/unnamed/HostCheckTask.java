/*
 * Probes a URL on a background thread and, based on whether the request succeeds and on
 * requestType, starts PluginManager's next step. The types match PluginManager's constants:
 * blockCheckRequest (18), updateCheckRequest (20) and notFoundCheckRequest (21). The result is
 * true when the response stream opened without an IOException.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HostCheckTask extends AsyncTask<String, Void, Boolean> {
    final PluginManager manager;
    int requestType;

    public HostCheckTask(PluginManager manager, int requestType) {
        this.manager = manager;
        this.requestType = requestType;
    }

    protected Boolean checkUrl(String... url) {
        String urlString = url[0];
        try {
            URL link = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection) link.openConnection();
            urlConnection.setConnectTimeout(5000);
            // Opening the input stream sends the request; an unreachable host or an HTTP error
            // status surfaces here as an IOException.
            urlConnection.getInputStream().close();
            urlConnection.disconnect();
        } catch (IOException e) {
            // On failure, the update check loads the local plugin file if one exists and downloads
            // it otherwise, and the block check moves on to the update check. The not-found check
            // does nothing.
            switch(requestType) {
                case 20:
                    File file_ = new File(manager.pluginFilePath);
                    if(!file_.exists()) {
                        manager.downloadPlugin();
                    }
                    else {
                        manager.loadPluginFile();
                    }
                    break;
                case 18:
                    manager.checkUpdate();
                    break;
            }
            return false;
        }
        // On success, the update check always downloads the plugin. The block check marks the
        // plugin ready, deletes the plugin file and may start the not-found check, and the
        // not-found check posts message code 30848 when a handler is set.
        switch(requestType) {
            case 20:
                manager.downloadPlugin();
                break;
            case 18:
                // Once pluginReady is true, downloadPlugin, downloadHostsZip and
                // downloadDetectScript all do nothing.
                manager.pluginReady = true;
                manager.deletePluginFile();
                if(PluginManager.showNotFoundOnFailure) {
                    manager.checkNotFound();
                }
                break;
            case 21:
                if(manager.messageHandler != null) {
                    Message msg = manager.messageHandler.obtainMessage(30848);
                    manager.messageHandler.sendMessage(msg);
                }
                break;
        }
        return true;
    }
    protected void handleResult(Boolean result) {
        // Simply forwards to AsyncTask's default onPostExecute.
        super.onPostExecute(result);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return checkUrl(params);
    }
    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }
}
