/*
 * The base of every request body. generateSignString builds the sign from all non-null fields of
 * the concrete object, found by reflection, so subclasses need no signing code. Call it only after
 * every other field is set, since later changes are not covered.
 */
package com.selrivik.pksuper.protocol.request;

import com.selrivik.pksuper.protocol.utils.PkGameManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The fields that every request carries, and its sign.
 */
public class CommonObject {
    private String app_id;
    private String channel_id;
    private String client_id;
    private String ts;
    private String sign;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * sign = lowercase hex MD5 of "method&path&k1=v1&k2=v2...&app_key", the pairs being every other
     * non-null field of this object, its subclass's included, sorted by name.
     */
    public void generateSignString(String method, String path) {
        // For POST, path user/login, fields app_id=a and user_id=u, and key k, the text is
        // POST&user/login&app_id=a&user_id=u&k.
        StringBuilder text = new StringBuilder(method).append('&').append(path);
        for (Map.Entry<String, Object> pair : fields().entrySet()) {
            // Values go in through toString, so a float 6 becomes 6.0. An & or = inside a value is
            // written as is.
            text.append('&').append(pair.getKey()).append('=').append(pair.getValue());
        }
        text.append('&').append(PkGameManager.getInstance().getConfiguration().getHsAppKey());
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so a digest that starts with a zero byte still gives
            // 32 characters; signum 1 keeps the number positive.
            sign = String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> fields() {
        Map<String, Object> fields = new TreeMap<>();
        // Walks the runtime class and its superclasses up to Object, so CommonObject's own fields
        // are included. If two classes declare the same name, the superclass's value replaces the
        // subclass's in the map.
        for (Class<?> type = getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || field.getName().equals("sign")) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(this);
                    if (value != null) {
                        fields.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }
}
