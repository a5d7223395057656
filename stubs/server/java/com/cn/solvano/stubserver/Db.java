/*
 * Part of the backend stand-in (see StubServer): the in-memory state that users' actions change,
 * and the seed data (the seed/ files) that they cannot create.
 */
package com.cn.solvano.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Db {

    /** An account and what its owner has set up. */
    public static class User {
        public int id;
        public String mobile = "";
        public String password = "";
        public String nickname = "";
        public String avatar = "";
        public String signature = "";
        public String birthday = "";
        public int sex;
        public int province;
        public int city;
        public int area;
        /** "wx" once the account is bound to WeChat. */
        public String loginType = "";
        public String openid = "";
        public double lat;
        public double lng;
        public final Set<Integer> follows = new LinkedHashSet<>();
        public final Set<Integer> blacklist = new LinkedHashSet<>();
    }

    /** A pet and who has liked it. Ids of cate, breed, vaccine, sterilize and status are the seed's filter ids. */
    public static class Pet {
        public int id;
        public int uid;
        public String name = "";
        public String avatar = "";
        public String sex = "";
        public String birthday = "";
        public int cate;
        public int breed;
        public int vaccine;
        public int sterilize;
        public int status;
        public final Set<Integer> lovers = new LinkedHashSet<>();
    }

    /** A post (type 1 pictures, 2 video), its likers and its topics. */
    public static class Post {
        public int id;
        public int uid;
        public int type = 1;
        public String content = "";
        public String cover = "";
        public List<String> pic_list = new ArrayList<>();
        public List<String> topic = new ArrayList<>();
        public String address = "";
        public double lat;
        public double lng;
        public long create_at;
        public int view;
        public final Set<Integer> likers = new LinkedHashSet<>();
    }

    /** A comment on a post; parent is 0 for a top-level comment, else the comment it replies to. */
    public static class Comment {
        public int id;
        public int postId;
        public int parent;
        public int uid;
        public String content = "";
        public long create_at;
        public final Set<Integer> likers = new LinkedHashSet<>();
    }

    /**
     * A notification for uid about another user's (from_uid) action, listed by api/notice/lists and
     * counted by api/notice/index until read. type: "hot" a like of uid's post or comment (postId)
     * or pet (petId); "comment" a comment on uid's post or a reply to uid's comment (postId,
     * content = the comment's text); "at" uid named in a post or comment (postId, content); "fans"
     * from_uid now follows uid; "system" a message from the app itself (content). For "hot" and
     * "fans", content is the line the list shows under the sender's name (e.g. "赞了你的评论").
     */
    public static class Notice {
        public int id;
        public int uid;
        public String type = "";
        public int from_uid;
        public int postId;
        public int petId;
        public String content = "";
        public long create_at;
        public boolean read;
    }

    /** Feedback ("意见反馈") that uid sent. */
    public static class Feedback {
        public int uid;
        public String content = "";
        public long create_at;
    }

    /** A report by uid on a post (kind "dynamic") or a user (kind "user"): target is its id. */
    public static class Report {
        public int id;
        public int uid;
        public String kind = "";
        public int target;
        public String cate = "";
        public String content = "";
        public String pics = "";
        public long create_at;
    }

    /**
     * A shop order (ShopOrders). status: 0 待付款 (void once dead_time has passed), 1 待发货,
     * 2 待收货, 3 已完成, 4 已取消, 5 退款中, 6 已退款. Money is in yuan, as decimal strings.
     * The Me page's counts: un_pay status 0 before dead_time, un_receive status 1 and 2,
     * un_evaluate goods of status 3 with evaluate_time 0, after_sale AfterSale.open().
     */
    public static class Order {
        public String order_sn = "";
        public int uid;
        public int status;
        public long create_at;
        public long dead_time;
        public long pay_time;
        public long deliver_time;
        public long refund_time;
        public String freight_price = "0.00";
        public String receive_name = "";
        public String receive_mobile = "";
        public String province = "";
        public String city = "";
        public String area = "";
        public String address = "";
        public String note = "";
        public String reason = "";
        public String express_name = "";
        public String express_number = "";
        public final List<OrderGoods> goods = new ArrayList<>();
    }

    /**
     * One goods line of an order; spec holds {title, value} pairs. status is its after-sale state:
     * 1 none, 2 in after-sale, 3 closed without refund (may apply again), 4 refunded.
     */
    public static class OrderGoods {
        public int goods_id;
        public String indexs = "";
        public String title = "";
        public String pic = "";
        public String price = "0.00";
        public int num;
        public String freight_price = "0.00";
        public int status = 1;
        public long evaluate_time;
        /** The flash-sale session it was bought in, 0 for none. */
        public int active_id;
        public final List<Map<String, Object>> spec = new ArrayList<>();
    }

    /**
     * An after-sale request on one order line. type 1 仅退款 (status 2 待审核), 2 退货退款 (status
     * 0 待审核, 1 待买家退货, 2 待平台收货); both end in 3 已完成 (refunded) or 4 已拒绝.
     */
    public static class AfterSale {
        public int id;
        public int uid;
        public String order_sn = "";
        public int goods_id;
        public String indexs = "";
        public int type;
        public int status;
        public String reason = "";
        public String desc = "";
        public List<String> pics = new ArrayList<>();
        public String refund_price = "0.00";
        public String refund_sn = "";
        public String express = "";
        public String express_number = "";
        public long create_at;

        public boolean open() {
            return status != 3 && status != 4;
        }
    }

    final String base;
    public final JsonObject seed;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Pet> pets = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<AfterSale> afterSales = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    /** WeChat sign-in's stand-in: each unused auth code and the WeChat account (openid) it stands for. */
    private final Map<String, String> wxCodes = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    /** Loads every *.json in seedDir; their top-level keys make one seed. "{base}" is the server's root. */
    Db(File seedDir, String base) throws IOException {
        this.base = base;
        seed = new JsonObject();
        File[] files = seedDir.listFiles((dir, name) -> name.endsWith(".json"));
        java.util.Arrays.sort(files);
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject().entrySet()) {
                seed.add(e.getKey(), e.getValue());
            }
        }
        for (JsonElement e : seedList("users")) {
            JsonObject o = e.getAsJsonObject();
            User user = StubServer.GSON.fromJson(o, User.class);
            users.put(user.id, user);
            next("user", user.id);
        }
        for (JsonElement e : seedList("pets")) {
            Pet pet = StubServer.GSON.fromJson(e, Pet.class);
            pets.add(pet);
            next("pet", pet.id);
        }
        for (JsonElement e : seedList("posts")) {
            Post post = StubServer.GSON.fromJson(e, Post.class);
            posts.add(post);
            next("post", post.id);
        }
    }

    /** Seconds since the epoch, the app's time unit. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The title of the seed filter entry with this id (e.g. "petStatus"), "" when none. */
    public String title(String filter, int id) {
        for (JsonElement e : seedList(filter)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsInt() == id) {
                return o.get("title").getAsString();
            }
        }
        return "";
    }

    /** A deep copy of a seed entry, so a caller may change it freely. */
    public JsonElement seed(String key) {
        JsonElement value = seed.get(key);
        return value == null ? null : value.deepCopy();
    }

    public JsonArray seedList(String key) {
        JsonElement value = seed(key);
        return value == null ? new JsonArray() : value.getAsJsonArray();
    }

    /** The next id of a kind, above every id seen for it. */
    public int next(String kind) {
        int id = counters.getOrDefault(kind, 0) + 1;
        counters.put(kind, id);
        return id;
    }

    /** Records an id that already exists, so next(kind) stays above it. */
    public void next(String kind, int seen) {
        counters.put(kind, Math.max(counters.getOrDefault(kind, 0), seen));
    }

    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public User createUser(String mobile) {
        User user = new User();
        user.id = next("user");
        user.mobile = mobile;
        user.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        user.avatar = base + "static/avatar_" + user.id + ".png";
        users.put(user.id, user);
        return user;
    }

    public String issueToken(User user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user.id);
        return token;
    }

    public void revoke(String token) {
        tokens.remove(token);
    }

    /** The SMS gateway's stand-in: makes a code and writes it to the log. */
    public void sendSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + type, code);
        StubServer.log("SMS to " + mobile + " (" + type + "): " + code);
    }

    /** The last code sent to a mobile for any purpose (a test's own look-up of the log). */
    public String lastSmsCode(String mobile) {
        for (Map.Entry<String, String> e : smsCodes.entrySet()) {
            if (e.getKey().startsWith(mobile + "|")) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Uses up the code sent to mobile: a wrong or absent code refuses the request. */
    public void checkSms(String mobile, String code) {
        for (Map.Entry<String, String> e : smsCodes.entrySet()) {
            if (e.getKey().startsWith(mobile + "|") && e.getValue().equals(code)) {
                smsCodes.remove(e.getKey());
                return;
            }
        }
        throw new StubServer.ApiError(400, "验证码错误");
    }

    /**
     * WeChat's side of a sign-in, which is not rebuilt: the one-time auth code WeChat hands the app
     * once the owner of the WeChat account openid allows it (tests play WeChat with this).
     */
    public String wxCode(String openid) {
        String code = Long.toHexString(random.nextLong());
        wxCodes.put(code, openid);
        return code;
    }

    /** Uses up a WeChat auth code: the openid it stands for; an unknown or used code refuses the request. */
    public String wxOpenid(String code) {
        String openid = wxCodes.remove(code);
        if (openid == null) {
            throw new StubServer.ApiError(400, "微信授权已失效，请重新授权");
        }
        return openid;
    }

    /** Leaves uid a notice of type ("hot", "comment", "at", "fans") from from; none for one's own doing. */
    public void notice(int uid, String type, User from, int postId, int petId, String content) {
        if (uid == from.id) {
            return;
        }
        Notice notice = new Notice();
        notice.id = next("notice");
        notice.uid = uid;
        notice.type = type;
        notice.from_uid = from.id;
        notice.postId = postId;
        notice.petId = petId;
        notice.content = content;
        notice.create_at = now();
        notices.add(notice);
    }

    /** The viewer's relation to user uid: 0 none, 1 following, 2 both ways, 3 followed by uid (0 when logged out). */
    public int followType(User viewer, int uid) {
        User other = users.get(uid);
        if (viewer == null || other == null) {
            return 0;
        }
        boolean follows = viewer.follows.contains(uid);
        boolean followed = other.follows.contains(viewer.id);
        return follows && followed ? 2 : follows ? 1 : followed ? 3 : 0;
    }

    public Post post(int id) {
        for (Post post : posts) {
            if (post.id == id) {
                return post;
            }
        }
        return null;
    }

    /** A post's comments, replies included. */
    public int commentCount(int postId) {
        int n = 0;
        for (Comment comment : comments) {
            if (comment.postId == postId) {
                n++;
            }
        }
        return n;
    }

    /** A time (seconds) as the app shows it, e.g. "2024-05-01 09:30". */
    public static String timeText(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(seconds * 1000));
    }

    /**
     * A post as the app's post beans read it (feeds, detail, a user's posts): is_hot and
     * follow_type are the viewer's (null when logged out), comments counts replies too.
     */
    public Map<String, Object> postJson(Post post, User viewer) {
        User author = users.get(post.uid);
        List<Object> topics = new ArrayList<>();
        for (String title : post.topic) {
            topics.add(map("title", title));
        }
        return map("id", post.id, "uid", post.uid, "type", post.type, "type_str", post.type == 2 ? "视频" : "图文",
                "cover", post.cover.isEmpty() && !post.pic_list.isEmpty() ? post.pic_list.get(0) : post.cover,
                "pic_list", post.pic_list, "topic", post.topic, "topic_struct", topics, "content", post.content,
                "address", post.address, "view", post.view, "hot", post.likers.size(),
                "is_hot", viewer != null && post.likers.contains(viewer.id), "comments", commentCount(post.id) + "",
                "create_at", post.create_at, "create_time", timeText(post.create_at),
                "follow_type", followType(viewer, post.uid),
                "user", author == null ? map() : map("id", author.id, "nickname", author.nickname, "avatar", author.avatar));
    }

    /** Full years since a yyyy-MM-dd birthday, 0 when unknown. */
    public static int age(String birthday) {
        if (birthday == null || birthday.length() < 10) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        String today = String.format("%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        return today.compareTo(birthday.substring(5, 10)) < 0 ? years - 1 : years;
    }

    /** Page page (from 1) of size items. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A JSON object from key, value pairs. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
