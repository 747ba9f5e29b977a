/*
 * Runs ExampleActivity under Robolectric, with ExampleApplication as the application, while an
 * SdkServer is up; the finally block stops the server even when the assertion fails.
 */
package com.selrivik.pksuper.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selrivik.pksuper.sdkserver.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the example game under Robolectric against the SDK server stand-in:
 * mvn -q test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleRun {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        SdkServer server = new SdkServer();
        try {
            Robolectric.buildActivity(ExampleActivity.class).setup();
            // Allows up to 30 000 ms. Each pass sleeps 10 ms for the pool threads, then idles the
            // main looper so the replies they posted run, until onLogout fills the field.
            long end = System.currentTimeMillis() + 30_000;
            while (ExampleActivity.logout == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Passes only on logout code 3000; a field still null after the timeout also fails
            // here.
            assertEquals(Integer.valueOf(3000), ExampleActivity.logout);
        } finally {
            server.stop();
        }
    }
}
