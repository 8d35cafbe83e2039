/*
 * Reads a domain from the field and stores it through HistoryStore. When stored, it appends the
 * lower-case form to the activity's list and refreshes the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvolix.idol.Activity.WhitelistActivity;

/**
 * Adds the typed domain to the whitelist and to the list on screen.
 */
public class WhitelistAddListener implements View.OnClickListener {
    private final WhitelistActivity activity;
    private final EditText edit;

    public WhitelistAddListener(WhitelistActivity activity, EditText edit) {
        this.activity = activity;
        this.edit = edit;
    }

    @Override
    public void onClick(View v) {
        String domain = edit.getText().toString().trim();
        if (domain.isEmpty()) {
            AppUtils.showToast(activity, R.string.toast_input_empty, Toast.LENGTH_SHORT);
        } else if (new HistoryStore(activity).addEntry(domain)) {
            // Locale.US keeps lower-casing the same on every device locale.
            WhitelistActivity.getWhitelist(activity).add(domain.toLowerCase(java.util.Locale.US));
            WhitelistActivity.getAdapter(activity).notifyDataSetChanged();
            edit.setText("");
        } else {
            AppUtils.showToast(activity, R.string.toast_already_listed, Toast.LENGTH_SHORT);
        }
    }
}
