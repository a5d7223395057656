package com.cn.solvano.me;

import static org.junit.Assert.assertEquals;

import com.cn.solvano.AppRun;
import com.cn.solvano.stubserver.Db;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server rules the Me area's jobs rest on: owners, refusals and pages. */
@RunWith(RobolectricTestRunner.class)
public class MeRulesTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** "code data" of a reply. */
    private static String ask(String path, String... form) {
        JsonObject reply = AppRun.post(path, form);
        return reply.get("code").getAsInt() + " " + reply.get("data");
    }

    @Test
    public void petsAreTheirOwnersAndTheirFieldsComeFromTheFilters() {
        String owner = AppRun.login("13910000501").getToken();
        String other = AppRun.login("13910000502").getToken();
        assertEquals("400 \"请选择宠物品种\"", ask("api/my/pet/create", "token", owner, "name", "咪咪", "sex", "母",
                "birthday", "2020-01-01", "breed", "99", "vaccine", "1", "sterilize", "1", "status", "1"));
        assertEquals("400 \"生日不能晚于今天\"", ask("api/my/pet/create", "token", owner, "name", "咪咪", "sex", "母",
                "birthday", "2999-01-01", "breed", "11", "vaccine", "1", "sterilize", "1", "status", "1"));
        JsonObject made = AppRun.post("api/my/pet/create", "token", owner, "name", "咪咪", "sex", "母",
                "birthday", "2020-01-01", "breed", "11", "vaccine", "1", "sterilize", "1", "status", "1");
        String id = made.getAsJsonObject("data").get("pet_id").getAsString();
        for (String path : new String[]{"api/my/pet/detail", "api/my/pet/modify", "api/my/pet/delete"}) {
            assertEquals(path, "400 \"宠物不存在\"", ask(path, "token", other, "pet_id", id, "type", "name", "value", "x"));
        }
        assertEquals("403 \"请先登录\"", ask("api/my/pet/index"));
        // A breed moves the pet to the breed's kind.
        ask("api/my/pet/modify", "token", owner, "pet_id", id, "type", "breed", "value", "24");
        Db.Pet pet = AppRun.server().db.pets.get(AppRun.server().db.pets.size() - 1);
        assertEquals("2 24 咪咪", pet.cate + " " + pet.breed + " " + pet.name);
        assertEquals("400 \"不支持修改该项\"", ask("api/my/pet/modify", "token", owner, "pet_id", id, "type", "uid", "value", "1"));
    }

    @Test
    public void accountChangesAreRefusedWhenWrong() {
        String token = AppRun.login("13910000511").getToken();
        ask("api/my/account/password", "token", token, "new_password", "secret1", "new_re_password", "secret1");
        assertEquals("400 \"原密码错误\"", ask("api/my/account/password", "token", token, "password", "secret0",
                "new_password", "secret2", "new_re_password", "secret2"));
        assertEquals("400 \"两次输入的密码不一致\"", ask("api/my/account/password", "token", token, "password", "secret1",
                "new_password", "secret2", "new_re_password", "secret3"));
        assertEquals("400 \"密码至少6位\"", ask("api/my/account/password", "token", token, "password", "secret1",
                "new_password", "12345", "new_re_password", "12345"));
        assertEquals("400 \"未绑定微信\"", ask("api/my/account/unbindWx", "token", token));
        String code = AppRun.server().db.wxCode("openid-511");
        assertEquals("200 \"绑定成功\"", ask("api/my/account/bindWx", "token", token, "code", code));
        assertEquals("400 \"已绑定微信\"", ask("api/my/account/bindWx", "token", token, "code", AppRun.server().db.wxCode("o2")));
        ask("api/my/account/unbindWx", "token", token);
        assertEquals("400 \"微信授权已失效，请重新授权\"", ask("api/my/account/bindWx", "token", token, "code", code));
        assertEquals("400 \"地区错误\"", ask("api/user/profile", "token", token, "province", "1", "city", "6", "area", "7"));
        assertEquals("400 \"反馈内容不能超过200字\"", ask("api/my/feedback/index", "token", token,
                "content", new String(new char[201]).replace('\0', '好')));
    }

    @Test
    public void fansComeTenToAPage() {
        Db db = AppRun.server().db;
        int star = AppRun.login("13910000520").getUser().getId();
        for (int i = 1; i <= 11; i++) {
            db.users.get(AppRun.login("139100005" + (20 + i)).getUser().getId()).follows.add(star);
        }
        String token = AppRun.login("13910000520").getToken();
        JsonObject page2 = AppRun.post("api/my/user/fans", "token", token, "page", "2");
        assertEquals(1, page2.getAsJsonObject("data").getAsJsonArray("data").size());
        assertEquals(10, AppRun.post("api/my/user/fans", "token", token, "page", "1")
                .getAsJsonObject("data").getAsJsonArray("data").size());
        assertEquals("400 \"该用户不在黑名单中\"", ask("api/my/black/cancel", "token", token, "to_uid", "" + star));
    }
}
