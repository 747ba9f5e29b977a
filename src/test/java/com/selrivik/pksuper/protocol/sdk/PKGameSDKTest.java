package com.selrivik.pksuper.protocol.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selrivik.pksuper.protocol.request.PKReportRoleInfo;
import com.selrivik.pksuper.protocol.response.PkUserInfo;
import com.selrivik.pksuper.protocol.utils.PkGameManager;
import com.selrivik.pksuper.sdkserver.SdkServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /** Each answer the game got, as "init 1", "login 1000 user", "pay 2001", "logout 3000". */
    private final List<String> answers = new ArrayList<>();
    private PkUserInfo user;
    private SdkServer server;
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
        answers.add(Looper.myLooper() == Looper.getMainLooper() ? answer : answer + " off the main looper");
    }

    private void await(String answer) throws InterruptedException {
        await("\"" + answer + "\" in " + answers, () -> answers.contains(answer));
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("no " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void startServerAndInit() throws Exception {
        server = new SdkServer();
        PKGameSDK.getInstance().init(activity, callBack);
        await("init 1");
    }

    private static PKReportRoleInfo role(String roleId) {
        PKReportRoleInfo role = new PKReportRoleInfo();
        role.setRole_id(roleId);
        role.setRole_name("Hero");
        role.setRole_level("12");
        role.setVip("3");
        role.setZone_id("7");
        role.setZone_name("Zone 7");
        return role;
    }

    private static void awaitToast(String text) throws InterruptedException {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void initWithoutServerAnswersZero() throws Exception {
        PKGameSDK.getInstance().init(activity, callBack);
        assertEquals("10001", PkGameManager.getInstance().getHsAppId());
        await("init 0");
    }

    @Test
    public void initAnswersOne() throws Exception {
        startServerAndInit();
    }

    @Test
    public void initRefusedSignToastsAndAnswersZero() throws Exception {
        server = new SdkServer("another key");
        PKGameSDK.getInstance().init(activity, callBack);
        await("init 0");
        assertEquals("bad sign", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginGivesTheTokenThatTheServerWantsForRoleReports() throws Exception {
        startServerAndInit();
        PKGameSDK.getInstance().submitRoleInfo(activity, role("r1"));
        awaitToast("not logged in");

        PKGameSDK.getInstance().login();
        await("login 1000");
        assertTrue(user.getUser_id().matches("punk\\d+"));
        PKGameSDK.getInstance().submitRoleInfo(activity, role("r2"));
        await("role r2 at the server", () -> server.getRoles().size() == 1);
        assertEquals("r2", server.getRoles().get(0).get("role_id").getAsString());
    }

    @Test
    public void logoutAnswers3000() throws Exception {
        startServerAndInit();
        PKGameSDK.getInstance().onGameLogout();
        await("logout 3000");
    }
}
