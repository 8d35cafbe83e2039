package com.pelvolix.idol.GCM;

import android.content.Intent;

import unnamed.boo;

public class MyInstanceIDListenerService extends boo {
    @Override
    public void b() {
        // Token work runs in RegistrationIntentService, off this callback.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
