/*
 * Stand-in for the app's unreachable mall backend (part of BackendServer): categories, goods, shops, evaluations,
 * cart, settlement, orders and their states, after-sale, addresses, coupons, balance payment (with an SMS code),
 * store chat, complaints, and the 指尖 card's wallet, QR and price answers. Paying by WeChat, Alipay or digital RMB
 * can't be done here: those orders stay unpaid, and the cashier page (BackendServer's /pay) reports through the app's
 * page bridge that no payment was made.
 */
package com.eldero.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.eldero.stub.server.BackendServer.ApiError;
import static com.eldero.stub.server.BackendServer.Req;
import static com.eldero.stub.server.BackendServer.array;
import static com.eldero.stub.server.BackendServer.dbl;
import static com.eldero.stub.server.BackendServer.num;
import static com.eldero.stub.server.BackendServer.ok;
import static com.eldero.stub.server.BackendServer.str;

final class Mall {
    private Mall() {
    }

    static final int UNPAID = 0, TO_PICKUP = 11, TO_DELIVER = 21, TO_RECEIVE = 22, TO_VERIFY = 31, TO_REVIEW = 8,
            REFUND_PENDING = 4, CANCELLED = 99, COMPLETED = 100;
    static final String[] SN = {"orderSn", "sn", "orderId", "id"};
    static final String[] KEYWORD = {"keyword", "keyWord", "keyWords", "searchWord", "name"};

    static void register(BackendServer s) {
        // ---- catalogue ----
        s.on("banner/getMallClassifyTabs banner/getClassifyList banner/requestMallClassifies native/api/homePage/category "
                + "native/api/category/list", r -> {
            String parent = r.s("parentId", "keyId", "categoryId", "father_code");
            return s.where("categories", c -> parent == null ? str(c, "parentId") == null : parent.equals(str(c, "parentId")));
        });
        s.on("banner/getHomeGoods banner/getSortGoods native/api/homePage/category/goods native/api/goods/page "
                + "native/api/goods/getGoodsList native/api/label/label/goods", r -> {
            String key = r.s("keyId", "categoryId", "labelId", "id");
            // the mall home's category pages name their category by its keyword
            JsonObject named = s.find("categories", "keyWord", key);
            String cat = named == null ? key : str(named, "id");
            return r.page(s.where("goods", g -> cat == null || cat.equals(str(g, "categoryId"))
                    || cat.equals(str(s.find("categories", "id", str(g, "categoryId")), "parentId"))));
        });
        s.on("banner/searchGoods native/api/search/goods", r -> {
            String w = r.s(KEYWORD);
            return r.page(s.where("goods", g -> w == null || str(g, "goodsName").contains(w)));
        });
        s.on("banner/searchShops banner/getShopList banner/getStoreList native/api/search/shop native/api/shop/getAllStoresList",
                r -> {
                    String w = r.s(KEYWORD);
                    String cat = r.s("keyId", "categoryId");
                    double lat = r.d(0, "lat", "latitude"), lng = r.d(0, "lng", "lon", "longitude");
                    List<JsonObject> out = new ArrayList<>();
                    for (JsonObject sh : s.table("shops")) {
                        if (w != null && !str(sh, "title").contains(w)) continue;
                        if (cat != null && !cat.equals(str(sh, "categoryId"))) continue;
                        JsonObject o = sh.deepCopy();
                        if (lat != 0 || lng != 0) {
                            double km = Math.hypot(dbl(sh, "lat") - lat, (dbl(sh, "lng") - lng) * Math.cos(Math.toRadians(lat))) * 111.2;
                            o.addProperty("distance", String.format("%.1fkm", km));
                        }
                        out.add(o);
                    }
                    if ("distance".equals(r.s("sortColumn"))) out.sort((a, b) -> str(a, "distance").compareTo(str(b, "distance")));
                    return r.page(out);
                });
        s.on("banner/getStoreDetail native/api/shop/getStoreInfo", r -> s.get("shops", r.need("shopId", "storeId", "id")));
        s.on("banner/getStoreGoodsList", r -> {
            String shop = r.need("shopId", "storeId", "id");
            return s.where("goods", g -> shop.equals(str(g, "storeId")));
        });
        s.on("banner/requestGoodsDetail native/api/goods/getGoodsDetail native/api/goods/promotion/getGoodsDetail", r -> {
            JsonObject g = sku(s, r).deepCopy();
            JsonObject rules = new JsonObject();
            rules.addProperty("defaults", "每单" + num(g, "startLimit") + str(g, "goodsUnit") + "起购"
                    + (num(g, "perLimit") > 0 ? "，限购" + num(g, "perLimit") + str(g, "goodsUnit") : ""));
            g.add("purchaseRules", rules);
            g.addProperty("buyCount", num(g, "salesNum")); // the detail shows it as the sold count
            JsonObject o = new JsonObject();
            o.add("goodsSkuShowVo", g);
            o.addProperty("marketEnable", num(g, "marketEnable") == 1);
            o.addProperty("promotionType", r.i(0, "promotionType"));
            JsonArray banners = new JsonArray();
            for (JsonElement pic : g.getAsJsonArray("goodsGalleryList")) {
                JsonObject b = new JsonObject();
                b.add("picUrl", pic);
                banners.add(b);
            }
            o.add("bannerList", banners);
            JsonArray specs = new JsonArray();
            for (JsonObject x : s.where("goods", x -> str(g, "goodsId").equals(str(x, "goodsId")))) {
                JsonObject sp = new JsonObject();
                sp.add("skuId", x.get("id"));
                sp.add("price", x.get("price"));
                sp.add("quantity", x.get("quantity"));
                sp.add("pic", x.get("thumbnail"));
                JsonObject value = new JsonObject();
                value.add("specValue", x.get("simpleSpecs"));
                JsonArray values = new JsonArray();
                values.add(value);
                sp.add("specValues", values);
                specs.add(sp);
            }
            o.add("specs", specs);
            return o;
        });
        s.on("banner/getGoodsComments banner/requestGoodsComments banner/getCommentList native/api/goods/getGoodsEvaluation "
                + "native/api/homePage/evaluation", r -> {
            String goods = r.s("goodsId");
            return r.page(s.where("evaluations", e -> goods == null || goods.equals(str(e, "goodsId"))));
        });
        s.on("banner/getBannerList banner/requestBanners native/api/homepage/getSlideshow", r -> {
            String type = r.s("type", "position");
            // the request's type is the banners' position; each banner's own type is where it leads
            return s.where("mallBanners", b -> type == null || type.equals(str(b, "position")));
        });
        s.on("banner/getPopupAd native/api/pop/get", r -> first(s.where("mallBanners", b -> "popup".equals(str(b, "position")))));
        s.on("banner/requestPopupState", r -> !s.where("mallBanners", b -> "popup".equals(str(b, "position"))).isEmpty());
        s.on("banner/getBannerGoods native/api/poster/getById-V2", r -> {
            JsonObject p = s.get("posters", r.need("posterId", "id")).deepCopy();
            JsonArray goods = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("goodsIds")) goods.add(s.get("goods", id.getAsString()));
            p.add("goodsInfos", goods);
            return p;
        });
        s.single("mallModular", "banner/getModularList native/api/homePage/service");
        s.on("native/api/getModular", r -> {
            JsonObject o = new JsonObject();
            o.add("typeFirst", s.singles.get("mallModular"));
            o.add("typeFourth", s.singles.get("mallSeckillEntry"));
            return o;
        });
        // the badge on the mall's order tab: the user's orders not yet cancelled or completed
        s.on("native/api/getNavCount", r -> {
            String uid = r.uid();
            return String.valueOf(s.where("orders", o -> uid.equals(str(o, "userId"))
                    && num(o, "orderStatus") != CANCELLED && num(o, "orderStatus") != COMPLETED).size());
        });
        s.single("mallNotice", "banner/getMallNotice banner/getSettleNotice native/api/homePage/notice/order native/api/homePage/notice/pay");
        s.single("afterSaleReasons", "banner/getAfterSaleReasons native/api/afterSale/afterSaleReason");
        s.on("native/api/birthday/check", r -> false);
        s.on("native/api/goods/share/log", r -> ok());

        // ---- cart ----
        s.on("banner/addToCart native/api/cart/add", r -> {
            String uid = r.uid();
            JsonObject g = sku(s, r);
            int n = Math.max(1, r.i(1, "num", "count", "buyCount"));
            JsonObject line = cartLine(s, uid, str(g, "id"));
            int total = n + (line == null ? 0 : num(line, "num"));
            if (total > num(g, "quantity")) throw new ApiError(400, "库存不足");
            if (line == null) {
                line = new JsonObject();
                line.addProperty("userId", uid);
                line.addProperty("skuId", str(g, "id"));
                line.addProperty("check", true);
                s.table("cart").add(line);
            }
            line.addProperty("num", total);
            return ok();
        });
        s.on("banner/getCartList native/api/cart/detail", r -> cart(s, r.uid(), r.i(0, "keyType", "cartType", "type")));
        s.on("banner/updateSkuNum native/api/cart/update/skuNum", r -> {
            String uid = r.uid();
            JsonObject line = needLine(s, uid, r);
            int n = r.i(1, "targetCount", "num", "count");
            if (n < 1) throw new ApiError(400, "数量不能小于1");
            if (n > num(s.get("goods", str(line, "skuId")), "quantity")) throw new ApiError(400, "库存不足");
            line.addProperty("num", n);
            return cart(s, uid, type(s, line));
        });
        s.on("banner/checkSku native/api/cart/update/skuChecked", r -> {
            String uid = r.uid();
            JsonObject line = needLine(s, uid, r);
            line.addProperty("check", r.b("check", "checked", "isCheck"));
            return cart(s, uid, type(s, line));
        });
        s.on("banner/checkShop native/api/cart/update/storeChecked", r -> {
            String uid = r.uid();
            String shop = r.need("shopId", "storeId");
            int type = r.i(0, "keyType", "cartType", "type");
            for (JsonObject line : lines(s, uid, type)) {
                if (shop.equals(str(s.get("goods", str(line, "skuId")), "storeId"))) line.addProperty("check", r.b("check", "checked", "isCheck"));
            }
            return cart(s, uid, type);
        });
        s.on("banner/deleteCartSkus native/api/cart/remove/sku", r -> {
            String uid = r.uid();
            List<String> ids = r.list("skuIds", "ids", "skuId");
            s.table("cart").removeIf(l -> uid.equals(str(l, "userId")) && ids.contains(str(l, "skuId")));
            return cart(s, uid, r.i(0, "keyType", "cartType", "type"));
        });

        // ---- settlement and orders ----
        s.on("banner/settleCreateByCart native/api/settle/create", r -> {
            String uid = r.uid();
            int type = r.i(0, "orderType", "cartType", "keyType");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject l : lines(s, uid, type)) if (l.get("check").getAsBoolean()) items.add(l.deepCopy());
            if (items.isEmpty()) throw new ApiError(400, "请选择商品");
            return settle(s, uid, type, items, true);
        });
        s.on("banner/settleCreateByGoods native/api/settle/buyNow", r -> {
            String uid = r.uid();
            JsonObject g = sku(s, r);
            JsonObject l = new JsonObject();
            l.addProperty("skuId", str(g, "id"));
            l.addProperty("num", Math.max(1, r.i(1, "goodsNum", "num", "count")));
            l.addProperty("check", true);
            List<JsonObject> items = new ArrayList<>();
            items.add(l);
            return settle(s, uid, num(g, "goodsType"), items, false);
        });
        s.on("banner/settleSelectAddress native/api/settle/select/shipAddress", r -> {
            JsonObject st = settleOf(s, r);
            JsonObject a = s.get("addresses", r.need("addressId", "id"));
            if (!r.uid().equals(str(a, "userId"))) throw new ApiError(403, "地址不存在");
            st.add("memberAddress", a);
            return price(s, st);
        });
        s.on("banner/settleSelectCoupon native/api/settle/select/coupon", r -> {
            JsonObject st = settleOf(s, r);
            String id = r.s("couponId", "memberCouponId", "id");
            st.addProperty("couponId", id);
            return price(s, st);
        });
        s.on("banner/settleSelectPickAddress native/api/settle/select/pickAddress", r -> {
            JsonObject st = settleOf(s, r);
            // the point chosen for one of the settlement's goods (id: its SKU), among its shop's
            String pick = r.need("pickAddressId", "pickPointId"), sku = r.need("id", "skuId");
            JsonObject p = s.find("pickPoints", "pickAddressId", pick);
            if (p == null || !str(p, "storeId").equals(str(s.get("goods", sku), "storeId"))) throw new ApiError(404, "自提点不存在");
            for (JsonElement e : st.getAsJsonArray("items")) if (sku.equals(str(e.getAsJsonObject(), "skuId"))) e.getAsJsonObject().addProperty("pickAddressId", pick);
            return price(s, st);
        });
        s.on("banner/settleAddShopRemark native/api/settle/storeRemark", r -> {
            JsonObject st = settleOf(s, r);
            st.addProperty("remark", r.s("remark"));
            return price(s, st);
        });
        s.on("banner/createTrade native/api/trade/create", r -> {
            String uid = r.uid();
            String id = r.need("settleId", "orderId", "sn", "id");
            JsonObject o = s.find("orders", "sn", id);
            if (o == null) o = order(s, uid, s.get("settles", id));
            if (!uid.equals(str(o, "userId"))) throw new ApiError(403, "订单不存在");
            JsonObject t = new JsonObject();
            t.add("sn", o.get("sn"));
            t.add("flowPrice", o.get("flowPrice"));
            return t;
        });
        s.on("banner/getOrderList native/api/order/page banner/getOrderReturnList native/api/afterSale/page", r -> {
            String uid = r.uid();
            int type = r.i(0, "orderType");
            int status = r.key.contains("fterSale") || r.key.contains("Return") ? -2 : r.i(-1, "orderStatus", "status");
            List<JsonObject> out = new ArrayList<>();
            for (int i = s.table("orders").size() - 1; i >= 0; i--) {
                JsonObject o = s.table("orders").get(i);
                if (!uid.equals(str(o, "userId")) || (type > 0 && type != num(o, "orderType"))) continue;
                if (status == -2 ? !o.has("serviceStatus") : status != -1 && status != num(o, "orderStatus")) continue;
                out.add(view(o));
            }
            return r.page(out);
        });
        s.on("banner/getOrderDetail banner/queryOrderDetail native/api/order/detail", r -> {
            JsonObject o = view(myOrder(s, r));
            JsonObject d = new JsonObject();
            d.add("order", o);
            d.add("orderItems", o.get("orderItems"));
            return d;
        });
        s.on("banner/getOrderStatusCount native/api/order/orderStatusCount", r -> {
            String uid = r.uid();
            int type = r.i(0, "orderType");
            int[] c = new int[101];
            int after = 0;
            for (JsonObject o : s.table("orders")) {
                if (!uid.equals(str(o, "userId")) || (type > 0 && type != num(o, "orderType"))) continue;
                c[num(o, "orderStatus")]++;
                if (o.has("serviceStatus")) after++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("unPaid", c[UNPAID]);
            o.addProperty("take", c[TO_VERIFY]);
            o.addProperty("unSelfLifting", c[TO_PICKUP]);
            o.addProperty("unDelivered", c[TO_DELIVER]);
            o.addProperty("unReceived", c[TO_RECEIVE]);
            o.addProperty("unEvaluate", c[TO_REVIEW]);
            o.addProperty("afterSale", after);
            o.addProperty("cancelled", c[CANCELLED]);
            o.addProperty("completed", c[COMPLETED]);
            return o;
        });
        s.on("banner/getOrderCenterCount native/api/order/center/count", r -> {
            JsonObject u = r.userOrNull();
            int[] c = new int[4];
            for (JsonObject o : s.table("orders")) {
                int st = num(o, "orderStatus");
                if (u != null && str(u, "userId").equals(str(o, "userId")) && st != CANCELLED && st != COMPLETED) c[num(o, "orderType")]++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("useAtStore", c[1]);
            o.addProperty("selfLifting", c[2]);
            o.addProperty("expressHome", c[3]);
            return o;
        });
        s.on("banner/cancelOrder native/api/order/cancel", r -> {
            JsonObject o = myOrder(s, r);
            if (num(o, "orderStatus") != UNPAID) throw new ApiError(400, "订单状态不可取消");
            o.addProperty("orderStatus", CANCELLED);
            for (JsonElement it : o.getAsJsonArray("orderItems")) {
                JsonObject g = s.find("goods", "id", str(it.getAsJsonObject(), "skuId"));
                if (g != null) g.addProperty("quantity", num(g, "quantity") + num(it.getAsJsonObject(), "num"));
            }
            return ok();
        });
        s.on("banner/confirmReceipt native/api/order/receiving", r -> {
            JsonObject o = myOrder(s, r);
            int st = num(o, "orderStatus");
            if (st != TO_RECEIVE && st != TO_DELIVER && st != TO_PICKUP && st != TO_VERIFY) throw new ApiError(400, "订单状态不可收货");
            o.addProperty("orderStatus", TO_REVIEW);
            return ok();
        });
        s.on("banner/submitEvaluates native/api/order/batchEvaluate", r -> {
            JsonObject u = r.user();
            JsonObject o = myOrder(s, r);
            if (num(o, "orderStatus") != TO_REVIEW) throw new ApiError(400, "订单不可评价");
            JsonElement list = r.el("evaluates", "list", "commentsList", "items");
            if (list == null || !list.isJsonArray()) throw new ApiError(400, "缺少评价内容");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject ev = e.getAsJsonObject().deepCopy();
                JsonObject item = null;
                for (JsonElement it : o.getAsJsonArray("orderItems")) {
                    if (String.valueOf(str(ev, "orderItemSn")).equals(str(it.getAsJsonObject(), "sn"))) item = it.getAsJsonObject();
                }
                if (item == null) item = o.getAsJsonArray("orderItems").get(0).getAsJsonObject();
                ev.addProperty("id", s.newId());
                ev.add("goodsId", item.get("goodsId"));
                ev.addProperty("avatar", str(u, "avatar"));
                ev.addProperty("memberPhone", str(u, "phone").substring(0, 3) + "****" + str(u, "phone").substring(7));
                ev.addProperty("createTime", BackendServer.now());
                s.table("evaluations").add(0, ev);
            }
            o.addProperty("orderStatus", COMPLETED);
            return ok();
        });
        s.on("banner/applyAfterSale native/api/afterSale/save", r -> {
            JsonObject o = myOrder(s, r);
            int st = num(o, "orderStatus");
            if (st == UNPAID || st == CANCELLED || o.has("serviceStatus")) throw new ApiError(400, "订单不可申请售后");
            o.addProperty("statusBeforeRefund", st);
            o.addProperty("orderStatus", REFUND_PENDING);
            o.addProperty("serviceStatus", 0); // 申请中: the app offers cancelling in this state only
            o.addProperty("reason", r.s("reason", "returnReason"));
            o.addProperty("remark", r.s("remarks", "remark", "returnDescription"));
            o.addProperty("applyRefundPrice", r.d(dbl(o, "flowPrice"), "applyRefundPrice", "refundPrice", "returnPrice", "refundAmount"));
            return view(o);
        });
        s.on("banner/cancelRefund native/api/afterSale/cancel", r -> {
            JsonObject o = myOrder(s, r);
            if (!o.has("serviceStatus")) throw new ApiError(400, "没有售后申请");
            o.addProperty("orderStatus", num(o, "statusBeforeRefund"));
            o.remove("serviceStatus");
            return ok();
        });
        s.on("banner/getOrderLogistic native/api/order/traces", r -> {
            JsonObject o = myOrder(s, r);
            if (num(o, "orderType") != 3 || num(o, "orderStatus") == UNPAID || num(o, "orderStatus") == TO_DELIVER) {
                throw new ApiError(400, "暂无物流信息");
            }
            return o.get("logistic");
        });
        s.on("banner/getVerificationCode native/api/order/item/ticket", r -> {
            JsonObject o = myOrder(s, r);
            if (num(o, "orderStatus") != TO_VERIFY && num(o, "orderStatus") != TO_PICKUP) throw new ApiError(400, "订单不可核销");
            JsonObject c = new JsonObject();
            c.add("storeInfo", s.find("shops", "id", str(o, "storeId")));
            JsonArray items = new JsonArray();
            for (JsonElement it : o.getAsJsonArray("orderItems")) {
                JsonObject x = it.getAsJsonObject().deepCopy();
                x.addProperty("code", str(x, "sn"));
                x.addProperty("front", "{host}/verify");
                x.addProperty("usedNum", 0);
                items.add(x);
            }
            c.add("skuInfoList", items);
            return c;
        });

        // ---- payment ----
        s.on("banner/getUserBalance native/api/user/balance", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("amount", (long) dbl(u, "mealBalance"));
            o.addProperty("ownAmount", (long) dbl(u, "balance"));
            return o;
        });
        s.on("banner/getPayStatus native/api/order/payStatus", r -> num(myOrder(s, r), "orderStatus") == UNPAID ? 0 : 1);
        s.on("banner/getPayInfo banner/getTradePayInfo", r -> {
            JsonObject o = myOrder(s, r);
            return new JsonPrimitive(s.url() + "pay?sn=" + str(o, "sn") + "&amount=" + dbl(o, "flowPrice"));
        });
        s.on("banner/sendPaySms native/api/payment/sendSMSV2", r -> {
            JsonObject u = r.user();
            myOrder(s, r);
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.smsCodes.put(str(u, "phone"), code);
            // In this stub the pay code is only printed to standard output, unlike the real
            // payment service, which sends it to the phone by text message; whoever pays reads it
            // from the server's console and passes it back as smsCode or code.
            System.out.println("[sms] " + str(u, "phone") + " <- " + code);
            JsonObject o = new JsonObject();
            o.addProperty("verifyCodeNo", s.newId());
            return o;
        });
        s.on("banner/pay native/api/payment/ps/pay", r -> {
            JsonObject u = r.user();
            JsonObject o = myOrder(s, r);
            if (num(o, "orderStatus") != UNPAID) throw new ApiError(400, "订单不是待付款状态");
            int method = r.i(32, "payMethod", "paymentMethod");
            JsonObject res = new JsonObject();
            if (method == 1 || method == 2) {
                Accounts.checkCode(s, str(u, "phone"), r.s("smsCode", "code"));
                String field = method == 1 ? "mealBalance" : "balance";
                long cents = Math.round(dbl(o, "flowPrice") * 100);
                if (dbl(u, field) < cents) throw new ApiError(400, "余额不足");
                u.addProperty(field, dbl(u, field) - cents);
                o.addProperty("paymentTime", BackendServer.now());
                int type = num(o, "orderType");
                o.addProperty("orderStatus", type == 1 ? TO_VERIFY : type == 2 ? TO_PICKUP : TO_DELIVER);
                res.addProperty("url", "");
            } else {
                // Third-party payment isn't available here: the order stays unpaid.
                throw new ApiError(400, "暂不支持该支付方式");
            }
            return res;
        });

        // ---- addresses ----
        s.on("app/getAddressList banner/getMemberAddressList native/api/memberAddress/list zxcxmall/getAddressByUser", r -> {
            String uid = r.uid();
            List<JsonObject> list = s.where("addresses", a -> uid.equals(str(a, "userId")));
            list.sort((a, b) -> Boolean.compare(b.get("default").getAsBoolean(), a.get("default").getAsBoolean()));
            if (r.key.startsWith("app/") || r.key.startsWith("zxcxmall/")) return list;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list) out.add(member(a));
            return out;
        });
        s.on("app/addAddress native/api/memberAddress/add zxcxmall/addAddress", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId());
            a.addProperty("userId", r.uid());
            s.table("addresses").add(a);
            writeAddress(s, r, a);
            return ok();
        });
        s.on("app/editAddress native/api/memberAddress/update zxcxmall/editAddress", r -> {
            writeAddress(s, r, myAddress(s, r));
            return ok();
        });
        s.on("app/deleteAddress native/api/memberAddress/delete zxcxmall/deleteAddress", r -> {
            s.table("addresses").remove(myAddress(s, r));
            return ok();
        });

        // ---- store chat, complaints ----
        s.on("banner/getServiceMessages native/api/talk/messagePage", r -> {
            String uid = r.uid();
            String store = r.s("storeId", "shopId");
            List<JsonObject> page = s.where("chats", m -> uid.equals(str(m, "userId")) && (store == null || store.equals(str(m, "storeId"))));
            for (JsonObject m : page) if (num(m, "sendType") != 1) m.addProperty("read", true);
            return page;
        });
        // the other mall client's notices: one row a store, its last message and its messages that the user has not read
        s.on("native/api/getTalkList", r -> {
            Map<String, JsonObject> talks = new LinkedHashMap<>();
            for (JsonObject m : storeChats(s, r, false)) {
                JsonObject t = talks.computeIfAbsent(str(m, "storeId"), id -> {
                    JsonObject shop = s.get("shops", id), o = new JsonObject();
                    o.addProperty("storeId", id);
                    o.addProperty("storeName", str(shop, "title"));
                    o.addProperty("storePic", str(shop, "thumbnail"));
                    o.addProperty("unReadNum", 0);
                    return o;
                });
                t.addProperty("lastMessage", str(m, "text"));
                t.addProperty("lastTalkTime", str(m, "createTime"));
                if (num(m, "sendType") != 1 && !m.has("read")) t.addProperty("unReadNum", num(t, "unReadNum") + 1);
            }
            List<JsonObject> list = new ArrayList<>(talks.values());
            list.sort((a, b) -> str(b, "lastTalkTime").compareTo(str(a, "lastTalkTime")));
            return r.page(list);
        });
        s.on("native/api/getUnReadCount", r -> storeChats(s, r, true).size());
        s.on("banner/sendServiceMessage native/api/talk/sendMessage", r -> {
            JsonObject m = new JsonObject();
            m.addProperty("userId", r.uid());
            m.addProperty("storeId", r.need("storeId", "shopId"));
            m.addProperty("type", r.i(1, "type", "messageType"));
            m.addProperty("text", r.s("text", "messageContent", "goodsMessage"));
            m.addProperty("fileUrl", r.s("urlPath", "fileUrl"));
            m.addProperty("sendType", 1);
            m.addProperty("createTime", BackendServer.now());
            s.table("chats").add(m);
            return ok();
        });
        s.on("banner/submitMallComplaint native/api/complaint/add", r -> {
            JsonObject c = r.p.deepCopy();
            c.addProperty("id", s.newId());
            c.addProperty("userId", r.uid());
            c.addProperty("content", r.need("clueContent", "content", "problemDesc"));
            c.add("description", c.get("content"));
            c.addProperty("title", r.s("complaintType", "title"));
            c.addProperty("orderSn", r.s("keyId", "orderSn", "sn"));
            c.addProperty("createTime", BackendServer.now());
            c.addProperty("status", 0);
            s.table("complaints").add(c);
            return ok();
        });
        s.on("banner/getMallComplaintList native/api/complaint/list", r -> {
            String uid = r.uid();
            String sn = r.s("keyId", "orderSn", "sn");
            return s.where("complaints", c -> uid.equals(str(c, "userId")) && (sn == null || sn.equals(str(c, "orderSn"))));
        });

        // ---- 指尖 card ----
        s.single("zjFunctions", "app2/getMallFunctionList app2/requestFunctionList fingertipcard-api/topService/get");
        s.single("zjScan", "app2/getScanConfig app2/requestConfigScan fingertipcard-api/config/scan");
        s.single("zjPrompt", "app2/requestPrompt fingertipcard-api/pop/get");
        s.on("app2/requestUserInfo fingertipcard-api/user/getUserInfoV2", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("userId", r.uid());
            o.addProperty("openCardSign", 1);
            o.addProperty("QRCodeSign", 1);
            return o;
        });
        s.on("app2/requestUserInfoNum fingertipcard-api/user/getUserWallet", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("ownBalance", dbl(u, "balance") / 100);
            o.addProperty("foodBalance", dbl(u, "mealBalance") / 100);
            o.addProperty("discountAmount", 0);
            return o;
        });
        s.on("app2/requestQrCode fingertipcard-api/user/getQRcode", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("qr_data", "ZJ" + r.uid() + "-" + r.i(0, "balanceType") + "-" + String.format("%08d", s.random.nextInt(100000000)));
            return o;
        });
        s.on("app2/getPaymentInfo fingertipcard-api/trans/init/qr", r -> {
            JsonObject u = r.user();
            JsonObject st = s.find("zjStores", "qrCode", r.need("qrCode", "qr", "code"));
            if (st == null) throw new ApiError(400, "无效的收款码");
            JsonObject user = new JsonObject();
            user.add("phone", u.get("phone"));
            user.addProperty("ownBalance", dbl(u, "balance") / 100);
            user.addProperty("foodBalance", dbl(u, "mealBalance") / 100);
            user.add("familyCardList", new JsonArray());
            JsonObject o = new JsonObject();
            o.add("store", st);
            o.add("user", user);
            o.add("payMethodTips", new JsonArray());
            return o;
        });
        s.on("app2/getStoreCoupons fingertipcard-api/user/coupon/canUse", r -> {
            String store = r.s("storeId");
            return s.where("zjCoupons", c -> store == null || store.equals(str(c, "storeId")));
        });
        s.on("app2/computePrice fingertipcard-api/trans/priceCompute", r -> {
            double pay = r.d(0, "payAmount", "amount");
            double discount = r.d(1, "discount");
            if (discount > 1) discount /= 10;
            double unreduced = r.d(0, "discountAmount", "unreducedAmount");
            double coupon = r.d(0, "couponAmount");
            double discounted = unreduced + (pay - unreduced) * discount;
            JsonObject o = new JsonObject();
            o.addProperty("originalAmount", pay);
            o.addProperty("discount", discount);
            o.addProperty("unreducedAmount", unreduced);
            o.addProperty("couponAmount", coupon);
            o.addProperty("reducedAmount", round(pay - discounted));
            o.addProperty("amount", round(Math.max(0, discounted - coupon)));
            return o;
        });
        s.paged("app2/getNotifyList fingertipcard-api/user/message/page", r -> {
            String uid = r.uid();
            return r.page(s.where("zjMessages", m -> uid.equals(str(m, "userId"))));
        });
        s.on("app2/readNotify fingertipcard-api/user/message/read", r -> {
            String uid = r.uid(), id = r.s("id", "messageIds");
            for (JsonObject m : s.where("zjMessages", m -> uid.equals(str(m, "userId")) && (id == null || id.equals(str(m, "id"))))) {
                m.addProperty("status", true);
            }
            return ok();
        });
        s.on("app2/requestNotifyCount fingertipcard-api/user/message/unread", r -> {
            String uid = r.uid();
            return s.where("zjMessages", m -> uid.equals(str(m, "userId")) && !m.get("status").getAsBoolean()).size();
        });
        s.on("fingertipcard-api/card/getPayResult", r -> {
            throw new ApiError(400, "未支付");
        });
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonObject first(List<JsonObject> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    /** The goods record (one per SKU) named by skuId, else the first SKU of goodsId; lists send the SKU's id as goodsId. */
    static JsonObject sku(BackendServer s, Req r) {
        JsonObject g = s.find("goods", "id", r.s("skuId", "itemSkuId"));
        if (g == null) g = s.find("goods", "goodsId", r.s("goodsId", "itemId", "id"));
        if (g == null) g = s.find("goods", "id", r.s("goodsId", "id", "itemId"));
        if (g == null) throw new ApiError(404, "商品不存在");
        return g;
    }

    static JsonObject cartLine(BackendServer s, String uid, String skuId) {
        for (JsonObject l : s.table("cart")) if (uid.equals(str(l, "userId")) && skuId.equals(str(l, "skuId"))) return l;
        return null;
    }

    static JsonObject needLine(BackendServer s, String uid, Req r) {
        JsonObject l = cartLine(s, uid, str(sku(s, r), "id"));
        if (l == null) throw new ApiError(404, "购物车中没有该商品");
        return l;
    }

    static int type(BackendServer s, JsonObject line) {
        return num(s.get("goods", str(line, "skuId")), "goodsType");
    }

    /** A user's cart lines of one delivery type (0: all). */
    static List<JsonObject> lines(BackendServer s, String uid, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : s.table("cart")) if (uid.equals(str(l, "userId")) && (type == 0 || type == type(s, l))) out.add(l);
        return out;
    }

    /** Lines grouped by shop as MallNewShopping reads them; price is the checked lines' total. */
    static JsonObject shopping(BackendServer s, List<JsonObject> lines, int type) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject l : lines) {
            JsonObject g = s.get("goods", str(l, "skuId")).deepCopy();
            boolean check = l.get("check").getAsBoolean();
            int n = num(l, "num");
            g.addProperty("num", n);
            g.addProperty("buyCount", n);
            g.addProperty("check", check);
            g.addProperty("totalPrice", round(n * dbl(g, "price")));
            JsonObject linePrice = new JsonObject();
            linePrice.addProperty("goodsPrice", round(n * dbl(g, "price")));
            linePrice.addProperty("freightPrice", 0);
            linePrice.addProperty("flowPrice", round(n * dbl(g, "price")));
            g.add("priceDetailDTO", linePrice);
            if (check) total += n * dbl(g, "price");
            JsonObject info = shops.computeIfAbsent(str(g, "storeId"), id -> {
                JsonObject i = new JsonObject();
                JsonObject shop = new JsonObject();
                shop.addProperty("shopId", id);
                shop.addProperty("shopName", str(g, "storeName"));
                shop.addProperty("needIdentity", false);
                i.add("shop", shop);
                i.addProperty("check", true);
                i.add("skuList", new JsonArray());
                return i;
            });
            info.getAsJsonArray("skuList").add(g);
            if (!check) info.addProperty("check", false);
        }
        JsonObject o = new JsonObject();
        o.addProperty("cartType", type);
        o.add("skuInfoList", array(new ArrayList<>(shops.values())));
        o.addProperty("price", round(total));
        JsonObject pd = new JsonObject();
        pd.addProperty("goodsPrice", round(total));
        pd.addProperty("freightPrice", 0);
        pd.addProperty("couponPrice", 0);
        pd.addProperty("flowPrice", round(total));
        o.add("priceDetailDTO", pd);
        return o;
    }

    static JsonObject cart(BackendServer s, String uid, int type) {
        return shopping(s, lines(s, uid, type), type);
    }

    static JsonObject settle(BackendServer s, String uid, int type, List<JsonObject> items, boolean fromCart) {
        JsonObject st = new JsonObject();
        st.addProperty("id", s.newId());
        st.addProperty("settleId", str(st, "id"));
        st.addProperty("userId", uid);
        st.addProperty("cartType", type);
        st.addProperty("fromCart", fromCart);
        st.add("items", array(items));
        for (JsonObject a : s.where("addresses", a -> uid.equals(str(a, "userId")))) {
            if (!st.has("memberAddress") || a.get("default").getAsBoolean()) st.add("memberAddress", a);
        }
        s.table("settles").add(st);
        return price(s, st);
    }

    static JsonObject settleOf(BackendServer s, Req r) {
        JsonObject st = s.get("settles", r.need("settleId"));
        if (!r.uid().equals(str(st, "userId"))) throw new ApiError(403, "结算单不存在");
        return st;
    }

    /** Recomputes a settlement's lines, coupons and prices; the result is what the app shows. */
    static JsonObject price(BackendServer s, JsonObject st) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("items")) items.add(e.getAsJsonObject());
        JsonObject o = shopping(s, items, num(st, "cartType"));
        // goods picked up (goodsType 2) offer their shop's pick-up points and show the one chosen
        for (JsonElement shop : o.getAsJsonArray("skuInfoList")) {
            for (JsonElement e : shop.getAsJsonObject().getAsJsonArray("skuList")) {
                JsonObject g = e.getAsJsonObject();
                if (num(g, "goodsType") != 2) continue;
                g.add("pickAddressSelectList", array(s.where("pickPoints", p -> str(g, "storeId").equals(str(p, "storeId")))));
                for (JsonObject l : items) if (str(g, "id").equals(str(l, "skuId"))) g.add("pickAddressInfoVO", s.find("pickPoints", "pickAddressId", str(l, "pickAddressId")));
            }
        }
        double goods = dbl(o, "price");
        String shopId = str(s.get("goods", str(items.get(0), "skuId")), "storeId");
        JsonArray can = new JsonArray(), cant = new JsonArray();
        double coupon = 0;
        for (JsonObject c : s.table("coupons")) {
            if (c.has("storeId") && !shopId.equals(str(c, "storeId"))) continue;
            JsonObject v = c.deepCopy();
            boolean usable = goods >= dbl(c, "consumeThreshold");
            boolean selected = usable && str(c, "id").equals(str(st, "couponId"));
            v.addProperty("select", selected);
            if (selected) coupon = Math.min(goods, dbl(c, "price"));
            if (!usable) v.addProperty("reason", "未满" + dbl(c, "consumeThreshold") + "元");
            (usable ? can : cant).add(v);
        }
        JsonObject pd = o.getAsJsonObject("priceDetailDTO");
        pd.addProperty("couponPrice", round(coupon));
        pd.addProperty("flowPrice", round(goods - coupon));
        o.addProperty("price", round(goods - coupon));
        o.add("canUseCoupons", can);
        o.add("cantUseCoupons", cant);
        o.add("settleId", st.get("settleId"));
        o.add("memberAddress", st.has("memberAddress") && st.get("memberAddress").isJsonObject() ? member(st.getAsJsonObject("memberAddress")) : null);
        for (String k : new String[]{"couponId", "remark", "pickAddressId"}) if (st.has(k)) o.add(k, st.get(k));
        st.add("view", o);
        return o;
    }

    /** Turns a settlement into an unpaid order: stock is taken, cart lines are removed. */
    static JsonObject order(BackendServer s, String uid, JsonObject st) {
        if (!uid.equals(str(st, "userId"))) throw new ApiError(403, "结算单不存在");
        JsonObject v = price(s, st);
        int type = num(st, "cartType");
        JsonObject addr = st.has("memberAddress") && !st.get("memberAddress").isJsonNull() ? st.getAsJsonObject("memberAddress") : null;
        if (type == 3 && addr == null) throw new ApiError(400, "请选择收货地址");
        JsonArray items = new JsonArray();
        int count = 0;
        String sn = "SN" + s.newId();
        for (JsonElement e : st.getAsJsonArray("items")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = s.get("goods", str(l, "skuId"));
            int n = num(l, "num");
            if (n > num(g, "quantity")) throw new ApiError(400, str(g, "goodsName") + " 库存不足");
            JsonObject pick = s.find("pickPoints", "pickAddressId", str(l, "pickAddressId"));
            if (num(g, "goodsType") == 2 && pick == null) throw new ApiError(400, "请选择自提点地址");
            JsonObject it = new JsonObject();
            it.addProperty("id", s.newId());
            it.addProperty("sn", sn + "-" + (items.size() + 1));
            it.add("goodsId", g.get("goodsId"));
            it.add("skuId", g.get("id"));
            it.add("goodsName", g.get("goodsName"));
            it.add("image", g.get("thumbnail"));
            it.add("goodsType", g.get("goodsType"));
            it.add("specsValue", g.get("simpleSpecs"));
            it.addProperty("num", n);
            it.add("skuPrice", g.get("price"));
            it.addProperty("subTotal", round(n * dbl(g, "price")));
            it.addProperty("flowPrice", round(n * dbl(g, "price")));
            it.addProperty("goodsRefundSign", true);
            if (pick != null) {
                it.add("pickAddressId", pick.get("pickAddressId"));
                it.add("pickAddressName", pick.get("pickAddressCenter"));
                it.add("pickAddress", pick.get("pickAddress"));
            }
            items.add(it);
            count += n;
        }
        for (JsonElement e : st.getAsJsonArray("items")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = s.get("goods", str(l, "skuId"));
            g.addProperty("quantity", num(g, "quantity") - num(l, "num"));
            g.addProperty("salesNum", num(g, "salesNum") + num(l, "num"));
            if (st.get("fromCart").getAsBoolean()) s.table("cart").removeIf(c -> uid.equals(str(c, "userId")) && str(l, "skuId").equals(str(c, "skuId")));
        }
        JsonObject first = items.get(0).getAsJsonObject();
        JsonObject g = s.get("goods", str(first, "skuId"));
        JsonObject o = new JsonObject();
        o.addProperty("sn", sn);
        o.addProperty("userId", uid);
        o.addProperty("orderType", type);
        o.addProperty("orderStatus", UNPAID);
        o.add("storeId", g.get("storeId"));
        o.add("storeName", g.get("storeName"));
        o.add("goodsName", first.get("goodsName"));
        o.add("goodsImage", first.get("image"));
        o.addProperty("num", count);
        o.add("flowPrice", v.getAsJsonObject("priceDetailDTO").get("flowPrice"));
        o.add("priceDetailDTO", v.get("priceDetailDTO"));
        o.add("orderItems", items);
        o.addProperty("remark", str(st, "remark"));
        o.addProperty("createTime", BackendServer.now());
        if (addr != null) {
            o.add("consigneeName", addr.get("name"));
            o.add("consigneeMobile", addr.get("mobile"));
            o.add("consigneeAddressPath", addr.get("consigneeAddressPath"));
            o.add("consigneeDetail", addr.get("detail"));
        }
        JsonObject lg = new JsonObject();
        lg.addProperty("shipper", "同城配送");
        lg.addProperty("logisticCode", sn);
        lg.add("infoVOS", new JsonArray());
        o.add("logistic", lg);
        s.table("orders").add(o);
        s.table("settles").remove(st);
        return o;
    }

    /** The user's messages with the stores (the store chats, not the platform's): those not yet read, or all. */
    static List<JsonObject> storeChats(BackendServer s, Req r, boolean unreadOnly) {
        String uid = r.uid();
        return s.where("chats", m -> uid.equals(str(m, "userId")) && s.find("shops", "id", str(m, "storeId")) != null
                && (!unreadOnly || num(m, "sendType") != 1 && !m.has("read")));
    }

    static JsonObject myOrder(BackendServer s, Req r) {
        String sn = r.need(SN);
        JsonObject o = s.find("orders", "sn", sn);
        // The after-sale page names the order by one of its items' sn.
        for (JsonObject x : s.table("orders")) {
            for (JsonElement it : x.getAsJsonArray("orderItems")) if (o == null && sn.equals(str(it.getAsJsonObject(), "sn"))) o = x;
        }
        if (o == null || !r.uid().equals(str(o, "userId"))) throw new ApiError(404, "订单不存在");
        return o;
    }

    /** An order with the operations its state allows. */
    static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        int st = num(o, "orderStatus");
        boolean paid = st == TO_VERIFY || st == TO_PICKUP || st == TO_DELIVER || st == TO_RECEIVE;
        JsonObject ops = new JsonObject();
        ops.addProperty("cancel", st == UNPAID);
        ops.addProperty("pay", st == UNPAID);
        ops.addProperty("rog", st == TO_RECEIVE);
        ops.addProperty("take", st == TO_VERIFY || st == TO_PICKUP);
        ops.addProperty("evaluate", st == TO_REVIEW);
        ops.addProperty("refund", paid);
        ops.addProperty("showLogistics", num(o, "orderType") == 3 && (st == TO_RECEIVE || st == TO_REVIEW || st == COMPLETED));
        v.add("allowOperationVO", ops);
        for (JsonElement it : v.getAsJsonArray("orderItems")) {
            it.getAsJsonObject().add("allowOperation", ops);
            // 1: no after-sale, the code can be written off; otherwise the refund's state.
            it.getAsJsonObject().addProperty("afterSaleStatus", o.has("serviceStatus") ? num(o, "serviceStatus") : 1);
        }
        return v;
    }

    /** An address as MallMemberAddress reads it: isDefault a boolean (MallAddress reads it as 0 or 1). */
    static JsonObject member(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.add("isDefault", a.get("default"));
        return v;
    }

    static JsonObject myAddress(BackendServer s, Req r) {
        JsonObject a = s.get("addresses", r.need("addressId", "id"));
        if (!r.uid().equals(str(a, "userId"))) throw new ApiError(404, "地址不存在");
        return a;
    }

    /** Fills an address from either caller's keys; a default address clears the user's other default. */
    static void writeAddress(BackendServer s, Req r, JsonObject a) {
        String name = r.need("name", "receiver");
        String mobile = r.need("phone", "mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号");
        // The mall v2 pages send the region as province, city and district.
        String path = r.s("consigneeAddressPath", "address");
        if (path == null) {
            path = r.need("province") + r.need("city") + r.need("district");
            for (String k : new String[]{"province", "city", "district"}) a.addProperty(k, r.s(k));
        }
        String detail = r.need("detailAddress", "detail");
        boolean def = r.b("defaultAddressFlag", "isDefault", "default");
        if (def) for (JsonObject x : s.where("addresses", x -> str(a, "userId").equals(str(x, "userId")))) x.addProperty("default", false);
        a.addProperty("name", name);
        a.addProperty("receiver", name);
        a.addProperty("mobile", mobile);
        a.addProperty("consigneeAddressPath", path);
        a.addProperty("detail", detail);
        a.addProperty("default", def);
        a.addProperty("isDefault", def ? 1 : 0);
        a.addProperty("lat", r.d(0, "lat", "latitude"));
        a.addProperty("lon", r.d(0, "lon", "lng", "longitude"));
    }
}
