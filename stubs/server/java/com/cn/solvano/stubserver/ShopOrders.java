/*
 * Part of the backend stand-in (see StubServer): checkout, my orders, WeChat Pay's prepay, after-sale
 * requests and reviews of bought goods. Orders and after-sale requests are kept in Db. What happens
 * on the other side (WeChat Pay's notice, the shop shipping, the platform judging an after-sale
 * request) is not an endpoint: the public methods at the end do it, for tests only.
 */
package com.cn.solvano.stubserver;

import static com.cn.solvano.stubserver.Db.map;
import static com.cn.solvano.stubserver.ShopRoutes.money;
import static com.cn.solvano.stubserver.ShopRoutes.yuan;

import com.cn.solvano.stubserver.ShopRoutes.Address;
import com.cn.solvano.stubserver.ShopRoutes.Goods;
import com.cn.solvano.stubserver.ShopRoutes.Session;
import com.cn.solvano.stubserver.ShopRoutes.Shop;
import com.cn.solvano.stubserver.StubServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopOrders {

    private static final String[] STATUS = {"待付款", "待发货", "待收货", "已完成", "已取消", "退款中", "已退款"};
    /** An unpaid order is cancelled this long after it was placed. */
    private static final long PAY_WITHIN = 30 * 60;

    private ShopOrders() {
    }

    /** One line of a goods_list: a sku, how many, and its price now. */
    private static final class Line {
        Goods goods;
        String indexs;
        int num;
        BigDecimal price;
    }

    static void register(StubServer server, final Shop shop) {
        final Db db = server.db;
        server.route("api/mall/order/confirm", req -> {
            Db.User me = req.user();
            List<Line> lines = lines(shop, req);
            Address to = shop.defaultAddress(me.id);
            return map("address", to == null ? null : shop.address(to), "pay_type", "weixin",
                    "goods_list", groups(shop, lines, to == null ? 0 : to.province));
        });
        server.route("api/mall/order/switchAddress", req -> {
            Address to = shop.address(req.user().id, req.num("address_id", 0));
            return groups(shop, lines(shop, req), to.province);
        });
        server.route("api/mall/order/submitOrder", req -> submit(shop, req));
        server.route("api/mall/pay/prepay", req -> {
            Db.Order order = order(shop, req);
            if (order.status != 0) {
                throw new ApiError(400, "订单已支付或已取消");
            }
            return prepay(db, order);
        });

        server.route("api/my/order/index", req -> {
            Db.User me = req.user();
            int type = req.num("type", 0);
            List<Object> rows = new ArrayList<>();
            for (Db.Order o : orders(shop, me.id)) {
                // Tabs: 0 all, 1 to pay, 2 not yet received (to ship or on the way), 3 done.
                if (type == 0 || type == 1 && o.status == 0 || type == 2 && (o.status == 1 || o.status == 2)
                        || type == 3 && o.status == 3) {
                    List<Object> goods = new ArrayList<>();
                    for (Db.OrderGoods g : o.goods) {
                        goods.add(map("goods_pic", g.pic, "goods_title", g.title, "goods_num", g.num,
                                "goods_price", g.price, "spec", g.spec));
                    }
                    rows.add(map("order_sn", o.order_sn, "status", o.status, "status_str", STATUS[o.status],
                            "create_time_str", time(o.create_at), "buy_goods_num", pieces(o), "freight_price", o.freight_price,
                            "order_price", yuan(goodsTotal(o)), "pay_status", payStatus(o), "dead_time", o.dead_time, "goods", goods));
                }
            }
            return map("data", Db.page(rows, req.num("page", 1), ShopRoutes.PAGE));
        });
        server.route("api/my/order/detail", req -> map("order", detail(order(shop, req))));
        server.route("api/my/order/cancelOrder", req -> {
            Db.Order order = order(shop, req);
            if (order.status != 0) {
                throw new ApiError(400, "只有待付款的订单可以取消");
            }
            cancel(shop, order, "用户取消");
            return "取消订单成功";
        });
        server.route("api/my/order/applyRefund", req -> {
            Db.Order order = order(shop, req);
            if (order.status != 1 && order.status != 2) {
                throw new ApiError(400, "当前订单不能申请退款");
            }
            order.status = 5;
            order.refund_time = Db.now();
            return "申请退款成功";
        });
        server.route("api/my/order/confirmOrder", req -> {
            Db.Order order = order(shop, req);
            if (order.status != 2) {
                throw new ApiError(400, "当前订单不能确认收货");
            }
            order.status = 3;
            return "确认收货成功";
        });
        server.route("api/my/order/evaluate", req -> {
            List<Object> rows = new ArrayList<>();
            for (Db.Order o : orders(shop, req.user().id)) {
                for (Db.OrderGoods g : o.goods) {
                    if (o.status == 3 && g.evaluate_time == 0) {
                        rows.add(goodsRow(o, g, g.status == 2 ? "售后中" : g.status == 4 ? "售后成功" : "待评价"));
                    }
                }
            }
            return map("data", Db.page(rows, req.num("page", 1), ShopRoutes.PAGE));
        });
        server.route("api/mall/evaluate/publish", req -> {
            Db.User me = req.user();
            Db.Order order = order(shop, req);
            Db.OrderGoods g = line(order, req.num("goods_id", 0), req.str("indexs"));
            int score = req.num("score", 0);
            String content = req.str("content");
            if (order.status != 3) {
                throw new ApiError(400, "确认收货后才能评价");
            }
            if (g.evaluate_time != 0) {
                throw new ApiError(400, "该商品已评价");
            }
            if (score < 1 || score > 5) {
                throw new ApiError(400, "请为商品评分");
            }
            if (content.isEmpty()) {
                throw new ApiError(400, "请输入评价内容");
            }
            ShopRoutes.Review review = new ShopRoutes.Review();
            review.goods_id = g.goods_id;
            review.uid = me.id;
            review.score = score;
            review.content = content;
            review.pics = shop.pics(req.str("pic_list"));
            review.create_at = Db.now();
            shop.reviews.add(review);
            g.evaluate_time = review.create_at;
            return "评价成功";
        });
        afterSale(server, shop);
    }

    /** Parses goods_list ([{goods_id, indexs, goods_num}]) and checks that each sku can be bought. */
    private static List<Line> lines(Shop shop, Req req) {
        JsonArray list;
        try {
            list = JsonParser.parseString(req.need("goods_list", "请选择商品")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(400, "商品数据有误");
        }
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Line line = new Line();
            line.goods = shop.goods(o.get("goods_id").getAsInt());
            line.indexs = o.has("indexs") && !o.get("indexs").isJsonNull() ? o.get("indexs").getAsString() : "";
            line.num = o.get("goods_num").getAsInt();
            if (line.num < 1) {
                throw new ApiError(400, "请选择购买数量");
            }
            if (line.num > shop.stock(line.goods, line.indexs)) {
                throw new ApiError(400, "「" + line.goods.title + "」库存不足");
            }
            line.price = shop.price(line.goods, line.indexs);
            lines.add(line);
        }
        if (lines.isEmpty()) {
            throw new ApiError(400, "请选择商品");
        }
        return lines;
    }

    /** The lines by the warehouse they ship from, in order of first appearance. */
    private static Map<Integer, List<Line>> byShip(List<Line> lines) {
        Map<Integer, List<Line>> groups = new LinkedHashMap<>();
        for (Line line : lines) {
            if (!groups.containsKey(line.goods.ship)) {
                groups.put(line.goods.ship, new ArrayList<>());
            }
            groups.get(line.goods.ship).add(line);
        }
        return groups;
    }

    private static JsonObject ship(Shop shop, int id) {
        for (JsonElement e : shop.db.seedList("shopShipping")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(500, "运费模板缺失");
    }

    /** A warehouse's delivery fee to a province (0 when unknown), before any free-delivery threshold. */
    static String freight(Shop shop, int shipId, int province) {
        JsonObject ship = ship(shop, shipId);
        for (JsonElement remote : ship.getAsJsonArray("remote")) {
            if (remote.getAsInt() == province) {
                return ship.get("remote_freight").getAsString();
            }
        }
        return ship.get("freight").getAsString();
    }

    /** A group's fee: free from the warehouse's threshold up. */
    private static BigDecimal freight(Shop shop, int shipId, List<Line> group, int province) {
        BigDecimal total = BigDecimal.ZERO;
        for (Line line : group) {
            total = total.add(line.price.multiply(BigDecimal.valueOf(line.num)));
        }
        return total.compareTo(money(ship(shop, shipId).get("free_over").getAsString())) >= 0
                ? BigDecimal.ZERO : money(freight(shop, shipId, province));
    }

    /** Checkout's groups (StoreConfirmOrder.GoodsListBeanX). */
    private static List<Object> groups(Shop shop, List<Line> lines, int province) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, List<Line>> group : byShip(lines).entrySet()) {
            List<Object> goods = new ArrayList<>();
            for (Line line : group.getValue()) {
                goods.add(map("pic", line.goods.pic, "title", line.goods.title, "goods_num", line.num,
                        "goods_price", yuan(line.price), "spec", line.goods.spec(line.indexs)));
            }
            BigDecimal fee = freight(shop, group.getKey(), group.getValue(), province);
            out.add(map("freight_price", fee.signum() == 0 ? "免运费" : yuan(fee), "goods_list", goods));
        }
        return out;
    }

    private static Object submit(Shop shop, Req req) {
        Db db = shop.db;
        Db.User me = req.user();
        if (req.num("address_id", 0) == 0) {
            throw new ApiError(400, "请选择收货地址");
        }
        Address to = shop.address(me.id, req.num("address_id", 0));
        if (!"weixin".equals(req.str("pay_type"))) {
            throw new ApiError(400, "暂不支持该支付方式");
        }
        List<Line> lines = lines(shop, req);
        Db.Order order = new Db.Order();
        order.order_sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", db.next("order"));
        order.uid = me.id;
        order.create_at = Db.now();
        order.dead_time = order.create_at + PAY_WITHIN;
        order.receive_name = to.realname;
        order.receive_mobile = to.mobile;
        order.province = StartRoutes.regionName(db, to.province);
        order.city = StartRoutes.regionName(db, to.city);
        order.area = StartRoutes.regionName(db, to.area);
        order.address = to.address;
        order.note = req.str("note");
        BigDecimal freight = BigDecimal.ZERO;
        for (Map.Entry<Integer, List<Line>> group : byShip(lines).entrySet()) {
            BigDecimal fee = freight(shop, group.getKey(), group.getValue(), to.province);
            freight = freight.add(fee);
            for (Line line : group.getValue()) {
                Db.OrderGoods g = new Db.OrderGoods();
                g.goods_id = line.goods.id;
                g.indexs = line.indexs;
                g.title = line.goods.title;
                g.pic = line.goods.pic;
                g.price = yuan(line.price);
                g.num = line.num;
                g.spec.addAll(line.goods.spec(line.indexs));
                // The group's fee is carried by its first line.
                g.freight_price = yuan(line == group.getValue().get(0) ? fee : BigDecimal.ZERO);
                Session session = shop.activeSession(line.goods.id);
                if (session != null) {
                    g.active_id = session.id;
                    Shop.offer(session, line.goods.id).sold += line.num;
                }
                line.goods.sku(line.indexs).stock -= line.num;
                order.goods.add(g);
            }
        }
        order.freight_price = yuan(freight);
        if ("cart".equals(req.str("type"))) {
            for (ShopRoutes.CartRow row : ShopCart.rows(shop, me.id)) {
                for (Line line : lines) {
                    if (row.goods_id == line.goods.id && row.indexs.equals(line.indexs)) {
                        shop.cart.remove(row);
                    }
                }
            }
        }
        db.orders.add(order);
        return map("order_sn", order.order_sn, "prepay", prepay(db, order));
    }

    /** WeChat Pay's parameters for the app (OrderWxInfo2), signed as WeChat Pay signs them. */
    private static Map<String, Object> prepay(Db db, Db.Order order) {
        JsonObject pay = db.seed("shopWxPay").getAsJsonObject();
        String appid = pay.get("appid").getAsString();
        String partnerid = pay.get("partnerid").getAsString();
        // The prepay id is made here as "wx" plus the first 28 characters of the order number's
        // MD5. WeChat Pay instead issues a prepay id from its own unified-order call.
        String prepayid = "wx" + ShopRoutes.md5(order.order_sn.getBytes()).substring(0, 28);
        String noncestr = Long.toHexString(db.random.nextLong());
        String timestamp = String.valueOf(Db.now());
        String sign = ShopRoutes.md5(("appid=" + appid + "&noncestr=" + noncestr + "&package=Sign=WXPay&partnerid="
                + partnerid + "&prepayid=" + prepayid + "&timestamp=" + timestamp + "&key=" + pay.get("key").getAsString())
                .getBytes()).toUpperCase();
        return map("appid", appid, "partnerid", partnerid, "prepayid", prepayid, "noncestr", noncestr,
                "timestamp", timestamp, "package", "Sign=WXPay", "sign", sign);
    }

    /** A user's orders, newest first; unpaid ones past their time are cancelled first. */
    private static List<Db.Order> orders(Shop shop, int uid) {
        List<Db.Order> out = new ArrayList<>();
        for (Db.Order o : shop.db.orders) {
            if (o.uid == uid) {
                if (o.status == 0 && o.dead_time <= Db.now()) {
                    cancel(shop, o, "超时未支付");
                }
                out.add(0, o);
            }
        }
        return out;
    }

    /** The caller's order named by order_sn. */
    private static Db.Order order(Shop shop, Req req) {
        String sn = req.need("order_sn", "订单号不能为空");
        for (Db.Order o : orders(shop, req.user().id)) {
            if (o.order_sn.equals(sn)) {
                return o;
            }
        }
        throw new ApiError(400, "订单不存在");
    }

    /** Cancels an unpaid order and puts its goods back on sale. */
    private static void cancel(Shop shop, Db.Order order, String reason) {
        order.status = 4;
        order.reason = reason;
        for (Db.OrderGoods g : order.goods) {
            Goods goods = shop.goods.get(g.goods_id);
            goods.sku(g.indexs).stock += g.num;
            if (g.active_id != 0) {
                Shop.offer(shop.session(g.active_id), g.goods_id).sold -= g.num;
            }
        }
    }

    private static Db.OrderGoods line(Db.Order order, int goodsId, String indexs) {
        for (Db.OrderGoods g : order.goods) {
            if (g.goods_id == goodsId && g.indexs.equals(indexs)) {
                return g;
            }
        }
        throw new ApiError(400, "订单中没有该商品");
    }

    private static int pieces(Db.Order order) {
        int n = 0;
        for (Db.OrderGoods g : order.goods) {
            n += g.num;
        }
        return n;
    }

    private static BigDecimal goodsTotal(Db.Order order) {
        BigDecimal total = BigDecimal.ZERO;
        for (Db.OrderGoods g : order.goods) {
            total = total.add(money(g.price).multiply(BigDecimal.valueOf(g.num)));
        }
        return total;
    }

    /**
     * The after-sale state of a done order: 1 none (may apply), 2 a request is under way,
     * 3 all goods refunded, 4 some refunded or refused. 0 for orders not done.
     */
    private static int payStatus(Db.Order order) {
        if (order.status != 3) {
            return 0;
        }
        boolean open = false;
        boolean allRefunded = true;
        boolean history = false;
        for (Db.OrderGoods g : order.goods) {
            open |= g.status == 2;
            allRefunded &= g.status == 4;
            history |= g.status == 3 || g.status == 4;
        }
        return open ? 2 : allRefunded ? 3 : history ? 4 : 1;
    }

    static String time(long seconds) {
        return seconds == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private static Map<String, Object> detail(Db.Order o) {
        List<Object> goods = new ArrayList<>();
        for (Db.OrderGoods g : o.goods) {
            goods.add(map("goods_id", g.goods_id, "indexs", g.indexs, "order_sn", o.order_sn, "goods_pic", g.pic,
                    "goods_title", g.title, "goods_num", g.num, "goods_price", g.price, "freight_price", g.freight_price,
                    "total_price", yuan(money(g.price).multiply(BigDecimal.valueOf(g.num))), "status", g.status,
                    "evaluate_time", g.evaluate_time, "spec", g.spec));
        }
        return map("order_sn", o.order_sn, "status", o.status, "pay_status", payStatus(o), "goods", goods,
                "buy_goods_num", pieces(o), "freight_price", o.freight_price, "order_price", yuan(goodsTotal(o)),
                "dead_time", o.dead_time, "create_time_str", time(o.create_at), "pay_time_str", time(o.pay_time),
                "pay_type_str", "微信支付", "deliver_time_str", time(o.deliver_time),
                "refund_time_str", time(o.refund_time), "receive_name", o.receive_name, "receive_mobile", o.receive_mobile,
                "address", map("province", o.province, "city", o.city, "area", o.area, "address", o.address),
                "express_name", o.express_name, "express_number", o.express_number, "reason", o.reason);
    }

    /** One goods line of an order as the after-sale and to-review lists show it. */
    private static Map<String, Object> goodsRow(Db.Order o, Db.OrderGoods g, String statusStr) {
        return map("order_sn", o.order_sn, "goods_id", g.goods_id, "indexs", g.indexs, "create_at", o.create_at,
                "status_str", statusStr, "goods_num", g.num, "goods_pic", g.pic, "goods_title", g.title,
                "goods_price", g.price, "freight_price", g.freight_price,
                "total_price", yuan(money(g.price).multiply(BigDecimal.valueOf(g.num))), "spec", g.spec);
    }

    private static void afterSale(StubServer server, final Shop shop) {
        final Db db = server.db;
        server.route("api/my/order/applyAfterSale", req -> {
            Db.User me = req.user();
            Db.Order order = order(shop, req);
            Db.OrderGoods g = line(order, req.num("goods_id", 0), req.str("indexs"));
            int type = req.num("type", 0);
            if (order.status != 3) {
                throw new ApiError(400, "确认收货后才能申请售后");
            }
            if (g.status == 2 || g.status == 4) {
                throw new ApiError(400, g.status == 2 ? "该商品售后处理中" : "该商品已退款");
            }
            if (type != 1 && type != 2) {
                throw new ApiError(400, "请选择服务类型");
            }
            String reason = req.need("reason", "请选择退款原因");
            // A refused request is modified rather than made again.
            Db.AfterSale as = null;
            for (Db.AfterSale a : db.afterSales) {
                if (a.uid == me.id && a.order_sn.equals(order.order_sn) && a.goods_id == g.goods_id
                        && a.indexs.equals(g.indexs) && a.status == 4) {
                    as = a;
                }
            }
            if (as == null) {
                as = new Db.AfterSale();
                as.id = db.next("afterSale");
                as.uid = me.id;
                as.order_sn = order.order_sn;
                as.goods_id = g.goods_id;
                as.indexs = g.indexs;
                as.refund_sn = "RF" + order.order_sn + as.id;
                db.afterSales.add(as);
            }
            as.type = type;
            as.status = type == 1 ? 2 : 0;
            as.reason = reason;
            as.desc = req.str("String");
            as.pics = shop.pics(req.str("pic_list"));
            as.refund_price = yuan(money(g.price).multiply(BigDecimal.valueOf(g.num)));
            as.express = "";
            as.express_number = "";
            as.create_at = Db.now();
            g.status = 2;
            return map("oa_id", as.id);
        });
        server.route("api/my/afterSale/index", req -> {
            Db.User me = req.user();
            String type = req.str("type");
            String sn = req.str("order_sn");
            List<Object> rows = new ArrayList<>();
            for (Db.Order o : orders(shop, me.id)) {
                if (o.status != 3 || !sn.isEmpty() && !sn.equals(o.order_sn)) {
                    continue;
                }
                for (Db.OrderGoods g : o.goods) {
                    if ("apply".equals(type) && (g.status == 1 || g.status == 3)) {
                        rows.add(goodsRow(o, g, g.status == 3 ? "售后关闭" : "已完成"));
                    }
                    for (Db.AfterSale a : db.afterSales) {
                        if (a.order_sn.equals(o.order_sn) && a.goods_id == g.goods_id && a.indexs.equals(g.indexs)
                                && ("process".equals(type) && a.open() || "finish".equals(type) && !a.open())) {
                            Map<String, Object> row = goodsRow(o, g, a.open() ? "售后中" : a.status == 3 ? "售后成功" : "售后关闭");
                            row.put("afterSale", map("id", a.id));
                            rows.add(row);
                        }
                    }
                }
            }
            return map("data", Db.page(rows, req.num("page", 1), ShopRoutes.PAGE));
        });
        server.route("api/my/afterSale/detail", req -> {
            Db.AfterSale a = afterSale(db, req);
            Db.Order o = null;
            for (Db.Order order : db.orders) {
                if (order.order_sn.equals(a.order_sn)) {
                    o = order;
                }
            }
            Db.OrderGoods g = line(o, a.goods_id, a.indexs);
            return map("type", a.type, "status", a.status, "order_sn", a.order_sn, "goods_id", a.goods_id,
                    "indexs", a.indexs, "goods_pic", g.pic, "goods_title", g.title, "spec", g.spec, "reason", a.reason,
                    "refund_price", a.refund_price, "refund_sn", a.refund_sn, "create_time_str", time(a.create_at),
                    "return_address", db.seed("shopReturnAddress"), "express", a.express, "express_number", a.express_number);
        });
        server.route("api/my/afterSale/cancel", req -> {
            Db.AfterSale a = afterSale(db, req);
            if (!a.open()) {
                throw new ApiError(400, "该售后申请已处理，不能撤销");
            }
            db.afterSales.remove(a);
            setLine(db, a, 1);
            return "撤销成功";
        });
        server.route("api/my/afterSale/express", req -> {
            Db.AfterSale a = afterSale(db, req);
            if (a.type != 2 || a.status != 1) {
                throw new ApiError(400, "当前售后状态不能填写物流信息");
            }
            a.express = req.need("express_name", "请输入物流公司名称");
            a.express_number = req.need("express_number", "请输入快递单号");
            a.status = 2;
            return "提交成功";
        });
    }

    private static Db.AfterSale afterSale(Db db, Req req) {
        int uid = req.user().id;
        int id = req.num("oa_id", 0);
        for (Db.AfterSale a : db.afterSales) {
            if (a.id == id && a.uid == uid) {
                return a;
            }
        }
        throw new ApiError(400, "售后申请不存在");
    }

    /** Sets the after-sale state of the order line a request is about. */
    private static void setLine(Db db, Db.AfterSale a, int status) {
        for (Db.Order o : db.orders) {
            if (o.order_sn.equals(a.order_sn)) {
                line(o, a.goods_id, a.indexs).status = status;
            }
        }
    }

    private static Db.Order find(StubServer server, String orderSn) {
        for (Db.Order o : server.db.orders) {
            if (o.order_sn.equals(orderSn)) {
                return o;
            }
        }
        throw new IllegalArgumentException("no order " + orderSn);
    }

    /** WeChat Pay reports that an unpaid order was paid (tests only: payment happens outside the app). */
    public static void pay(StubServer server, String orderSn) {
        synchronized (server.db) {
            Db.Order order = find(server, orderSn);
            if (order.status != 0) {
                throw new IllegalStateException("order " + orderSn + " is not awaiting payment");
            }
            order.status = 1;
            order.pay_time = Db.now();
        }
    }

    /** The shop sends a paid order off (tests only). */
    public static void ship(StubServer server, String orderSn, String expressName, String expressNumber) {
        synchronized (server.db) {
            Db.Order order = find(server, orderSn);
            if (order.status != 1) {
                throw new IllegalStateException("order " + orderSn + " is not awaiting delivery");
            }
            order.status = 2;
            order.deliver_time = Db.now();
            order.express_name = expressName;
            order.express_number = expressNumber;
        }
    }

    /**
     * The platform judges an open after-sale request (tests only). Accepted: a return-and-refund
     * then waits for the buyer's parcel, a refund-only is paid back. Refused: it is closed and the
     * goods may be applied for again.
     */
    public static void judge(StubServer server, int oaId, boolean accept) {
        synchronized (server.db) {
            for (Db.AfterSale a : server.db.afterSales) {
                if (a.id == oaId && a.open()) {
                    if (!accept) {
                        a.status = 4;
                        setLine(server.db, a, 3);
                    } else if (a.type == 2 && a.status == 0) {
                        a.status = 1;
                    } else if (a.status == 2) {
                        a.status = 3;
                        setLine(server.db, a, 4);
                    } else {
                        throw new IllegalStateException("request " + oaId + " waits for the buyer's parcel");
                    }
                    return;
                }
            }
            throw new IllegalArgumentException("no open after-sale request " + oaId);
        }
    }
}
