/*
 * Reads which kinds of browsing data the user chose to clear and clears each one through AppUtils,
 * then stops itself. Its onDestroy ends the whole process.
 */
package com.pelvolix.idol.Service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.pelvolix.idol.R;

import unnamed.AppUtils;

public class ClearService extends Service {

    private void clearSelectedData(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Cookies and passwords default to cleared when their preference was never set; the other
        // four default to kept.
        boolean clearHistoryAndCacheOption = sp.getBoolean(getString(R.string.sp_clear_quit_history_and_cache), false);
        boolean clearCookiesOption = sp.getBoolean(getString(R.string.sp_clear_quit_cookie), true);
        boolean clearFormDataOption = sp.getBoolean(getString(R.string.sp_clear_quit_form_data), false);
        boolean clearLocationOption = sp.getBoolean(getString(R.string.sp_clear_quit_location), false);
        boolean clearPasswordsOption = sp.getBoolean(getString(R.string.sp_clear_quit_passwords), true);
        boolean clearBookmarksOption = sp.getBoolean(getString(R.string.sp_clear_quit_bookmarks), false);

        if(clearHistoryAndCacheOption){
            AppUtils.clearHistoryAndCache(this);
        }
        if(clearCookiesOption){
            AppUtils.clearCookies(this);
        }
        if(clearFormDataOption){
            AppUtils.clearFormData(this);
        }
        if(clearLocationOption){
            AppUtils.clearLocation(this);
        }
        if(clearPasswordsOption){
            AppUtils.clearPasswords(this);
        }
        if(clearBookmarksOption){
            AppUtils.clearBookmarks(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Exits the entire process, not just this service, so anything else running in it stops
        // too.
        System.exit(0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clearing runs synchronously before stopSelf, so onDestroy and its process exit come only
        // after every chosen step has returned.
        clearSelectedData();
        stopSelf();
        return START_STICKY;
    }

}
