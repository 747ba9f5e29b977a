/*
 * PkLogin is the implementation shown here; every activity hook is empty there, and onGameLogout
 * is the one method that does work. Each hook takes the activity first. onRequestPermissionResult
 * lacks the s of the Activity method it mirrors.
 */
package com.selrivik.pksuper.protocol.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The channel's activity hooks, which PKGameSDK forwards from the game's activity, and its logout.
 */
public interface IPKGameActivityListener {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onGameLogout();
}
