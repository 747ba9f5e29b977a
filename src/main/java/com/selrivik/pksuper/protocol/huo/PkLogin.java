/*
 * The object keeps the activity given to its constructor for its whole life, and both the Punk
 * login and setLoginState use it. The hooks below ignore their activity arguments. Creating a
 * PkLogin is enough to register it with PKGameSDK, since the constructor does it. Logout needs no
 * activity, only the outcome reported by the Punk listener.
 */
package com.selrivik.pksuper.protocol.huo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.selrivik.pksuper.protocol.model.icallback.IPkLogin;
import com.selrivik.pksuper.protocol.request.PKLoginInfo;
import com.selrivik.pksuper.protocol.sdk.IPKGameActivityListener;
import com.selrivik.pksuper.protocol.sdk.PKGameSDK;
import com.punk.gamesdk.PunkSdkManager;
import com.punk.gamesdk.listener.OnLoginListener;
import com.punk.gamesdk.listener.OnLogoutListener;

/**
 * Logs in and out through PunkSdkManager, reporting to PKGameSDK through setLoginState and
 * setLogoutState. It is also the activity listener, so that the game's onGameLogout reaches it; the
 * Punk SDK needs none of the activity hooks.
 */
public class PkLogin implements IPkLogin, IPKGameActivityListener {
    private Activity mActivity;

    public PkLogin(Activity activity) {
        mActivity = activity;
        PKGameSDK.getInstance().setActivityListener(this);
    }

    @Override
    public void onLogin() {
        // Each onLogin call starts its own Punk login with a new listener, whose callback decides
        // the state reported.
        PunkSdkManager.getInstance().login(mActivity, new OnLoginListener() {
            @Override
            public void loginSuccess(String userId, String userToken) {
                PKLoginInfo loginInfo = new PKLoginInfo();
                // Only user_id and user_token are filled; the common request fields stay unset
                // here.
                loginInfo.setUser_id(userId);
                loginInfo.setUser_token(userToken);
                PKGameSDK.getInstance().setLoginState(mActivity, true, loginInfo);
            }

            @Override
            public void loginError(String code, String msg) {
                // The Punk error code and message are dropped: the SDK gets false and a
                // PKLoginInfo whose fields are all null.
                PKGameSDK.getInstance().setLoginState(mActivity, false, new PKLoginInfo());
            }
        });
    }

    @Override
    public void onGameLogout() {
        PunkSdkManager.getInstance().logout(new OnLogoutListener() {
            @Override
            public void logoutSuccess() {
                PKGameSDK.getInstance().setLogoutState(true);
            }

            @Override
            public void logoutError(String code, String msg) {
                // As with login, only false is passed on; code and msg are not reported.
                PKGameSDK.getInstance().setLogoutState(false);
            }
        });
    }

    /**
     * Each activity hook from here down is empty, so events that PKGameSDK forwards here stop
     * here.
     */
    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
