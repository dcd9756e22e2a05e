/*
 * Stand-in for the app's unreachable mall backend as the older mall screens (activity/Mall*, fragment/Mall*, through
 * ApiClient) read it; part of BackendServer. It shares the goods, cart, addresses and coupons with Mall, with its own
 * order states: 10 unpaid, 20 paid, 30 shipped, 40 to evaluate, 50 done, 60 closed. Online payment can't be done
 * here, so orders stay unpaid.
 */
package com.eldero.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static com.eldero.stub.server.BackendServer.ApiError;
import static com.eldero.stub.server.BackendServer.Req;
import static com.eldero.stub.server.BackendServer.dbl;
import static com.eldero.stub.server.BackendServer.num;
import static com.eldero.stub.server.BackendServer.ok;
import static com.eldero.stub.server.BackendServer.str;

final class MallV1 {
    private MallV1() {
    }

    static final int UNPAID = 10, PAID = 20, SHIPPED = 30, TO_EVALUATE = 40, DONE = 50, CLOSED = 60;

    static void register(BackendServer s) {
        s.on("app/getMallGoodsList app/getMallRecommendGoods app/searchGoods", r -> {
            String w = r.s("keyword", "keyWord");
            String code = r.s("code", "catCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.table("goods")) {
                if ((w == null || str(g, "goodsName").contains(w)) && (code == null || code.equals(str(g, "categoryId")))) out.add(item(g));
            }
            return r.page(out);
        });
        // MallGoodsListActivity: type 0 每日上新 (newest first), 1 优惠专区 (below the original price); a coupon keeps its store's goods.
        s.on("mall/getGoodsList", r -> {
            int type = r.i(0, "type");
            JsonObject coupon = s.find("coupons", "id", r.s("couponId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.table("goods")) {
                if (type == 1 && dbl(g, "price") >= dbl(g, "originalPrice")) continue;
                if (coupon != null && coupon.has("storeId") && !str(coupon, "storeId").equals(str(g, "storeId"))) continue;
                out.add(0, item(g));
            }
            return r.page(out);
        });
        s.on("app/getMallSpikeGoods app/getSpikeList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.where("goods", g -> g.has("spikePrice"))) out.add(item(g));
            return out;
        });
        s.on("app/updateSpikeNotify", r -> {
            JsonObject g = s.get("goods", r.need("id", "spikeSkuId"));
            if (!g.has("spikePrice")) throw new ApiError(400, "该商品不在秒杀中");
            g.addProperty("hasNotify", r.i(1, "hasNotify", "notify", "status"));
            return ok();
        });
        s.on("app/getGoodsDetail", r -> {
            JsonObject g = Mall.sku(s, r);
            JsonObject collect = collection(s, r.userOrNull(), str(g, "goodsId"));
            List<JsonObject> comments = s.where("evaluations", e -> str(g, "goodsId").equals(str(e, "goodsId")));
            JsonObject o = new JsonObject();
            o.add("itemInfo", item(g));
            o.add("spuList", new JsonArray());
            o.add("commentList", BackendServer.array(comments));
            o.addProperty("commentsTotal", comments.size());
            o.addProperty("collectId", collect == null ? 0 : num(collect, "id"));
            o.addProperty("isSpike", g.has("spikePrice") ? 1 : 0);
            o.add("serverDescription", g.get("intro"));
            return o;
        });
        s.on("app/addCollection", r -> {
            JsonObject u = r.user();
            JsonObject g = Mall.sku(s, r);
            JsonObject c = collection(s, u, str(g, "goodsId"));
            if (c == null) {
                c = new JsonObject();
                c.addProperty("id", Integer.parseInt(s.newId()));
                c.add("userId", u.get("userId"));
                c.add("goodsId", g.get("goodsId"));
                s.table("collections").add(c);
            }
            return num(c, "id");
        });
        s.on("app/cancelCollection", r -> {
            String uid = r.uid();
            String id = r.need("collectId", "id");
            if (!s.table("collections").removeIf(c -> id.equals(str(c, "id")) && uid.equals(str(c, "userId")))) {
                throw new ApiError(404, "收藏不存在");
            }
            return ok();
        });
        s.on("app/addToCart", r -> {
            s.routes.get("banner/addToCart").handle(r);
            return ok();
        });
        s.on("app/getCartList app/getShoppingCartList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : Mall.lines(s, r.uid(), 0)) out.add(line(s, l));
            return out;
        });
        s.on("app/updateCartCount app/updateShoppingCartCount", r -> {
            JsonObject l = myLine(s, r, r.need("id", "cartId"));
            int n = r.i(1, "count", "buyCounts", "num");
            if (n < 1) throw new ApiError(400, "数量不能小于1");
            if (n > num(s.get("goods", str(l, "skuId")), "quantity")) throw new ApiError(400, "库存不足");
            l.addProperty("num", n);
            return ok();
        });
        s.on("app/deleteCartItem app/deleteShoppingCart app/deleteCartItems app/deleteShoppingCarts", r -> {
            for (String id : r.list("ids", "id")) s.table("cart").remove(myLine(s, r, id));
            return ok();
        });
        s.on("app/getCategoryList", r -> {
            String parent = r.s("code", "catCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("categories", c -> parent == null ? !c.has("parentId") : parent.equals(str(c, "parentId")))) {
                JsonObject o = new JsonObject();
                o.add("code", c.get("id"));
                o.add("name", c.get("name"));
                o.add("catImage", c.get("url"));
                out.add(o);
            }
            return out;
        });
        s.on("app/getBannerList app/getMallBanners", r -> s.table("mallBanners"));
        s.single("mallDailyTitle", "app/getMallDailyTitle");

        // ---- orders ----
        s.on("app/previewOrder", r -> preview(s, r.user(), r));
        s.on("app/createOrder", r -> {
            JsonObject u = r.user();
            JsonObject o = preview(s, u, r);
            if (o.get("address").isJsonNull()) throw new ApiError(400, "请选择收货地址");
            for (JsonElement e : o.getAsJsonArray("itemList")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject g = s.get("goods", str(it, "skuId"));
                if (num(it, "buyCounts") > num(g, "quantity")) throw new ApiError(400, str(g, "goodsName") + " 库存不足");
            }
            for (JsonElement e : o.getAsJsonArray("itemList")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject g = s.get("goods", str(it, "skuId"));
                g.addProperty("quantity", num(g, "quantity") - num(it, "buyCounts"));
                g.addProperty("salesNum", num(g, "salesNum") + num(it, "buyCounts"));
                s.table("cart").removeIf(l -> str(u, "userId").equals(str(l, "userId")) && str(it, "skuId").equals(str(l, "skuId")));
            }
            o.addProperty("id", s.newId());
            o.addProperty("orderNumber", "NO" + str(o, "id"));
            o.add("userId", u.get("userId"));
            o.addProperty("orderStatus", UNPAID);
            o.addProperty("createdTime", BackendServer.now());
            o.addProperty("closeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new java.util.Date(System.currentTimeMillis() + 30 * 60000)));
            JsonObject a = o.getAsJsonObject("address");
            o.add("receiverName", a.get("name"));
            o.add("receiverPhone", a.get("mobile"));
            o.addProperty("receiverAddress", str(a, "consigneeAddressPath") + str(a, "detail"));
            s.table("ordersV1").add(o);
            if (num(o, "usedPoint") > 0) u.addProperty("points", num(u, "points") - num(o, "usedPoint"));
            return created(o);
        });
        s.on("app/getOrderList app/searchOrders", r -> {
            String uid = r.uid();
            int type = r.i(0, "type", "orderStatus", "status");
            String w = r.s("keyword", "keyWord");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = s.table("ordersV1");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i);
                if (!uid.equals(str(o, "userId")) || (type != 0 && type != num(o, "orderStatus"))) continue;
                if (w != null && !o.get("itemList").toString().contains(w) && !w.equals(str(o, "orderNumber"))) continue;
                out.add(o);
            }
            return r.page(out);
        });
        s.on("app/getOrderDetail", r -> myOrder(s, r));
        s.on("app/getOrderStatus", r -> created(myOrder(s, r)));
        s.on("app/operateOrder", r -> {
            JsonObject o = myOrder(s, r);
            int st = num(o, "orderStatus");
            int action = r.i(0, "action", "type", "operate_type");
            if (action == 1 && st == UNPAID) {
                o.addProperty("orderStatus", CLOSED);
                for (JsonElement e : o.getAsJsonArray("itemList")) {
                    JsonObject g = s.get("goods", str(e.getAsJsonObject(), "skuId"));
                    g.addProperty("quantity", num(g, "quantity") + num(e.getAsJsonObject(), "buyCounts"));
                }
            } else if (action == 2 && st == SHIPPED) {
                o.addProperty("orderStatus", TO_EVALUATE);
                o.addProperty("receiptTime", BackendServer.now());
            } else if (action == 3 && (st == DONE || st == CLOSED)) {
                s.table("ordersV1").remove(o);
            } else if (action != 4 || st != PAID) {
                throw new ApiError(400, "订单当前状态不支持该操作");
            }
            return ok();
        });
        s.on("app/payOrder", r -> {
            if (num(myOrder(s, r), "orderStatus") != UNPAID) throw new ApiError(400, "订单不是待付款状态");
            // Online payment isn't available here: the order stays unpaid.
            throw new ApiError(400, "暂不支持该支付方式");
        });
        s.on("app/getOrderExpress app/getOrderPackages", r -> {
            JsonObject o = myOrder(s, r);
            if (num(o, "orderStatus") < SHIPPED || num(o, "orderStatus") == CLOSED) throw new ApiError(400, "暂无物流信息");
            JsonObject e = new JsonObject();
            e.add("company", o.get("logisticsCompany"));
            e.add("number", o.get("trackingNumber"));
            e.add("content", new JsonArray());
            e.add("expressCompany", o.get("logisticsCompany"));
            e.add("expressNo", o.get("trackingNumber"));
            e.add("itemList", o.get("itemList"));
            if (r.key.endsWith("Packages")) {
                List<JsonObject> l = new ArrayList<>();
                l.add(e);
                return l;
            }
            return e;
        });
        s.on("app/getMallCode", r -> {
            JsonObject o = myOrder(s, r);
            if (num(o, "orderStatus") == UNPAID || num(o, "orderStatus") == CLOSED) throw new ApiError(400, "订单未支付");
            JsonObject c = new JsonObject();
            c.addProperty("qRCodePath", s.url() + "files/code-" + str(o, "orderNumber"));
            c.addProperty("status", 0);
            c.addProperty("total", o.getAsJsonArray("itemList").size());
            c.addProperty("checkNum", 0);
            return c;
        });
        s.on("app/applyAfterSale", r -> {
            JsonObject o = myOrder(s, r);
            if (num(o, "orderStatus") == UNPAID || num(o, "orderStatus") == CLOSED) throw new ApiError(400, "订单不可申请售后");
            JsonObject ret = new JsonObject();
            ret.addProperty("id", s.newId());
            ret.add("orderId", o.get("id"));
            ret.addProperty("itemId", r.s("itemId"));
            ret.addProperty("type", r.i(1, "serviceType"));
            ret.addProperty("returnPrice", r.d(dbl(o, "realPayAmount"), "refundMoney", "returnPrice"));
            ret.addProperty("returnReason", r.s("reasonDesc", "returnReason"));
            ret.addProperty("status", 0);
            ret.addProperty("createdTime", BackendServer.now());
            ret.add("orderStatus", o.get("orderStatus"));
            o.addProperty("returnType", 1);
            s.table("returnsV1").add(ret);
            return ok();
        });
        s.on("app/getAfterSaleDetail", r -> {
            JsonObject o = myOrder(s, r);
            for (JsonObject ret : s.table("returnsV1")) if (str(o, "id").equals(str(ret, "orderId"))) return ret;
            throw new ApiError(404, "没有售后申请");
        });
        s.on("app/revokeAfterSale", r -> {
            JsonObject ret = s.get("returnsV1", r.need("id"));
            JsonObject o = s.get("ordersV1", str(ret, "orderId"));
            if (!r.uid().equals(str(o, "userId"))) throw new ApiError(404, "没有售后申请");
            s.table("returnsV1").remove(ret);
            o.addProperty("returnType", 0);
            return ok();
        });
        s.single("afterSaleReasons", "app/getAfterSaleReasons");
        s.on("app/submitMallComment", r -> {
            JsonObject u = r.user();
            JsonObject o = myOrder(s, r);
            if (num(o, "orderStatus") != TO_EVALUATE) throw new ApiError(400, "订单不可评价");
            for (String c : r.list("comments", "commentsList")) {
                JsonObject ev = c.startsWith("{") ? JsonParser.parseString(c).getAsJsonObject() : new JsonObject();
                if (!ev.has("content")) ev.addProperty("content", c);
                ev.addProperty("id", s.newId());
                ev.add("goodsId", o.getAsJsonArray("itemList").get(0).getAsJsonObject().get("itemId"));
                ev.addProperty("avatar", str(u, "avatar"));
                ev.addProperty("createTime", BackendServer.now());
                s.table("evaluations").add(0, ev);
            }
            o.addProperty("orderStatus", DONE);
            return ok();
        });

        // ---- account-side answers of the old mall ----
        s.on("app/getMallUserInfo app/getUserInfo", r -> {
            JsonObject u = r.user();
            JsonObject o = Accounts.view(u, r.token);
            o.addProperty("points", num(u, "points"));
            o.addProperty("balance", dbl(u, "balance") / 100);
            return o;
        });
        s.on("app/getPointRules", r -> {
            int points = num(r.user(), "points") / 100 * 100;
            List<JsonObject> out = new ArrayList<>();
            if (points > 0) {
                JsonObject p = new JsonObject();
                p.addProperty("id", "all");
                p.addProperty("point", points);
                p.addProperty("price", points / 100.0);
                p.addProperty("select", false);
                out.add(p);
            }
            return out;
        });
        s.on("app/getFingerCard", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("balance", dbl(u, "mealBalance") / 100);
            o.addProperty("ownBalance", dbl(u, "balance") / 100);
            return o;
        });
        s.on("app/getCoupons app/getCouponList app/getCouponsByItem", r -> {
            List<String> selected = r.list("selectedIds", "ids");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("coupons")) out.add(coupon(c, selected.contains(str(c, "id"))));
            return r.page(out);
        });
        s.on("app/getChatList", r -> s.where("chats", m -> r.uid().equals(str(m, "userId")) && !m.has("storeId")));
        s.on("app/sendMessage", r -> {
            JsonObject m = new JsonObject();
            m.addProperty("userId", r.uid());
            m.addProperty("type", r.i(1, "type"));
            m.addProperty("content", r.s("textBody", "text", "content"));
            m.addProperty("fileUrl", r.s("file", "fileUrl"));
            m.addProperty("itemId", r.s("itemId"));
            m.addProperty("sendType", 1);
            m.addProperty("createTime", BackendServer.now());
            s.table("chats").add(m);
            return ok();
        });
    }

    /** A goods record as MallShoppingBean / MallSpikeBean read it. */
    static JsonObject item(JsonObject g) {
        JsonObject o = new JsonObject();
        o.add("id", g.get("id"));
        o.add("skuId", g.get("id"));
        o.add("spikeSkuId", g.get("id"));
        o.add("itemId", g.get("goodsId"));
        o.add("itemName", g.get("goodsName"));
        o.add("name", g.get("goodsName"));
        o.add("mainImage", g.get("thumbnail"));
        o.add("normalPrice", g.get("price"));
        o.add("skuNormalPrice", g.get("price"));
        o.add("spikePrice", g.has("spikePrice") ? g.get("spikePrice") : g.get("price"));
        o.add("stock", g.get("quantity"));
        o.add("sellCounts", g.get("salesNum"));
        o.add("itemSkuValues", g.get("simpleSpecs"));
        o.add("storeId", g.get("storeId"));
        o.add("code", g.get("categoryId"));
        o.add("content", g.get("intro"));
        o.addProperty("hasNotify", num(g, "hasNotify"));
        o.addProperty("hasFreeShip", 1);
        o.addProperty("status", num(g, "marketEnable"));
        return o;
    }

    static JsonObject line(BackendServer s, JsonObject l) {
        JsonObject o = item(s.get("goods", str(l, "skuId")));
        if (!l.has("id")) l.addProperty("id", s.newId());
        o.add("id", l.get("id"));
        o.add("buyCounts", l.get("num"));
        o.addProperty("isSelect", l.get("check").getAsBoolean());
        o.addProperty("checkStatus", l.get("check").getAsBoolean() ? 1 : 0);
        o.addProperty("subTotalAmount", Mall.round(num(l, "num") * dbl(o, "normalPrice")));
        return o;
    }

    static JsonObject myLine(BackendServer s, Req r, String id) {
        String uid = r.uid();
        for (JsonObject l : Mall.lines(s, uid, 0)) {
            line(s, l);
            if (id.equals(str(l, "id"))) return l;
        }
        throw new ApiError(404, "购物车中没有该商品");
    }

    static JsonObject collection(BackendServer s, JsonObject u, String goodsId) {
        if (u == null) return null;
        for (JsonObject c : s.table("collections")) {
            if (goodsId.equals(str(c, "goodsId")) && str(u, "userId").equals(str(c, "userId"))) return c;
        }
        return null;
    }

    static JsonObject coupon(JsonObject c, boolean selected) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("couponId", c.get("id"));
        o.addProperty("name", "满" + dbl(c, "consumeThreshold") + "减" + dbl(c, "price"));
        o.add("limitedPrice", c.get("consumeThreshold"));
        o.add("discountedPrice", c.get("price"));
        o.addProperty("status", 1);
        o.addProperty("isSelect", selected);
        return o;
    }

    /** Prices the order that the confirm page sends: its lines (cart lines or goods), address, coupon and points. */
    static JsonObject preview(BackendServer s, JsonObject u, Req r) {
        JsonElement sent = r.el("order");
        JsonObject in = sent == null ? r.p : sent.isJsonObject() ? sent.getAsJsonObject() : JsonParser.parseString(sent.getAsString()).getAsJsonObject();
        if (!in.has("itemList") || !in.get("itemList").isJsonArray() || in.getAsJsonArray("itemList").size() == 0) {
            throw new ApiError(400, "请选择商品");
        }
        JsonArray items = new JsonArray();
        double total = 0;
        for (JsonElement e : in.getAsJsonArray("itemList")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject g = s.find("goods", "id", str(it, "skuId"));
            if (g == null) g = s.find("goods", "id", str(it, "id"));
            if (g == null) {
                JsonObject l = s.find("cart", "id", str(it, "id"));
                g = l == null ? s.find("goods", "goodsId", str(it, "itemId")) : s.get("goods", str(l, "skuId"));
            }
            if (g == null) throw new ApiError(404, "商品不存在");
            JsonObject o = item(g);
            int n = Math.max(1, num(it, "buyCounts"));
            o.addProperty("buyCounts", n);
            o.addProperty("subTotalAmount", Mall.round(n * dbl(g, "price")));
            total += n * dbl(g, "price");
            items.add(o);
        }
        JsonObject addr = in.has("address") && in.get("address").isJsonObject()
                ? s.find("addresses", "id", str(in.getAsJsonObject("address"), "id")) : null;
        if (addr == null) {
            for (JsonObject a : s.where("addresses", a -> str(u, "userId").equals(str(a, "userId")))) {
                if (addr == null || a.get("default").getAsBoolean()) addr = a;
            }
        }
        double couponAmount = 0;
        JsonObject coupon = null;
        if (in.has("coupon") && in.get("coupon").isJsonObject()) {
            JsonObject c = s.find("coupons", "id", str(in.getAsJsonObject("coupon"), "id"));
            if (c != null && total >= dbl(c, "consumeThreshold")) {
                couponAmount = dbl(c, "price");
                coupon = coupon(c, true);
            }
        }
        int usedPoint = in.has("usedPoint") ? num(in, "usedPoint") : 0;
        if (usedPoint > num(u, "points")) throw new ApiError(400, "积分不足");
        double deduction = usedPoint / 100.0;
        JsonObject o = new JsonObject();
        o.add("itemList", items);
        o.add("address", addr == null ? com.google.gson.JsonNull.INSTANCE : addr);
        o.add("coupon", coupon == null ? com.google.gson.JsonNull.INSTANCE : coupon);
        o.addProperty("totalAmount", Mall.round(total));
        o.addProperty("postAmount", 0);
        o.addProperty("couponAmount", Mall.round(couponAmount));
        o.addProperty("usedPoint", usedPoint);
        o.addProperty("pointAmount", deduction);
        o.addProperty("deductionPrice", deduction);
        o.addProperty("realPayAmount", Mall.round(Math.max(0, total - couponAmount - deduction)));
        o.addProperty("leftMsg", in.has("leftMsg") ? str(in, "leftMsg") : null);
        return o;
    }

    static JsonObject myOrder(BackendServer s, Req r) {
        JsonObject o = s.find("ordersV1", "id", r.need("orderId", "id"));
        if (o == null || !r.uid().equals(str(o, "userId"))) throw new ApiError(404, "订单不存在");
        return o;
    }

    static JsonObject created(JsonObject o) {
        JsonObject c = new JsonObject();
        c.add("orderId", o.get("id"));
        c.add("status", o.get("orderStatus"));
        c.add("invalidTime", o.get("closeTime"));
        return c;
    }
}
