/*
 * Builds and posts the SDK's server requests through a lazily created singleton based on
 * PKGameHttpEngine. Each request method first fills the shared fields: app, channel and client
 * ids, a millisecond timestamp and a POST signature over the endpoint path. It then posts to the
 * base URL joined with that path and returns the int from post. Role and order requests also carry
 * the token saved by a successful login.
 */
package com.selrivik.pksuper.protocol.sdk;

import android.text.TextUtils;

import com.selrivik.pksuper.protocol.PKGameApiService;
import com.selrivik.pksuper.protocol.PKGameHttpEngine;
import com.selrivik.pksuper.protocol.PKGameHttpResponseSimpleHandler;
import com.selrivik.pksuper.protocol.request.CommonObject;
import com.selrivik.pksuper.protocol.request.PKLoginInfo;
import com.selrivik.pksuper.protocol.request.PKPayInfo;
import com.selrivik.pksuper.protocol.request.PKReportRoleInfo;
import com.selrivik.pksuper.protocol.utils.PkGameManager;

public final class PKGameSdkEngine extends PKGameHttpEngine {
    private static final String TAG = PKGameSdkEngine.class.getSimpleName();
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built engine to
     * other threads.
     */
    private static volatile PKGameSdkEngine instance;

    private static final String DEFAULT_API_URL = "https://api.sdk.example/";

    /**
     * Passed to the base engine as its thread pool size.
     */
    private static final int DEFAULT_THREAD_POOL_SIZE = 1;

    private PKGameSdkEngine() {
        super(DEFAULT_THREAD_POOL_SIZE);
    }

    public static PKGameSdkEngine getInstance() {
        if (instance == null) {
            synchronized (PKGameSdkEngine.class) {
                if (instance == null) {
                    instance = new PKGameSdkEngine();
                }
            }
        }
        return instance;
    }

    protected String getBaseUrl(PKGameApiService apiService) {
        String apiUrl = PkGameManager.getInstance().getConfiguration().getApiUrl();
        // The configured URL and endpoint path are joined with no separator added; an empty or
        // null configured URL falls back to DEFAULT_API_URL.
        return ((TextUtils.isEmpty(apiUrl) ? DEFAULT_API_URL : apiUrl) + apiService.value());
    }

    private void resetCommonObjectData(CommonObject commonObject, String path) {
        commonObject.setApp_id(PkGameManager.getInstance().getHsAppId());
        commonObject.setChannel_id(PkGameManager.getInstance().getConfiguration().getHsChannelId());
        commonObject.setClient_id(PkGameManager.getInstance().getHsClientID());
        // Set before generateSignString is called, so each request is signed with freshly set ids
        // and timestamp.
        commonObject.setTs("" + System.currentTimeMillis());
        commonObject.generateSignString("POST", path);
    }

    public int getInitInfo(PKGameHttpResponseSimpleHandler handler) {
        CommonObject commonObject = new CommonObject();
        resetCommonObjectData(commonObject, PKGameApiService.SDK_INIT.value());
        return post(getBaseUrl(PKGameApiService.SDK_INIT), commonObject, handler);
    }


    public int login(PKLoginInfo loginInfo, PKGameHttpResponseSimpleHandler handler) {
        resetCommonObjectData(loginInfo, PKGameApiService.LOGIN.value());
        return post(getBaseUrl(PKGameApiService.LOGIN), loginInfo, handler);
    }

    public int submitRoleInfo(PKReportRoleInfo roleInfo, PKGameHttpResponseSimpleHandler handler) {
        // The token comes from PkGameManager, where requestLogin stores it after a successful
        // login.
        roleInfo.setToken(PkGameManager.getInstance().getToken());
        resetCommonObjectData(roleInfo, PKGameApiService.UP_ROLE_INFO.value());
        return post(getBaseUrl(PKGameApiService.UP_ROLE_INFO), roleInfo, handler);
    }

    public int createOrder(PKPayInfo orderInfo, PKGameHttpResponseSimpleHandler handler) {
        orderInfo.setToken(PkGameManager.getInstance().getToken());
        resetCommonObjectData(orderInfo, PKGameApiService.ORDER_CREATE.value());
        return post(getBaseUrl(PKGameApiService.ORDER_CREATE), orderInfo, handler);
    }
}
