/*
 * post returns a tag at once. A pool thread then does the whole exchange, and the main looper
 * later delivers one callback for that tag: onAsyncResponseSuccess with the parsed reply, or
 * onAsyncException. A connection error, a status other than 200 or an empty body all end up as the
 * exception. The body becomes JSON before the task is queued, and the subclass's constructor
 * argument fixes the pool's size.
 */
package com.selrivik.pksuper.protocol;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.selrivik.pksuper.protocol.request.CommonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * POSTs JSON bodies on a fixed thread pool and hands the parsed replies to the handler on the main
 * looper.
 */
public abstract class PKGameHttpEngine {
    private static final int TIMEOUT_MILLIS = 15000;
    private final ExecutorService executor;
    /**
     * Tags start at 1 and rise by one per post across all threads, since incrementAndGet is
     * atomic.
     */
    private final AtomicInteger lastTag = new AtomicInteger();
    private final Gson gson = new Gson();

    protected PKGameHttpEngine(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    /**
     * The body is written out now, so later changes to it don't reach the request.
     */
    protected int post(final String url, CommonObject body, final PKGameHttpResponseSimpleHandler handler) {
        final int tag = lastTag.incrementAndGet();
        final String json = gson.toJson(body);
        // Bound to the main looper rather than the calling thread's, so a post made from a worker
        // thread still delivers on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                final PKGameResponseResult result = execute(url, json);
                mainHandler.post(() -> handler.onAsyncResponseSuccess(tag, result));
            } catch (final Exception e) {
                mainHandler.post(() -> handler.onAsyncException(tag, e));
            }
        });
        return tag;
    }

    private PKGameResponseResult execute(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success. A 201 or a 500 becomes an IOException naming the code
            // and url, and its body is never read.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                PKGameResponseResult result = gson.fromJson(reader, PKGameResponseResult.class);
                // Gson returns null for an empty body; raising it here keeps null away from
                // onAsyncResponseSuccess.
                if (result == null) {
                    throw new IOException("empty reply from " + url);
                }
                return result;
            }
        } finally {
            connection.disconnect();
        }
    }
}
