/*
 * Part of the backend stand-in (see StubServer): the start (startup ad, version, options, texts),
 * the filter lists (regions, pet kinds, breeds and attributes), and accounts: SMS codes, logging in and out, passwords, and the Me page's own profile.
 */
package com.cn.solvano.stubserver;

import static com.cn.solvano.stubserver.Db.map;

import com.cn.solvano.stubserver.StubServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers handlers on the given server that answer the app's start, filter, account and Me page
 * paths, from seed data and the in-memory Db. The version path compares the seed's version with
 * the client's "version" part by part as numbers, so "1.10" beats "1.9", and returns an empty
 * array unless the seed's is newer. The SMS, login and password-change paths first require a
 * mobile number that matches the 1[3-9] plus nine digits pattern. SMS login and password login
 * both end in login(), which stores lat and lng when "lat" is sent and returns a freshly issued
 * token with the user's fields. The region and pet-kind lists return only the seed entries whose
 * "pid" equals the requested id, which defaults to 0.
 */
final class StartRoutes {

    private StartRoutes() {
    }

    static void register(StubServer server) {
        final Db db = server.db;
        server.route("api/options/startup", req -> {
            JsonElement ad = db.seed("startup");
            return ad == null ? map() : ad;
        });
        server.route("api/version/index", req -> {
            JsonObject latest = db.seed("version").getAsJsonObject();
            boolean newer = compareVersions(latest.get("version").getAsString(), req.str("version")) > 0;
            return newer ? latest : new JsonArray();
        });
        server.route("api/options/policy", req -> db.seed("policy"));
        server.route("api/options/agreement", req -> db.seed("agreement"));
        server.route("api/options/common", req -> map("state", Long.toHexString(db.random.nextLong())));

        server.route("api/filters/walk", req -> db.seedList("walk"));
        server.route("api/filters/petSex", req -> db.seedList("petSex"));
        server.route("api/filters/petStatus", req -> db.seedList("petStatus"));
        server.route("api/filters/petSterilize", req -> db.seedList("petSterilize"));
        server.route("api/filters/petVaccine", req -> db.seedList("petVaccine"));
        server.route("api/filters/petCate", req -> children(db.seedList("petCategories"), "pid", req.num("pet_id", 0)));
        server.route("api/filters/region", req -> children(db.seedList("regions"), "pid", req.num("region_id", 0)));

        server.route("api/login/sendSms", req -> {
            db.sendSms(mobile(req), req.need("type", "缺少验证码类型"));
            return "验证码已发送";
        });
        server.route("api/login/index", req -> {
            String mobile = mobile(req);
            db.checkSms(mobile, req.need("code", "请输入验证码"));
            Db.User user = db.userByMobile(mobile);
            if (user == null) {
                user = db.createUser(mobile);
            }
            if ("wx".equals(req.str("login_type"))) {
                bindWx(user, req);
            }
            return login(db, user, req);
        });
        server.route("api/login/password", req -> {
            Db.User user = db.userByMobile(mobile(req));
            if (user == null || user.password.isEmpty() || !user.password.equals(req.str("password"))) {
                throw new ApiError(400, "手机号或密码错误");
            }
            return login(db, user, req);
        });
        server.route("api/login/modifyPassword", req -> {
            String mobile = mobile(req);
            String password = password(req.str("password"));
            db.checkSms(mobile, req.need("code", "请输入验证码"));
            Db.User user = db.userByMobile(mobile);
            if (user == null) {
                throw new ApiError(400, "该手机号未注册");
            }
            user.password = password;
            return "密码修改成功";
        });
        server.route("api/login/logout", req -> {
            req.user();
            db.revoke(req.str("token"));
            return "已退出登录";
        });
        server.route("api/my/index/index", req -> {
            Db.User me = req.user();
            Map<String, Object> user = map("id", me.id, "nickname", me.nickname, "avatar", me.avatar,
                    "signature", me.signature, "sex", me.sex, "age", Db.age(me.birthday), "birthday", me.birthday,
                    "province_str", regionName(db, me.province), "city_str", regionName(db, me.city),
                    "area_str", regionName(db, me.area), "fans", fansOf(db, me.id).size(),
                    "follow", me.follows.size(), "dynamic_str", postsOf(db, me.id) + "");
            List<Object> pets = new ArrayList<>();
            for (Db.Pet pet : db.pets) {
                if (pet.uid == me.id) {
                    pets.add(map("id", pet.id, "avatar", pet.avatar, "name", pet.name,
                            "status_str", db.title("petStatus", pet.status),
                            "is_hot", pet.lovers.contains(me.id), "loved", pet.lovers.size()));
                }
            }
            return map("user", user, "pet", map("data", pets), "round", db.seedList("meBanners"));
        });
    }

    /** The seed entries whose parent key is parent. */
    private static JsonArray children(JsonArray all, String key, int parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get(key).getAsInt() == parent) {
                out.add(e);
            }
        }
        return out;
    }

    /** The User bean the app stores after any login. */
    static Map<String, Object> login(Db db, Db.User user, Req req) {
        if (req.params.containsKey("lat")) {
            user.lat = req.dbl("lat");
            user.lng = req.dbl("lng");
        }
        return map("token", db.issueToken(user), "user", map("id", user.id, "nickname", user.nickname,
                "username", user.mobile, "avatar", user.avatar, "rong_token", "",
                "third", map("login_type", user.loginType)));
    }

    static void bindWx(Db.User user, Req req) {
        user.loginType = "wx";
        user.openid = req.str("openid");
        if (!req.str("nickname").isEmpty()) {
            user.nickname = req.str("nickname");
        }
        if (!req.str("avatar").isEmpty()) {
            user.avatar = req.str("avatar");
        }
    }

    static List<Integer> fansOf(Db db, int uid) {
        List<Integer> fans = new ArrayList<>();
        for (Db.User u : db.users.values()) {
            if (u.follows.contains(uid)) {
                fans.add(u.id);
            }
        }
        return fans;
    }

    static int postsOf(Db db, int uid) {
        int n = 0;
        for (Db.Post post : db.posts) {
            if (post.uid == uid) {
                n++;
            }
        }
        return n;
    }

    /** The name of a region id from the seed's region tree, "" when unknown. */
    static String regionName(Db db, int id) {
        for (JsonElement e : db.seedList("regions")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id) {
                return o.get("name").getAsString();
            }
        }
        return "";
    }

    private static String mobile(Req req) {
        String mobile = req.need("mobile", "请输入手机号");
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new ApiError(400, "手机号格式不正确");
        }
        return mobile;
    }

    private static String password(String password) {
        if (password.length() < 6) {
            throw new ApiError(400, "密码至少6位");
        }
        return password;
    }

    /** Compares dotted versions by their numbers: "1.10" is above "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
