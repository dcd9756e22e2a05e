/*
 * Stand-in for the app's unreachable backend as the older screens read it through ApiManager ("/manager/...") and
 * TopicApiClient ("/topic/..."); part of BackendServer. Same articles, topics, users and points as Content, shown as
 * NewsBean, ThemeLabel and the points-mall beans; follows, subscriptions and exchanges are kept per user.
 */
package com.eldero.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.eldero.stub.server.BackendServer.ApiError;
import static com.eldero.stub.server.BackendServer.Req;
import static com.eldero.stub.server.BackendServer.num;
import static com.eldero.stub.server.BackendServer.ok;
import static com.eldero.stub.server.BackendServer.str;

/**
 * Registers handlers on the BackendServer, one for each space-separated group of route names, and
 * answers them from the server's in-memory tables; a request may name each parameter in one of
 * several ways. Article-like rows pass through news, which copies each row (through Content.view
 * when the row has a kind), renames fields to the keys those screens read, wraps a single picture
 * in a list through list, and drops a channelId that is not a number. Follows, label
 * subscriptions, blacklist removal and points exchanges write straight into the shared user,
 * goods, exchanges and pointRecords rows, so later reads see the change. An exchange lowers stock
 * and points only after both checks pass, and it adds its records at the front of their tables.
 * Several routes reuse handlers that register looks up in s.routes while it runs, so those routes
 * must already be registered before register is called.
 */
final class OldApi {
    private OldApi() {
    }

    static void register(BackendServer s) {
        s.on("manager/getNewsList manager/getRecommendNews", r -> {
            String channel = r.s("channelId", "newsId", "columnId");
            return r.page(news(s, r, s.where("articles", a -> "news".equals(str(a, "kind"))
                    && (channel == null || channel.equals(str(a, "channelId"))))));
        });
        s.on("manager/getHeadlines", r -> news(s, r, s.where("articles", a -> "news".equals(str(a, "kind")) && num(a, "isTop") == 1)));
        s.on("manager/getHomePapers", r -> news(s, r, Content.articles(s, "paper", null)));
        s.on("manager/getHomeSpecials", r -> news(s, r, s.table("specials")));
        s.on("manager/getLiveAndBroadcast", r -> news(s, r, s.table("media")));
        s.on("manager/getAccountNewsList", r -> {
            String acc = r.need("accountId", "zhangxinhaoId", "id");
            return r.page(news(s, r, Content.newest(s.where("articles", a -> acc.equals(str(a, "zhangxinhaoId"))))));
        });
        s.on("manager/getAccountList", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("title", "掌心号");
            o.add("list", BackendServer.array(s.table("accounts")));
            return o;
        });
        s.on("manager/getBanners manager/getBannerList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.table("banners")) {
                JsonObject o = b.deepCopy();
                o.add("litpic", b.get("pic"));
                out.add(o);
            }
            return out;
        });
        s.on("manager/getCommonServices manager/getThemeLabels manager/getSubscribeLabels", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("channels")) {
                JsonObject o = c.deepCopy();
                o.addProperty("isSelect", u != null && Content.contains(u.get("labels"), str(c, "id")) ? 1 : 0);
                out.add(o);
            }
            return out;
        });
        s.on("manager/updateSubscribeLabels", r -> {
            JsonArray ids = new JsonArray();
            for (String id : r.list("idList", "ids", "list")) ids.add(s.get("channels", id).get("id"));
            r.user().add("labels", ids);
            return ok();
        });
        s.on("manager/getTopicDetail", s.routes.get("app/getTopicDetail"));
        s.single("weather", "manager/getWeather");
        s.single("mediaTv", "manager/getMediaTv manager/getMediaTvInfo getStreamConfig");
        s.on("manager/addArticle manager/addNews", r -> {
            s.routes.get("app/addFriend").handle(r);
            return ok();
        });
        s.on("manager/editArticle manager/editNews", s.routes.get("app/updateFriend"));
        s.on("manager/focusUser manager/changeFocus", r -> {
            JsonObject u = r.user();
            String other = r.need("userId", "ownerId", "id");
            if (s.find("users", "userId", other) == null) throw new ApiError(404, "用户不存在");
            JsonArray follows = u.has("follows") ? u.getAsJsonArray("follows") : new JsonArray();
            follows.remove(new com.google.gson.JsonPrimitive(other));
            // the callers send 0 to follow and -1 to unfollow
            if (r.i(0, "focusSign", "state", "status", "type") == 0) follows.add(other);
            u.add("follows", follows);
            return ok();
        });
        s.on("manager/cancelBlack manager/cancelBlacklist manager/removeBlacklist", r -> {
            JsonObject u = r.user();
            if (u.has("blacklist")) u.getAsJsonArray("blacklist").remove(new com.google.gson.JsonPrimitive(r.need("userId", "ownerId", "id")));
            return ok();
        });
        s.on("manager/addServiceClick manager/clickService manager/recordServiceClick manager/reportServiceClick topic/clickService",
                s.routes.get("user/service/view"));
        s.on("manager/getFriendSubject manager/getSubjectDetail topic/getFriendSubject", r -> {
            String id = r.need("subjectId", "topicId", "id");
            JsonObject t = s.get("topics", id);
            List<JsonObject> posts = s.where("articles", a -> Content.contains(a.get("topicIds"), id));
            int total = 0, today = 0;
            for (JsonObject c : s.table("comments")) {
                for (JsonObject a : posts) {
                    if (!str(a, "id").equals(str(c, "typeId"))) continue;
                    total++;
                    if (str(c, "createDatetime").startsWith(BackendServer.now().substring(0, 10))) today++;
                }
            }
            JsonObject o = t.deepCopy();
            o.add("litpic", t.get("icon"));
            o.addProperty("totalCommentCount", total);
            o.addProperty("currentDayCommentCount", today);
            o.add("recommendList", BackendServer.array(news(s, r, posts)));
            return o;
        });
        s.on("manager/getSubjectNewsList topic/getTopicNewsList", r -> {
            String id = r.need("subjectId", "topicId", "id");
            return r.page(news(s, r, Content.newest(s.where("articles", a -> Content.contains(a.get("topicIds"), id)))));
        });
        s.on("topic/getNewsList", r -> r.page(news(s, r, Content.articles(s, "ugc", null))));
        s.on("topic/getTopicList", r -> Content.topics(s, false));
        s.on("topic/getFriendTopic", r -> {
            String id = r.need("topicId", "id");
            for (JsonObject t : Content.topics(s, false)) if (id.equals(str(t, "id"))) return t;
            throw new ApiError(404, "话题不存在");
        });
        s.single("friendModules", "topic/getModuleConfig");
        s.on("manager/getHomeFriends", r -> {
            JsonObject me = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.table("users")) {
                if (me != null && str(me, "userId").equals(str(u, "userId"))) continue;
                JsonObject o = new JsonObject();
                o.add("id", u.get("userId"));
                o.add("nickName", u.get("nickName"));
                o.add("userName", u.get("nickName"));
                o.add("face", u.get("avatar"));
                o.addProperty("focusSign", me != null && Content.contains(me.get("follows"), str(u, "userId")) ? 1 : 0);
                out.add(o);
            }
            return out;
        });

        // ---- points and the points mall ----
        s.on("manager/getMyPoints", r -> String.valueOf(num(r.user(), "points")));
        s.on("manager/getPointsRecords", r -> {
            String uid = r.uid();
            String day = r.s("selectedDate", "date");
            return s.where("pointRecords", p -> uid.equals(str(p, "userId")) && (day == null || str(p, "createdTime").startsWith(day)));
        });
        s.on("manager/getPointsMallList", r -> r.page(s.table("pointsGoods")));
        s.on("manager/getPointsMallDetail", r -> s.get("pointsGoods", r.need("id")));
        s.on("manager/exchangePointsMall", r -> {
            JsonObject u = r.user();
            JsonObject g = s.get("pointsGoods", r.need("id"));
            JsonObject res = new JsonObject();
            if (num(g, "num") <= 0 || num(u, "points") < num(g, "point")) {
                res.addProperty("success", false);
                res.addProperty("message", num(g, "num") <= 0 ? "已兑完" : "积分不足");
                return res;
            }
            g.addProperty("num", num(g, "num") - 1);
            u.addProperty("points", num(u, "points") - num(g, "point"));
            JsonObject ex = new JsonObject();
            ex.addProperty("id", s.newId());
            ex.add("userId", u.get("userId"));
            ex.add("productId", g.get("id"));
            ex.add("productTitle", g.get("title"));
            ex.add("productPoints", g.get("point"));
            ex.add("productPicList", g.get("picList"));
            ex.add("productPrePic", g.getAsJsonArray("picList").size() > 0 ? g.getAsJsonArray("picList").get(0) : null);
            ex.addProperty("exchangeTime", BackendServer.now());
            ex.addProperty("qRCodePath", s.url() + "files/exchange-" + str(ex, "id"));
            ex.addProperty("writeoffSign", 0);
            s.table("exchanges").add(0, ex);
            JsonObject rec = new JsonObject();
            rec.add("userId", u.get("userId"));
            rec.addProperty("title", "兑换 " + str(g, "title"));
            rec.addProperty("point", -num(g, "point"));
            rec.addProperty("points", -num(g, "point"));
            rec.addProperty("createdTime", BackendServer.now());
            s.table("pointRecords").add(0, rec);
            res.addProperty("success", true);
            res.addProperty("message", "兑换成功");
            res.add("recordId", ex.get("id"));
            return res;
        });
        s.on("manager/getExchangeRecords", r -> {
            String uid = r.uid();
            return r.page(s.where("exchanges", e -> uid.equals(str(e, "userId"))));
        });
        s.on("manager/getExchangeDetail", r -> {
            JsonObject e = s.get("exchanges", r.need("exchangeId", "id"));
            if (!r.uid().equals(str(e, "userId"))) throw new ApiError(404, "兑换记录不存在");
            return e;
        });
    }

    /** Rows as NewsBean reads them. */
    static List<JsonObject> news(BackendServer s, Req r, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows) {
            JsonObject o = a.has("kind") ? Content.view(s, r, a) : a.deepCopy();
            o.add("content", a.get("bodyText"));
            o.add("litpic", list(a.has("coverImgUrl") ? a.get("coverImgUrl") : a.has("pic") ? a.get("pic") : a.get("icon")));
            if (o.has("icon")) o.add("icon", list(o.get("icon")));
            // NewsBean's channelId is a number; the seed's columns are named
            if (o.has("channelId") && !(o.get("channelId").isJsonPrimitive() && o.get("channelId").getAsJsonPrimitive().isNumber())) o.remove("channelId");
            o.add("createDatetime", a.get("createTime"));
            o.add("ownerId", a.get("userId"));
            o.add("userName", a.get("nickName"));
            o.addProperty("commentCount", o.has("commentNum") ? num(o, "commentNum") : 0);
            o.add("topics", o.get("topicList"));
            out.add(o);
        }
        return out;
    }

    /** NewsBean reads its pictures (litpic, icon) as lists. */
    static JsonElement list(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return e;
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }
}
