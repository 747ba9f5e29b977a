/*
 * Passes messages unchanged to android.util.Log, at the warning and error levels only.
 */
package com.selrivik.pksuper.protocol.utils;

import android.util.Log;

public final class PKLog {
    private PKLog() {
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
