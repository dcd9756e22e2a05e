/*
 * Part of BackendServer: the endpoints that the app's other-version screens call through network/FastNetWork*
 * and that ApiService names after their methods (the old services pages and 浙里办, the mine page's card entries, feedback, collections and reading history, subscribed columns, the signature, the coupon centre, the points
 * mall, takeaway shops and addresses). Its data comes from resources/seed-other.json; the points mall shares OldApi's goods and exchanges.
 */
package com.eldero.stub.server;

import static com.eldero.stub.server.BackendServer.dbl;
import static com.eldero.stub.server.BackendServer.num;
import static com.eldero.stub.server.BackendServer.ok;
import static com.eldero.stub.server.BackendServer.str;

import com.eldero.stub.server.BackendServer.ApiError;
import com.eldero.stub.server.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class OtherVersionHandlers {

    private OtherVersionHandlers() {
    }

    static void register(BackendServer s) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                OtherVersionHandlers.class.getResourceAsStream("/seed-other.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet()) {
            for (JsonElement row : e.getValue().getAsJsonArray()) s.table(e.getKey()).add(row.getAsJsonObject());
        }

        // ---- the old services pages: the service groups, the user's common services (saved), 浙里办 ----
        s.on("getServiceInfo", r -> {
            JsonObject o = new JsonObject();
            JsonArray all = new JsonArray();
            for (JsonObject t : s.table("serviceTypes")) {
                JsonObject g = new JsonObject();
                g.add("stypeName", t.get("title"));
                g.add("childList", BackendServer.array(s.where("services", x -> str(t, "id").equals(str(x, "typeId")))));
                all.add(g);
            }
            o.add("allList", all);
            return o;
        });
        s.on("getRecencyServiceInfo", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.table("serviceTypes")) {
                JsonObject g = new JsonObject();
                g.add("title", t.get("title"));
                g.add("allServices", BackendServer.array(s.where("services", x -> str(t, "id").equals(str(x, "typeId")))));
                out.add(g);
            }
            return out;
        });
        s.on("getCommonlyServiceList", r -> {
            JsonObject u = r.userOrNull();
            if (u == null || !u.has("serviceIds")) return s.where("services", x -> num(x, "isGood") == 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : u.getAsJsonArray("serviceIds")) {
                JsonObject x = s.find("services", "id", id.getAsString());
                if (x != null) out.add(x);
            }
            return out;
        });
        // the banners of a page (type: its place, 2 the services pages)
        s.on("palmChangeService", r -> s.where("palmBanners", b -> String.valueOf(num(b, "place")).equals(r.s("type"))));
        s.on("updateUserServiceById", r -> {
            JsonObject u = r.user();
            JsonArray ids = new JsonArray();
            for (String id : r.list("serviceIds")) {
                s.get("services", id);
                ids.add(id);
            }
            u.add("serviceIds", ids);
            return ok();
        });
        s.on("getServiceZLBList", r -> {
            JsonObject o = new JsonObject();
            for (String kind : new String[]{"personal", "legalPerson"}) {
                Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
                for (JsonObject x : s.where("zlbServices", x -> kind.equals(str(x, "kind")))) {
                    groups.computeIfAbsent(str(x, "group"), k -> new JsonArray()).add(x);
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                    JsonObject z = new JsonObject();
                    z.addProperty("stypeName", g.getKey());
                    z.add("childList", g.getValue());
                    list.add(z);
                }
                o.add(kind, list);
            }
            return o;
        });

        // ---- 掌心号 by kind: the towns' accounts and the departments' ----
        s.on("getZXCXAccountInfo", r -> {
            JsonObject o = new JsonObject();
            o.add("township", new JsonArray());
            o.add("department", new JsonArray());
            for (JsonObject a : s.table("accounts")) {
                JsonObject x = a.deepCopy();
                x.add("accountId", a.get("zhangxinhaoId"));
                o.getAsJsonArray("乡镇".equals(str(a, "department")) ? "township" : "department").add(x);
            }
            return o;
        });

        s.on("getWeatherInfo", r -> s.table("weather").get(0));
        // the mine page's card entries (title, subtitle, icon, the page they open)
        s.on("getPageConfig", r -> s.table("pageConfigs"));

        // ---- feedback: the user's own, newest first; attachments are uploaded first ----
        s.paged("getPersonalFeedBackInfo", r -> {
            String uid = r.uid();
            return r.page(s.where("feedbacks", f -> uid.equals(str(f, "userId"))));
        });
        s.on("increaseFeedBack", r -> {
            JsonObject u = r.user();
            String content = r.need("content");
            JsonObject f = new JsonObject();
            f.addProperty("id", s.newId());
            f.add("userId", u.get("userId"));
            f.add("userName", u.get("nickName"));
            f.add("userFace", u.get("avatar"));
            f.addProperty("content", content);
            f.addProperty("createDatetime", BackendServer.now());
            JsonArray pics = new JsonArray();
            for (String p : r.list("picList")) pics.add(p);
            f.add("picList", pics);
            s.table("feedbacks").add(0, f);
            return ok();
        });
        s.on("upload uploadFriend batchUpload", r -> {
            r.user();
            JsonArray files = r.p.getAsJsonArray("files");
            if (files == null || files.size() == 0) throw new ApiError(400, "缺少附件");
            return files;
        });

        // ---- the user's collected news and reading history; batch removal by id ----
        for (String[] t : new String[][]{{"newsCollections", "getCollectionByUser", "removeCollectionByIds"},
                {"readHistory", "getPersonalReadHistoryByUser", "removeHistoryByIds"}}) {
            s.on(t[1], r -> {
                String uid = r.uid();
                return r.page(s.where(t[0], c -> uid.equals(str(c, "userId"))));
            });
            s.on(t[2], r -> {
                String uid = r.uid();
                List<String> ids = r.list("ids");
                s.table(t[0]).removeIf(c -> uid.equals(str(c, "userId")) && ids.contains(str(c, "id")));
                return ok();
            });
        }

        // an article collected (status 1) or no longer (0) from its more dialog: the collections listed above
        s.on("increaseArticleCollection", r -> {
            String uid = r.uid(), id = r.need("articleId");
            s.table("newsCollections").removeIf(c -> uid.equals(str(c, "userId")) && id.equals(str(c, "contentTypeId")));
            if (r.i(0, "status") == 1) s.table("newsCollections").add(0, listed(s, uid, s.get("articles", id)));
            return ok();
        });
        // a service used (the scan of mall v2's main page): kept in the usage log
        s.on("increaseServiceUsedLog", r -> {
            JsonObject u = r.userOrNull(), l = new JsonObject();
            l.addProperty("userId", u == null ? null : str(u, "userId"));
            l.addProperty("serviceId", r.need("serviceId"));
            l.addProperty("createTime", BackendServer.now());
            s.table("serviceUsedLog").add(l);
            return ok();
        });

        // ---- subscribed columns: every column to choose from; the user's choice in order (OldApi's labels) ----
        s.on("getTopChannel", r -> s.routes.get("manager/getThemeLabels").handle(r));
        s.on("updateSubscribe", r -> s.routes.get("manager/updateSubscribeLabels").handle(r));

        // ---- the old community pages: a channel's header modules, the recommend page's subjects (the newest news) ----
        s.on("getSingleModuleConfigInfo", r -> s.where("friendModules", m -> String.valueOf(r.s("type")).equals(str(m, "channelId"))));
        s.on("getRecommendInfoByChannel", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : Content.newest(s.where("articles", a -> "news".equals(str(a, "kind"))))) {
                if (list.size() == 3) break;
                JsonObject o = new JsonObject();
                o.add("id", a.get("id"));
                o.add("title", a.get("title"));
                o.addProperty("contentType", a.has("video") ? 3 : 1);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("recommendList", list);
            return o;
        });

        // ---- the topic square: the hot topics, the topic types, a type's topics ----
        s.paged("getTopicSquare", r -> r.page(Content.topics(s, true)));
        s.on("getAllTopicTypes getHotTopicTypes", r -> s.table("topicTypes"));
        // the older community tab (FriendHomeFragment): hot topics, the community's banners (place 4) and its posts
        s.on("getHotTopics", r -> Content.topics(s, true));
        s.on("getCommunityBannerList", r -> s.where("palmBanners", b -> num(b, "place") == 4));
        s.paged("getCommunityArticleList", r -> r.page(OldApi.news(s, r, Content.newest(Content.articles(s, "ugc", null)))));
        s.on("getTopicInfoByTypeId", r -> {
            String type = r.need("typeId");
            return Content.topics(s, false).stream().filter(t -> type.equals(str(t, "typeId"))).collect(java.util.stream.Collectors.toList());
        });

        // ---- the user's signature ----
        s.on("updatePersonalSignature", r -> {
            r.user().addProperty("personalSignature", r.need("personalSignature"));
            return ok();
        });

        // ---- coupon centre: each coupon once per user, while any are left ----
        s.on("getActivityInfo", r -> {
            String uid = r.uid();
            JsonObject a = s.get("couponActivities", r.need("activityId")).deepCopy();
            JsonArray coupons = new JsonArray();
            for (JsonObject c : s.where("activityCoupons", c -> str(a, "id").equals(str(c, "activityId")))) {
                coupons.add(couponView(s, c, uid, null));
            }
            a.add("coupons", coupons);
            return a;
        });
        s.on("lootCoupon", r -> {
            String uid = r.uid();
            JsonObject c = s.get("activityCoupons", r.need("couponId"));
            if (!str(c, "activityId").equals(r.need("activityId"))) throw new ApiError(404, "优惠券不存在");
            String message;
            if (taken(s, c, uid)) {
                message = "您已领取过该券";
            } else if (num(c, "num") <= 0) {
                message = "很遗憾，券已被抢光";
            } else {
                c.addProperty("num", num(c, "num") - 1);
                JsonObject t = new JsonObject();
                t.add("couponId", c.get("id"));
                t.addProperty("userId", uid);
                t.addProperty("time", BackendServer.now());
                s.table("couponTakes").add(t);
                message = "恭喜您，领取成功！";
            }
            return couponView(s, c, uid, message);
        });

        // ---- points mall (FastNetWork): OldApi's goods, exchanges and records under these names ----
        s.on("getPersonalDistributablePoints getPersonalTotalPoints", r -> String.valueOf(num(r.user(), "points")));
        s.on("getExchangeProductList", r -> r.page(s.table("pointsGoods")));
        s.on("getProductInfoById", r -> s.get("pointsGoods", r.need("id")));
        s.on("exchangeProduct", r -> {
            r.p.addProperty("id", r.need("productId"));
            return s.routes.get("manager/exchangePointsMall").handle(r);
        });
        s.on("getExchangeRecordsByUserId", r -> s.routes.get("manager/getExchangeRecords").handle(r));
        s.on("getExchangedProductDetail", r -> {
            r.p.addProperty("id", r.need("recordId"));
            return s.routes.get("manager/getExchangeDetail").handle(r);
        });

        // ---- takeaway: categories, shops near the user, the user's delivery addresses ----
        s.on("categoryList", r -> {
            String parent = r.b("isTop") ? null : r.s("parentId");
            return s.where("categories", c -> parent == null ? str(c, "parentId") == null : parent.equals(str(c, "parentId")));
        });
        s.on("searchStorePage", r -> {
            String cat = r.s("categoryId");
            String key = r.b("homePageRanking") ? null : r.s("keyWords");
            double lat = r.d(Double.NaN, "latitude");
            double lon = r.d(Double.NaN, "longitude");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : s.table("shops")) {
                JsonObject c = s.find("categories", "id", str(sh, "categoryId"));
                // the sort page's 全部 tab names its subcategories joined by commas
                List<String> cats = cat == null ? null : java.util.Arrays.asList(cat.split(","));
                if (cats != null && !cats.contains(str(sh, "categoryId")) && !cats.contains(str(c, "parentId"))) continue;
                if (key != null && !str(sh, "title").contains(key)) continue;
                JsonObject v = sh.deepCopy();
                int sales = 0;
                for (JsonObject g : s.where("goods", g -> str(sh, "id").equals(str(g, "storeId")))) sales += num(g, "salesNum");
                v.addProperty("salesVolume", sales);
                v.addProperty("businessStatus", open(str(sh, "businessHoursDesc")));
                if (!Double.isNaN(lat) && !Double.isNaN(lon)) {
                    v.addProperty("distance", String.format("%.1fkm", km(lat, lon, dbl(sh, "lat"), dbl(sh, "lng"))));
                    v.addProperty("km", km(lat, lon, dbl(sh, "lat"), dbl(sh, "lng")));
                }
                out.add(v);
            }
            String sort = r.s("sortColumn");
            if ("salesVolume".equals(sort)) out.sort(Comparator.comparingInt((JsonObject v) -> num(v, "salesVolume")).reversed());
            if ("distance".equals(sort)) out.sort(Comparator.comparingDouble((JsonObject v) -> dbl(v, "km")));
            return r.page(out);
        });
        s.on("takeawayAddressList", r -> {
            String uid = r.uid();
            return s.where("takeawayAddresses", a -> uid.equals(str(a, "userId")));
        });
        s.on("takeawayAddressAdd", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId());
            a.addProperty("userId", r.uid());
            address(r, a);
            a.addProperty("isDefault", s.where("takeawayAddresses", x -> str(a, "userId").equals(str(x, "userId"))).isEmpty());
            s.table("takeawayAddresses").add(a);
            return ok();
        });
        s.on("takeawayAddressUpdate", r -> {
            address(r, own(s, r));
            return ok();
        });
        s.on("takeawayAddressDelete", r -> {
            s.table("takeawayAddresses").remove(own(s, r));
            return ok();
        });
        s.on("takeawayAddressLocality", r -> {
            JsonObject a = new JsonObject();
            a.add("lat", r.el("lat"));
            a.add("lon", r.el("lon"));
            a.addProperty("consigneeAddressPath", r.s("address"));
            return a;
        });

        // ---- the old search page: services and articles whose title holds the words, the configured hot searches ----
        s.on("getServiceOrArticle", r -> {
            String w = r.need("keyWords");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : s.where("services", x -> String.valueOf(str(x, "title")).contains(w))) {
                JsonObject o = new JsonObject();
                o.addProperty("searchType", 1);
                for (String k : new String[]{"id", "title", "needRealName", "appletsSign", "userName", "path"}) o.add(k, x.get(k));
                o.add("link", x.get("url"));
                out.add(o);
            }
            for (JsonObject a : Content.newest(s.where("articles", a -> ("news".equals(str(a, "kind")) || "video".equals(str(a, "kind")))
                    && (String.valueOf(str(a, "title")).contains(w) || String.valueOf(str(a, "bodyText")).contains(w))))) {
                JsonObject o = new JsonObject();
                o.addProperty("searchType", 0);
                o.addProperty("contentType", "video".equals(str(a, "kind")) ? 3 : 1);
                o.add("id", a.get("id"));
                o.add("title", a.get("title"));
                o.add("link", a.get("shareUrl"));
                out.add(o);
            }
            return r.page(out);
        });
        s.on("getHotSearchConf", r -> s.table("hotSearchConf"));

        OtherVersionMessages.register(s);
        OtherVersionVideos.register(s);
    }

    /** An article as the user's collections and reading history list it. */
    static JsonObject listed(BackendServer s, String uid, JsonObject a) {
        JsonObject c = new JsonObject();
        c.addProperty("id", s.newId());
        c.addProperty("userId", uid);
        for (String f : new String[]{"title", "pubTime"}) c.add(f, a.get(f));
        c.add("body", a.get("bodyText"));
        c.add("nickName", a.get("source"));
        c.addProperty("contentType", 1);
        c.add("contentTypeId", a.get("id"));
        return c;
    }

    /** A coupon as the coupon centre lists it for one user; message is the answer to a take. */
    private static JsonObject couponView(BackendServer s, JsonObject c, String uid, String message) {
        JsonObject v = c.deepCopy();
        boolean taken = taken(s, c, uid);
        v.addProperty("canLoot", !taken && num(c, "num") > 0);
        v.addProperty("buttonMessage", taken ? "已领取" : num(c, "num") > 0 ? "立即领取" : "已抢光");
        v.addProperty("message", message);
        return v;
    }

    private static boolean taken(BackendServer s, JsonObject c, String uid) {
        return !s.where("couponTakes", t -> str(c, "id").equals(str(t, "couponId")) && uid.equals(str(t, "userId"))).isEmpty();
    }

    private static JsonObject own(BackendServer s, Req r) {
        JsonObject a = s.get("takeawayAddresses", r.need("id"));
        if (!r.uid().equals(str(a, "userId"))) throw new ApiError(404, "地址不存在");
        return a;
    }

    private static void address(Req r, JsonObject a) {
        a.addProperty("consigneeAddressPath", r.need("consigneeAddressPath"));
        a.addProperty("detail", r.need("detail"));
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号");
        a.addProperty("mobile", mobile);
        a.addProperty("name", r.need("name"));
        a.add("lat", r.el("lat"));
        a.add("lon", r.el("lon"));
    }

    /** Open now, by "HH:mm-HH:mm" hours. */
    private static boolean open(String hours) {
        if (hours == null || !hours.matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d")) return false;
        Calendar c = Calendar.getInstance();
        String now = String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        return now.compareTo(hours.substring(0, 5)) >= 0 && now.compareTo(hours.substring(6)) < 0;
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
