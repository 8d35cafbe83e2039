/*
 * Dialog button handler that clears the user agent setting through the preference, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvolix.idol.View.UserAgentListPreference;

public class UserAgentClearListener implements DialogInterface.OnClickListener {

    final UserAgentListPreference preference;

    public UserAgentClearListener(UserAgentListPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserAgentListPreference.clearUserAgent(preference);
    }
}
