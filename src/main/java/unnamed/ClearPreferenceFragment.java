/*
 * Shows the preference screen from R.xml.preference_clear that lists the kinds of data that can be
 * cleared.
 */
package unnamed;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The kinds of data ClearActivity clears.
 */
public class ClearPreferenceFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_clear);
    }
}
