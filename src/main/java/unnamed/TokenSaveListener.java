/*
 * Takes the trimmed token from the field, stores it under the token preference key, then finishes
 * the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Saves the typed token and closes the screen.
 */
public class TokenSaveListener implements View.OnClickListener {
    private final Activity activity;
    private final EditText edit;
    private final SharedPreferences prefs;

    public TokenSaveListener(Activity activity, EditText edit, SharedPreferences prefs) {
        this.activity = activity;
        this.edit = edit;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        String token = edit.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and keeps the screen open.
        if (token.isEmpty()) {
            AppUtils.showToast(activity, R.string.toast_input_empty, Toast.LENGTH_SHORT);
            return;
        }
        // commit writes synchronously, so the token is stored before finish runs.
        prefs.edit().putString(activity.getString(R.string.preference_pushbullet_token), token).commit();
        activity.finish();
    }
}
