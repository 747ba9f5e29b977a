/*
 * Passes each of the four Application hooks to the PKGameSDK singleton, always after the
 * superclass call, so the SDK sees them in the order the platform makes them.
 */
package com.selrivik.pksuper.example;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.selrivik.pksuper.protocol.sdk.PKGameSDK;

/**
 * The game's application: forwards its four hooks to PKGameSDK.
 */
public class ExampleApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Both this application and the base context it was attached with are passed on.
        PKGameSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PKGameSDK.getInstance().onAppOnCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        PKGameSDK.getInstance().onAppOnTerminate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PKGameSDK.getInstance().onAppOnConfigurationChanged(this, newConfig);
    }
}
