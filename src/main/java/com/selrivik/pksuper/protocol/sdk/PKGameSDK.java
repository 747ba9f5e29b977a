/*
 * Acts as the single entry point between a host game and a plug-in based game SDK. The host
 * forwards Application and Activity lifecycle calls and business calls here. The class routes them
 * to plug-in interfaces loaded by class name, or to the server through PKGameSdkEngine. init
 * stores the context and callback, fetches server init data, then loads the init, login, submit
 * and pay plug-ins and runs the init hook; login and pay only reach their plug-ins after that.
 * Results reach the game through IPKGameCallBack as numeric codes. Lifecycle forwarders stamp
 * checkLifeCycleBean, which pay can inspect before creating an order.
 */
package com.selrivik.pksuper.protocol.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.selrivik.pksuper.protocol.PKGameHttpResponseSimpleHandler;
import com.selrivik.pksuper.protocol.PKGameResponseResult;
import com.selrivik.pksuper.protocol.bean.PKCheckLifeCycleBean;
import com.selrivik.pksuper.protocol.model.PkModeBean;
import com.selrivik.pksuper.protocol.model.icallback.IApplication;
import com.selrivik.pksuper.protocol.model.icallback.IPkInit;
import com.selrivik.pksuper.protocol.model.icallback.IPkLogin;
import com.selrivik.pksuper.protocol.model.icallback.IPkPay;
import com.selrivik.pksuper.protocol.model.icallback.IPkSubmit;
import com.selrivik.pksuper.protocol.request.PKLoginInfo;
import com.selrivik.pksuper.protocol.request.PKPayInfo;
import com.selrivik.pksuper.protocol.request.PKReportRoleInfo;
import com.selrivik.pksuper.protocol.response.PKInitInfo;
import com.selrivik.pksuper.protocol.response.PkCreateOrder;
import com.selrivik.pksuper.protocol.response.PkUserInfo;
import com.selrivik.pksuper.protocol.utils.AssetsUtils;
import com.selrivik.pksuper.protocol.utils.PKLog;
import com.selrivik.pksuper.protocol.utils.PkGameManager;
import com.selrivik.pksuper.protocol.utils.PkToastUtils;
import com.selrivik.pksuper.protocol.utils.PkUtils;

public final class PKGameSDK {

    private static final String TAG = PKGameSDK.class.getSimpleName();
    /**
     * Written only by setInitState; login reads it to choose between the login plug-in and
     * re-running the init plug-in.
     */
    private boolean initState;

    private Context context;

    private static PKGameSDK mInstance;
    /**
     * Stays null until initSdk runs; checkModel treats null as "plug-ins not loaded yet".
     */
    private PkModeBean modelPName;
    private PKInitInfo initInfo;
    private IPKGameCallBack gameCallBack;
    private IPKGameActivityListener mActivityListener;
    private IApplication iApplication;
    private IPkInit iPkInit;
    private IPkLogin iPkLogin;
    private IPkSubmit iPkSubmit;
    private IPkPay iPkPay;
    /**
     * Each lifecycle forwarder writes a marker string into it, so a non-null entry means that
     * callback was forwarded at least once in this process.
     */
    private PKCheckLifeCycleBean checkLifeCycleBean  = new PKCheckLifeCycleBean();




    public void setActivityListener(IPKGameActivityListener activityListener) {
        mActivityListener = activityListener;
    }

    /**
     * Runs under the class lock, and getInstance holds the same lock, so the null check and the
     * creation cannot interleave between threads.
     */
    private static synchronized void newInstance() {
        if (mInstance == null) {
            mInstance = new PKGameSDK();
        }
    }

    /**
     * 获取实例
     * @return
     */
    public static synchronized PKGameSDK getInstance() {
        if (mInstance == null) {
            newInstance();
        }
        return mInstance;
    }

    /**
     * 设置初始化返回 数据
     * @param data
     */

    public void setInitInfo(PKInitInfo data) {
        this.initInfo = data;
    }

    /**
     * 获取初始化 的所有数据
     * @return
     */

    public PKInitInfo getInitInfo() {
        // Before any init data is stored, each call returns a new empty PKInitInfo, so callers
        // such as pay can read fields without a null check; changes made to that object are not
        // kept.
        return initInfo == null ? new PKInitInfo() : initInfo;
    }

    /**
     * 初始化
     * @param context
     * @param pkGameCallBack
     */
    public void init(final Context context, IPKGameCallBack pkGameCallBack) {

        // With either argument missing it only logs and returns, so the game never receives
        // onInitState for this call.
        if (context == null || pkGameCallBack == null) {
            PKLog.e("init", "activity or IPKGameCallBack is null");
            return;
        }
        this.context = context;
        PkGameManager.getInstance().setContext(context);
        AssetsUtils.readAssetsJson(context, "pk_config.json");

        this.gameCallBack = pkGameCallBack;
        PKGameSdkEngine.getInstance().getInitInfo(new PKGameHttpResponseSimpleHandler() {

            @Override
            public void onAsyncResponseSuccess(int tag, PKGameResponseResult response) {
                super.onAsyncResponseSuccess(tag, response);
                // On success the data is stored, the plug-ins are loaded, and the init plug-in is
                // invoked; onInitState(1) is not sent here, so initState stays false until
                // setInitState(true, ...) is called from elsewhere.
                if (response.isSuccess()) {
                    PKInitInfo initInfo = response.parseDataObject(PKInitInfo.class);
                    setInitInfo(initInfo);
                    checkModel(context);
                    init();

                } else {
                    PkToastUtils.showToast(context, response.getStateMessage());
                    setInitState(false, response.getStateMessage());
                }
            }

            @Override
            public void onAsyncException(int tag, Exception e) {
                super.onAsyncException(tag, e);
                // A network exception reports code 0 with the exception message and, unlike a
                // server error, shows no toast.
                setInitState(false, e.getMessage());
            }
        });
    }

    /**
     * Does nothing if plug-in loading produced no init implementation.
     */
    private void init() {
        //初始化
        if (iPkInit != null)
            iPkInit.onInit();
    }

    /**
     * 根据配置初始化接口
     * @param context
     */

    private void initSdk(Context context) {
        // Each interface is built from a class name in the model bean and cast; a null result is
        // kept as null, and every caller of these four fields checks for null first.
        modelPName = PkUtils.getModelPName();
        iPkInit = (IPkInit) PkUtils.getObjectByFullPackageName(context, modelPName.getInit_pk(), false);
        iPkLogin = (IPkLogin) PkUtils.getObjectByFullPackageName(context, modelPName.getLogin_pk(), false);
        iPkSubmit = (IPkSubmit) PkUtils.getObjectByFullPackageName(context, modelPName.getSubmit_pk(), false);
        iPkPay = (IPkPay) PkUtils.getObjectByFullPackageName(context, modelPName.getPay_pk(), false);
    }

    /**
     * 初始化设置接口设置
     * @param isSuc
     * @param initMsg
     */

    public void setInitState(boolean isSuc, String initMsg) {
        // With no callback registered, initState is not updated either, so setInitState has no
        // effect before init has succeeded in storing gameCallBack.
        if (gameCallBack != null) {
            if (isSuc) {
                this.initState = true;
                gameCallBack.onInitState(1, initMsg);
            } else {
                this.initState = false;
                gameCallBack.onInitState(0, initMsg);
            }
        }

    }

    /**
     * 登入接口设置
     * @param context
     * @param isSuc
     * @param loginInfo
     */
    public void setLoginState(final Context context, boolean isSuc, PKLoginInfo loginInfo) {
        // A null loginInfo makes this a no-op, which is why the failure paths pass a new
        // PKLoginInfo to get code 1001. On success, code 1000 is only sent after the server login
        // in requestLogin answers.
        if (gameCallBack != null && loginInfo != null) {
            if (isSuc) {
                requestLogin(context, loginInfo);
            } else {
                gameCallBack.LoginState(1001, new PkUserInfo());
            }
        }
    }

    /**
     * 支付接口设置
     * @param isSuc
     */
    public void setPayState(boolean isSuc) {
        // Reports 2000 for success and 2001 for failure; nothing is sent when no callback is
        // registered.
        if (gameCallBack != null) {
            if (isSuc) {
                gameCallBack.onPayState(2000);
            } else {
                gameCallBack.onPayState(2001);
            }
        }
    }

    /**
     * 退出接口设置
     * @param isSuc
     */

    public void setLogoutState(boolean isSuc) {
        // Reports 3000 for success and 3001 for failure; nothing is sent when no callback is
        // registered.
        if (gameCallBack != null) {
            if (isSuc) {
                gameCallBack.onLogout(3000);
            } else {
                gameCallBack.onLogout(3001);
            }
        }
    }


    /**
     * sdk logout
     */
    public void onGameLogout() {
        // Only notifies the activity listener; no code goes to gameCallBack from here.
        if (mActivityListener != null) {
            mActivityListener.onGameLogout();
        }
    }

    /**
     * 请求登录，成功后保存服务器返回的 publish_token
     *
     * @param loginInfo
     */
    private void requestLogin(final Context context, PKLoginInfo loginInfo) {
        PKGameSdkEngine.getInstance().login(loginInfo, new PKGameHttpResponseSimpleHandler() {

            @Override
            public void onAsyncResponseSuccess(int tag, PKGameResponseResult response) {
                super.onAsyncResponseSuccess(tag, response);
                // Every failure path reaches setLoginState(false), so the game always sees 1001. A
                // server error or an unparsed user shows the server message first, while an
                // exception does not.
                if (response.isSuccess()) {
                    PkUserInfo userInfo = response.parseDataObject(PkUserInfo.class);

                    // A null parsed user, or a callback that has gone missing, is handled as a
                    // failed login.
                    if (userInfo != null && gameCallBack != null) {
                        JsonObject data = response.getData().getAsJsonObject();
                        // Throws if the response data has no publish_token, even though parsing
                        // PkUserInfo succeeded. The engine attaches this token to later role-submit
                        // and order requests, so pay only works after a successful login.
                        PkGameManager.getInstance().setToken(data.get("publish_token").getAsString());

                        gameCallBack.LoginState(1000, userInfo);
                    } else {
                        PkToastUtils.showToast(context, response.getStateMessage());
                        setLoginState(context, false, new PKLoginInfo());
                    }
                } else {
                    PkToastUtils.showToast(context, response.getStateMessage());
                    setLoginState(context, false, new PKLoginInfo());
                }
            }

            @Override
            public void onAsyncException(int tag, Exception e) {
                super.onAsyncException(tag, e);
                setLoginState(context, false, new PKLoginInfo());
            }
        });
    }

    /**
     * 提交用户信息
     *
     * @param context
     */
    public void submitRoleInfo(final Context context, final PKReportRoleInfo roleInfo ) {

        // Each check runs synchronously before any request and throws NullPointerException, even
        // for empty strings.
        if (roleInfo == null){
            throw new NullPointerException("roleInfo is null");
        }


        if (TextUtils.isEmpty(roleInfo.getRole_id())){
            throw new NullPointerException("Role_id is null");
        }

        if (TextUtils.isEmpty(roleInfo.getRole_level())){
            throw new NullPointerException("Role_level is null");
        }
        if (TextUtils.isEmpty(roleInfo.getZone_id())){
            throw new NullPointerException("Zone_id is null");
        }
        // The role is marked as reported once validation passes, before the server answers, so
        // pay's lifecycle check counts it even if this submit later fails.
        checkLifeCycleBean.setReportedRoleInfo("PKReportRoleInfo");
        PKGameSdkEngine.getInstance().submitRoleInfo(roleInfo, new PKGameHttpResponseSimpleHandler() {
            @Override
            public void onAsyncResponseSuccess(int tag, PKGameResponseResult response) {
                super.onAsyncResponseSuccess(tag, response);
                // The submit plug-in runs only on server success; a success with no plug-in loaded
                // still shows the server message as a toast.
                if (response.isSuccess() && iPkSubmit != null) {
                    iPkSubmit.onSubmit(roleInfo);
                } else {
                    PkToastUtils.showToast(context, response.getStateMessage());
                }
            }

            @Override
            public void onAsyncException(int tag, Exception e) {
                // Exceptions only reach the base handler; neither the game nor the plug-in is
                // told.
                super.onAsyncException(tag, e);
            }
        });
    }

    /**
     * Validates, optionally checks lifecycle markers, then asks the server to create an order and
     * hands the result to the pay plug-in.
     */
    public void pay(final Context context, final PKPayInfo orderInfo) {

        if (orderInfo == null) {
            throw new NullPointerException("orderInfo is null");
        }
        if (TextUtils.isEmpty(orderInfo.getProduct_id())) {
            throw new NullPointerException("product id is null");
        }
        if (TextUtils.isEmpty(orderInfo.getProduct_name())) {
            throw new NullPointerException("product name is null");
        }
        // A zero or negative amount is also rejected with NullPointerException, for example 0 or
        // -5.
        if (orderInfo.getAmount() <= 0 ) {
            throw new NullPointerException("amount is null");
        }

        if (TextUtils.isEmpty(orderInfo.getCp_order_sn())) {
            throw new NullPointerException("Cp_order_sn is null");
        }
        if (TextUtils.isEmpty(orderInfo.getRole_id())) {
            throw new NullPointerException("Role_id is null");
        }
        if (TextUtils.isEmpty(orderInfo.getRole_name())) {
            throw new NullPointerException("Role_name is null");
        }
        if (TextUtils.isEmpty(orderInfo.getZone_id())) {
            throw new NullPointerException("Zone_id is null");
        }
        if (TextUtils.isEmpty(orderInfo.getZone_name())) {
            throw new NullPointerException("Zone_name is null");
        }
        // Each marker is logged; one never set prints as "null".
        PKLog.w(TAG,"checkLifeCycleBean.getAppAttachBaseContext() : "+ checkLifeCycleBean.getAppAttachBaseContext());
        PKLog.w(TAG,"checkLifeCycleBean.getAppOnCreate() : "+ checkLifeCycleBean.getAppOnCreate());
        PKLog.w(TAG,"checkLifeCycleBean.getOnCreate() : "+ checkLifeCycleBean.getOnCreate());
        PKLog.w(TAG,"checkLifeCycleBean.getOnStart() : "+ checkLifeCycleBean.getOnStart());
        PKLog.w(TAG,"checkLifeCycleBean.getOnResume() : "+ checkLifeCycleBean.getOnResume());
        PKLog.w(TAG,"checkLifeCycleBean.getOnRestart() : "+ checkLifeCycleBean.getOnRestart());
        PKLog.w(TAG,"checkLifeCycleBean.getOnPause() : "+ checkLifeCycleBean.getOnPause());
        PKLog.w(TAG,"checkLifeCycleBean.getOnStop() : "+ checkLifeCycleBean.getOnStop());
        PKLog.w(TAG,"checkLifeCycleBean.getReportedRoleInfo() : "+ checkLifeCycleBean.getReportedRoleInfo());
        // The gate applies only when the init data has game_status 1. Then all nine markers must
        // be set. For example, if onRestart was never forwarded, pay shows a toast and returns
        // without creating an order. onDestroy is not checked.
        if (getInitInfo().getGame_status() == 1 && checkLifeCycleBean != null ){
            if (checkLifeCycleBean.getAppAttachBaseContext() == null || checkLifeCycleBean.getAppOnCreate() == null || checkLifeCycleBean.getOnCreate() == null
                    ||checkLifeCycleBean.getOnResume() == null ||checkLifeCycleBean.getOnRestart() == null ||checkLifeCycleBean.getOnStart() == null
                    ||checkLifeCycleBean.getOnPause() == null || checkLifeCycleBean.getOnStop() == null || checkLifeCycleBean.getReportedRoleInfo() == null){
                PkToastUtils.showToast(context, "请检查生命周期接入");
                return;
            }
        }

        // The engine attaches the token saved by login to this request.
        PKGameSdkEngine.getInstance().createOrder(orderInfo, new PKGameHttpResponseSimpleHandler() {
            @Override
            public void onAsyncResponseSuccess(int tag, PKGameResponseResult response) {
                super.onAsyncResponseSuccess(tag, response);
                // An order is passed to the pay plug-in only on server success with a plug-in
                // loaded; every other outcome, including success without a plug-in, falls through
                // to the toast.
                if (response.isSuccess()) {
                    PkCreateOrder pkCreateOrder = response.parseDataObject(PkCreateOrder.class);
                    if (iPkPay != null) {
                        iPkPay.onPay(pkCreateOrder);
                        return;
                    }
                }
                PkToastUtils.showToast(context, response.getStateMessage());
            }

            @Override
            public void onAsyncException(int tag, Exception e) {
                // Exceptions are not reported to the game.
                super.onAsyncException(tag, e);
            }
        });
    }

    /**
     * Loads the plug-ins only while modelPName is null, so repeated calls after a load reuse the
     * same instances.
     */
    private void checkModel(Context context) {
        if (modelPName == null) {
            initSdk(context);
        }
    }


    /**
     * Uses the context stored by init. If init has not been reported successful or no login
     * plug-in exists, it re-runs the init plug-in instead of logging in.
     */
    public void login() {
        checkModel(context);
        if (initState && iPkLogin != null) {
            iPkLogin.onLogin();
        } else {
            if (iPkInit != null)
                iPkInit.onInit();

        }


    }

    /**
     * iApplication is only created in onAppAttachBaseContext, so that must run first for this call
     * to reach the application plug-in; the marker is set either way.
     */
    public void onAppOnCreate(Application application) {
        if (iApplication != null) {
            iApplication.onCreate(application);
        }
        if (checkLifeCycleBean != null){
            checkLifeCycleBean.setAppOnCreate("onAppOnCreate");
        }
    }

    /**
     * Points the manager at the base context and reads the asset config; the application plug-in
     * is looked up only while none is held.
     */
    public void initApplication(Context base) {
        PkGameManager.getInstance().setContext(base);
        AssetsUtils.readAssetsJson(base, "pk_config.json");
        if (iApplication == null) {
            iApplication = PkUtils.getApplicationInterface(base);
        }
    }

    /**
     * Loads the application plug-in before forwarding attachBaseContext to it, then sets the
     * marker pay checks.
     */
    public void onAppAttachBaseContext(Application application, Context base) {
        initApplication(base);
        PKLog.w("pkgame", "iApplication : " + iApplication);
        if (iApplication != null) {
            iApplication.onAttachBaseContext(base, application);
        }
        if (checkLifeCycleBean != null){
            checkLifeCycleBean.setAppAttachBaseContext("onAppAttachBaseContext");
        }
    }

    /**
     * Forwarded only; no lifecycle marker is recorded for termination.
     */
    public void onAppOnTerminate(Application application) {
        if (iApplication != null) {
            iApplication.onTerminate(application);
        }
    }

    /**
     * Forwarded only, with the argument order swapped for the plug-in signature.
     */
    public void onAppOnConfigurationChanged(Application application, Configuration newConfig) {
        if (iApplication != null) {
            iApplication.onConfigurationChanged(newConfig, application);
        }
    }

    /**
     * Every Activity forwarder below calls the listener when one is set. Only onCreate, onStart,
     * onRestart, onResume, onPause and onStop also set the markers pay checks.
     */
    public void onCreate(Activity activity) {
        if (mActivityListener != null) {
            mActivityListener.onCreate(activity);
        }
        if (checkLifeCycleBean != null){
            checkLifeCycleBean.setOnCreate("onCreate");
        }
    }


    public void onStart(Activity activity) {
        if (mActivityListener != null) {
            mActivityListener.onStart(activity);
        }
        if (checkLifeCycleBean != null){
            checkLifeCycleBean.setOnStart("onStart");
        }
    }

    public void onRestart(Activity activity) {
        if (mActivityListener != null) {
            mActivityListener.onRestart(activity);
        }
        if (checkLifeCycleBean != null){
            checkLifeCycleBean.setOnRestart("onRestart");
        }
    }


    public void onResume(Activity activity) {
        if (mActivityListener != null) {
            mActivityListener.onResume(activity);
        }
        if (checkLifeCycleBean != null){
            checkLifeCycleBean.setOnResume("onResume");
        }
    }

    public void onPause(Activity activity) {
        if (mActivityListener != null) {
            mActivityListener.onPause(activity);
        }
        if (checkLifeCycleBean != null){
            checkLifeCycleBean.setOnPause("onPause");
        }
    }

    public void onStop(Activity activity) {
        if (mActivityListener != null) {
            mActivityListener.onStop(activity);
        }
        if (checkLifeCycleBean != null){
            checkLifeCycleBean.setOnStop("onStop");
        }
    }

    /**
     * Forwarded only; pay never checks this callback.
     */
    public void onDestroy(Activity activity) {
        if (mActivityListener != null) {
            mActivityListener.onDestroy(activity);
        }
    }

    /**
     * Forwarded only; pay never checks this callback.
     */
    public void onNewIntent(Activity activity, Intent intent) {
        if (mActivityListener != null) {
            mActivityListener.onNewIntent(activity, intent);
        }
    }

    /**
     * Passes request and result codes unchanged to the listener.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mActivityListener != null) {
            mActivityListener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }


    /**
     * Forwarded only; pay never checks this callback.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (mActivityListener != null) {
            mActivityListener.onConfigurationChanged(activity, newConfig);
        }
    }

    /**
     * Forwards to the listener's singular-named onRequestPermissionResult.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (mActivityListener != null) {
            mActivityListener.onRequestPermissionResult(activity, requestCode, permissions, grantResults);
        }
    }


}
