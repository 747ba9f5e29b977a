package com.selrivik.pksuper.protocol.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selrivik.pksuper.protocol.response.PkUserInfo;
import com.selrivik.pksuper.protocol.utils.PkGameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The jobs as a game runs them. PKGameSDK is a process-wide singleton that keeps its state from one
 * test to the next, so each test inits it again with its own callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PKGameSDKTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /** Each answer the game got, as "init 1", "login 1000 user", "pay 2001", "logout 3000". */
    private final List<String> answers = new ArrayList<>();
    private final IPKGameCallBack callBack = new IPKGameCallBack() {
        @Override
        public void onInitState(int code, String msg) {
            answer("init " + code);
        }

        @Override
        public void LoginState(int code, PkUserInfo userInfo) {
            answer("login " + code + " " + userInfo.getUser_id());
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

    /** Idles the main looper until the game got the answer, for ten seconds at most. */
    private void await(String answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!answers.contains(answer)) {
            assertTrue("no \"" + answer + "\" in " + answers, System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void initWithoutServerAnswersZero() throws Exception {
        PKGameSDK.getInstance().init(activity, callBack);
        assertEquals("10001", PkGameManager.getInstance().getHsAppId());
        await("init 0");
    }
}
