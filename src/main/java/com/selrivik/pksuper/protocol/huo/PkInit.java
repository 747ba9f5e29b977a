/*
 * Starts the Punk SDK for the stored Activity and hands the result to PKGameSDK's init state, true
 * or false together with the SDK message. The result arrives later through the listener, not as a
 * return value of onInit.
 */
package com.selrivik.pksuper.protocol.huo;

import android.app.Activity;

import com.selrivik.pksuper.protocol.model.icallback.IPkInit;
import com.selrivik.pksuper.protocol.sdk.PKGameSDK;
import com.selrivik.pksuper.protocol.utils.PKLog;
import com.punk.gamesdk.PunkSdkManager;
import com.punk.gamesdk.listener.OnInitSdkListener;

public class PkInit implements IPkInit {
    private Activity mActivity;

    public PkInit(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onInit() {
        PKLog.w("pkgame", "onInit() : " + mActivity);

        PunkSdkManager.getInstance().initSdk(mActivity, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String msg) {
                PKLog.w("pkgame", "初始化成功了 " + msg);
                // Only msg is passed on; the code argument of either callback is dropped.
                PKGameSDK.getInstance().setInitState(true, msg);
            }

            @Override
            public void initError(String code, String msg) {
                PKLog.w("pkgame", "初始化失败了 " + msg);
                PKGameSDK.getInstance().setInitState(false,msg);
            }
        });
    }
}
