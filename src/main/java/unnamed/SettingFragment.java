/*
 * Shows the settings screen from its XML and routes taps on five preferences. Import, export and
 * clear start activities for a result, with request codes the hosting activity must recognise,
 * while whitelist and token open plain screens. Two getters read switches from the default shared
 * preferences.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.pelvolix.idol.Activity.ClearActivity;
import com.pelvolix.idol.Activity.TokenActivity;
import com.pelvolix.idol.Activity.WhitelistActivity;

/**
 * The settings. Import, export and clear are started through the activity, whose
 * onActivityResult takes their results.
 */
public class SettingFragment extends PreferenceFragment {
    private boolean dbChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_setting);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
        String key = preference.getKey();
        // Both file pickers start in the download folder, passed as a file URI.
        Uri downloads = Uri.fromFile(new java.io.File(MediaFiles.downloadDir));
        // Keys are compared against string resources, so renaming a key in the XML needs the
        // matching string changed too.
        if (getString(R.string.sp_import).equals(key)) {
            getActivity().startActivityForResult(new Intent("org.openintents.action.PICK_FILE", downloads), 256);
        } else if (getString(R.string.sp_export).equals(key)) {
            getActivity().startActivityForResult(new Intent("org.openintents.action.PICK_DIRECTORY", downloads), 259);
        } else if (getString(R.string.sp_clear_data).equals(key)) {
            getActivity().startActivityForResult(new Intent(getActivity(), ClearActivity.class), 260);
        } else if (getString(R.string.sp_whitelist).equals(key)) {
            startActivity(new Intent(getActivity(), WhitelistActivity.class));
        } else if (getString(R.string.sp_token).equals(key)) {
            startActivity(new Intent(getActivity(), TokenActivity.class));
        } else {
            // Any other preference keeps the framework's handling, such as opening nested screens.
            return super.onPreferenceTreeClick(screen, preference);
        }
        // True tells the framework the tap was handled here.
        return true;
    }

    public void setDbChanged(boolean dbChanged) {
        this.dbChanged = dbChanged;
    }

    /** Whether pages may be shared. */
    public boolean isEnabled() {
        // Sharing is on until the user turns it off, while logging below starts off.
        return PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getString(R.string.sp_share_enabled), true);
    }

    /** Whether the app logs what it does. */
    public boolean isLogging() {
        return PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getString(R.string.sp_logging), false);
    }
}
