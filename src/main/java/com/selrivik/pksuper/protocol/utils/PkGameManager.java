/*
 * Keeps one process-wide holder for the Android context, the PkConfiguration and a token string.
 * getHsAppId and getHsClientID read through to whichever configuration is current, so a later
 * setConfiguration call changes what they return.
 */
package com.selrivik.pksuper.protocol.utils;

import android.content.Context;

/**
 * Holds the settings, the context and the server's publish_token for the whole process.
 */
public final class PkGameManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and never returns
     * null.
     */
    private static final PkGameManager INSTANCE = new PkGameManager();
    private Context context;
    /**
     * Starts as a fresh PkConfiguration, so it is non-null until setConfiguration passes null.
     */
    private PkConfiguration configuration = new PkConfiguration();
    /**
     * Null until setToken is first called.
     */
    private String token;

    private PkGameManager() {
    }

    public static PkGameManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public PkConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Package-private, so only code in this package can swap the configuration.
     */
    void setConfiguration(PkConfiguration configuration) {
        this.configuration = configuration;
    }

    public String getHsAppId() {
        return configuration.getHsAppId();
    }

    public String getHsClientID() {
        return configuration.getHsClientID();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
