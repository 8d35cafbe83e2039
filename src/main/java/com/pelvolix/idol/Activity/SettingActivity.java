/*
 * Hosts the settings fragment and routes activity results by request code: 256 imports from a
 * chosen file, 259 exports to a chosen folder, and 260 carries the DB_CHANGE flag back into the
 * fragment. Leaving by home or back copies the fragment's enabled and logging values into
 * ShareUtil before finishing.
 */
package com.pelvolix.idol.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvolix.idol.R;

import java.io.File;

import unnamed.ExportTask;
import unnamed.ImportTask;
import unnamed.SettingFragment;
import unnamed.ShareUtil;
import unnamed.ToastUtil;

public class SettingActivity extends Activity {

    /**
     * Created in onCreate and used by onActivityResult and both exit paths, so all of them depend
     * on onCreate having run first.
     */
    private SettingFragment settingFragment;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 256) {
            if (resultCode == RESULT_OK) {
                if (intent != null && intent.getData() != null) {
                    // The path of the returned Uri is used directly as a file path; execute starts
                    // the import, and the early return skips the failure toast.
                    File file = new File(intent.getData().getPath());
                    new ImportTask(settingFragment, file).execute();
                    return;
                }
            }
            // Reached when the result is not RESULT_OK or the intent carries no data.
            ToastUtil.showToast(this, R.string.toast_import_fail);
        } else if (requestCode == 259) {
            if (resultCode == RESULT_OK) {
                if (intent != null && intent.getData() != null) {
                    File folder = new File(intent.getData().getPath());
                    new ExportTask(settingFragment, folder).execute();
                    return;
                }
            }
            ToastUtil.showToast(this, R.string.toast_export_fail);
        } else if (requestCode == 260) {
            if (resultCode == RESULT_OK) {
                // Without the extra, or with any other result code, the fragment's flag is left
                // unchanged.
                if (intent != null && intent.hasExtra("DB_CHANGE")) {
                    boolean dbChanged = intent.getBooleanExtra("DB_CHANGE", false);
                    settingFragment.setDbChanged(dbChanged);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // noinspection ConstantConditions
        getActionBar().setDisplayHomeAsUpEnabled(true);
        settingFragment = new SettingFragment();
        getFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, settingFragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ShareUtil.setEnabled(settingFragment.isEnabled());
                ShareUtil.setLogging(settingFragment.isLogging());
                finish();
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ShareUtil.setEnabled(settingFragment.isEnabled());
            ShareUtil.setLogging(settingFragment.isLogging());
            finish();
            return true;
        }

        // Keys other than back return false here and are not passed to the default handler.
        return false;
    }

}
