/*
 * Part of BackendServer: the old home tabs (HomeRecommendNewFragment and its discover, channel, topic, video and live tabs),
 * which ask through network/FastNetWorkAES and FastNetWorkAESNew. Channels and entries come from resources/seed-other.json
 * (loaded by OtherVersionHandlers); the articles, specials and live rooms are Content's, shown as NewsBean and MediaBean.
 */
package com.eldero.stub.server;

import static com.eldero.stub.server.BackendServer.num;
import static com.eldero.stub.server.BackendServer.ok;
import static com.eldero.stub.server.BackendServer.str;

import com.eldero.stub.server.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class OldHomeTabs {

    private OldHomeTabs() {
    }

    static void register(BackendServer s) {
        s.on("getNewsChannel", r -> s.table("homeChannels"));
        s.on("getADInfo getChannelConfig getTopNewsList", r -> s.table("homeEntries"));
        s.on("getHeadlinesNews", r -> rows(s, r, s.where("articles", a -> "news".equals(str(a, "kind")) && num(a, "isTop") == 1)));
        // the discover tab's list: every article, newest first; a channel tab's: that channel's (all when no channel is sent)
        s.paged("getLastNewsListReversion", r -> r.page(rows(s, r, Content.newest(Content.articles(s, "news", null)))));
        s.paged("getPgcChannelNews", r -> r.page(rows(s, r, Content.articles(s, "news", r.s("userId")))));
        s.paged("getSpecialChannel", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sp : s.table("specials")) {
                JsonObject o = new JsonObject();
                o.add("id", sp.get("id"));
                o.add("title", sp.get("title"));
                o.addProperty("type", 3);
                o.addProperty("arctype", 4); // a big picture row
                JsonArray pics = new JsonArray();
                pics.add(sp.get("icon"));
                o.add("litpic", pics);
                out.add(o);
            }
            return r.page(out);
        });
        s.paged("getLivePage", r -> r.page(s.table("media")));
        // the old news channel page (HomeNewsNewFragment): a channel's articles, a page at a time
        s.on("getNewsList", r -> r.page(rows(s, r, Content.articles(s, "news", r.s("id")))));
        // the video tab (news/HomeVideoNewFragment): the videos newest first, the most viewed, and the video columns
        // (the accounts, their id as the userId that the tab reads)
        s.paged("api/getVideoNewsList", r -> r.page(rows(s, r, Content.articles(s, "video", null))));
        s.paged("getHotVideoNewsList", r -> {
            List<JsonObject> videos = Content.articles(s, "video", null);
            videos.sort(Comparator.comparingInt((JsonObject a) -> num(a, "click")).reversed());
            return r.page(rows(s, r, videos));
        });
        s.paged("getVideoAccountList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.table("accounts")) {
                JsonObject o = a.deepCopy();
                o.add("userId", a.get("zhangxinhaoId"));
                out.add(o);
            }
            return r.page(out);
        });
        s.on("headlinesNewsClick", r -> {
            JsonObject a = s.find("articles", "id", r.s("articleId"));
            if (a != null) a.addProperty("click", num(a, "click") + 1);
            return ok();
        });
    }

    /** Articles as NewsBean rows: a tap opens the article (content type NEWS with its id), the list pages by time. */
    static List<JsonObject> rows(BackendServer s, Req r, List<JsonObject> articles) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Content.view(s, r, articles)) {
            o.remove("channelId"); // NewsBean holds a numeric channel id
            o.addProperty("type", 1);
            o.addProperty("contentType", 1);
            o.add("contentTypeId", o.get("id"));
            o.add("litpic", o.has("picList") ? o.get("picList") : new JsonArray());
            o.add("createDatetime", o.get("createTime"));
            o.add("searchTime", o.get("createTime"));
            o.addProperty("commentCount", String.valueOf(num(o, "commentNum")));
            o.add("topics", o.get("topicList"));
            out.add(o);
        }
        return out;
    }
}
