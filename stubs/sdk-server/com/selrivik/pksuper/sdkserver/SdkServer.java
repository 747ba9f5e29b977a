/*
 * Stand-in for the game's SDK server, which can't be had here: it listens in-process at api_url of
 * src/main/assets/pk_config.json and knows the app's id and key from that file.
 */
package com.selrivik.pksuper.sdkserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SdkServer {
    private static final String[] ORDER_FIELDS = {"amount", "product_id", "product_name"};
    private static final String[] ROLE_FIELDS = {"role_id", "role_level", "role_name", "vip", "zone_id", "zone_name"};
    private final HttpServer server;
    private final String appId;
    private final String appKey;
    private volatile int gameStatus;
    /** The channel login of each publish_token issued. */
    private final Map<String, JsonObject> logins = new ConcurrentHashMap<>();
    private final List<JsonObject> roles = new CopyOnWriteArrayList<>();
    private final AtomicInteger orders = new AtomicInteger();

    public SdkServer() throws IOException {
        this(null);
    }

    /** A server that holds appKey, or the settings' key when that is null. */
    public SdkServer(String appKey) throws IOException {
        String settings = new String(Files.readAllBytes(Paths.get("src/main/assets/pk_config.json")), StandardCharsets.UTF_8);
        JsonObject config = JsonParser.parseString(settings).getAsJsonObject();
        this.appId = config.get("app_id").getAsString();
        this.appKey = appKey != null ? appKey : config.get("app_key").getAsString();
        URI apiUrl = URI.create(config.get("api_url").getAsString());
        server = HttpServer.create(new InetSocketAddress(apiUrl.getHost(), apiUrl.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }

    public List<JsonObject> getRoles() {
        return roles;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            reply = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath().substring(1), request);
        } catch (RuntimeException e) {
            reply = reply(0, "bad request: " + e.getMessage(), null);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String method, String path, JsonObject request) {
        if (!appId.equals(text(request, "app_id"))) {
            return reply(0, "unknown app", null);
        }
        if (!sign(method, path, request).equals(text(request, "sign"))) {
            return reply(0, "bad sign", null);
        }
        JsonObject data = new JsonObject();
        if (path.equals("sdk/init")) {
            data.addProperty("game_status", gameStatus);
            return reply(1, "init ok", data);
        }
        if (path.equals("user/login")) {
            if (text(request, "user_id") == null || text(request, "user_token") == null) {
                return reply(0, "no channel login", null);
            }
            String publishToken = UUID.randomUUID().toString();
            logins.put(publishToken, request);
            data.add("user_id", request.get("user_id"));
            data.addProperty("publish_token", publishToken);
            return reply(1, "login ok", data);
        }
        String token = text(request, "token");
        JsonObject login = token == null ? null : logins.get(token);
        if (login == null) {
            return reply(0, "not logged in", null);
        }
        if (path.equals("role/report")) {
            roles.add(request);
            return reply(1, "role kept", data);
        }
        if (path.equals("order/create")) {
            data.addProperty("order_sn", "PK" + orders.incrementAndGet());
            data.add("user_token", login.get("user_token"));
            data.add("roleInfo", copy(request, ROLE_FIELDS, new JsonObject()));
            return reply(1, "order created", copy(request, ORDER_FIELDS, data));
        }
        return reply(0, "unknown path " + path, null);
    }

    /** The sign that CommonObject makes: MD5 of "method&path&k1=v1...&app_key", keys sorted. */
    private String sign(String method, String path, JsonObject request) {
        StringBuilder text = new StringBuilder(method).append('&').append(path);
        for (String key : new TreeSet<>(request.keySet())) {
            if (!key.equals("sign")) {
                text.append('&').append(key).append('=').append(request.get(key).getAsString());
            }
        }
        text.append('&').append(appKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject copy(JsonObject from, String[] fields, JsonObject to) {
        for (String field : fields) {
            to.add(field, from.get(field));
        }
        return to;
    }

    private static String text(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject reply(int state, String msg, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("state", state);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }
}
