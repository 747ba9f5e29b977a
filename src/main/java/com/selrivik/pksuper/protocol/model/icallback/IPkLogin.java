package com.selrivik.pksuper.protocol.model.icallback;

/**
 * Logs in through the channel SDK; the outcome goes to PKGameSDK.setLoginState.
 */
public interface IPkLogin {
    /**
     * PkLogin implements this through PunkSdkManager.login.
     */
    void onLogin();
}
