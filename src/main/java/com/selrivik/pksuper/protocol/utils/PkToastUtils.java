/*
 * Shows msg as a short toast on the given context; holds no state.
 */
package com.selrivik.pksuper.protocol.utils;

import android.content.Context;
import android.widget.Toast;

public final class PkToastUtils {
    private PkToastUtils() {
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
