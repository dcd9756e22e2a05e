/*
 * Part of BackendServer (registered by OtherVersionHandlers): the other version's message centre, private letters,
 * fans and follows (lists and the mine page's counts), the blacklist, the personal home page and a comment's replies, under the names that
 * network/ApiService gives them.
 * Follows are each user's "follows" list (as OldApi keeps them), the blacklist each user's "blacklist"; private
 * letters are the "privateMessages" table of resources/seed-other.json, one room for each pair of users.
 */
package com.eldero.stub.server;

import static com.eldero.stub.server.BackendServer.num;
import static com.eldero.stub.server.BackendServer.ok;
import static com.eldero.stub.server.BackendServer.str;

import com.eldero.stub.server.BackendServer.ApiError;
import com.eldero.stub.server.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OtherVersionMessages {

    private OtherVersionMessages() {
    }

    static void register(BackendServer s) {
        // ---- private letters: the user's rooms, newest first, with the other party and the unread count ----
        s.paged("getPersonalPrivateMessageList", r -> {
            String uid = r.uid();
            Map<String, JsonObject> rooms = new LinkedHashMap<>();
            for (JsonObject m : Content.newest(s.where("privateMessages", m -> uid.equals(str(m, "senderUserId")) || uid.equals(str(m, "receiverId"))))) {
                String other = uid.equals(str(m, "senderUserId")) ? str(m, "receiverId") : str(m, "senderUserId");
                JsonObject room = rooms.computeIfAbsent(str(m, "roomId"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("roomId", k);
                    o.addProperty("receiverId", other);
                    o.addProperty("nickName", str(s.find("users", "userId", other), "nickName"));
                    o.addProperty("messageContent", str(m, "messageContent"));
                    o.addProperty("unreadMessageNum", 0);
                    return o;
                });
                if (uid.equals(str(m, "receiverId")) && num(m, "isRead") == 0) room.addProperty("unreadMessageNum", num(room, "unreadMessageNum") + 1);
            }
            return plainUnlessEncrypted(r, r.page(new ArrayList<>(rooms.values())));
        });
        s.paged("getPrivateMessageByRoomId", r -> {
            String uid = r.uid();
            String room = r.need("roomId");
            String end = r.s("endTime");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : Content.newest(s.where("privateMessages", m -> room.equals(str(m, "roomId"))))) {
                if (!uid.equals(str(m, "senderUserId")) && !uid.equals(str(m, "receiverId"))) throw new ApiError(404, "房间不存在");
                if (end != null && str(m, "createTime").compareTo(end) >= 0) continue;
                JsonObject sender = s.find("users", "userId", str(m, "senderUserId"));
                JsonObject o = m.deepCopy();
                o.add("sendTime", m.get("createTime"));
                o.addProperty("senderNickName", str(sender, "nickName"));
                o.addProperty("senderAvatar", str(sender, "avatar"));
                o.addProperty("type", uid.equals(str(m, "senderUserId")) ? 1 : 0);
                out.add(o);
            }
            return plainUnlessEncrypted(r, r.page(out));
        });
        s.on("privateMessageSave", r -> {
            JsonObject me = r.user();
            String uid = str(me, "userId");
            String receiver = r.s("receiverId");
            String room = r.s("roomId");
            if (receiver == null && room != null) {
                for (JsonObject m : s.where("privateMessages", m -> room.equals(str(m, "roomId")))) {
                    receiver = uid.equals(str(m, "senderUserId")) ? str(m, "receiverId") : str(m, "senderUserId");
                }
            }
            if (receiver == null || s.find("users", "userId", receiver) == null) throw new ApiError(404, "用户不存在");
            if (Content.contains(s.find("users", "userId", receiver).get("blacklist"), uid)) throw new ApiError(400, "对方已将你拉黑");
            JsonObject m = new JsonObject();
            m.addProperty("id", s.newId());
            m.addProperty("roomId", roomId(uid, receiver));
            m.addProperty("senderUserId", uid);
            m.addProperty("receiverId", receiver);
            m.addProperty("messageContent", r.need("messageContent"));
            m.addProperty("messageType", r.i(0, "messageType"));
            m.addProperty("createTime", BackendServer.now());
            m.addProperty("isRead", 0);
            s.table("privateMessages").add(m);
            return str(m, "roomId");
        });
        // entering a room (status 0) reads its letters; leaving (-1) changes nothing here
        s.on("updatePersonStatusByRoomId", r -> {
            String uid = r.uid();
            String room = r.need("roomId");
            if (r.i(0, "status") == 0) {
                for (JsonObject m : s.where("privateMessages", m -> room.equals(str(m, "roomId")) && uid.equals(str(m, "receiverId")))) {
                    m.addProperty("isRead", 1);
                }
            }
            return ok();
        });
        s.on("updateAllPrivateMessage", r -> {
            String uid = r.uid();
            for (JsonObject m : s.where("privateMessages", m -> uid.equals(str(m, "receiverId")))) m.addProperty("isRead", 1);
            return ok();
        });

        // ---- the message centre's counts and its praise (1), follow (2) and comment (3) lists: Content's notices ----
        s.on("getPersonalUnreadMessageNum", r -> s.routes.get("app/getPersonalMsgNum").handle(r));
        s.paged("getPersonalUnreadMessageListByType", r -> {
            String uid = r.uid();
            String type = r.need("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : Content.newest(s.where("notices", n -> uid.equals(str(n, "userId")) && type.equals(str(n, "category"))))) {
                JsonObject o = n.deepCopy();
                o.add("userId", n.get("senderId"));
                o.addProperty("status", num(n, "isRead") == 1 ? 0 : -1);
                out.add(o);
            }
            return r.page(out);
        });
        s.on("updateUnreadMessageStatus", r -> {
            String uid = r.uid();
            List<String> ids = r.list("ids", "idList", "list");
            for (JsonObject n : s.where("notices", n -> uid.equals(str(n, "userId")) && ids.contains(str(n, "id")))) Content.read(n);
            return ok();
        });
        s.on("updateAllUnreadMessage", r -> {
            String uid = r.uid();
            String type = r.need("type");
            for (JsonObject n : s.where("notices", n -> uid.equals(str(n, "userId")) && type.equals(str(n, "category")))) Content.read(n);
            return ok();
        });

        // ---- fans and follows; focusSign: 0 followed by me, -1 not followed, 1 on my blacklist ----
        s.on("getPersonalFansInfo", r -> {
            JsonObject me = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.where("users", u -> Content.contains(u.get("follows"), str(me, "userId")))) out.add(fan(me, u));
            return r.page(out).items;
        });
        s.on("getPersonalFocusInfo", r -> {
            JsonObject me = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.where("users", u -> Content.contains(me.get("follows"), str(u, "userId")))) out.add(fan(me, u));
            return r.page(out).items;
        });
        // status 0 follows, -1 unfollows
        s.on("focusPerson", r -> {
            JsonObject me = r.user();
            String other = other(s, r, "likedUid");
            if (Content.contains(me.get("blacklist"), other)) throw new ApiError(400, "请先将对方移出黑名单");
            list(me, "follows").remove(new JsonPrimitive(other));
            if (r.i(0, "status") == 0) list(me, "follows").add(other);
            return ok();
        });
        // the mine page's counts: fans, follows, praise on the user's posts, points, and the user's sex and signature
        s.on("getPersonFocusNumAndFansNum", r -> {
            JsonObject me = r.user();
            String uid = str(me, "userId");
            JsonObject o = new JsonObject();
            o.addProperty("fansNum", s.where("users", u -> Content.contains(u.get("follows"), uid)).size());
            o.addProperty("focusNum", list(me, "follows").size());
            o.addProperty("totalPraiseNum", s.where("praises", p -> uid.equals(str(s.find("articles", "id", str(p, "targetId")), "userId"))).size());
            o.addProperty("points", num(me, "points"));
            o.addProperty("distributablePoints", num(me, "points"));
            o.add("sex", me.get("sex"));
            o.add("personalSignature", me.get("personalSignature"));
            return o;
        });
        s.on("removeFans", r -> {
            String uid = r.uid();
            list(s.find("users", "userId", other(s, r, "likedUid")), "follows").remove(new JsonPrimitive(uid));
            return ok();
        });
        s.on("increaseBlackList", r -> {
            JsonObject me = r.user();
            String other = other(s, r, "blackUid");
            list(me, "follows").remove(new JsonPrimitive(other));
            list(s.find("users", "userId", other), "follows").remove(new JsonPrimitive(str(me, "userId")));
            list(me, "blacklist").remove(new JsonPrimitive(other));
            list(me, "blacklist").add(other);
            return ok();
        });
        s.on("removeBlackList", r -> {
            list(r.user(), "blacklist").remove(new JsonPrimitive(other(s, r, "blackUid")));
            return ok();
        });

        // ---- a user's home page and articles ----
        s.on("getPersonalHomePage", r -> {
            JsonObject u = s.find("users", "userId", r.need("userId"));
            if (u == null) throw new ApiError(404, "用户不存在");
            JsonObject o = ((JsonObject) s.routes.get("app/getPersonalHomePage").handle(r)).deepCopy();
            JsonObject me = r.userOrNull();
            o.addProperty("fansNum", s.where("users", x -> Content.contains(x.get("follows"), str(u, "userId"))).size());
            o.addProperty("focusSign", me == null ? -1 : fan(me, u).get("focusSign").getAsInt());
            if (me != null) o.addProperty("roomId", roomId(str(me, "userId"), str(u, "userId")));
            return o;
        });
        s.on("getArticleListByClassifyId", r -> {
            String uid = r.need("userId");
            List<JsonObject> rows = r.page(OldApi.news(s, r, Content.newest(s.where("articles", a -> uid.equals(str(a, "userId")) || uid.equals(str(a, "zhangxinhaoId")))))).items;
            for (JsonObject o : rows) {
                o.remove("channelId"); // NewsBean holds a numeric channel id and a picture list
                o.add("litpic", o.has("picList") ? o.get("picList") : new com.google.gson.JsonArray());
                o.addProperty("type", 1); // an article (the account page opens it by type)
            }
            return rows;
        });
        // ---- a comment's replies (pid: the comment), oldest first; posts, praise and removal go through Content's ----
        s.on("selectSecondCommentList", r -> {
            String pid = r.need("pid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("comments", c -> pid.equals(str(c, "pid")))) {
                JsonObject o = Content.praised(s, r, c);
                o.add("rid", c.get("typeId"));
                o.addProperty("repliedUserName", str(s.find("users", "userId", str(c, "repliedUserId")), "nickName"));
                out.add(o);
            }
            out.sort(java.util.Comparator.comparing((JsonObject c) -> str(c, "createDatetime")));
            return r.page(out).items;
        });
        // answers the new comment or reply (the video page adds it to its sheet as it is)
        s.on("increaseComment", r -> {
            s.routes.get("app/commentArticle").handle(r);
            List<JsonObject> all = s.table("comments");
            JsonObject o = Content.praised(s, r, all.get(all.size() - 1));
            o.add("rid", o.get("typeId"));
            return o;
        });
        s.on("increasePraise", r -> s.routes.get("app/praise").handle(r));
        s.on("removeComment", r -> s.routes.get("app/deleteComment").handle(r));
    }

    /** FastNetWork reads these lists as BaseResponse, FastNetWorkAES (which sends "d") as BasePageResponse. */
    private static BackendServer.Page plainUnlessEncrypted(Req r, BackendServer.Page p) {
        p.plain = !r.p.has("d");
        return p;
    }

    /** The room of two users: the same whoever writes first. */
    private static String roomId(String a, String b) {
        return a.compareTo(b) < 0 ? "room-" + a + "-" + b : "room-" + b + "-" + a;
    }

    private static JsonObject fan(JsonObject me, JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("id", u.get("userId"));
        o.add("nickName", u.get("nickName"));
        o.add("face", u.get("avatar"));
        String id = str(u, "userId");
        o.addProperty("focusSign", Content.contains(me.get("blacklist"), id) ? 1 : Content.contains(me.get("follows"), id) ? 0 : -1);
        return o;
    }

    private static String other(BackendServer s, Req r, String key) {
        String id = r.need(key);
        if (s.find("users", "userId", id) == null) throw new ApiError(404, "用户不存在");
        return id;
    }

    private static JsonArray list(JsonObject u, String key) {
        if (!u.has(key) || !u.get(key).isJsonArray()) u.add(key, new JsonArray());
        return u.getAsJsonArray(key);
    }
}
