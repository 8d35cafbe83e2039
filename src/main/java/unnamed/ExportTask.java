/*
 * Exports the saved bookmarks on a background thread. Each bookmark becomes a JSON object with
 * title, url and time, written as one UTF-8 line that ImportTask can read back. The result shows
 * as a toast on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes the bookmarks to bookmarks.txt in the chosen folder, one JSON object a line.
 */
public class ExportTask extends AsyncTask<Void, Void, Boolean> {
    static final String FILE_NAME = "bookmarks.txt";
    private final Activity activity;
    private final File folder;

    public ExportTask(SettingFragment fragment, File folder) {
        this.activity = fragment.getActivity();
        this.folder = folder;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        BookmarkStore store = new BookmarkStore(activity);
        store.open(false);
        Writer out = null;
        try {
            // FileOutputStream without append replaces any earlier bookmarks.txt in the folder.
            out = new OutputStreamWriter(new FileOutputStream(new File(folder, FILE_NAME)), "UTF-8");
            for (HistoryItem item : store.getBookmarks()) {
                JSONObject line = new JSONObject();
                line.put("title", item.getTitle());
                line.put("url", item.getUrl());
                line.put("time", item.getTime());
                // JSONObject.toString escapes newlines inside strings, so each bookmark stays on
                // exactly one line.
                out.write(line.toString() + "\n");
            }
            // Closed here so that a failed write at close counts; the finally block then skips it.
            out.close();
            // Cleared so that the finally block does not close the writer a second time.
            out = null;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, success or failure, so the store is always closed.
            store.close();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // Runs on the UI thread with the value returned by doInBackground.
        AppUtils.showToast(activity, ok ? R.string.toast_export_successful : R.string.toast_export_fail, Toast.LENGTH_SHORT);
    }
}
