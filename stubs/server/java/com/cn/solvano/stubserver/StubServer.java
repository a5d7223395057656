/*
 * Stand-in for the app's backend (API.BASE_URL), which cannot be had here. It answers the paths of
 * API.WAZApi on the JDK's HTTP server in the wire form the app reads: {"code":200,"data":...} on
 * success, another code with the message in "data" on failure, 403 when the token is missing or
 * unknown. State lives in memory (Db); data the app cannot create comes from the seed/ files beside it.
 */
package com.cn.solvano.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: returns the reply's data, or throws ApiError. */
    public interface Handler {
        Object handle(Req req);
    }

    /** A refused request: its code and message go back as {"code":code,"data":message}. */
    public static class ApiError extends RuntimeException {
        final int code;
        final Object data;

        public ApiError(int code, String message) {
            this(code, message, message);
        }

        /** A reply whose code is not 200 and whose data is not a message (e.g. 204 with WeChat's profile). */
        public ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** A reply sent as it is, not inside {"code":..,"data":..}: another service's answer, or a file. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    public final Db db;

    public StubServer(int port, File seedDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        db = new Db(seedDir, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        StartRoutes.register(this);
        SocialRoutes.register(this);
        PostRoutes.register(this);
        MeRoutes.register(this);
        ShopRoutes.register(this);
        http.start();
        log("listening on " + baseUrl());
    }

    /** Starts a server on a free port of 127.0.0.1 with the seed in stubs/server/seed. */
    public static StubServer start() throws IOException {
        return new StubServer(0, new File("stubs/server/seed"));
    }

    public String baseUrl() {
        return db.base;
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public Handler handler(String path) {
        return routes.get(path);
    }

    static void log(String msg) {
        System.out.println("[stub-server] " + msg);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("static/")) {
                send(ex, 200, "image/png", Images.png(path));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, params);
            } else {
                parse(new String(body, StandardCharsets.UTF_8), params);
            }
            Handler handler = routes.get(path);
            Map<String, Object> reply = new LinkedHashMap<>();
            if (handler == null) {
                reply.put("code", 404);
                reply.put("data", "接口不存在: " + path);
            } else {
                try {
                    Object data;
                    synchronized (db) {
                        data = handler.handle(new Req(path, params, db));
                    }
                    if (data instanceof Raw) {
                        log(ex.getRequestMethod() + " " + path + " -> raw " + ((Raw) data).type);
                        send(ex, 200, ((Raw) data).type, ((Raw) data).bytes);
                        return;
                    }
                    reply.put("code", 200);
                    reply.put("data", data == null ? "" : data);
                } catch (ApiError e) {
                    reply.put("code", e.code);
                    reply.put("data", e.data);
                }
            }
            log(ex.getRequestMethod() + " " + path + " " + params + " -> " + reply.get("code"));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until the process is stopped: java ... StubServer [port]. */
    public static void main(String[] args) throws IOException {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File("stubs/server/seed"));
    }
}
