/*
 * Fetches a push token for the sender ID held in resources, saves it in the default shared
 * preferences and passes it to TokenRegistrar. All of this runs on the IntentService worker
 * thread.
 */
package com.pelvolix.idol.GCM;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.pelvolix.idol.R;

import java.io.IOException;

import unnamed.TokenRegistrar;
import com.google.android.gms.iid.InstanceID;

public class RegistrationIntentService extends IntentService {
    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    public RegistrationIntentService() {

        super(TAG);

    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onHandleIntent(Intent intent) {
        InstanceID instanceID = InstanceID.getInstance(this);

        try {
            // Locks on the static TAG string, so fetching, saving and registering a token happen
            // one run at a time across instances.
            synchronized (TAG) {
                String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);

                PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getString(R.string.gcm_reg_id), token).commit();

                Log.i(TAG, "GCM Registration Token received");
                TokenRegistrar.register(token);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
