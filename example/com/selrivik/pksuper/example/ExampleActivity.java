/*
 * Drives a complete session through the PKGameSDK singleton, each step started by the answer to
 * the one before. onCreate forwards the event and starts init. An init code of 1 starts login.
 * Login code 1000 sends the role report and then the pay request. Any pay answer starts the game
 * logout, and the logout code lands in the static logout field, where ExampleRun polls for it.
 * Every other activity hook calls super and then passes the same event, with this activity, to the
 * SDK.
 */
package com.selrivik.pksuper.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.selrivik.pksuper.protocol.request.PKPayInfo;
import com.selrivik.pksuper.protocol.request.PKReportRoleInfo;
import com.selrivik.pksuper.protocol.response.PkUserInfo;
import com.selrivik.pksuper.protocol.sdk.IPKGameCallBack;
import com.selrivik.pksuper.protocol.sdk.PKGameSDK;

/**
 * The game's activity: forwards its hooks to PKGameSDK and, from onCreate, runs init, login, role
 * report, pay and logout, printing each answer that the game gets.
 */
public class ExampleActivity extends Activity implements IPKGameCallBack {
    /** The logout answer, once the game got it. */
    static volatile Integer logout;

    /**
     * This activity is passed to init twice, as the activity and as the IPKGameCallBack, so all
     * four answers below come back here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PKGameSDK.getInstance().onCreate(this);
        PKGameSDK.getInstance().init(this, this);
    }

    @Override
    public void onInitState(int code, String msg) {
        System.out.println("init " + code + " " + msg);
        // Any init code other than 1 ends the chain here; logout then stays null and ExampleRun
        // keeps polling until its 30 s limit.
        if (code == 1) {
            PKGameSDK.getInstance().login();
        }
    }

    @Override
    public void LoginState(int code, PkUserInfo userInfo) {
        System.out.println("login " + code + " user " + userInfo.getUser_id());
        // Only 1000 continues. pay is called straight after submitRoleInfo without waiting for any
        // answer to the report, and the order repeats the reported role's id, name, level, vip and
        // zone values.
        if (code == 1000) {
            PKReportRoleInfo role = new PKReportRoleInfo();
            role.setRole_id("1001");
            role.setRole_name("Hero");
            role.setRole_level("12");
            role.setVip("3");
            role.setZone_id("7");
            role.setZone_name("Zone 7");
            PKGameSDK.getInstance().submitRoleInfo(this, role);

            PKPayInfo payInfo = new PKPayInfo();
            payInfo.setProduct_id("gems60");
            payInfo.setProduct_name("60 gems");
            payInfo.setAmount(6f);
            payInfo.setCp_order_sn("game-order-1");
            payInfo.setRole_id("1001");
            payInfo.setRole_name("Hero");
            payInfo.setRole_level("12");
            payInfo.setVip("3");
            payInfo.setZone_id("7");
            payInfo.setZone_name("Zone 7");
            PKGameSDK.getInstance().pay(this, payInfo);
        }
    }

    @Override
    public void onPayState(int code) {
        System.out.println("pay " + code);
        // Logout follows every pay code, so the session ends whether or not the payment succeeded.
        PKGameSDK.getInstance().onGameLogout();
    }

    @Override
    public void onLogout(int code) {
        System.out.println("logout " + code);
        // volatile makes this write visible to whichever thread polls the field.
        logout = code;
    }

    @Override
    protected void onStart() {
        super.onStart();
        PKGameSDK.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PKGameSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PKGameSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PKGameSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PKGameSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PKGameSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PKGameSDK.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PKGameSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PKGameSDK.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PKGameSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
