package com.cn.solvano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cn.solvano.stubserver.Db;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the social area's endpoints rest on, asked of the server directly. */
@RunWith(RobolectricTestRunner.class)
public class SocialRulesTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static JsonElement data(String path, String... keysAndValues) {
        JsonObject reply = AppRun.post(path, keysAndValues);
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply.get("data");
    }

    private static List<Integer> ids(JsonArray rows, String key) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement row : rows) {
            ids.add(row.getAsJsonObject().get(key).getAsInt());
        }
        return ids;
    }

    /** A post published after page 1 does not push page 1's last post onto page 2. */
    @Test
    public void recommendCursor() {
        JsonObject first = data("api/index/recommend", "page", "1").getAsJsonObject();
        List<Integer> page1 = ids(first.getAsJsonArray("dynamic"), "id");
        assertEquals(10, page1.size());
        Db.Post fresh = SocialRun.addPost(2, "刚刚发布的动态");
        List<Integer> page2 = ids(data("api/index/recommend", "page", "2", "recommend", first.get("recommend").getAsString())
                .getAsJsonObject().getAsJsonArray("dynamic"), "id");
        assertFalse(page2.isEmpty());
        for (int id : page2) {
            assertFalse("repeated " + id, page1.contains(id) || id == fresh.id);
        }
        assertEquals(fresh.id, (int) ids(data("api/index/recommend", "page", "1").getAsJsonObject().getAsJsonArray("dynamic"), "id").get(0));
    }

    /** Feeds leave out the blacklisted; the following feed needs a login; suggestions leave out oneself, the followed and the blacklisted. */
    @Test
    public void blacklistFollowsAndSuggestions() {
        com.cn.solvano.bean.login.User login = AppRun.login("13800030031");
        int me = login.getUser().getId();
        String token = login.getToken();
        Db.User user = AppRun.server().db.users.get(me);
        user.blacklist.add(5);
        user.follows.add(1);
        List<Integer> authors = new ArrayList<>();
        for (int page = 1; ; page++) {
            JsonArray rows = data("api/index/recommend", "page", "" + page, "token", token).getAsJsonObject().getAsJsonArray("dynamic");
            if (rows.size() == 0) {
                break;
            }
            authors.addAll(ids(rows, "uid"));
        }
        assertTrue(authors.contains(1));
        assertFalse(authors.contains(5));
        assertEquals(0, data("api/index/follows", "page", "1").getAsJsonObject().getAsJsonArray("dynamic").size());
        assertEquals(403, AppRun.post("api/index/follows", "page", "1", "token", "nobody").get("code").getAsInt());
        List<Integer> suggested = ids(data("api/follow/recommend", "page", "1", "limit", "100", "token", token).getAsJsonArray(), "id");
        assertTrue(suggested.contains(2));
        assertFalse(suggested.contains(me) || suggested.contains(1) || suggested.contains(5));
    }

    /** The filters keep users with one pet passing them all, nearest first; "hot" sorts by pets' likes; a report shows one online. */
    @Test
    public void nearbyFilters() {
        String[] here = {"page", "1", "lat", "39.9219", "lng", "116.4436"};
        assertEquals(Arrays.asList(1, 3, 8), nearby(here, "status", "1,3", "cate", "1"));
        assertEquals(Arrays.asList(3, 5), nearby(here, "breed", "12,24"));
        assertEquals(Arrays.asList(1, 6, 4), nearby(here, "sterilize", "1"));
        assertEquals(Arrays.asList(3, 7), nearby(here, "sex", "母", "status", "1"));

        Db db = AppRun.server().db;
        int previous = Integer.MAX_VALUE;
        for (int uid : nearby(here, "sort", "hot")) {
            int loved = 0;
            for (Db.Pet pet : db.pets) {
                loved += pet.uid == uid ? pet.lovers.size() : 0;
            }
            assertTrue(loved <= previous);
            previous = loved;
        }

        com.cn.solvano.bean.login.User login = AppRun.login("13800030032");
        data("api/index/location", "lat", "39.9219", "lng", "116.4437", "token", login.getToken());
        JsonArray users = data("api/index/nearby", here).getAsJsonObject().getAsJsonObject("users").getAsJsonArray("data");
        List<Integer> online = new ArrayList<>();
        for (JsonElement row : users) {
            if (row.getAsJsonObject().get("is_online").getAsBoolean()) {
                online.add(row.getAsJsonObject().get("id").getAsInt());
            }
        }
        assertTrue(online.contains(login.getUser().getId()));
        assertFalse("seed users never reported", online.contains(1) || online.contains(3));
    }

    private static List<Integer> nearby(String[] here, String... filters) {
        List<String> params = new ArrayList<>(Arrays.asList(here));
        params.addAll(Arrays.asList(filters));
        return ids(data("api/index/nearby", params.toArray(new String[0])).getAsJsonObject()
                .getAsJsonObject("users").getAsJsonArray("data"), "id");
    }

    /** Notices come 10 a page; listing reads only the page listed; a deleted post takes its notices along. */
    @Test
    public void noticePages() {
        com.cn.solvano.bean.login.User login = AppRun.login("13800030033");
        int me = login.getUser().getId();
        Db db = AppRun.server().db;
        Db.Post kept = SocialRun.addPost(me, "留着的动态");
        Db.Post deleted = SocialRun.addPost(me, "要删的动态");
        synchronized (db) {
            for (int i = 0; i < 13; i++) {
                Db.Notice notice = new Db.Notice();
                notice.uid = me;
                notice.from_uid = 2;
                notice.type = i < 12 ? "hot" : "comment";
                notice.postId = i < 11 ? kept.id : deleted.id;
                db.notices.add(notice);
            }
        }
        String token = login.getToken();
        assertEquals(12, counts(token).get("hot").getAsInt());
        db.posts.remove(deleted);
        assertEquals(11, counts(token).get("hot").getAsInt());
        assertEquals(0, counts(token).get("comment_at").getAsInt());
        assertEquals(10, data("api/notice/lists", "type", "hot", "page", "1", "token", token).getAsJsonArray().size());
        assertEquals(1, counts(token).get("hot").getAsInt());
        assertEquals(1, data("api/notice/lists", "type", "hot", "page", "2", "token", token).getAsJsonArray().size());
        assertEquals(0, counts(token).get("hot").getAsInt());
        assertEquals(403, AppRun.post("api/notice/index").get("code").getAsInt());
    }

    private static JsonObject counts(String token) {
        return data("api/notice/index", "token", token).getAsJsonObject();
    }

    /** Searching users gives one's relation to each (0 none, 1 following, 2 mutual, 3 followed by), never oneself. */
    @Test
    public void searchRelations() {
        Db db = AppRun.server().db;
        com.cn.solvano.bean.login.User login = AppRun.login("13800030040");
        Db.User me = db.users.get(login.getUser().getId());
        List<Db.User> others = new ArrayList<>();
        for (String mobile : Arrays.asList("13800030041", "13800030042", "13800030043", "13800030044")) {
            others.add(db.users.get(AppRun.login(mobile).getUser().getId()));
        }
        me.follows.addAll(Arrays.asList(others.get(1).id, others.get(2).id));
        others.get(2).follows.add(me.id);
        others.get(3).follows.add(me.id);
        JsonArray rows = data("api/search/index", "page", "1", "type", "1", "keyword", "用户004", "token", login.getToken()).getAsJsonArray();
        List<Integer> found = ids(rows, "id");
        assertFalse(found.contains(me.id));
        for (int relation = 0; relation < 4; relation++) {
            int row = found.indexOf(others.get(relation).id);
            assertEquals(relation, rows.get(row).getAsJsonObject().get("real_type").getAsInt());
        }
        assertEquals(400, AppRun.post("api/search/index", "page", "1", "type", "1", "keyword", "").get("code").getAsInt());
    }
}
