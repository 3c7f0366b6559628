/*
 * At app start, installs GcmPush with the session singleton as both user and guide-access source,
 * then initializes it through Push.get().
 */
package com.sydato.android;

import android.app.Application;

import com.sydato.android.persistence.SessionState;
import com.sydato.android.push.GcmPush;
import com.sydato.persistence.Push;

public class SydatoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Push.setPushImplementation(new GcmPush(this, SessionState.getInstance(), SessionState.getInstance()));
        Push.get().initialize(this);
    }
}
