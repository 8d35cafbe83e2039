/*
 * Reads a file in ExportTask's format line by line on a background thread and inserts each
 * bookmark whose URL is not saved yet. A toast reports the result.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Adds the bookmarks of a file ExportTask wrote, skipping those already saved.
 */
public class ImportTask extends AsyncTask<Void, Void, Boolean> {
    private final Activity activity;
    private final File file;

    public ImportTask(SettingFragment fragment, File file) {
        this.activity = fragment.getActivity();
        this.file = file;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        BookmarkStore store = new BookmarkStore(activity);
        // Opened with true, as for the inserts below, and closed in the finally block on every
        // path.
        store.open(true);
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                // Blank lines are skipped, so a trailing newline or empty lines do no harm.
                if (line.trim().isEmpty()) {
                    continue;
                }
                // A malformed line, or one without title or url, throws JSONException and ends the
                // import with false. Bookmarks inserted before that line stay saved.
                JSONObject json = new JSONObject(line);
                HistoryItem item = new HistoryItem();
                item.setTitle(json.getString("title"));
                item.setUrl(json.getString("url"));
                // A line without time gets the current time.
                item.setTime(json.optLong("time", System.currentTimeMillis()));
                // Duplicates are matched by URL only, so importing the same file twice adds
                // nothing the second time.
                if (!store.containsBookmark(item.getUrl())) {
                    store.insertBookmark(item);
                }
            }
            // Closed here so that a failure at close counts; the finally block then skips it.
            in.close();
            in = null;
            // Reached only after the reader closes without error.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        } finally {
            store.close();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // Runs on the UI thread with doInBackground's result.
        AppUtils.showToast(activity, ok ? R.string.toast_import_successful : R.string.toast_import_fail, Toast.LENGTH_SHORT);
    }
}
