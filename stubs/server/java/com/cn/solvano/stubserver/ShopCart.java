/*
 * Part of the backend stand-in (see StubServer): the shop's cart and the users' delivery addresses
 * (see ShopRoutes for the shop's state).
 */
package com.cn.solvano.stubserver;

import static com.cn.solvano.stubserver.Db.map;
import static com.cn.solvano.stubserver.ShopRoutes.yuan;

import com.cn.solvano.stubserver.ShopRoutes.Address;
import com.cn.solvano.stubserver.ShopRoutes.CartRow;
import com.cn.solvano.stubserver.ShopRoutes.Goods;
import com.cn.solvano.stubserver.ShopRoutes.Shop;
import com.cn.solvano.stubserver.StubServer.ApiError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopCart {

    private ShopCart() {
    }

    static void register(StubServer server, Shop shop) {
        cart(server, shop);
        addresses(server, shop);
    }

    private static void cart(StubServer server, final Shop shop) {
        server.route("api/mall/cart/goodsNum", req -> rows(shop, req.user().id).size());
        server.route("api/mall/cart/index", req -> {
            // One list per warehouse the goods ship from, as checkout groups them.
            Map<Integer, List<Object>> groups = new LinkedHashMap<>();
            for (CartRow row : rows(shop, req.user().id)) {
                Goods g = shop.goods(row.goods_id);
                if (!groups.containsKey(g.ship)) {
                    groups.put(g.ship, new ArrayList<>());
                }
                groups.get(g.ship).add(map("id", row.id, "goods_id", g.id, "indexs", row.indexs, "pic", g.pic,
                        "title", g.title, "goods_num", row.num, "goods_price", yuan(shop.price(g, row.indexs)),
                        "spec", g.spec(row.indexs), "state", 0));
            }
            return new ArrayList<>(groups.values());
        });
        server.route("api/mall/cart/addToCart", req -> {
            Db.User me = req.user();
            Goods g = shop.goods(req.num("goods_id", 0));
            String indexs = req.str("indexs");
            int num = req.num("goods_num", 1);
            if (num < 1) {
                throw new ApiError(400, "请选择购买数量");
            }
            CartRow row = null;
            for (CartRow r : rows(shop, me.id)) {
                if (r.goods_id == g.id && r.indexs.equals(indexs)) {
                    row = r;
                }
            }
            if ((row == null ? 0 : row.num) + num > g.sku(indexs).stock) {
                throw new ApiError(400, "库存不足");
            }
            if (row == null) {
                row = new CartRow();
                row.id = shop.db.next("cart");
                row.uid = me.id;
                row.goods_id = g.id;
                row.indexs = indexs;
                shop.cart.add(row);
            }
            row.num += num;
            return map("cart_id", row.id, "goods_num", row.num);
        });
        server.route("api/mall/cart/increment", req -> {
            CartRow row = row(shop, req);
            if (row.num + 1 > shop.goods(row.goods_id).sku(row.indexs).stock) {
                throw new ApiError(400, "库存不足");
            }
            row.num++;
            return map("goods_num", row.num);
        });
        server.route("api/mall/cart/decrement", req -> {
            CartRow row = row(shop, req);
            if (row.num <= 1) {
                throw new ApiError(400, "商品数量不能少于1件");
            }
            row.num--;
            return map("goods_num", row.num);
        });
        server.route("api/mall/cart/deleteGoods", req -> {
            Db.User me = req.user();
            List<CartRow> gone = new ArrayList<>();
            for (String id : req.need("cart_id", "请选择要删除的商品").split(",")) {
                CartRow row = null;
                for (CartRow r : rows(shop, me.id)) {
                    if (String.valueOf(r.id).equals(id.trim())) {
                        row = r;
                    }
                }
                if (row == null) {
                    throw new ApiError(400, "购物车中没有该商品");
                }
                gone.add(row);
            }
            shop.cart.removeAll(gone);
            return "删除成功";
        });
    }

    /** A user's cart rows, newest first. */
    static List<CartRow> rows(Shop shop, int uid) {
        List<CartRow> out = new ArrayList<>();
        for (CartRow row : shop.cart) {
            if (row.uid == uid) {
                out.add(0, row);
            }
        }
        return out;
    }

    private static CartRow row(Shop shop, Req req) {
        int uid = req.user().id;
        int id = req.num("cart_id", 0);
        for (CartRow row : shop.cart) {
            if (row.uid == uid && row.id == id) {
                return row;
            }
        }
        throw new ApiError(400, "购物车中没有该商品");
    }

    private static void addresses(StubServer server, final Shop shop) {
        server.route("api/my/address/index", req -> {
            List<Object> out = new ArrayList<>();
            for (Address a : shop.addresses(req.user().id)) {
                out.add(shop.address(a));
            }
            return out;
        });
        server.route("api/my/address/create", req -> {
            Db.User me = req.user();
            Address a = new Address();
            a.uid = me.id;
            fill(shop, a, req);
            a.id = shop.db.next("address");
            shop.addresses.add(a);
            setDefault(shop, a, req.num("default", 0) == 1);
            return shop.address(a);
        });
        server.route("api/my/address/modify", req -> {
            Address a = shop.address(req.user().id, req.num("address_id", 0));
            fill(shop, a, req);
            setDefault(shop, a, req.num("default", 0) == 1);
            return shop.address(a);
        });
        server.route("api/my/address/delete", req -> {
            Db.User me = req.user();
            Address a = shop.address(me.id, req.num("address_id", 0));
            shop.addresses.remove(a);
            if (a.is_default == 1 && !shop.addresses(me.id).isEmpty()) {
                shop.addresses(me.id).get(0).is_default = 1;
            }
            return "删除成功";
        });
    }

    private static void fill(Shop shop, Address a, Req req) {
        String realname = req.need("realname", "请输入收货人姓名");
        String mobile = req.need("mobile", "请输入收货人手机号码");
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new ApiError(400, "请输入正确的手机号码");
        }
        int province = req.num("province", 0);
        int city = req.num("city", 0);
        int area = req.num("area", 0);
        if (!inRegion(shop.db, city, province) || !inRegion(shop.db, area, city)) {
            throw new ApiError(400, "请选择所在地区");
        }
        a.realname = realname;
        a.mobile = mobile;
        a.province = province;
        a.city = city;
        a.area = area;
        a.address = req.need("address", "请输入详细地址");
    }

    /** Whether region id lies directly under parent in the seed's region tree. */
    private static boolean inRegion(Db db, int id, int parent) {
        for (JsonElement e : db.seedList("regions")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id) {
                return parent != 0 && o.get("pid").getAsInt() == parent;
            }
        }
        return false;
    }

    /** A user's first address is the default; marking another as default unmarks the old one. */
    private static void setDefault(Shop shop, Address a, boolean wanted) {
        Address old = shop.defaultAddress(a.uid);
        if (wanted || old == null) {
            for (Address other : shop.addresses(a.uid)) {
                other.is_default = 0;
            }
            a.is_default = 1;
        } else if (old == a) {
            // Unmarked: the next address becomes the default, if there is another.
            for (Address other : shop.addresses(a.uid)) {
                if (other != a) {
                    other.is_default = 1;
                    a.is_default = 0;
                    break;
                }
            }
        }
    }
}
