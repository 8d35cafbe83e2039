/*
 * Downloads a URL to a file in the manager's plugin directory on a background thread, then runs
 * the follow-up step chosen by requestType. params[0] is the URL and params[1] the target path.
 * The result is true only when both the download and the follow-up finish without an exception.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<String, Void, Boolean> {
    final PluginManager manager;
    private final String tag = FileDownloadTask.class.getSimpleName();
    /**
     * Starts as the plugin-file request, but the constructor always overwrites it.
     */
    private int requestType = 31024;
    public FileDownloadTask(PluginManager manager, int requestType) {
        this.manager = manager;
        this.requestType = requestType;
    }

    protected Boolean downloadFile(String... params) {
        String urlString = params[0];
        String filePath = params[1];
        File pluginDir = new File(manager.pluginsDir);
        // The plugin directory is created first so that the FileOutputStream can open the target
        // path inside it.
        if(!pluginDir.exists()) {
            pluginDir.mkdirs();
        }
        try {
            OutputStream output = null;
            URL link = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection) link.openConnection();
            urlConnection.setConnectTimeout(5000);
            urlConnection.connect();
            InputStream input = new BufferedInputStream(link.openStream(), 8192);
            output = new FileOutputStream(filePath);

            byte data[] = new byte[8192];
            int count;
            // Copies in 8 KB chunks, writing only the count each read returns so the last partial
            // chunk is written at its real length.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
            // The cases match PluginManager's constants. pluginRequest reloads the plugin file,
            // hostsZipRequest unzips into pluginsDir and then builds a HistoryStore, and
            // scriptRequest loads the detect script; any other value does nothing.
            switch(requestType){
                case 31024:
                    manager.loadPluginFile();
                    break;
                case 31017:
                    MediaFiles.unzip(filePath, manager.pluginsDir + File.separator);
                    new HistoryStore(manager.context);
                    break;
                case 31025:
                    manager.loadDetectScript();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one thrown by the follow-up step, gives a false result.
            return false;
        }
        return true;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return downloadFile(params);
    }
}
