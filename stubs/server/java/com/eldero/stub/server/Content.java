/*
 * Stand-in for the app's unreachable content backend (part of BackendServer): news and video lists, article detail,
 * comments, praise, reports and shares, community posts and topics, accounts (掌心号), messages, ads, banners,
 * channels, services and the app's configuration answers (weather, version, start page...).
 */
package com.eldero.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.eldero.stub.server.BackendServer.ApiError;
import static com.eldero.stub.server.BackendServer.Req;
import static com.eldero.stub.server.BackendServer.num;
import static com.eldero.stub.server.BackendServer.ok;
import static com.eldero.stub.server.BackendServer.str;

final class Content {
    private Content() {
    }

    static final String[] TARGET = {"articleId", "newsId", "typeId", "id", "targetId", "videoId"};

    static void register(BackendServer s) {
        // ---- news lists (BasePageResponse) ----
        s.paged("app/getNewsList homepage/index/article user/pgc/article/page user/pgc/article/look",
                r -> r.page(view(s, r, articles(s, "news", r.s("channelId", "columnId", "channel")))));
        s.paged("app/requestNewsList", r -> r.page(view(s, r, articles(s, "news", r.s("channelId", "columnId", "id")))));
        s.paged("app/getVideoNewsList app/getHotVideoList app/getVideoList user/pgc/video/flow user/pgc/video/hot "
                + "user/pgc/video/page", r -> r.page(view(s, r, articles(s, "video", null))));
        s.paged("app/getColumnNewsList app/getUserArticleList app/getConsumerNewsList app/getBroadcastNewsList "
                + "user/personal/article/page user/zhangxinhao/local/article/page", r -> {
            String acc = r.s("zhangxinhaoId", "consumerId", "userId", "columnId", "id");
            return r.page(view(s, r, newest(s.where("articles", a -> acc == null || acc.equals(str(a, "zhangxinhaoId"))))));
        });
        s.paged("app/searchNews user/search/page", r -> {
            String w = r.s("searchText", "keyword", "keyWord", "searchWord", "title");
            String tab = r.s("keyId"); // the search page's tabs: 1 news, 2 community, 3 services
            if ("3".equals(tab)) return r.page(s.where("services", x -> w == null || String.valueOf(str(x, "title")).contains(w)));
            return r.page(view(s, r, s.where("articles", a -> (tab == null || "2".equals(tab) == "ugc".equals(str(a, "kind")))
                    && (w == null || String.valueOf(str(a, "title")).contains(w) || String.valueOf(str(a, "body")).contains(w)))));
        });
        s.paged("app/getPalmNumberNews getHandNewsList", r -> r.page(view(s, r, newest(s.where("articles", a -> str(a, "zhangxinhaoId") != null)))));
        s.on("app/getPgcNews user/pgc/media/tv/article", r -> view(s, r, articles(s, "tv", null)));
        s.paged("app/getMediaList user/live/page", r -> r.page(s.table("media")));
        s.paged("user/pgc/special/page", r -> r.page(view(s, r, s.where("articles",
                a -> contains(a.get("specialIds"), r.s("specialId", "topicId", "id"))))));

        // ---- article detail, comments, praise ----
        s.on("app/getArticleDetail app/getPostDetail app/getMyPostDetail user/pgc/article/detail "
                + "user/ugc/article/detail user/ugc/article/edit/detail", r -> {
            JsonObject a = s.get("articles", r.need(TARGET));
            a.addProperty("click", num(a, "click") + 1);
            // a signed-in user's read goes first in the reading history, once for each article
            JsonObject u = r.userOrNull();
            if (u != null) {
                s.table("readHistory").removeIf(h -> str(u, "userId").equals(str(h, "userId")) && str(a, "id").equals(str(h, "contentTypeId")));
                s.table("readHistory").add(0, OtherVersionHandlers.listed(s, str(u, "userId"), a));
            }
            return view(s, r, a);
        });
        s.paged("app/getCommentList user/common/comment/page", r -> {
            String target = r.need(TARGET);
            // a reply (pid: its comment) is listed under that comment, not here
            List<JsonObject> list = s.where("comments", c -> target.equals(str(c, "typeId")) && str(c, "pid") == null);
            list.sort(Comparator.comparing((JsonObject c) -> str(c, "createDatetime")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : list) out.add(praised(s, r, c));
            return r.page(out);
        });
        s.on("app/commentArticle app/addComment user/common/comment/submit", r -> {
            JsonObject u = r.user();
            String target = r.need(TARGET);
            JsonObject a = s.get("articles", target);
            if (num(a, "commentSwitch") == 1) throw new ApiError(400, "评论已关闭");
            JsonObject c = new JsonObject();
            c.addProperty("id", s.newId());
            c.addProperty("typeId", target);
            c.addProperty("type", r.i(1, "type", "commentType"));
            c.addProperty("pid", r.s("pid", "rid", "commentId"));
            c.addProperty("repliedUserId", r.s("repliedUserId"));
            c.addProperty("content", r.need("content", "text", "msg"));
            c.addProperty("userId", str(u, "userId"));
            c.addProperty("userName", str(u, "nickName"));
            c.addProperty("userNickname", str(u, "nickName"));
            c.addProperty("userAvatar", str(u, "avatar"));
            c.addProperty("userFace", str(u, "avatar"));
            c.addProperty("createDatetime", BackendServer.now());
            c.addProperty("pubTime", BackendServer.now());
            c.addProperty("praiseNum", 0);
            c.addProperty("status", 1);
            s.table("comments").add(c);
            notify(s, str(a, "userId"), u, 3, "评论了你的文章", str(c, "content"), target);
            return "评论成功";
        });
        s.on("app/deleteComment user/common/comment/delete", r -> {
            JsonObject c = s.get("comments", r.need("id", "commentId"));
            if (!r.uid().equals(str(c, "userId"))) throw new ApiError(403, "只能删除自己的评论");
            s.table("comments").remove(c);
            return ok();
        });
        s.on("app/praise app/praiseVideo user/common/praise", r -> {
            JsonObject u = r.user();
            String target = r.need(TARGET);
            JsonObject t = s.find("articles", "id", target);
            if (t == null) t = s.get("comments", target);
            JsonObject mine = null;
            for (JsonObject p : s.table("praises")) {
                if (target.equals(str(p, "targetId")) && str(u, "userId").equals(str(p, "userId"))) mine = p;
            }
            int want = r.i(mine == null ? 1 : 0, "state", "praiseSign", "newPraiseState", "status", "isPraise", "operate", "praise");
            if (want == 1 && mine == null) {
                JsonObject p = new JsonObject();
                p.addProperty("targetId", target);
                p.addProperty("userId", str(u, "userId"));
                s.table("praises").add(p);
                t.addProperty("praiseNum", num(t, "praiseNum") + 1);
                notify(s, str(t, "userId"), u, 1, "赞了你的内容", str(t, "title"), target);
            } else if (want == 0 && mine != null) {
                s.table("praises").remove(mine);
                t.addProperty("praiseNum", Math.max(0, num(t, "praiseNum") - 1));
            }
            return ok();
        });
        s.on("app/report user/common/report", r -> {
            JsonObject o = copyParams(r);
            o.addProperty("userId", r.uid());
            s.get("articles", r.need(TARGET));
            s.table("reports").add(o);
            return ok();
        });
        s.on("app/reportShare banner/reportShare user/common/share", r -> {
            JsonObject a = s.find("articles", "id", r.s("shareId", "id", "articleId"));
            if (a != null) a.addProperty("shareNum", num(a, "shareNum") + 1);
            return ok();
        });
        s.on("app/addClickCount app/notifyArticleDestroyed user/common/click user/pgc/article/read/end", r -> {
            JsonObject a = s.find("articles", "id", r.s(TARGET));
            if (a != null && r.key.contains("lick")) a.addProperty("click", num(a, "click") + 1);
            return ok();
        });

        // ---- community posts and topics ----
        s.paged("app/getPgcNewsList user/ugc/article/recommend user/ugc/article/last", r -> {
            List<JsonObject> list = articles(s, "ugc", null);
            if (r.i(0, "currentTab", "tab", "type") == 0 && !r.key.endsWith("last")) {
                list.sort(Comparator.comparingInt((JsonObject a) -> num(a, "praiseNum")).reversed());
            }
            return r.page(view(s, r, list));
        });
        s.on("app/getPremiumList user/ugc/article/good",
                r -> view(s, r, s.where("articles", a -> "ugc".equals(str(a, "kind")) && num(a, "isGood") == 1)));
        s.paged("app/getTopicNews user/ugc/article/topic", r -> {
            String topic = r.need("topicId", "id");
            return r.page(view(s, r, newest(s.where("articles", a -> contains(a.get("topicIds"), topic)))));
        });
        s.paged("app/getUgcList user/mine/article/page", r -> {
            String uid = r.key.startsWith("user/mine") ? r.uid() : r.need("userId");
            return r.page(view(s, r, newest(s.where("articles", a -> "ugc".equals(str(a, "kind")) && uid.equals(str(a, "userId"))))));
        });
        s.paged("app/getMyPostList", r -> {
            String uid = r.uid();
            List<JsonObject> out = view(s, r, newest(s.where("articles", a -> "ugc".equals(str(a, "kind")) && uid.equals(str(a, "userId")))));
            for (JsonObject a : out) a.add("topics", a.get("topicList"));
            return r.page(out);
        });
        s.paged("app/getCollectList user/ugc/article/collect", r -> {
            String key = r.s("keyId", "collectId", "id");
            return r.page(view(s, r, newest(s.where("articles", a -> key == null || key.equals(str(a, "collectId"))))));
        });
        s.on("app/getUgcCollect user/ugc/collect", r -> s.table("ugcCollect"));
        s.on("app/addFriend user/ugc/article/submit increaseReport", r -> {
            JsonObject u = r.user();
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId());
            a.addProperty("kind", "ugc");
            a.addProperty("userId", str(u, "userId"));
            a.addProperty("nickName", str(u, "nickName"));
            a.addProperty("avatar", str(u, "avatar"));
            a.addProperty("face", str(u, "avatar"));
            a.addProperty("createTime", BackendServer.now());
            a.addProperty("pubTime", BackendServer.now());
            a.addProperty("status", 1);
            a.addProperty("arctype", 1);
            writePost(s, r, a);
            s.table("articles").add(a);
            return ok();
        });
        s.on("app/updateFriend user/ugc/article/edit modifyReport", r -> {
            JsonObject a = s.get("articles", r.need("id", "newsId", "articleId"));
            if (!r.uid().equals(str(a, "userId"))) throw new ApiError(403, "只能修改自己的帖子");
            writePost(s, r, a);
            return ok();
        });
        // the other version's community: its post channels, and the posts of a channel or with a key word
        s.on("getReportChannel", r -> s.table("reportChannels"));
        s.on("getReportList", r -> {
            String type = r.s("typeId");
            String word = r.s("keyWords");
            return r.page(view(s, r, newest(s.where("articles", a -> "ugc".equals(str(a, "kind"))
                    && (type == null || type.equals(str(a, "channelId")))
                    && (word == null || String.valueOf(str(a, "title")).contains(word) || String.valueOf(str(a, "bodyText")).contains(word))))));
        });
        s.on("user/ugc/article/delete", r -> {
            JsonObject a = s.get("articles", r.need("id", "newsId", "articleId"));
            if (!r.uid().equals(str(a, "userId"))) throw new ApiError(403, "只能删除自己的帖子");
            s.table("articles").remove(a);
            return ok();
        });
        s.on("app/getTopics app/getTopicList user/ugc/topic/list", r -> topics(s, false));
        s.on("app/getHotTopics user/ugc/topic/hot user/ugc/topic/hot/index", r -> topics(s, true));
        s.on("app/getTopicDetail user/ugc/topic/detail user/pgc/special/detail", r -> {
            String id = r.need("topicId", "specialId", "id");
            JsonObject sp = s.find("specials", "id", id);
            if (sp != null) {
                // each channel of a topic (专题) with its articles
                JsonObject o = sp.deepCopy();
                for (JsonElement ch : o.getAsJsonArray("channelList")) {
                    String cid = str(ch.getAsJsonObject(), "id");
                    ch.getAsJsonObject().add("articleList", BackendServer.array(view(s, r, newest(s.where("articles", a -> contains(a.get("specialIds"), cid))))));
                }
                return o;
            }
            for (JsonObject t : topics(s, false)) if (id.equals(str(t, "id"))) return t;
            throw new ApiError(404, "话题不存在");
        });
        s.on("app/getPersonalHomePage user/personal/home", r -> {
            String uid = r.need("userId", "id");
            JsonObject u = s.find("users", "userId", uid);
            if (u == null) throw new ApiError(404, "用户不存在");
            List<JsonObject> posts = s.where("articles", a -> uid.equals(str(a, "userId")));
            int praise = 0;
            for (JsonObject a : posts) praise += num(a, "praiseNum");
            JsonObject o = new JsonObject();
            o.addProperty("face", str(u, "avatar"));
            o.addProperty("nickName", str(u, "nickName"));
            o.addProperty("fansNum", 0);
            o.addProperty("focusSign", 0);
            o.addProperty("totalArticleNum", posts.size());
            o.addProperty("totalPraiseNum", praise);
            return o;
        });
        s.on("app/getHomeWeekly user/ugc/ranking", r -> {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JsonObject a : articles(s, "ugc", null)) count.merge(str(a, "userId"), 1, Integer::sum);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : count.entrySet()) {
                JsonObject u = s.find("users", "userId", e.getKey());
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userId", e.getKey());
                o.addProperty("nickName", str(u, "nickName"));
                o.addProperty("face", str(u, "avatar"));
                o.addProperty("count", e.getValue());
                out.add(o);
            }
            out.sort(Comparator.comparingInt((JsonObject o) -> num(o, "count")).reversed());
            return out;
        });

        // ---- 掌心号 accounts ----
        s.paged("app/getColumnList app/getZhangXinHaoList user/pgc/video/account/page", r -> r.page(s.table("accounts")));
        s.on("user/zhangxinhao/last", r -> s.table("accounts"));
        s.on("app/getAccountInfo user/zhangxinhao/detail", r -> {
            JsonObject a = s.find("accounts", "zhangxinhaoId", r.need("userId", "zhangxinhaoId", "id"));
            if (a == null) throw new ApiError(404, "账号不存在");
            return a;
        });
        s.on("app/getAccountList user/zhangxinhao/department", r -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject a : s.table("accounts")) {
                JsonObject g = groups.computeIfAbsent(String.valueOf(str(a, "department")), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", k);
                    o.add("list", new JsonArray());
                    return o;
                });
                g.getAsJsonArray("list").add(a);
            }
            return new ArrayList<>(groups.values());
        });

        // ---- messages ----
        s.paged("app/getNotifyList user/message/page zxcxmall/getUserNewsList", r -> {
            String uid = r.uid();
            String cat = r.s("category", "type");
            List<JsonObject> list = s.where("notices", n -> uid.equals(str(n, "userId")) && (cat == null || cat.equals(str(n, "category"))));
            BackendServer.Page p = r.page(newest(list));
            p.plain = cat == null; // the mall's message list (no category) reads BaseResponse
            if (p.plain) for (JsonObject n : p.items) n.add("createdTime", n.get("createTime")); // and its time under this name
            return p;
        });
        s.on("app/readNotify user/message/read zxcxmall/setNewsRead", r -> {
            String uid = r.uid();
            List<String> ids = r.list("list", "ids", "id", "messageIds");
            for (JsonObject n : s.table("notices")) {
                if (uid.equals(str(n, "userId")) && ids.contains(str(n, "id"))) read(n);
            }
            return ok();
        });
        s.on("app/readAllNotify user/message/read/all zxcxmall/setAllNewsRead", r -> {
            String uid = r.uid();
            String cat = r.s("category", "type");
            for (JsonObject n : s.table("notices")) {
                if (uid.equals(str(n, "userId")) && (cat == null || cat.equals(str(n, "category")))) read(n);
            }
            return ok();
        });
        s.on("app/getPersonalMsgNum user/message/unread", r -> {
            int[] unread = unread(s, r.uid());
            JsonObject o = new JsonObject();
            o.addProperty("commentNum", unread[3]);
            o.addProperty("praiseNum", unread[1]);
            o.addProperty("focusNum", unread[2]);
            return o;
        });
        s.on("app/getUserStats user/mine/stat", r -> {
            String uid = r.uid();
            int[] unread = unread(s, uid);
            JsonObject o = new JsonObject();
            o.addProperty("articleCount", s.where("articles", a -> uid.equals(str(a, "userId"))).size());
            o.addProperty("unread", unread[0]);
            return o;
        });

        // ---- points: a daily sign-in adds points; each change is recorded ----
        s.on("usercenter/app/userPoint", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("userPoints", num(u, "points"));
            o.addProperty("signed", BackendServer.now().substring(0, 10).equals(str(u, "signDay")));
            return o;
        });
        s.on("user/point/sign", r -> {
            JsonObject u = r.user();
            String today = BackendServer.now().substring(0, 10);
            if (today.equals(str(u, "signDay"))) throw new ApiError(400, "今天已签到");
            u.addProperty("signDay", today);
            u.addProperty("points", num(u, "points") + 10);
            JsonObject p = new JsonObject();
            p.addProperty("userId", str(u, "userId"));
            p.addProperty("title", "每日签到");
            p.addProperty("description", "签到奖励");
            p.addProperty("point", 10);
            p.addProperty("points", 10);
            p.addProperty("createdTime", BackendServer.now());
            p.addProperty("time", BackendServer.now());
            s.table("pointRecords").add(0, p);
            return "签到成功，积分+10";
        });
        s.paged("user/point/record", r -> {
            String uid = r.uid();
            return r.page(s.where("pointRecords", p -> uid.equals(str(p, "userId"))));
        });
        s.on("user/point/rate", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.table("pointTasks")) {
                JsonObject o = t.deepCopy();
                int done = "sign".equals(str(t, "id")) && BackendServer.now().startsWith(String.valueOf(str(u, "signDay"))) ? 1 : 0;
                o.addProperty("currentNum", done);
                o.addProperty("rateStatus", done >= num(t, "totalNum"));
                out.add(o);
            }
            return out;
        });

        // ---- ads, banners, channels, services ----
        slot(s, "boot", "app/getAdList homepage/index/ad");
        slot(s, "home", "app/getHomeAdList");
        slot(s, "popup", "app/getPopupAdList");
        slot(s, "news", "app/getAds");
        slot(s, "headline", "app/getTopNotices homepage/index/headline");
        slot(s, "tip", "app/getBottomNotices homepage/index/tip");
        slot(s, "information", "app/getInformationAds");
        slot(s, "newsNotice", "app/getNewsNoticeAds");
        slot(s, "service", "app/getServiceAds homepage/service/ad");
        slot(s, "notice", "app/getNotices");
        slot(s, "mediaChannel", "user/pgc/media/channel");
        s.on("app/getAppAd homepage/index/frame", r -> {
            List<JsonObject> l = s.where("ads", a -> "frame".equals(str(a, "slot")));
            return l.isEmpty() ? null : l.get(0);
        });
        s.on("app/getBanners user/mine/banner user/ugc/banner homepage/service/banner", r -> s.table("banners"));
        s.on("app/getChannels homepage/index/channel/V2", r -> s.table("channels"));
        s.on("app/getCommonServices homepage/service/good", r -> s.where("services", x -> num(x, "isGood") == 1));
        s.on("app/getServiceItems homepage/service/type", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.table("serviceTypes")) {
                JsonObject o = t.deepCopy();
                o.add("serviceList", BackendServer.array(s.where("services", x -> str(t, "id").equals(str(x, "typeId")))));
                out.add(o);
            }
            return out;
        });
        s.on("app/getServices user/service/portal", r -> s.table("mineServices"));
        s.on("user/service/view trace/model/click trace/ad/click trace/uselife/report trace/app/exception/save "
                + "app/submitBroadcastComment user/pgc/media/radio/comment", r -> {
            JsonObject o = copyParams(r);
            o.addProperty("route", r.key);
            s.table("events").add(o);
            return ok();
        });
        s.single("weather", "app/getWeather homepage/index/weather");
        s.single("weatherWarn", "app/getWeatherWarn homepage/index/weather/warn");
        s.on("app/getVersion user/app/version/last", r -> {
            // 540: up to date, 541: a newer version may be installed (the caller's version, when it sends one, is compared)
            JsonObject v = s.singles.get("version").getAsJsonObject().deepCopy();
            String mine = r.s("versionName", "version");
            v.addProperty("code", mine == null || compare(mine, str(v, "version")) >= 0 ? 540 : 541);
            return v;
        });
        s.single("floatBall", "app/getFloatBall homepage/floatball");
        s.single("homepageStart", "app/getHomepageStart homepage/start getStartPage");
        s.single("customerQuestions", "app/getCustomerQuestions user/customer/question");
        s.single("workWX", "app/getWorkWXList user/customer/workwx");
        s.single("broadcast", "app/getBroadcastDetail user/pgc/media/tv/config user/pgc/media/radio/config");
        s.single("mineH5", "user/mine/h5config");
        s.on("app/getServerTime native/api/time/now banner/getServerTime", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("currentTime", BackendServer.now());
            o.addProperty("time", System.currentTimeMillis());
            return r.key.startsWith("app/") ? o : new com.google.gson.JsonPrimitive(BackendServer.now());
        });
        s.on("app/uploadFiles app/uploadAttachments banner/uploadFiles user/file/upload user/file/upload/style "
                + "native/api/oss/upload native/api/oss/picUpload manager/uploadFiles", r -> {
            JsonArray urls = r.p.has("files") ? r.p.getAsJsonArray("files") : new JsonArray();
            if (urls.size() == 0) {
                for (String path : r.list("files", "medias", "list", "attachments", "photoList", "paths")) {
                    String id = s.newId();
                    s.files.put(id, path.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    urls.add(s.url() + "files/" + id);
                }
            }
            if (urls.size() == 0) throw new ApiError(400, "没有文件");
            return r.key.endsWith("picUpload") ? urls.get(0) : urls;
        });
    }

    /** Articles of one kind (news, video, ugc, tv), optionally of one channel; pinned first, then newest. */
    static List<JsonObject> articles(BackendServer s, String kind, String channel) {
        List<JsonObject> list = s.where("articles", a -> kind.equals(str(a, "kind"))
                && (channel == null || channel.equals(str(a, "channelId"))));
        list.sort(Comparator.comparingInt((JsonObject a) -> num(a, "isTop")).reversed()
                .thenComparing(Comparator.comparing((JsonObject a) -> String.valueOf(str(a, "createTime"))).reversed()));
        return list;
    }

    static List<JsonObject> newest(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject a) -> String.valueOf(str(a, "createTime"))).reversed());
        return list;
    }

    /** An article as the caller sees it: its comment count and whether the caller praised it. */
    static JsonObject view(BackendServer s, Req r, JsonObject a) {
        JsonObject o = praised(s, r, a);
        String id = str(a, "id");
        JsonObject account = s.find("accounts", "zhangxinhaoId", str(a, "zhangxinhaoId"));
        if (account != null) o.add("zhangxinhaoTitle", account.get("title"));
        if (!o.has("jumpType")) {
            // what a tap on it in a list opens: a post's detail or an article's (JumpType FRIEND 12, NEWS 1)
            o.addProperty("jumpType", "ugc".equals(str(a, "kind")) ? 12 : 1);
            o.addProperty("jumpValue", id);
        }
        o.addProperty("commentNum", s.where("comments", c -> id.equals(str(c, "typeId"))).size());
        JsonArray topics = new JsonArray();
        for (JsonObject t : s.table("topics")) if (contains(a.get("topicIds"), str(t, "id"))) topics.add(t);
        o.add("topicList", topics);
        return o;
    }

    static List<JsonObject> view(BackendServer s, Req r, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) out.add(view(s, r, a));
        return out;
    }

    static JsonObject praised(BackendServer s, Req r, JsonObject o) {
        JsonObject u = r.userOrNull();
        JsonObject v = o.deepCopy();
        boolean mine = false;
        if (u != null) {
            for (JsonObject p : s.table("praises")) {
                mine |= str(o, "id").equals(str(p, "targetId")) && str(u, "userId").equals(str(p, "userId"));
            }
        }
        v.addProperty("praiseSign", mine ? 1 : 0);
        return v;
    }

    static void writePost(BackendServer s, Req r, JsonObject a) {
        String title = r.s("title", "name", "modifyTitle");
        String content = r.need("content", "richTxt", "body", "text", "modifyContent");
        a.addProperty("title", title == null ? content : title);
        a.addProperty("body", content);
        a.addProperty("bodyText", content);
        JsonArray topics = new JsonArray();
        for (String t : r.list("topicIds", "topicId", "topics", "modifyTopicIds")) topics.add(t);
        a.add("topicIds", topics);
        JsonArray pics = new JsonArray();
        for (String p : r.list("attach_ids", "attachIds", "picList", "images", "attach", "modifyPicList")) pics.add(p);
        a.add("picList", pics);
        // the other version's posts name their channel and may carry a video
        String channel = r.s("channelId", "type", "modifyType");
        if (channel != null) a.addProperty("channelId", channel);
        String video = r.s("videoUrl", "modifyVideo");
        if (video != null) a.addProperty("video", video);
        a.addProperty("address", r.s("address", "modifyAddress"));
    }

    static List<JsonObject> topics(BackendServer s, boolean hot) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.table("topics")) {
            JsonObject o = t.deepCopy();
            o.addProperty("count", s.where("articles", a -> contains(a.get("topicIds"), str(t, "id"))).size());
            out.add(o);
        }
        if (hot) out.sort(Comparator.comparingInt((JsonObject o) -> num(o, "count")).reversed());
        return out;
    }

    static void slot(BackendServer s, String slot, String keys) {
        s.on(keys, r -> s.where("ads", a -> slot.equals(str(a, "slot"))));
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static boolean contains(JsonElement arr, String id) {
        if (arr == null || !arr.isJsonArray() || id == null) return false;
        for (JsonElement e : arr.getAsJsonArray()) if (id.equals(e.getAsString())) return true;
        return false;
    }

    static JsonObject copyParams(Req r) {
        return r.p.deepCopy();
    }

    static void read(JsonObject n) {
        n.addProperty("isRead", 1);
        n.addProperty("hasRead", 1);
        n.addProperty("status", 1);
    }

    /** Unread messages of a user: [all, praise(1), focus(2), comment(3), other(4)], the message list's categories. */
    static int[] unread(BackendServer s, String uid) {
        int[] c = new int[5];
        for (JsonObject n : s.table("notices")) {
            if (!uid.equals(str(n, "userId")) || num(n, "isRead") == 1) continue;
            c[0]++;
            int cat = num(n, "category");
            if (cat >= 1 && cat <= 4) c[cat]++;
        }
        return c;
    }

    /** A message to the owner of something that another user commented on or praised. */
    static void notify(BackendServer s, String owner, JsonObject from, int category, String title, String content, String id) {
        if (owner == null || owner.equals(str(from, "userId"))) return;
        JsonObject n = new JsonObject();
        n.addProperty("id", s.newId());
        n.addProperty("userId", owner);
        n.addProperty("category", category);
        n.addProperty("type", category);
        n.addProperty("title", str(from, "nickName") + title);
        n.addProperty("content", content);
        n.addProperty("contentTypeId", id);
        n.addProperty("senderId", str(from, "userId"));
        n.addProperty("senderNickname", str(from, "nickName"));
        n.addProperty("senderAvatar", str(from, "avatar"));
        n.addProperty("createTime", BackendServer.now());
        n.addProperty("isRead", 0);
        s.table("notices").add(n);
    }
}
