/*
 * Part of BackendServer: the old home's recommend page (news/HomeRecommendFragment), which asks through
 * network/FastNetWork: its feed, the sections the feed takes in (specials, local news, the TV station's news, the
 * moderators), the community's hot posts and the guide prompts (resources/seed-other.json, "homeLeaders").
 */
package com.eldero.stub.server;

import static com.eldero.stub.server.BackendServer.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OldHomeRecommend {

    private OldHomeRecommend() {
    }

    static void register(BackendServer s) {
        // the feed: all news, newest first, a page at a time
        s.on("getLastNewsList", r -> r.page(OldHomeTabs.rows(s, r, Content.newest(Content.articles(s, "news", null)))));
        s.on("getHomePageSpecialChannelInfo", r -> s.routes.get("getSpecialChannel").handle(r));
        s.on("getChangxingNewsInfo", r -> OldHomeTabs.rows(s, r, Content.newest(s.where("articles", a -> str(a, "zhangxinhaoId") != null))));
        s.on("getHomePageTV", r -> OldHomeTabs.rows(s, r, Content.articles(s, "tv", null)));
        s.on("getCommunityHotArticleList", r -> r.page(OldHomeTabs.rows(s, r, Content.articles(s, "ugc", null))));
        s.on("getHomeLeader", r -> s.where("homeLeaders", p -> String.valueOf(r.s("type")).equals(str(p, "type"))));
        // the moderators as the feed's friend section: focusSign -1 not followed, 0 followed
        s.on("getQualityModeratorList", r -> {
            JsonObject me = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.table("users")) {
                JsonObject o = new JsonObject();
                o.add("id", u.get("userId"));
                o.add("nickName", u.get("nickName"));
                o.add("face", u.get("avatar"));
                o.addProperty("focusSign", me != null && Content.contains(me.get("follows"), str(u, "userId")) ? 0 : -1);
                out.add(o);
            }
            return out;
        });
    }
}
