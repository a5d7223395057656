/*
 * Part of the backend stand-in (see StubServer): one request's parameters, from the query string,
 * the form body or a multipart body, and the caller behind its token.
 */
package com.cn.solvano.stubserver;

import java.util.Map;

public class Req {

    public final String path;
    public final Map<String, String> params;
    private final Db db;

    Req(String path, Map<String, String> params, Db db) {
        this.path = path;
        this.params = params;
        this.db = db;
    }

    public String str(String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    /** A number parameter; an absent or empty one is def, and "3.0" reads as 3. */
    public int num(String key, int def) {
        String value = str(key);
        if (value.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(400, "参数错误: " + key);
        }
    }

    public double dbl(String key) {
        String value = str(key);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** A parameter that must be given: else the request is refused with message. */
    public String need(String key, String message) {
        String value = str(key);
        if (value.isEmpty()) {
            throw new StubServer.ApiError(400, message);
        }
        return value;
    }

    /** The caller, or 403 when the token is missing or unknown. */
    public Db.User user() {
        Db.User user = userOrNull();
        if (user == null) {
            throw new StubServer.ApiError(403, "请先登录");
        }
        return user;
    }

    public Db.User userOrNull() {
        return db.userByToken(str("token"));
    }
}
