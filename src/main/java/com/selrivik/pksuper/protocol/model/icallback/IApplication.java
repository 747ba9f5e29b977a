/*
 * Implemented per channel, as PkApplication does. Every method gets the Application last, after
 * any event data such as the base context or the new configuration.
 */
package com.selrivik.pksuper.protocol.model.icallback;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The channel's application-level hooks.
 */
public interface IApplication {
    void onAttachBaseContext(Context base, Application application);

    void onCreate(Application application);

    void onTerminate(Application application);

    void onConfigurationChanged(Configuration newConfig, Application application);
}
