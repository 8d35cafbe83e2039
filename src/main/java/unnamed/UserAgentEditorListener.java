/*
 * Handles the done action on the custom user agent field: an empty trimmed entry shows a prompt
 * and keeps the dialog open, otherwise the selection and text are saved, the preference is told,
 * and the dialog closes.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolix.idol.View.UserAgentListPreference;

public class UserAgentEditorListener implements TextView.OnEditorActionListener {

    final UserAgentListPreference preference;
    final EditText input;
    final SharedPreferences prefs;
    final AlertDialog dialog;

    public UserAgentEditorListener(UserAgentListPreference preference, EditText input, SharedPreferences prefs, AlertDialog dialog) {
        this.preference = preference;
        this.input = input;
        this.prefs = prefs;
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String text = input.getText().toString().trim();
            // Returning true here consumes the action.
            if (text.isEmpty()) {
                ToastUtil.showToast(preference.getContext(), R.string.bookmark_req);
                handled = true;
            } else {
                // "2" selects the custom user agent entry
                prefs.edit().putString(preference.getContext().getString(R.string.pref_key_user_agent), "2").commit();
                // commit writes synchronously, so both values are stored before the preference
                // callback runs.
                prefs.edit().putString(preference.getContext().getString(R.string.pref_key_user_agent_custom), text).commit();
                UserAgentListPreference.onCustomUserAgentSet(preference, input);
                dialog.hide();
                dialog.dismiss();
            }
        }
        // Other actions, and a successful save, return false.
        return handled;
    }

}
