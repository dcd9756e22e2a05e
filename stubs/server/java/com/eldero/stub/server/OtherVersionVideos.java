/*
 * Part of BackendServer (registered by OtherVersionHandlers): the old video page's feed (VideoActivity: a video and
 * the ones after it, or the user's own post to edit) and its comment sheet's first-level comments, under the names
 * that network/ApiService gives them. Posting, replies and praise go through OtherVersionMessages' and Content's.
 */
package com.eldero.stub.server;

import static com.eldero.stub.server.BackendServer.str;

import com.eldero.stub.server.BackendServer.Req;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class OtherVersionVideos {

    private OtherVersionVideos() {
    }

    static void register(BackendServer s) {
        registerTabs(s);
        // the asked video first (only the first page names it), then the other videos, newest first
        s.on("selectVideoInfoById", r -> {
            String id = r.s("id");
            List<JsonObject> list = new ArrayList<>();
            if (id != null) list.add(s.get("articles", id));
            for (JsonObject a : Content.articles(s, "video", null)) if (!a.get("id").getAsString().equals(id)) list.add(a);
            return r.page(videos(s, r, list));
        });
        s.on("selectVideoInfoForModify", r -> videos(s, r, List.of(s.get("articles", r.need("id")))));
        // a video's comments without their replies, newest first, each with its reply count
        s.on("selectFirstCommentList", r -> {
            String target = r.need("rid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("comments", c -> target.equals(str(c, "typeId")) && str(c, "pid") == null)) {
                JsonObject o = Content.praised(s, r, c);
                o.add("rid", c.get("typeId"));
                String id = str(c, "id");
                o.addProperty("childCount", s.where("comments", x -> id.equals(str(x, "pid"))).size());
                out.add(o);
            }
            out.sort(Comparator.comparing((JsonObject c) -> str(c, "createDatetime")).reversed());
            return r.page(out);
        });
    }

    /** The old home's video tabs (news/HomeVideoFragment's channels, news/HomeVideoSonFragment) and its live tab (news/MediaTVFragment): NewsBean rows. */
    static void registerTabs(BackendServer s) {
        // the video tab's channels (news/HomeVideoFragment), one page each
        s.on("getVideoThemeLabels", r -> s.table("videoChannels"));
        // a video channel's videos (those naming no channel are in every one), newest first
        s.on("getVideoNewsList", r -> {
            String channel = r.s("channelId");
            return r.page(OldHomeTabs.rows(s, r, Content.newest(s.where("articles", a -> "video".equals(str(a, "kind"))
                    && (channel == null || str(a, "channelId") == null || channel.equals(str(a, "channelId")))))));
        });
        s.on("getArticleList", r -> {
            String channel = r.need("channelId");
            return r.page(OldHomeTabs.rows(s, r, Content.newest(s.where("articles", a -> channel.equals(str(a, "channelId"))))));
        });
    }

    /** Articles as VideoBean rows: status 0 is published, the owner is the author, the counts computed. */
    private static List<JsonObject> videos(BackendServer s, Req r, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : Content.view(s, r, list)) {
            String author = str(v, "userId") != null ? str(v, "userId") : str(v, "zhangxinhaoId");
            JsonObject owner = s.find("users", "userId", author);
            v.addProperty("ownerId", author);
            v.addProperty("avatar", owner != null ? str(owner, "avatar") : str(v, "avatar"));
            v.addProperty("typeId", r.s("typeId"));
            v.addProperty("summary", str(v, "body") != null ? str(v, "body") : str(v, "title"));
            v.addProperty("commentCount", String.valueOf(v.get("commentNum").getAsInt()));
            v.addProperty("status", 0);
            v.add("topics", v.remove("topicList"));
            out.add(v);
        }
        return out;
    }
}
