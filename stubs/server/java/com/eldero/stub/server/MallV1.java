/*
 * Stand-in for the app's unreachable mall backend as the older mall screens (activity/Mall*, fragment/Mall*, through
 * ApiClient) and the mall v2 screens (activity/mall, fragment/mall, through network/FastNetWorkMall, paths zxcxmall/*)
 * read it; part of BackendServer. It shares the goods, cart, addresses and coupons with Mall, with its own
 * order states: 10 unpaid, 20 paid, 30 shipped, 40 to evaluate, 50 done, 60 closed. Orders are paid from the user's
 * 指尖卡 balance; online payment can't be done here, so orders paid that way stay unpaid.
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

/**
 * Serves the older and v2 mall screens from BackendServer's shared in-memory tables (goods, cart,
 * collections, coupons, userCoupons, ordersV1, returnsV1, evaluations, chats) and reshapes each
 * record into the field names those screens read, through item, line, coupon and created. The
 * register method must run before registerV2, because registerV2 looks up the handlers already
 * stored in s.routes and maps each zxcxmall path onto one of them. An order's totals come from
 * preview, which createOrder reuses before it checks stock, takes the bought quantity out of
 * stock, removes the matching cart lines, marks the coupon used and deducts points. From there,
 * payOrder, operateOrder, submitMallComment and the after-sale handlers move the order through its
 * states, and each of these first checks through myOrder that the order belongs to the caller.
 */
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
            JsonObject coupon = s.find("coupons", "id", r.s("couponId", "id"));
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
            g.addProperty("hasNotify", r.i(1, "hasNotify", "notify", "status", "isAdd"));
            return ok();
        });
        s.on("app/getGoodsDetail", r -> {
            JsonObject g = Mall.sku(s, r);
            JsonObject collect = collection(s, r.userOrNull(), str(g, "goodsId"));
            List<JsonObject> comments = s.where("evaluations", e -> str(g, "goodsId").equals(str(e, "goodsId")));
            JsonObject o = new JsonObject();
            JsonObject info = item(g);
            // One spec ("规格") whose values are the goods' SKUs.
            info.addProperty("mainSpuId", "spu-" + str(g, "goodsId"));
            JsonObject spu = new JsonObject();
            spu.add("id", info.get("mainSpuId"));
            spu.addProperty("name", "规格");
            JsonArray skus = new JsonArray();
            for (JsonObject k : s.where("goods", k -> str(g, "goodsId").equals(str(k, "goodsId")))) {
                JsonObject sku = new JsonObject();
                sku.add("id", k.get("id"));
                sku.add("itemId", k.get("goodsId"));
                sku.add("itemSpuId", spu.get("id"));
                sku.add("value", k.get("simpleSpecs"));
                sku.add("normalPrice", k.get("price"));
                sku.add("spikePrice", k.has("spikePrice") ? k.get("spikePrice") : k.get("price"));
                sku.add("stock", k.get("quantity"));
                sku.add("spikeStock", k.get("quantity"));
                sku.addProperty("isSpike", k.has("spikePrice") ? 1 : 0);
                skus.add(sku);
            }
            spu.add("skuList", skus);
            JsonArray spus = new JsonArray();
            spus.add(spu);
            o.add("itemInfo", info);
            o.add("spuList", spus);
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
        s.single("mallDailyTitle", "app/getMallDailyTitle zxcxmall/getMallActivity");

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
                // Not yet verified at the store (checkStatus 0 reads as verified).
                it.addProperty("checkStatus", 1);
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
            if (!o.get("coupon").isJsonNull()) {
                for (JsonObject uc : s.where("userCoupons", uc -> str(u, "userId").equals(str(uc, "userId")) && str(o.getAsJsonObject("coupon"), "id").equals(str(uc, "couponId")))) uc.addProperty("status", 1);
            }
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
            JsonObject o = myOrder(s, r);
            if (num(o, "orderStatus") != UNPAID) throw new ApiError(400, "订单不是待付款状态");
            // Type 1 pays from the user's 指尖卡 balance (kept in cents); the online channels aren't available here.
            if (r.i(0, "type", "payType") == 1) {
                JsonObject u = r.user();
                long cents = Math.round(dbl(o, "realPayAmount") * 100);
                if (dbl(u, "mealBalance") < cents) throw new ApiError(400, "余额不足");
                u.addProperty("mealBalance", dbl(u, "mealBalance") - cents);
                o.addProperty("orderStatus", PAID);
                o.addProperty("payTime", BackendServer.now());
                return created(o);
            }
            // Online payment isn't available here: the order stays unpaid.
            throw new ApiError(400, "暂不支持该支付方式");
        });
        s.on("app/getOrderExpress app/getOrderPackages", r -> {
            JsonObject o = myOrder(s, r);
            if (num(o, "orderStatus") < SHIPPED || num(o, "orderStatus") == CLOSED) throw new ApiError(400, "暂无物流信息");
            JsonObject e = new JsonObject();
            e.add("company", o.get("logisticsCompany"));
            e.add("number", o.get("trackingNumber"));
            e.add("content", o.has("express") ? o.get("express") : new JsonArray());
            e.add("expressCompany", o.get("logisticsCompany"));
            e.add("expressNo", o.get("trackingNumber"));
            e.add("itemList", o.get("itemList"));
            if (r.key.endsWith("Packages") || r.key.endsWith("PackageList")) {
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
            // 0 reads as verified; nothing verifies codes here.
            c.addProperty("status", 1);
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
            ret.addProperty("itemId", r.s("itemId", "orderItemId"));
            ret.addProperty("type", r.i(1, "serviceType", "type"));
            ret.addProperty("returnPrice", r.d(dbl(o, "realPayAmount"), "refundMoney", "returnPrice"));
            ret.add("realReturnPrice", ret.get("returnPrice"));
            ret.addProperty("returnReason", r.s("reasonDesc", "returnReason"));
            ret.add("returnNumber", ret.get("id"));
            for (JsonElement e : o.getAsJsonArray("itemList")) {
                if (str(ret, "itemId") == null || str(ret, "itemId").equals(str(e.getAsJsonObject(), "id"))) {
                    ret.add("orderItem", e);
                    break;
                }
            }
            // Awaiting review: 11 a refund, 21 a return with refund.
            ret.addProperty("status", num(ret, "type") == 1 ? 11 : 21);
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
            m.addProperty("text", r.s("textBody", "text", "content"));
            m.addProperty("fileUrl", r.s("file", "fileUrl"));
            m.addProperty("itemId", r.s("itemId"));
            m.addProperty("sendType", 2); // the user's side (1 is the service's)
            m.addProperty("createdTime", BackendServer.now());
            s.table("chats").add(m);
            return ok();
        });
    }

    /** Mall v2's client (network/FastNetWorkMall, paths zxcxmall/*): the same mall under its own names, and what only it asks. */
    static void registerV2(BackendServer s) {
        String[][] same = {
                {"app/getMallGoodsList", "zxcxmall/getNewProduct zxcxmall/getRecommendProduct zxcxmall/getProductByQuery"},
                {"mall/getGoodsList", "zxcxmall/getProducts"},
                {"app/getMallSpikeGoods", "zxcxmall/getCurSpikeItem zxcxmall/getSpikeItem"},
                {"app/updateSpikeNotify", "zxcxmall/setSpikeNotice"},
                {"app/getGoodsDetail", "zxcxmall/getProductById zxcxmall/getProductDetail"},
                {"app/addCollection", "zxcxmall/addToCollect"},
                {"app/addToCart", "zxcxmall/addToCar"},
                {"app/getCartList", "zxcxmall/getCarList"},
                {"app/updateCartCount", "zxcxmall/editCarItemCounts"},
                {"app/deleteCartItem", "zxcxmall/deleteCarItem zxcxmall/batchDeleteCars"},
                {"app/getCategoryList", "zxcxmall/getCategoryByFatherCode"},
                {"app/getBannerList", "zxcxmall/getHomeCarousel zxcxmall/getCatCarousel"},
                {"app/previewOrder", "zxcxmall/calculateOrder"},
                {"app/createOrder", "zxcxmall/createOrder"},
                {"app/getOrderList", "zxcxmall/getOrderList"},
                {"app/getOrderDetail", "zxcxmall/getOrderDetail"},
                {"app/getOrderStatus", "zxcxmall/getPayStatus"},
                {"app/operateOrder", "zxcxmall/editOrder"},
                {"app/payOrder", "zxcxmall/payForOrder"},
                {"app/getOrderExpress", "zxcxmall/getOrderExpress"},
                {"app/getOrderPackages", "zxcxmall/getPackageList"},
                {"app/getMallCode", "zxcxmall/getOrderCode"},
                {"app/applyAfterSale", "zxcxmall/applyOrderReturn"},
                {"app/getAfterSaleDetail", "zxcxmall/getOrderReturn"},
                {"app/revokeAfterSale", "zxcxmall/cancelOrderReturn"},
                {"app/getAfterSaleReasons", "zxcxmall/getReturnReason"},
                {"app/submitMallComment", "zxcxmall/commentOrder"},
                {"app/getMallUserInfo", "zxcxmall/getMallUserInfo"},
                {"app/getPointRules", "zxcxmall/getPointRules"},
                {"app/getChatList", "zxcxmall/getTalkMessageList"},
                {"app/sendMessage", "zxcxmall/sendMessage"},
                {"batchUpload", "zxcxmall/batchUpload"},
        };
        for (String[] a : same) s.on(a[1], s.routes.get(a[0]));
        s.on("zxcxmall/deleteCollectItem zxcxmall/batchDeleteCollects", r -> {
            String uid = r.uid();
            List<String> ids = r.list("ids", "id");
            s.table("collections").removeIf(c -> ids.contains(str(c, "id")) && uid.equals(str(c, "userId")));
            return ok();
        });
        s.on("zxcxmall/getCollectList", r -> {
            String uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("collections", c -> uid.equals(str(c, "userId")))) {
                JsonObject g = s.find("goods", "goodsId", str(c, "goodsId"));
                JsonObject o = item(g);
                o.add("id", c.get("id"));
                out.add(0, o);
            }
            return r.page(out);
        });
        // The 指尖卡 balance in cents.
        s.on("zxcxmall/getThumbCardAmount", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("amount", dbl(r.user(), "mealBalance"));
            return o;
        });
        s.on("zxcxmall/getSeverTime", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("currentTime", BackendServer.now());
            return o;
        });
        // The day's flash-sale sessions, at the seed's hours.
        s.on("zxcxmall/getSpikeTime", r -> {
            String now = BackendServer.now();
            List<JsonObject> out = new ArrayList<>();
            for (com.google.gson.JsonElement e : s.singles.get("mallSpikeHours").getAsJsonArray()) {
                String h = e.getAsString();
                JsonObject l = new JsonObject();
                l.addProperty("id", h);
                l.addProperty("title", h + ":00");
                l.addProperty("startTime", now.substring(0, 11) + h + ":00:00");
                l.addProperty("currentTime", now);
                l.addProperty("phoneTime", System.currentTimeMillis());
                out.add(l);
            }
            return out;
        });
        s.on("zxcxmall/getPickPoint", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : s.table("shops")) {
                JsonObject p = new JsonObject();
                p.add("id", sh.get("id"));
                p.add("name", sh.get("title"));
                p.add("address", sh.get("address"));
                p.add("phone", sh.get("phone"));
                p.add("openTime", sh.get("businessHoursDesc"));
                out.add(p);
            }
            return out;
        });
        s.on("zxcxmall/getPointRecord", r -> {
            String uid = r.uid();
            return r.page(s.where("pointRecords", p -> uid.equals(str(p, "userId"))));
        });
        s.on("zxcxmall/getOrderCount", r -> {
            String uid = r.uid();
            int[] n = new int[5];
            for (JsonObject o : s.where("ordersV1", o -> uid.equals(str(o, "userId")))) {
                int st = num(o, "orderStatus");
                if (st >= UNPAID && st <= TO_EVALUATE) n[st / 10 - 1]++;
            }
            for (JsonObject ret : s.table("returnsV1")) {
                JsonObject o = s.find("ordersV1", "id", str(ret, "orderId"));
                if (o != null && uid.equals(str(o, "userId"))) n[4]++;
            }
            JsonObject c = new JsonObject();
            c.addProperty("unPaidCount", n[0]);
            c.addProperty("unShipCount", n[1]);
            c.addProperty("unReceiptCount", n[2]);
            c.addProperty("unCommentCount", n[3]);
            c.addProperty("orderReturnCount", n[4]);
            return c;
        });
        s.on("zxcxmall/getReturnList", r -> {
            String uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ret : s.table("returnsV1")) {
                JsonObject o = s.find("ordersV1", "id", str(ret, "orderId"));
                if (o == null || !uid.equals(str(o, "userId"))) continue;
                JsonObject v = ret.deepCopy();
                v.add("orderItemId", ret.get("itemId"));
                v.add("returnNumber", ret.get("id"));
                v.add("realReturnPrice", ret.get("returnPrice"));
                for (JsonElement e : o.getAsJsonArray("itemList")) {
                    JsonObject it = e.getAsJsonObject();
                    if (str(ret, "itemId") == null || str(ret, "itemId").equals(str(it, "id"))) {
                        v.add("itemName", it.get("itemName"));
                        v.add("mainImage", it.get("mainImage"));
                        v.add("itemSkuValues", it.get("itemSkuValues"));
                        break;
                    }
                }
                out.add(0, v);
            }
            return r.page(out);
        });
        s.on("zxcxmall/addLogisticsInfo", r -> {
            JsonObject ret = s.get("returnsV1", r.need("orderReturnId"));
            JsonObject o = s.get("ordersV1", str(ret, "orderId"));
            if (!r.uid().equals(str(o, "userId"))) throw new ApiError(404, "没有售后申请");
            ret.addProperty("logisticsCompany", r.need("logisticsCompany"));
            ret.addProperty("trackingNumber", r.need("trackingNumber"));
            ret.addProperty("mobile", r.s("mobile"));
            // Waiting for the merchant to receive it.
            ret.addProperty("status", 24);
            return ok();
        });
        s.on("zxcxmall/getComments", r -> {
            String goodsId = r.need("id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : s.where("evaluations", e -> goodsId.equals(str(e, "goodsId")))) {
                JsonObject c = e.deepCopy();
                c.addProperty("userName", str(e, "memberPhone"));
                c.add("userAvatar", e.get("avatar"));
                c.addProperty("commentLevel", dbl(e, "grade") >= 4 || !e.has("grade") ? 1 : dbl(e, "grade") >= 3 ? 2 : 3);
                c.add("images", e.has("picList") ? e.get("picList") : new JsonArray());
                c.add("itemId", e.get("goodsId"));
                out.add(c);
            }
            return r.page(out);
        });
        s.on("zxcxmall/mallUpload", r -> {
            r.user();
            JsonArray files = r.p.getAsJsonArray("files");
            if (files == null || files.size() == 0) throw new ApiError(400, "缺少附件");
            JsonObject o = new JsonObject();
            o.add("viewPath", files.get(0));
            return o;
        });
        // Coupons: those a user took (userCoupons: 0 unused, 1 used, 2 expired); type 3 lists the coupons to take.
        s.on("zxcxmall/receiveCoupon", r -> {
            String uid = r.uid();
            JsonObject c = s.get("coupons", r.need("id"));
            if (!s.where("userCoupons", u -> uid.equals(str(u, "userId")) && str(c, "id").equals(str(u, "couponId"))).isEmpty()) {
                throw new ApiError(400, "您已领取过该优惠券");
            }
            JsonObject u = new JsonObject();
            u.addProperty("userId", uid);
            u.add("couponId", c.get("id"));
            u.addProperty("status", 0);
            s.table("userCoupons").add(u);
            return ok();
        });
        s.on("zxcxmall/getUserCoupon zxcxmall/getItemCoupon zxcxmall/getAvailableCoupon", r -> {
            JsonObject user = r.userOrNull();
            String uid = user == null ? null : str(user, "userId");
            int type = r.key.endsWith("getUserCoupon") ? r.i(0, "type") : r.key.endsWith("getItemCoupon") ? 3 : 0;
            String store = null;
            if (r.key.endsWith("getItemCoupon")) {
                JsonObject g = s.find("goods", "goodsId", r.s("itemCode"));
                if (g == null) g = s.find("goods", "id", r.s("itemCode"));
                store = g == null ? null : str(g, "storeId");
            }
            double total = 0;
            for (String id : r.key.endsWith("getAvailableCoupon") ? r.list("ids") : new ArrayList<String>()) {
                JsonObject l = s.find("cart", "id", id);
                JsonObject g = l != null ? s.get("goods", str(l, "skuId")) : s.find("goods", "id", id);
                if (g == null) g = s.find("goods", "goodsId", id);
                if (g != null) total += dbl(g, "price") * (l == null ? 1 : Math.max(1, num(l, "num")));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("coupons")) {
                if (store != null && c.has("storeId") && !store.equals(str(c, "storeId"))) continue;
                List<JsonObject> mine = s.where("userCoupons", u -> uid != null && uid.equals(str(u, "userId")) && str(c, "id").equals(str(u, "couponId")));
                if (type != 3 && (mine.isEmpty() || num(mine.get(0), "status") != type)) continue;
                if (r.key.endsWith("getAvailableCoupon") && total < dbl(c, "consumeThreshold")) continue;
                JsonObject o = coupon(c, false);
                o.addProperty("hasReceived", mine.isEmpty() ? 0 : 1);
                o.addProperty("availableCount", num(c, "count") - s.where("userCoupons", u -> str(c, "id").equals(str(u, "couponId"))).size());
                o.addProperty("status", mine.isEmpty() ? 0 : num(mine.get(0), "status"));
                o.addProperty("type", c.has("storeId") ? 3 : 0);
                o.addProperty("content", c.has("storeId") ? "指定店铺可用" : "全场通用");
                out.add(o);
            }
            return r.page(out);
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
        o.add("detailHtmlStr", g.get("intro"));
        o.add("carouselImages", g.has("goodsGalleryList") ? g.get("goodsGalleryList") : new JsonArray());
        o.addProperty("hasNotify", num(g, "hasNotify"));
        // Goods not sent by post (goodsType 1 verified at the store, 2 picked up) are fetched at a pick-up point.
        o.addProperty("hasFreeShip", num(g, "goodsType") == 3 ? 0 : 1);
        o.addProperty("showQRCode", num(g, "goodsType") == 1 ? 1 : 0);
        // "0": on sale.
        o.addProperty("status", num(g, "marketEnable") == 1 ? "0" : "1");
        o.add("sellStatus", o.get("status"));
        return o;
    }

    static JsonObject line(BackendServer s, JsonObject l) {
        JsonObject o = item(s.get("goods", str(l, "skuId")));
        if (!l.has("id")) l.addProperty("id", s.newId());
        o.add("id", l.get("id"));
        o.add("buyCounts", l.get("num"));
        o.addProperty("isSelect", l.get("check").getAsBoolean() ? 1 : 0);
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
        o.add("limitedStartTime", c.get("limitedStartTime"));
        o.add("limitedEndTime", c.get("limitedEndTime"));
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
        if (addr == null) addr = s.find("addresses", "id", str(in, "addressId"));
        if (addr == null) {
            for (JsonObject a : s.where("addresses", a -> str(u, "userId").equals(str(a, "userId")))) {
                if (addr == null || a.get("default").getAsBoolean()) addr = a;
            }
        }
        double couponAmount = 0;
        JsonObject coupon = null;
        String couponId = in.has("coupon") && in.get("coupon").isJsonObject() ? str(in.getAsJsonObject("coupon"), "id") : str(in, "couponId");
        {
            JsonObject c = s.find("coupons", "id", couponId);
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
