/*
 * Part of the backend stand-in (see StubServer): the Me area. My pets (list, detail, add, edit,
 * delete), my profile, my fans and follows, my blacklist, feedback, the account (password,
 * WeChat bind and unbind) and the order counts on the Me tab.
 */
package com.cn.solvano.stubserver;

import static com.cn.solvano.stubserver.Db.map;

import com.cn.solvano.stubserver.StubServer.ApiError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class MeRoutes {

    /** Page size of the fans, follows and blacklist pages (the app names none). */
    static final int PAGE_SIZE = 10;

    private final Db db;

    private MeRoutes(Db db) {
        this.db = db;
    }

    static void register(StubServer server) {
        new MeRoutes(server.db).routes(server);
    }

    private void routes(StubServer server) {
        server.route("api/my/pet/index", req -> {
            Db.User me = req.user();
            List<Object> list = new ArrayList<>();
            for (Db.Pet pet : db.pets) {
                if (pet.uid == me.id) {
                    list.add(petInfo(db, pet));
                }
            }
            return list;
        });
        server.route("api/my/pet/detail", req -> petInfo(db, myPet(req)));
        server.route("api/my/pet/create", req -> {
            Db.User me = req.user();
            Db.Pet pet = new Db.Pet();
            pet.uid = me.id;
            pet.name = req.need("name", "请输入宠物名字");
            pet.sex = sex(req.need("sex", "请选择宠物性别"));
            pet.birthday = birthday(req.need("birthday", "请选择宠物生日"));
            pet.breed = breed(req.num("breed", 0));
            pet.cate = kindOf(pet.breed);
            pet.vaccine = filterId("petVaccine", req.num("vaccine", 0), "请选择疫苗情况");
            pet.sterilize = filterId("petSterilize", req.num("sterilize", 0), "请选择绝育情况");
            pet.status = filterId("petStatus", req.num("status", 0), "请选择宠物状态");
            pet.id = db.next("pet");
            pet.avatar = req.str("avatar").isEmpty() ? db.base + "static/pet_" + pet.id + ".png" : req.str("avatar");
            db.pets.add(pet);
            return map("pet_id", pet.id);
        });
        server.route("api/my/pet/modify", req -> {
            Db.Pet pet = myPet(req);
            String value = req.str("value");
            switch (req.str("type")) {
                case "name":
                    pet.name = req.need("value", "请输入宠物名字");
                    break;
                case "avatar":
                    pet.avatar = req.need("value", "请选择宠物头像");
                    break;
                case "sex":
                    pet.sex = sex(value);
                    break;
                case "birthday":
                    pet.birthday = birthday(value);
                    break;
                case "cate":
                    // A kind: the ids under the walk filter group that opens breeds.
                    pet.cate = kind(req.num("value", 0));
                    break;
                case "breed":
                    pet.breed = breed(req.num("value", 0));
                    pet.cate = kindOf(pet.breed);
                    break;
                case "vaccine":
                    pet.vaccine = filterId("petVaccine", req.num("value", 0), "请选择疫苗情况");
                    break;
                case "sterilize":
                    pet.sterilize = filterId("petSterilize", req.num("value", 0), "请选择绝育情况");
                    break;
                case "status":
                    pet.status = filterId("petStatus", req.num("value", 0), "请选择宠物状态");
                    break;
                default:
                    throw new ApiError(400, "不支持修改该项");
            }
            return "修改成功";
        });
        server.route("api/my/pet/delete", req -> {
            db.pets.remove(myPet(req));
            return "删除成功";
        });

        server.route("api/user/profile", req -> profile(req));
        server.route("api/my/index/mall", req -> orderCounts(req.user()));

        server.route("api/my/user/follows", req -> {
            Db.User me = req.user();
            List<Integer> ids = new ArrayList<>(me.follows);
            // The latest follow first.
            Collections.reverse(ids);
            return map("data", userRows(me, Db.page(ids, req.num("page", 1), PAGE_SIZE)));
        });
        server.route("api/my/user/fans", req -> {
            Db.User me = req.user();
            return map("data", userRows(me, Db.page(StartRoutes.fansOf(db, me.id), req.num("page", 1), PAGE_SIZE)));
        });
        server.route("api/my/black/users", req -> {
            Db.User me = req.user();
            List<Object> rows = new ArrayList<>();
            for (int id : Db.page(new ArrayList<>(me.blacklist), req.num("page", 1), PAGE_SIZE)) {
                Db.User u = db.users.get(id);
                rows.add(map("id", u.id, "avatar", u.avatar, "nickname", u.nickname));
            }
            return map("data", rows);
        });
        server.route("api/my/black/cancel", req -> {
            Db.User me = req.user();
            if (!me.blacklist.remove(req.num("to_uid", 0))) {
                throw new ApiError(400, "该用户不在黑名单中");
            }
            return "已移出黑名单";
        });

        server.route("api/my/feedback/index", req -> {
            Db.User me = req.user();
            String content = req.need("content", "请输入内容后提交~");
            if (content.length() > 200) {
                throw new ApiError(400, "反馈内容不能超过200字");
            }
            Db.Feedback sent = new Db.Feedback();
            sent.uid = me.id;
            sent.content = content;
            sent.create_at = Db.now();
            db.feedback.add(sent);
            return "提交成功";
        });

        server.route("api/my/account/password", req -> {
            Db.User me = req.user();
            // An account made by SMS login has no password yet: its first one needs no old one.
            if (!me.password.isEmpty() && !me.password.equals(req.str("password"))) {
                throw new ApiError(400, "原密码错误");
            }
            String password = req.str("new_password");
            if (password.length() < 6) {
                throw new ApiError(400, "密码至少6位");
            }
            if (!password.equals(req.str("new_re_password"))) {
                throw new ApiError(400, "两次输入的密码不一致");
            }
            me.password = password;
            return "密码修改成功";
        });
        server.route("api/my/account/bindWx", req -> {
            Db.User me = req.user();
            String code = req.need("code", "微信授权失败");
            if ("wx".equals(me.loginType)) {
                throw new ApiError(400, "已绑定微信");
            }
            // The code is WeChat's one-time authorisation for one WeChat account (openid): Db.wxOpenid
            // uses it up, so each one binds once.
            String openid = db.wxOpenid(code);
            for (Db.User u : db.users.values()) {
                if ("wx".equals(u.loginType) && openid.equals(u.openid)) {
                    throw new ApiError(400, "该微信已绑定其他账号");
                }
            }
            me.loginType = "wx";
            me.openid = openid;
            return "绑定成功";
        });
        server.route("api/my/account/unbindWx", req -> {
            Db.User me = req.user();
            if (!"wx".equals(me.loginType)) {
                throw new ApiError(400, "未绑定微信");
            }
            me.loginType = "";
            me.openid = "";
            return "解绑成功";
        });
    }

    /** The Me tab's order counts (MeOrderNum), by the states of the shop's orders (Db.Order). */
    Map<String, Object> orderCounts(Db.User me) {
        int unPay = 0;
        int unReceive = 0;
        int unEvaluate = 0;
        int afterSale = 0;
        for (Db.Order o : db.orders) {
            if (o.uid != me.id) {
                continue;
            }
            if (o.status == 0 && o.dead_time > Db.now()) {
                unPay++;
            }
            if (o.status == 1 || o.status == 2) {
                unReceive++;
            }
            if (o.status == 3) {
                for (Db.OrderGoods g : o.goods) {
                    if (g.evaluate_time == 0) {
                        unEvaluate++;
                    }
                }
            }
        }
        for (Db.AfterSale a : db.afterSales) {
            if (a.uid == me.id && a.open()) {
                afterSale++;
            }
        }
        return map("un_pay", unPay, "un_receive", unReceive, "un_evaluate", unEvaluate, "after_sale", afterSale);
    }

    /** Sets only the fields sent: the app leaves out what the user did not change. */
    private Object profile(Req req) {
        Db.User me = req.user();
        Map<String, String> p = req.params;
        if (p.containsKey("nickname")) {
            me.nickname = req.need("nickname", "请输入昵称");
        }
        if (p.containsKey("avatar")) {
            me.avatar = req.need("avatar", "请选择头像");
        }
        if (p.containsKey("sex")) {
            int sex = req.num("sex", 0);
            if (sex < 0 || sex > 2) {
                throw new ApiError(400, "性别错误");
            }
            me.sex = sex;
        }
        if (p.containsKey("birthday")) {
            me.birthday = birthday(req.str("birthday"));
        }
        if (p.containsKey("signature")) {
            me.signature = req.str("signature");
        }
        if (p.containsKey("province")) {
            int province = req.num("province", 0);
            int city = req.num("city", 0);
            int area = req.num("area", 0);
            if (parent(province) != 0 || parent(city) != province || (area != 0 && parent(area) != city)) {
                throw new ApiError(400, "地区错误");
            }
            me.province = province;
            me.city = city;
            me.area = area;
        }
        return "修改成功";
    }

    /** The parent id of a region, -1 when there is no such region. */
    private int parent(int region) {
        for (JsonElement e : db.seedList("regions")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == region) {
                return o.get("pid").getAsInt();
            }
        }
        return -1;
    }

    /** Rows of MeFocus: real_type 0 none, 1 I follow them, 2 both ways, 3 they follow me. */
    private List<Object> userRows(Db.User me, List<Integer> ids) {
        List<Object> rows = new ArrayList<>();
        for (int id : ids) {
            Db.User u = db.users.get(id);
            boolean mine = me.follows.contains(id);
            boolean theirs = u.follows.contains(me.id);
            int realType = mine && theirs ? 2 : mine ? 1 : theirs ? 3 : 0;
            rows.add(map("id", u.id, "avatar", u.avatar, "nickname", u.nickname,
                    "signature", u.signature, "real_type", realType));
        }
        return rows;
    }

    /** The caller's pet named by pet_id. */
    private Db.Pet myPet(Req req) {
        Db.User me = req.user();
        int id = req.num("pet_id", 0);
        for (Db.Pet pet : db.pets) {
            if (pet.id == id && pet.uid == me.id) {
                return pet;
            }
        }
        throw new ApiError(400, "宠物不存在");
    }

    /** MePetInfo: the ids as their titles; sex and age as shown. */
    static Map<String, Object> petInfo(Db db, Db.Pet pet) {
        return map("id", pet.id, "name", pet.name, "avatar", pet.avatar, "sex", pet.sex,
                "age", petAge(pet.birthday), "birthday", pet.birthday,
                "breed_name", db.title("petCategories", pet.breed),
                "vaccine_str", db.title("petVaccine", pet.vaccine),
                "sterilize_str", db.title("petSterilize", pet.sterilize),
                "status_str", db.title("petStatus", pet.status));
    }

    /** "2岁", or "5个月" under a year. */
    static String petAge(String birthday) {
        int years = Db.age(birthday);
        if (years > 0 || birthday.length() < 10) {
            return years + "岁";
        }
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4))) * 12
                + now.get(Calendar.MONTH) + 1 - Integer.parseInt(birthday.substring(5, 7));
        if (now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(birthday.substring(8, 10))) {
            months--;
        }
        return Math.max(months, 0) + "个月";
    }

    /** A pet's sex is sent as its title ("公" / "母"). */
    private String sex(String title) {
        for (JsonElement e : db.seedList("petSex")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) {
                return title;
            }
        }
        throw new ApiError(400, "请选择宠物性别");
    }

    /** A yyyy-MM-dd date, not after today. */
    private static String birthday(String date) {
        if (!date.matches("\\d{4}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])")) {
            throw new ApiError(400, "日期格式错误");
        }
        Calendar now = Calendar.getInstance();
        String today = String.format("%04d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        if (date.compareTo(today) > 0) {
            throw new ApiError(400, "生日不能晚于今天");
        }
        return date;
    }

    /** An id of one of the seed's filter lists (petVaccine, petSterilize, petStatus). */
    private int filterId(String filter, int id, String message) {
        if (db.title(filter, id).isEmpty()) {
            throw new ApiError(400, message);
        }
        return id;
    }

    private int breed(int id) {
        return filterId("petCategories", id, "请选择宠物品种");
    }

    /** The kind a breed belongs to (its pid). */
    private int kindOf(int breed) {
        for (JsonElement e : db.seedList("petCategories")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == breed) {
                return o.get("pid").getAsInt();
            }
        }
        return 0;
    }

    /** A pet kind: the choices of the walk filter group that opens breeds. */
    private int kind(int id) {
        for (JsonElement group : db.seedList("walk")) {
            JsonObject g = group.getAsJsonObject();
            if (g.get("hasNext").getAsBoolean()) {
                for (JsonElement e : g.getAsJsonArray("params")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == id) {
                        return id;
                    }
                }
            }
        }
        throw new ApiError(400, "请选择宠物类别");
    }
}
