/*
 * A Gson target with no setters, which AssetsUtils reads into PkGameManager. app_key feeds
 * CommonObject's sign. A key missing from the file leaves its string null and switch_pay false.
 */
package com.selrivik.pksuper.protocol.utils;

/**
 * The settings of assets/pk_config.json.
 */
public class PkConfiguration {
    private String app_id;
    private String app_key;
    private String channel_id;
    private String client_id;
    private String api_url;
    private boolean switch_pay;

    public String getHsAppId() {
        return app_id;
    }

    public String getHsAppKey() {
        return app_key;
    }

    public String getHsChannelId() {
        return channel_id;
    }

    public String getHsClientID() {
        return client_id;
    }

    public String getApiUrl() {
        return api_url;
    }

    public boolean isSwitchPay() {
        return switch_pay;
    }
}
