/*
 * Each hook writes one warning-level line under the tag "pkgame". The three application hooks log
 * the Application object, and onConfigurationChanged logs the new configuration.
 * onAttachBaseContext ignores its base argument.
 */
package com.selrivik.pksuper.protocol.huo;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.selrivik.pksuper.protocol.model.icallback.IApplication;
import com.selrivik.pksuper.protocol.utils.PKLog;

/**
 * The Punk SDK needs nothing at application level: each hook only logs.
 */
public class PkApplication implements IApplication {

    @Override
    public void onAttachBaseContext(Context base, Application application) {
        PKLog.w("pkgame", "onAttachBaseContext() : " + application);
    }

    @Override
    public void onCreate(Application application) {
        PKLog.w("pkgame", "onCreate() : " + application);
    }

    @Override
    public void onTerminate(Application application) {
        PKLog.w("pkgame", "onTerminate() : " + application);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, Application application) {
        PKLog.w("pkgame", "onConfigurationChanged() : " + newConfig);
    }
}
