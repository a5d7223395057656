/*
 * Part of the backend stand-in (see StubServer): the shop. Goods with their specs and prices,
 * categories, banners, flash-sale sessions and seeded reviews come from seed/shop.json; stock, carts,
 * delivery addresses, reviews and uploaded photos are kept per server in a Shop. Orders and
 * after-sale requests live in Db (ShopOrders); the cart and addresses are served by ShopCart.
 */
package com.cn.solvano.stubserver;

import static com.cn.solvano.stubserver.Db.map;

import com.cn.solvano.stubserver.StubServer.ApiError;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ShopRoutes {

    /** Goods on one page of a list, as the app pages them. */
    static final int PAGE = 10;

    private ShopRoutes() {
    }

    /** A goods of the seed. Each spec combination (sku, keyed by its value positions "i_j") has its own price and stock. */
    static final class Goods {
        int id;
        int cate;
        int ship;
        String title;
        String introduction;
        String pic;
        List<String> pics;
        String market_price;
        String sale_price;
        int virtual_sales_num;
        List<Map<String, String>> params;
        List<Map<String, String>> service_tag;
        List<Spec> specs;
        List<Sku> skus;
        String content;

        Sku sku(String indexs) {
            for (Sku sku : skus) {
                if (sku.indexs.equals(indexs == null ? "" : indexs)) {
                    return sku;
                }
            }
            throw new ApiError(400, "请选择正确的商品规格");
        }

        /** The chosen values of a sku as {title, value} pairs. */
        List<Map<String, Object>> spec(String indexs) {
            List<Map<String, Object>> out = new ArrayList<>();
            if (indexs == null || indexs.isEmpty()) {
                return out;
            }
            String[] picks = indexs.split("_");
            for (int i = 0; i < specs.size() && i < picks.length; i++) {
                out.add(map("title", specs.get(i).title, "value", specs.get(i).value.get(Integer.parseInt(picks[i]))));
            }
            return out;
        }
    }

    static final class Spec {
        String title;
        List<String> value;
    }

    static final class Sku {
        String indexs;
        String price;
        int stock;
    }

    /** A flash-sale session of every day, from hour for hours. */
    static final class Session {
        int id;
        int hour;
        int hours;
        String name;
        List<SessionGoods> goods;

        long start() {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            return day.getTimeInMillis() / 1000 + hour * 3600L;
        }

        long end() {
            return start() + hours * 3600L;
        }

        boolean running() {
            long now = Db.now();
            return start() <= now && now < end();
        }
    }

    /** A goods in a session: its sale price, the pieces offered and the pieces sold so far. */
    static final class SessionGoods {
        int goods_id;
        String active_price;
        int active_stock;
        int sold;
    }

    static final class CartRow {
        int id;
        int uid;
        int goods_id;
        String indexs;
        int num;
    }

    static final class Address {
        int id;
        int uid;
        String realname;
        String mobile;
        int province;
        int city;
        int area;
        String address;
        int is_default;
    }

    static final class Review {
        int goods_id;
        int uid;
        String nickname;
        String avatar;
        int score;
        String content;
        List<String> pics = new ArrayList<>();
        long create_at;
    }

    /** The shop on one server. */
    static final class Shop {
        final Db db;
        final Map<Integer, Goods> goods = new LinkedHashMap<>();
        final List<Session> sessions;
        final List<CartRow> cart = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        final List<Review> reviews;
        final Set<String> uploadTokens = new HashSet<>();
        final Map<String, byte[]> files = new HashMap<>();

        Shop(Db db) {
            this.db = db;
            for (JsonElement e : db.seedList("shopGoods")) {
                Goods g = StubServer.GSON.fromJson(e, Goods.class);
                goods.put(g.id, g);
            }
            sessions = StubServer.GSON.fromJson(db.seedList("shopSeckill"), new TypeToken<List<Session>>() {
            }.getType());
            reviews = StubServer.GSON.fromJson(db.seedList("shopReviews"), new TypeToken<List<Review>>() {
            }.getType());
        }

        Goods goods(int id) {
            Goods g = goods.get(id);
            if (g == null) {
                throw new ApiError(400, "商品不存在或已下架");
            }
            return g;
        }

        /** The running session's offer for a goods while pieces are left, else null. */
        SessionGoods active(int goodsId) {
            Session session = activeSession(goodsId);
            return session == null ? null : offer(session, goodsId);
        }

        Session activeSession(int goodsId) {
            for (Session session : sessions) {
                SessionGoods offer = offer(session, goodsId);
                if (session.running() && offer != null && offer.sold < offer.active_stock) {
                    return session;
                }
            }
            return null;
        }

        static SessionGoods offer(Session session, int goodsId) {
            for (SessionGoods offer : session.goods) {
                if (offer.goods_id == goodsId) {
                    return offer;
                }
            }
            return null;
        }

        Session session(int id) {
            for (Session session : sessions) {
                if (session.id == id) {
                    return session;
                }
            }
            throw new ApiError(400, "秒杀场次不存在");
        }

        /** What a sku costs now: in a running sale, the sale price keeps the sku's difference to the goods' price. */
        BigDecimal price(Goods g, String indexs) {
            BigDecimal price = money(g.sku(indexs).price);
            SessionGoods offer = active(g.id);
            if (offer != null) {
                price = price.subtract(money(g.sale_price)).add(money(offer.active_price));
            }
            return price;
        }

        /** Pieces of a sku that can be bought now. */
        int stock(Goods g, String indexs) {
            int stock = g.sku(indexs).stock;
            SessionGoods offer = active(g.id);
            return offer == null ? stock : Math.min(stock, offer.active_stock - offer.sold);
        }

        /** A goods row of a list (StoreGoods.DataBean), with the running sale if any. */
        Map<String, Object> goodsRow(Goods g) {
            Session session = activeSession(g.id);
            return goodsRow(g, session, session == null ? null : offer(session, g.id));
        }

        static Map<String, Object> goodsRow(Goods g, Session session, SessionGoods offer) {
            return map("id", g.id, "pic", g.pic, "title", g.title, "introduction", g.introduction,
                    "active_id", session == null ? 0 : session.id, "active_name", session == null ? "" : session.name,
                    "sale_price", g.sale_price, "active_price", offer == null ? g.sale_price : offer.active_price,
                    "market_price", g.market_price, "active_stock", offer == null ? 0 : offer.active_stock,
                    "active_sale_stock", offer == null ? 0 : offer.sold,
                    "active_start_time", session == null ? 0 : session.start(), "active_end_time", session == null ? 0 : session.end());
        }

        List<Address> addresses(int uid) {
            List<Address> out = new ArrayList<>();
            for (Address a : addresses) {
                if (a.uid == uid) {
                    out.add(a);
                }
            }
            return out;
        }

        /** The user's default address, null when there is none. */
        Address defaultAddress(int uid) {
            for (Address a : addresses(uid)) {
                if (a.is_default == 1) {
                    return a;
                }
            }
            return null;
        }

        Address address(int uid, int id) {
            for (Address a : addresses(uid)) {
                if (a.id == id) {
                    return a;
                }
            }
            throw new ApiError(400, "收货地址不存在");
        }

        Map<String, Object> address(Address a) {
            return map("id", a.id, "realname", a.realname, "mobile", a.mobile, "province", a.province,
                    "city", a.city, "area", a.area, "province_str", StartRoutes.regionName(db, a.province),
                    "city_str", StartRoutes.regionName(db, a.city), "area_str", StartRoutes.regionName(db, a.area),
                    "address", a.address, "is_default", a.is_default);
        }

        /** The URL an uploaded photo is served at. */
        String fileUrl(String key) {
            return db.base + "api/qiniu/file?key=" + key;
        }

        /** The photos of a pic_list (upload keys joined with ","), as URLs. */
        List<String> pics(String picList) {
            List<String> urls = new ArrayList<>();
            for (String key : picList.split(",")) {
                if (key.trim().isEmpty()) {
                    continue;
                }
                if (!files.containsKey(key.trim())) {
                    throw new ApiError(400, "图片不存在，请重新上传");
                }
                urls.add(fileUrl(key.trim()));
            }
            return urls;
        }
    }

    static BigDecimal money(String yuan) {
        return new BigDecimal(yuan).setScale(2, RoundingMode.HALF_UP);
    }

    static String yuan(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    static String md5(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(StubServer server) {
        final Shop shop = new Shop(server.db);
        goods(server, shop);
        ShopCart.register(server, shop);
        uploads(server, shop);
        ShopOrders.register(server, shop);
    }

    private static void goods(StubServer server, final Shop shop) {
        final Db db = server.db;
        server.route("api/mall/index/index", req -> {
            Map<String, Object> seckill = null;
            for (Session session : shop.sessions) {
                if (session.running()) {
                    List<Object> goods = new ArrayList<>();
                    for (SessionGoods offer : session.goods) {
                        Goods g = shop.goods(offer.goods_id);
                        goods.add(map("id", g.id, "pic", g.pic, "sale_price", g.sale_price, "active_price", offer.active_price));
                    }
                    seckill = map("end_time", session.end(), "goods", goods);
                }
            }
            return map("banner", db.seedList("shopBanners"), "seckill", seckill, "cate", db.seedList("shopCates"));
        });
        server.route("api/mall/category/index", req -> {
            int cate = req.num("cate_id", 0);
            List<Object> rows = new ArrayList<>();
            for (Goods g : shop.goods.values()) {
                if (cate == 0 || g.cate == cate) {
                    rows.add(shop.goodsRow(g));
                }
            }
            return map("data", Db.page(rows, req.num("page", 1), PAGE));
        });
        server.route("api/mall/secKill/index", req -> {
            List<Object> out = new ArrayList<>();
            for (Session session : shop.sessions) {
                out.add(map("id", session.id, "date_str", "今天", "time_str", String.format("%02d", session.hour),
                        "current", session.running(), "start_time", session.start(), "end_time", session.end()));
            }
            return out;
        });
        server.route("api/mall/seckill/goodsList", req -> {
            Session session = shop.session(req.num("seckill_id", 0));
            List<Object> rows = new ArrayList<>();
            for (SessionGoods offer : session.goods) {
                rows.add(Shop.goodsRow(shop.goods(offer.goods_id), session, offer));
            }
            return map("data", Db.page(rows, req.num("page", 1), PAGE));
        });
        server.route("api/mall/goods/index", req -> {
            Goods g = shop.goods(req.num("goods_id", 0));
            Db.User me = req.userOrNull();
            List<Object> pics = new ArrayList<>();
            for (String pic : g.pics) {
                pics.add(map("full_path", pic));
            }
            List<Object> specs = new ArrayList<>();
            for (Spec spec : g.specs) {
                List<Object> values = new ArrayList<>();
                for (String value : spec.value) {
                    values.add(map("name", value, "state", 0));
                }
                specs.add(map("title", spec.title, "value", values));
            }
            int stock = 0;
            for (Sku sku : g.skus) {
                stock += shop.stock(g, sku.indexs);
            }
            Map<String, Object> base = shop.goodsRow(g);
            base.put("stock", stock);
            base.put("virtual_sales_num", g.virtual_sales_num);
            base.put("generic_spec_format", g.params);
            base.put("service_tag", g.service_tag);
            base.put("special_spec_format", specs);
            List<Object> evaluate = new ArrayList<>();
            for (Map<String, Object> review : reviews(shop, g.id)) {
                if (evaluate.size() < 2) {
                    evaluate.add(review);
                }
            }
            Address to = me == null ? null : shop.defaultAddress(me.id);
            return map("pics", pics, "base", base, "evaluate", evaluate,
                    "freight_price", ShopOrders.freight(shop, g.ship, to == null ? 0 : to.province),
                    "address", to == null ? null : shop.address(to));
        });
        server.route("api/mall/goods/detail", req -> map("content", shop.goods(req.num("goods_id", 0)).content));
        server.route("api/mall/goods/switchSpec", req -> {
            Goods g = shop.goods(req.num("goods_id", 0));
            String indexs = req.str("indexs");
            return map("stock", shop.stock(g, indexs), "sale_price", yuan(shop.price(g, indexs)));
        });
        server.route("api/mall/recommend/guessLike", req -> {
            Goods of = shop.goods(req.num("goods_id", 0));
            List<Object> same = new ArrayList<>();
            List<Object> other = new ArrayList<>();
            for (Goods g : shop.goods.values()) {
                if (g.id != of.id) {
                    (g.cate == of.cate ? same : other).add(shop.goodsRow(g));
                }
            }
            same.addAll(other);
            return same.subList(0, Math.min(4, same.size()));
        });
        server.route("api/mall/evaluate/index", req ->
                map("data", Db.page(reviews(shop, shop.goods(req.num("goods_id", 0)).id), req.num("page", 1), PAGE)));
    }

    /** A goods' reviews, newest first, in the app's shape. */
    private static List<Map<String, Object>> reviews(Shop shop, int goodsId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Review r : shop.reviews) {
            if (r.goods_id == goodsId) {
                Db.User author = shop.db.users.get(r.uid);
                Map<String, Object> user = author == null ? map("nickname", r.nickname, "avatar", r.avatar)
                        : map("nickname", author.nickname, "avatar", author.avatar);
                out.add(0, map("user", user, "content", r.content, "score", String.valueOf(r.score), "pics", r.pics));
            }
        }
        return out;
    }

    /**
     * Photos go to Qiniu's stand-in: api/qiniu/token issues an upload token, the form upload (the
     * app's upload URL, pointed here in tests) takes "token" and "file" and answers as Qiniu does,
     * with the key; the bytes are then served as an image at fileUrl(key).
     */
    private static void uploads(StubServer server, final Shop shop) {
        server.route("api/qiniu/token", req -> {
            String token = Long.toHexString(shop.db.random.nextLong()) + Long.toHexString(shop.db.random.nextLong());
            shop.uploadTokens.add(token);
            return map("token", token);
        });
        server.route("api/qiniu/upload", req -> {
            // Any token that api/qiniu/token issued earlier passes, and it is never used up.
            // Qiniu's real upload token is instead a signed upload policy (access key, signature
            // and encoded policy), and Qiniu checks that signature and the policy's deadline and
            // scope.
            if (!shop.uploadTokens.contains(req.str("token"))) {
                throw new ApiError(401, "bad token");
            }
            String file = req.params.get("file");
            if (file == null || file.isEmpty()) {
                throw new ApiError(400, "file is empty");
            }
            byte[] bytes = file.getBytes(StandardCharsets.ISO_8859_1);
            // The key is always a fresh random hex string, so a "key" field sent with the form is
            // ignored. Qiniu stores the file under the given key, or under the file's hash when no
            // key is sent.
            String key = Long.toHexString(shop.db.random.nextLong() & Long.MAX_VALUE);
            shop.files.put(key, bytes);
            // Here "hash" is the MD5 of the bytes as lowercase hex. Qiniu's hash is its own etag
            // (a SHA-1-based value in URL-safe Base64), so clients that compare hashes get
            // different values from this stub.
            String reply = StubServer.GSON.toJson(map("hash", md5(bytes), "key", key));
            return new StubServer.Raw("application/json", reply.getBytes(StandardCharsets.UTF_8));
        });
        server.route("api/qiniu/file", req -> {
            byte[] bytes = shop.files.get(req.str("key"));
            if (bytes == null) {
                throw new ApiError(404, "文件不存在");
            }
            boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            return new StubServer.Raw(png ? "image/png" : "image/jpeg", bytes);
        });
    }
}
