/*
 * Part of the backend stand-in (see StubServer): the home feeds (recommended, following, nearby
 * people), suggested users, position reports, topics, search, and the message tab's notices.
 */
package com.cn.solvano.stubserver;

import static com.cn.solvano.stubserver.Db.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocialRoutes {

    /** Page size of the post lists, the search and the notices (the app takes fewer as the last page). */
    private static final int PAGE = 10;
    /** Page size of the nearby grid (three columns). */
    private static final int NEARBY_PAGE = 15;
    /** How many hot topics the feeds show. */
    private static final int HOT_TOPICS = 6;
    /** A user who reported a position this recently (seconds) shows as online. */
    private static final long ONLINE_SECONDS = 600;

    /** What each notice type says under the sender's name. */
    private static final Map<String, Object> LABELS = map("hot", "赞了你的动态", "comment", "评论了你的动态",
            "at", "提到了你", "fans", "关注了你", "system", "系统消息");

    private final Db db;
    /** When each user last reported a position (api/index/location), in seconds. */
    private final Map<Integer, Long> lastSeen = new HashMap<>();

    private SocialRoutes(Db db) {
        this.db = db;
    }

    static void register(StubServer server) {
        SocialRoutes r = new SocialRoutes(server.db);
        server.route("api/index/recommend", r::recommend);
        server.route("api/index/follows", r::follows);
        server.route("api/follow/recommend", r::suggestedUsers);
        server.route("api/index/nearby", r::nearby);
        server.route("api/index/location", r::location);
        server.route("api/topic/aggregation", r::topicHead);
        server.route("api/topic/dynamicList", r::topicPosts);
        server.route("api/topic/search", r::topicSearch);
        server.route("api/search/index", r::search);
        server.route("api/notice/index", r::noticeCounts);
        server.route("api/notice/lists", r::noticeList);
    }

    /** The caller where logging in is optional: null without a token, 403 for an unknown one. */
    private static Db.User viewer(Req req) {
        return req.str("token").isEmpty() ? null : req.user();
    }

    /** Posts the viewer may see (none by users they blacklisted), newest first. */
    private List<Db.Post> visiblePosts(Db.User viewer) {
        List<Db.Post> out = new ArrayList<>();
        for (Db.Post post : db.posts) {
            if (viewer == null || !viewer.blacklist.contains(post.uid)) {
                out.add(post);
            }
        }
        out.sort(Comparator.comparingLong((Db.Post p) -> p.create_at).thenComparingInt(p -> p.id).reversed());
        return out;
    }

    private List<Object> cards(List<Db.Post> posts, Db.User viewer) {
        List<Object> out = new ArrayList<>();
        for (Db.Post post : posts) {
            out.add(db.postJson(post, viewer));
        }
        return out;
    }

    /**
     * 推荐: every post, newest first. The cursor "recommend" is the newest post id when page 1
     * was made, so posts published meanwhile do not push later pages down into repeats.
     */
    private Object recommend(Req req) {
        Db.User viewer = viewer(req);
        int page = req.num("page", 1);
        int cursor = page > 1 ? req.num("recommend", Integer.MAX_VALUE) : Integer.MAX_VALUE;
        int newest = 0;
        List<Db.Post> posts = new ArrayList<>();
        for (Db.Post post : visiblePosts(viewer)) {
            if (post.id <= cursor) {
                posts.add(post);
                newest = Math.max(newest, post.id);
            }
        }
        return map("recommend", String.valueOf(page > 1 ? cursor : newest),
                "dynamic", cards(Db.page(posts, page, PAGE), viewer),
                "round", db.seedList("homeBanners"), "hotTopic", hotTopics());
    }

    /** 关注: posts by the users the viewer follows and the viewer's own; none when logged out. */
    private Object follows(Req req) {
        Db.User viewer = viewer(req);
        List<Db.Post> posts = new ArrayList<>();
        if (viewer != null) {
            for (Db.Post post : visiblePosts(viewer)) {
                if (post.uid == viewer.id || viewer.follows.contains(post.uid)) {
                    posts.add(post);
                }
            }
        }
        return map("dynamic", cards(Db.page(posts, req.num("page", 1), PAGE), viewer),
                "hotTopic", hotTopics(), "round", db.seedList("homeBanners"));
    }

    /** Users to follow: those the viewer neither follows nor blacklisted, most followed first. */
    private Object suggestedUsers(Req req) {
        Db.User viewer = viewer(req);
        List<Db.User> users = new ArrayList<>();
        for (Db.User user : db.users.values()) {
            if (viewer == null || (user.id != viewer.id && !viewer.follows.contains(user.id)
                    && !viewer.blacklist.contains(user.id))) {
                users.add(user);
            }
        }
        Map<Integer, Integer> fans = fanCounts();
        users.sort(Comparator.comparingInt((Db.User u) -> -fans.getOrDefault(u.id, 0)).thenComparingInt(u -> u.id));
        List<Object> out = new ArrayList<>();
        for (Db.User user : Db.page(users, req.num("page", 1), req.num("limit", PAGE))) {
            out.add(map("id", user.id, "avatar", user.avatar, "nickname", user.nickname, "state", 0));
        }
        return out;
    }

    private Map<Integer, Integer> fanCounts() {
        Map<Integer, Integer> fans = new HashMap<>();
        for (Db.User user : db.users.values()) {
            for (int followed : user.follows) {
                fans.merge(followed, 1, Integer::sum);
            }
        }
        return fans;
    }

    /**
     * 附近的人: users with a known position. The filters (pet sex by its title, sterilize, status
     * ids, kind, breed ids) keep the users with a pet that passes them all. Sorted by distance from
     * lat/lng, or with sort "hot" by how many likes their pets have. A position of 0,0 is unknown:
     * no distances then.
     */
    private Object nearby(Req req) {
        double lat = req.dbl("lat");
        double lng = req.dbl("lng");
        boolean located = lat != 0 || lng != 0;
        String sex = req.str("sex");
        int sterilize = req.num("sterilize", 0);
        List<String> status = ids(req.str("status"));
        int cate = req.num("cate", 0);
        List<String> breeds = ids(req.str("breed"));
        boolean filtered = !sex.isEmpty() || sterilize != 0 || !status.isEmpty() || cate != 0 || !breeds.isEmpty();

        Map<Integer, Integer> loved = new HashMap<>();
        Map<Integer, Boolean> matches = new HashMap<>();
        for (Db.Pet pet : db.pets) {
            loved.merge(pet.uid, pet.lovers.size(), Integer::sum);
            if ((sex.isEmpty() || sex.equals(pet.sex)) && (sterilize == 0 || sterilize == pet.sterilize)
                    && (status.isEmpty() || status.contains(String.valueOf(pet.status)))
                    && (cate == 0 || cate == pet.cate) && (breeds.isEmpty() || breeds.contains(String.valueOf(pet.breed)))) {
                matches.put(pet.uid, true);
            }
        }
        List<Db.User> users = new ArrayList<>();
        Map<Integer, Double> meters = new HashMap<>();
        for (Db.User user : db.users.values()) {
            if ((user.lat != 0 || user.lng != 0) && (!filtered || matches.containsKey(user.id))) {
                users.add(user);
                meters.put(user.id, located ? distance(lat, lng, user.lat, user.lng) : 0);
            }
        }
        Comparator<Db.User> byDistance = Comparator.comparingDouble(u -> meters.get(u.id));
        users.sort("hot".equals(req.str("sort"))
                ? Comparator.comparingInt((Db.User u) -> -loved.getOrDefault(u.id, 0)).thenComparing(byDistance)
                : byDistance.thenComparingInt(u -> u.id));
        long now = Db.now();
        List<Object> data = new ArrayList<>();
        for (Db.User user : Db.page(users, req.num("page", 1), NEARBY_PAGE)) {
            Long seen = lastSeen.get(user.id);
            data.add(map("id", user.id, "avatar", user.avatar, "nickname", user.nickname, "sex", user.sex,
                    "age", Db.age(user.birthday), "juli_str", located ? distanceText(meters.get(user.id)) : "",
                    "is_online", seen != null && now - seen <= ONLINE_SECONDS));
        }
        return map("round", db.seedList("nearbyBanners"), "users", map("data", data));
    }

    private static List<String> ids(String joined) {
        return joined.isEmpty() ? new ArrayList<>() : Arrays.asList(joined.split(","));
    }

    /** Meters between two positions on the earth (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static String distanceText(double meters) {
        return meters < 1000 ? Math.round(meters) + "m" : String.format("%.1fkm", meters / 1000);
    }

    /** The caller's position fix: others see them in the nearby list, online for a while. */
    private Object location(Req req) {
        Db.User user = req.user();
        user.lat = req.dbl("lat");
        user.lng = req.dbl("lng");
        lastSeen.put(user.id, Db.now());
        return "位置已更新";
    }

    /** A topic's name without its "#" marks, so "#晒猫日常", "晒猫日常" and "#晒猫日常#" are one topic. */
    static String topicKey(String title) {
        return title.replaceAll("^#+|#+$", "").trim();
    }

    /** Every topic: the seed's and those posts name, with their posts (newest first) by key. */
    private Map<String, List<Db.Post>> topicPosts() {
        Map<String, List<Db.Post>> topics = new LinkedHashMap<>();
        for (JsonElement e : db.seedList("topics")) {
            topics.put(topicKey(e.getAsJsonObject().get("title").getAsString()), new ArrayList<>());
        }
        for (Db.Post post : visiblePosts(null)) {
            for (String title : post.topic) {
                String key = topicKey(title);
                if (!key.isEmpty()) {
                    List<Db.Post> posts = topics.computeIfAbsent(key, k -> new ArrayList<>());
                    if (!posts.contains(post)) {
                        posts.add(post);
                    }
                }
            }
        }
        return topics;
    }

    /** A topic as the lists show it: "#title", its cover (the seed's, else its newest picture) and post count (news). */
    private Map<String, Object> topic(String key, List<Db.Post> posts) {
        String cover = "";
        for (JsonElement e : db.seedList("topics")) {
            JsonObject o = e.getAsJsonObject();
            if (topicKey(o.get("title").getAsString()).equals(key)) {
                cover = o.get("cover").getAsString();
            }
        }
        for (Db.Post post : posts) {
            if (cover.isEmpty() && post.type == 1) {
                cover = db.postJson(post, null).get("cover").toString();
            }
        }
        return map("title", "#" + key, "cover", cover, "news", posts.size());
    }

    /** The topics with the most posts. */
    private List<Object> hotTopics() {
        List<Map.Entry<String, List<Db.Post>>> all = new ArrayList<>(topicPosts().entrySet());
        all.sort(Comparator.comparingInt((Map.Entry<String, List<Db.Post>> e) -> -e.getValue().size()));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Db.Post>> e : all.subList(0, Math.min(HOT_TOPICS, all.size()))) {
            out.add(topic(e.getKey(), e.getValue()));
        }
        return out;
    }

    /** The head of a topic's page. */
    private Object topicHead(Req req) {
        String key = topicKey(req.need("topic", "缺少话题"));
        List<Db.Post> posts = topicPosts().get(key);
        return topic(key, posts == null ? new ArrayList<>() : posts);
    }

    /** A topic's posts: type "hot" the most liked first, else the newest first. */
    private Object topicPosts(Req req) {
        Db.User viewer = viewer(req);
        String key = topicKey(req.need("topic", "缺少话题"));
        List<Db.Post> posts = new ArrayList<>();
        for (Db.Post post : visiblePosts(viewer)) {
            for (String title : post.topic) {
                if (topicKey(title).equals(key) && !posts.contains(post)) {
                    posts.add(post);
                }
            }
        }
        if ("hot".equals(req.str("type"))) {
            posts.sort(Comparator.comparingInt((Db.Post p) -> -p.likers.size()));
        }
        List<Object> cards = new ArrayList<>();
        for (Db.Post post : Db.page(posts, req.num("page", 1), PAGE)) {
            Map<String, Object> card = db.postJson(post, viewer);
            // The topic lists read the like count as text (and re-read the reply, where a number would become "2.0").
            card.put("hot", String.valueOf(post.likers.size()));
            cards.add(card);
        }
        return map("dynamic", cards);
    }

    /** Topics whose name holds title, for picking one while writing a post: title and post count. */
    private Object topicSearch(Req req) {
        String word = topicKey(req.str("title"));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Db.Post>> e : topicPosts().entrySet()) {
            if (e.getKey().contains(word)) {
                out.add(map("title", "#" + e.getKey(), "news", e.getValue().size()));
            }
        }
        return out;
    }

    /**
     * 搜索 by type: 3 posts whose text or topics hold the keyword, 1 users by nickname (with the
     * caller's relation to each, real_type), 2 topics, 4 goods by title (the shop's seed
     * "shopGoods", at their own prices: a running flash sale is the shop's state, not shown here).
     */
    private Object search(Req req) {
        Db.User viewer = viewer(req);
        String keyword = req.need("keyword", "请输入搜索内容");
        int page = req.num("page", 1);
        List<Object> out = new ArrayList<>();
        switch (req.num("type", 0)) {
            case 3:
                List<Db.Post> posts = new ArrayList<>();
                for (Db.Post post : visiblePosts(viewer)) {
                    if (post.content.contains(keyword) || String.join(" ", post.topic).contains(keyword)) {
                        posts.add(post);
                    }
                }
                out.addAll(cards(Db.page(posts, page, PAGE), viewer));
                break;
            case 1:
                List<Db.User> users = new ArrayList<>();
                for (Db.User user : db.users.values()) {
                    if (user.nickname.contains(keyword) && (viewer == null || user.id != viewer.id)) {
                        users.add(user);
                    }
                }
                for (Db.User user : Db.page(users, page, PAGE)) {
                    out.add(map("id", user.id, "avatar", user.avatar, "nickname", user.nickname,
                            "signature", user.signature, "real_type", db.followType(viewer, user.id)));
                }
                break;
            case 2:
                List<Object> topics = new ArrayList<>();
                for (Map.Entry<String, List<Db.Post>> e : topicPosts().entrySet()) {
                    if (e.getKey().contains(topicKey(keyword))) {
                        topics.add(topic(e.getKey(), e.getValue()));
                    }
                }
                out.addAll(Db.page(topics, page, PAGE));
                break;
            case 4:
                List<Object> goods = new ArrayList<>();
                for (JsonElement e : db.seedList("shopGoods")) {
                    ShopRoutes.Goods g = StubServer.GSON.fromJson(e, ShopRoutes.Goods.class);
                    if (g.title.contains(keyword)) {
                        goods.add(ShopRoutes.Shop.goodsRow(g, null, null));
                    }
                }
                out.addAll(Db.page(goods, page, PAGE));
                break;
            default:
                throw new StubServer.ApiError(400, "搜索类型错误");
        }
        return out;
    }

    /** The list a notice belongs to: "hot", "comment_at" (comments and mentions), "fans" or "system". */
    private static String listOf(Db.Notice notice) {
        return "comment".equals(notice.type) || "at".equals(notice.type) ? "comment_at" : notice.type;
    }

    /** The line under the sender's name: a like's or follow's own text if it has one, else by type. */
    private static Object label(Db.Notice notice) {
        boolean ownText = ("hot".equals(notice.type) || "fans".equals(notice.type)) && !notice.content.isEmpty();
        return ownText ? notice.content : notice.petId != 0 ? "赞了你的宠物" : LABELS.get(notice.type);
    }

    /** Unread notices of the caller per list. */
    private Object noticeCounts(Req req) {
        Db.User me = req.user();
        Map<String, Object> counts = map("hot", 0, "comment_at", 0, "fans", 0, "system", 0);
        for (Db.Notice notice : db.notices) {
            String list = listOf(notice);
            if (notice.uid == me.id && !notice.read && counts.containsKey(list) && shown(notice)) {
                counts.put(list, (Integer) counts.get(list) + 1);
            }
        }
        return counts;
    }

    /** Whether what a notice points at still exists (a deleted post or pet drops its notices). */
    private boolean shown(Db.Notice notice) {
        if (notice.postId != 0) {
            return db.post(notice.postId) != null;
        }
        return notice.petId == 0 || pet(notice.petId) != null;
    }

    private Db.Pet pet(int id) {
        for (Db.Pet pet : db.pets) {
            if (pet.id == id) {
                return pet;
            }
        }
        return null;
    }

    /** One page of the caller's notices of a list (hot, comment_at, fans), newest first; listing reads them. */
    private Object noticeList(Req req) {
        Db.User me = req.user();
        String type = req.need("type", "缺少消息类型");
        List<Db.Notice> notices = new ArrayList<>();
        for (Db.Notice notice : db.notices) {
            if (notice.uid == me.id && type.equals(listOf(notice)) && shown(notice)) {
                notices.add(0, notice);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Db.Notice notice : Db.page(notices, req.num("page", 1), PAGE)) {
            notice.read = true;
            Db.User from = db.users.get(notice.from_uid);
            Map<String, Object> row = map("type", notice.type, "from_uid", notice.from_uid,
                    "from_avatar", from == null ? "" : from.avatar, "from_nickname", from == null ? "" : from.nickname,
                    "label", label(notice), "content", notice.content,
                    "create_time", Db.timeText(notice.create_at));
            if (notice.petId != 0) {
                Db.Pet pet = pet(notice.petId);
                row.put("type", "dot_hot_pet");
                row.put("pet", map("name", pet.name, "avatar", pet.avatar));
            } else if (notice.postId != 0) {
                Db.Post post = db.post(notice.postId);
                row.put("type", "dot_" + ("hot".equals(notice.type) ? "hot_dynamic" : notice.type));
                row.put("dynamic", map("id", post.id, "type", post.type, "content", post.content,
                        "cover", db.postJson(post, me).get("cover")));
            }
            out.add(row);
        }
        return out;
    }
}
