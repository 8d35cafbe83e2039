/*
 * Shows a preference screen for choosing which stored data to clear, and clears it when the clear
 * menu item is picked. clearSelectedData reads the saved choices, runs each selected clear step
 * behind a progress dialog that cannot be cancelled, then sets dataCleared. Leaving by the home
 * button or the back key returns that flag to the caller as the DB_CHANGE extra, with RESULT_OK.
 */
package com.pelvolix.idol.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvolix.idol.R;

import unnamed.AppUtils;
import unnamed.ClearPreferenceFragment;
import unnamed.ToastUtil;

public class ClearActivity extends Activity {

    /**
     * Starts false, becomes true after any clear run and stays true for the life of the activity,
     * so the caller learns whether any clear happened.
     */
    private boolean dataCleared = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // noinspection ConstantConditions
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment fills the whole content area; no layout of its own is set.
        getFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, new ClearPreferenceFragment())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_clear:
                clearSelectedData();
                break;

            case android.R.id.home:
                Intent returnIntent = new Intent();
                returnIntent.putExtra("DB_CHANGE", dataCleared);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
        }
        // Returning true for every item, even ones not handled, marks the selection as consumed.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.clear, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys go to the default handling; back returns the same result as the home button.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("DB_CHANGE", dataCleared);
        setResult(RESULT_OK, returnIntent);
        finish();

        return true;
    }


    private void clearSelectedData() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // These defaults apply when a key was never saved: bookmarks and cache get cleared by
        // default, and the other four do not.
        boolean clearHistory = sharedPreferences.getBoolean(getString(R.string.key_clear_history), false);
        boolean clearBookmarks = sharedPreferences.getBoolean(getString(R.string.key_clear_bookmarks), true);
        boolean clearCookies = sharedPreferences.getBoolean(getString(R.string.key_clear_cookies), false);
        boolean clearCredentials = sharedPreferences.getBoolean(getString(R.string.key_clear_credentials), false);
        boolean clearCache = sharedPreferences.getBoolean(getString(R.string.key_clear_cache), true);
        boolean clearWebStorage = sharedPreferences.getBoolean(getString(R.string.key_clear_web_storage), false);

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.dialog_clear));
        dialog.show();

        if (clearHistory) {
            AppUtils.clearHistory(this);
        }

        if (clearBookmarks) {
            AppUtils.clearBookmarks(this);
        }

        if (clearCookies) {
            AppUtils.clearCookies(this);
        }

        if (clearCredentials) {
            AppUtils.clearCredentials(this);
        }

        if (clearCache) {
            AppUtils.clearCache(this);
        }

        if (clearWebStorage) {
            AppUtils.clearWebStorage(this);
        }

        dialog.hide();
        dialog.dismiss();

        // Set even when no option was selected, so the result reports a change after any press of
        // the clear item.
        dataCleared = true;
        ToastUtil.showToast(this, R.string.toast_clear_complete);
    }

}
