/*
 * Stand-in for the Punk channel SDK, which can't be had here; it is kept out of the jar, as the game
 * brings the real SDK. Init succeeds unless a test's own call made it fail, logout succeeds, login
 * signs in a new user with an id and token made here, a reported role is kept, and showPay answers
 * unpaid unless a test's own call set it to paid.
 */
package com.punk.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.punk.gamesdk.listener.OnInitSdkListener;
import com.punk.gamesdk.listener.OnLoginListener;
import com.punk.gamesdk.listener.OnLogoutListener;
import com.punk.gamesdk.listener.OnPaymentListener;
import com.punk.gamesdk.model.CustomPayParam;
import com.punk.gamesdk.model.PaymentCallbackInfo;
import com.punk.gamesdk.model.PaymentErrorMsg;
import com.punk.gamesdk.model.RoleInfo;

import java.util.UUID;

public final class PunkSdkManager {
    private static final String TAG = "PunkSdk";
    private static final PunkSdkManager INSTANCE = new PunkSdkManager();
    private int users;
    private RoleInfo roleInfo;
    private CustomPayParam payParam;
    private boolean paid;
    private boolean initFails;

    private PunkSdkManager() {
    }

    public static PunkSdkManager getInstance() {
        return INSTANCE;
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        if (initFails) {
            listener.initError("1", "punk sdk init failed");
        } else {
            listener.initSuccess("0", "punk sdk ready");
        }
    }

    public void login(Activity activity, OnLoginListener listener) {
        listener.loginSuccess("punk" + (++users), UUID.randomUUID().toString());
    }

    public void logout(OnLogoutListener listener) {
        listener.logoutSuccess();
    }

    public void submitRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
        Log.i(TAG, "role reported: " + roleInfo);
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    /** Only a test's own call makes init fail. */
    public void setInitFails(boolean initFails) {
        this.initFails = initFails;
    }

    /** Only a test's own call sets the stand-in to paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public CustomPayParam getPayParam() {
        return payParam;
    }

    public void showPay(CustomPayParam param, OnPaymentListener listener) {
        payParam = param;
        if (paid) {
            PaymentCallbackInfo info = new PaymentCallbackInfo();
            info.msg = "paid " + param.getCp_order_id();
            listener.paymentSuccess(info);
        } else {
            PaymentErrorMsg error = new PaymentErrorMsg();
            error.msg = "unpaid " + param.getCp_order_id();
            listener.paymentError(error);
        }
    }
}
