package com.selrivik.pksuper.protocol.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class AssetsUtils {
    private AssetsUtils() {
    }

    /**
     * Loads the settings asset into PkGameManager; a missing or broken asset is logged and the
     * settings stay as they were.
     */
    public static void readAssetsJson(Context context, String name) {
        // A missing asset throws IOException, and malformed JSON throws JsonSyntaxException, a
        // RuntimeException; both are caught below.
        try (Reader reader = new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8)) {
            PkConfiguration configuration = new Gson().fromJson(reader, PkConfiguration.class);
            // An empty asset makes Gson return null, which keeps the previous settings.
            if (configuration != null) {
                PkGameManager.getInstance().setConfiguration(configuration);
            }
        } catch (IOException | RuntimeException e) {
            PKLog.e("AssetsUtils", "can't read " + name + " : " + e);
        }
    }
}
