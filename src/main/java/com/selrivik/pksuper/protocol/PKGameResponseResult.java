/*
 * Gson fills the three fields directly. data stays raw JSON until parseDataObject maps it, with a
 * new Gson on each call.
 */
package com.selrivik.pksuper.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The server's reply: {"state": 1|0, "msg": "...", "data": {...}}.
 */
public class PKGameResponseResult {
    private int state;
    private String msg;
    private JsonElement data;

    /**
     * A missing state defaults to 0, so it counts as failure.
     */
    public boolean isSuccess() {
        return state == 1;
    }

    public String getStateMessage() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }

    public <T> T parseDataObject(Class<T> clazz) {
        return data == null ? null : new Gson().fromJson(data, clazz);
    }
}
