package com.selrivik.pksuper.protocol.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.punk.gamesdk.PunkSdkManager;
import com.selrivik.pksuper.protocol.request.PKPayInfo;
import com.selrivik.pksuper.protocol.request.PKReportRoleInfo;
import com.selrivik.pksuper.protocol.response.PkUserInfo;
import com.selrivik.pksuper.protocol.utils.PkGameManager;
import com.selrivik.pksuper.sdkserver.SdkServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The jobs as a game runs them. PKGameSDK is a process-wide singleton that keeps its state from one
 * test to the next, so each test inits it again with its own callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PKGameSDKTest {
    /**
     * setup runs the activity through its lifecycle to resumed, so the SDK gets a live activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /** Each answer the game got, as "init 1", "login 1000 user", "pay 2001", "logout 3000". */
    private final List<String> answers = new ArrayList<>();
    /**
     * Holds the user from the last LoginState call, so a test can inspect it.
     */
    private PkUserInfo user;
    /**
     * Only tests that start a server set this; it stays null otherwise, and stopServer checks for
     * that.
     */
    private SdkServer server;
    /**
     * Every init gets this callback; each method records one answer, and LoginState also keeps the
     * user.
     */
    private final IPKGameCallBack callBack = new IPKGameCallBack() {
        @Override
        public void onInitState(int code, String msg) {
            answer("init " + code);
        }

        @Override
        public void LoginState(int code, PkUserInfo userInfo) {
            user = userInfo;
            answer("login " + code);
        }

        @Override
        public void onPayState(int code) {
            answer("pay " + code);
        }

        @Override
        public void onLogout(int code) {
            answer("logout " + code);
        }
    };

    private void answer(String answer) {
        // The suffix makes an await on the plain text fail if the SDK calls back off the main
        // looper.
        answers.add(Looper.myLooper() == Looper.getMainLooper() ? answer : answer + " off the main looper");
    }

    private void await(String answer) throws InterruptedException {
        // The failure message shows the wanted text and everything recorded so far, for example:
        // no "init 1" in [init 0].
        await("\"" + answer + "\" in " + answers, () -> answers.contains(answer));
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is checked before each sleep, so a condition that never holds fails with
        // the what text instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("no " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Runs what has been posted to the main looper by now, so callbacks queued there can
            // reach answers before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The server must exist before init, because init asks it for game_status, which is set here.
     * Awaiting "init 1" makes every later step start from a successful init.
     */
    private void startServerAndInit(int gameStatus) throws Exception {
        server = new SdkServer();
        server.setGameStatus(gameStatus);
        PKGameSDK.getInstance().init(activity, callBack);
        await("init 1");
    }

    private static PKReportRoleInfo role(String roleId) {
        PKReportRoleInfo role = new PKReportRoleInfo();
        role.setRole_id(roleId);
        role.setRole_level("12");
        role.setVip("3");
        role.setZone_id("7");
        return role;
    }

    /**
     * A complete order for gems60 at amount 6; tests either blank one field or pay it as is.
     */
    private static PKPayInfo payInfo() {
        PKPayInfo payInfo = new PKPayInfo();
        payInfo.setProduct_id("gems60");
        payInfo.setProduct_name("60 gems");
        payInfo.setAmount(6f);
        payInfo.setCp_order_sn("game-order-1");
        payInfo.setRole_id("r1");
        payInfo.setRole_name("Hero");
        payInfo.setRole_level("12");
        payInfo.setVip("3");
        payInfo.setZone_id("7");
        payInfo.setZone_name("Zone 7");
        return payInfo;
    }

    @After
    public void stopServer() {
        if (server != null) {
            // Frees the address from pk_config.json so that the next test can bind a new SdkServer
            // there.
            server.stop();
        }
    }

    @Test
    public void initWithoutServerAnswersZero() throws Exception {
        // Nothing listens at the configured address here. The app id is asserted right after the
        // call returns, so init has already loaded the settings before it answers 0.
        PKGameSDK.getInstance().init(activity, callBack);
        assertEquals("10001", PkGameManager.getInstance().getHsAppId());
        await("init 0");
    }

    @Test
    public void initAnswersOne() throws Exception {
        // Game status 0; startServerAndInit itself awaits "init 1".
        startServerAndInit(0);
    }

    @Test
    public void initRefusedSignToastsAndAnswersZero() throws Exception {
        // A server holding a different key rejects the SDK's sign with the msg "bad sign", and
        // that msg surfaces as the toast.
        server = new SdkServer("another key");
        PKGameSDK.getInstance().init(activity, callBack);
        await("init 0");
        assertEquals("bad sign", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginTokenLetsTheRoleReachTheServerAndPunk() throws Exception {
        startServerAndInit(0);
        PKGameSDK.getInstance().submitRoleInfo(activity, role("r1"));
        // There is no token before login, and the refusal shows as this toast.
        await("refusal", () -> "not logged in".equals(ShadowToast.getTextOfLatestToast()));

        PKGameSDK.getInstance().login();
        await("login 1000");
        assertTrue(user.getUser_id().matches("punk\\d+"));
        PKGameSDK.getInstance().submitRoleInfo(activity, role("r2"));
        await("role r2 at Punk", () -> PunkSdkManager.getInstance().getRoleInfo() != null
                && "r2".equals(PunkSdkManager.getInstance().getRoleInfo().getRole_id()));
        // Only r2 was kept: the r1 report made before login never got stored by the server.
        assertEquals(1, server.getRoles().size());
        assertEquals("r2", server.getRoles().get(0).get("role_id").getAsString());
    }

    @Test
    public void applicationHooksReachTheChannelApplication() {
        Application application = activity.getApplication();
        // These hooks need no init or server; the proof that they reached the channel application
        // is its log under tag pkgame.
        PKGameSDK.getInstance().onAppAttachBaseContext(application, application);
        PKGameSDK.getInstance().onAppOnTerminate(application);
        assertTrue(ShadowLog.getLogsForTag("pkgame").stream().anyMatch(log -> log.msg.startsWith("onTerminate()")));
    }

    @Test
    public void reportAndPayThrowOnEmptyFields() {
        // Both empty fields throw synchronously from the call, with no init or server involved.
        assertThrows(NullPointerException.class, () -> PKGameSDK.getInstance().submitRoleInfo(activity, role("")));
        PKPayInfo payInfo = payInfo();
        payInfo.setProduct_id("");
        assertThrows(NullPointerException.class, () -> PKGameSDK.getInstance().pay(activity, payInfo));
    }

    @Test
    public void payAnswers2001WhenInitFailsOrUnpaidAnd2000Paid() throws Exception {
        startServerAndInit(0);
        PKGameSDK.getInstance().login();
        await("login 1000");
        PunkSdkManager.getInstance().setInitFails(true);
        try {
            PKGameSDK.getInstance().pay(activity, payInfo());
            await("pay 2001");
        } finally {
            PunkSdkManager.getInstance().setInitFails(false);
        }
        // Cleared so the next await can't match the first "pay 2001".
        answers.clear();
        PKGameSDK.getInstance().pay(activity, payInfo());
        await("pay 2001");
        assertEquals("gems60", PunkSdkManager.getInstance().getPayParam().getProduct_id());
        PunkSdkManager.getInstance().setPaid(true);
        try {
            PKGameSDK.getInstance().pay(activity, payInfo());
            await("pay 2000");
        } finally {
            PunkSdkManager.getInstance().setPaid(false);
        }
    }

    /** No other test forwards every lifecycle hook, and the SDK never clears their markers. */
    @Test
    public void payWithGameStatusOneWaitsForEveryLifecycleHook() throws Exception {
        // Game status 1 makes pay check the lifecycle hooks first.
        startServerAndInit(1);
        PKGameSDK sdk = PKGameSDK.getInstance();
        sdk.login();
        await("login 1000");
        sdk.submitRoleInfo(activity, role("r3"));
        sdk.pay(activity, payInfo());
        // The refusal shows synchronously, and this pay creates no server order, as the later PK1
        // shows.
        assertEquals("请检查生命周期接入", ShadowToast.getTextOfLatestToast());

        Application application = activity.getApplication();
        // Forwarding each of these hooks once is enough for the next pay to get through.
        sdk.onAppAttachBaseContext(application, application);
        sdk.onAppOnCreate(application);
        sdk.onCreate(activity);
        sdk.onStart(activity);
        sdk.onRestart(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.pay(activity, payInfo());
        await("pay 2001");
        // Each SdkServer numbers orders from 1. The refused pay made none, so this first order is
        // PK1.
        assertEquals("the first order at this server", "PK1", PunkSdkManager.getInstance().getPayParam().getCp_order_id());
    }

    @Test
    public void logoutAnswers3000() throws Exception {
        startServerAndInit(0);
        PKGameSDK.getInstance().onGameLogout();
        await("logout 3000");
    }
}
