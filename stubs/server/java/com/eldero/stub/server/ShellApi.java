/*
 * The older shell's backend (com.eldero.android.*, its BaseConfig/BaseRequestUrl "/jmp/interfaces/*.do"):
 * answers in each endpoint's own JSON (no envelope), computed from the request and the state seeded from
 * resources/seed-shell.json: channels, columns, articles, comments and their replies, users and their codes,
 * favourites, subscriptions, feedback, tip-offs with their comments, likes, favourites (listed per user), shares and reports, the cities' weather, the users' points
 * and the TV-fee customers. It also stands in for the government sign-in that LoginWebviewActivity opens (which can't
 * be reached from here): its seeded accounts' tickets and tokens ("/sso/mobile.do", "/jmp/pjyz/*.do").
 */
package com.eldero.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

final class ShellApi {
    /** Points per task type and the daily tasks (type, name) the points page lists; each counts once a day. */
    private static final java.util.Map<String, Integer> SCORES = java.util.Map.of("1", 5, "2", 2, "3", 5, "4", 1, "5", 1,
            "6", 5, "7", 10, "8", 1, "9", 1);
    private static final String[][] TASKS = {{"1", "签到"}, {"9", "评论"}, {"2", "阅读新闻"}, {"3", "分享新闻"}, {"4", "收藏新闻"},
            {"5", "打开服务"}, {"6", "上传爆料"}, {"7", "爆料审核通过"}, {"8", "点赞爆料"}};

    private ShellApi() {
    }

    /** Whether the user has a row for the tip-off in the table (its likes or favourites). */
    private static boolean marked(BackendServer s, String table, String user, JsonObject broke) {
        return user != null && !s.where(table, o -> user.equals(BackendServer.str(o, "loginid"))
                && BackendServer.str(broke, "id").equals(BackendServer.str(o, "brokeid"))).isEmpty();
    }

    /** Copies of the tip-offs, each with whether the viewer likes it and keeps it among the favourites. */
    private static JsonArray marks(BackendServer s, String viewer, List<JsonObject> broke) {
        JsonArray rows = new JsonArray();
        for (JsonObject b : broke) {
            JsonObject c = b.deepCopy();
            c.addProperty("islike", String.valueOf(marked(s, "shell_likes", viewer, b)));
            c.addProperty("iscollect", String.valueOf(marked(s, "shell_collects", viewer, b)));
            rows.add(c);
        }
        return rows;
    }

    static void register(BackendServer s) {
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed-shell.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed-shell.json", e);
        }
        for (String t : new String[]{"channels", "columns", "articles", "comments", "broke", "brokecomments", "classes", "bookcates", "weather", "customers", "users", "sso"}) {
            List<JsonObject> rows = s.table("shell_" + t);
            for (JsonElement e : seed.getAsJsonArray(t)) rows.add(e.getAsJsonObject());
        }
        long now = System.currentTimeMillis();
        for (JsonObject a : s.table("shell_articles")) a.addProperty("time", String.valueOf(now));
        for (JsonObject c : s.table("shell_comments")) c.addProperty("infotime", String.valueOf(now));

        s.raw("interfaces/splash.do", r -> {
            JsonObject o = obj("flag", "1", "logintype", "2", "overall", "");
            JsonArray pics = new JsonArray();
            pics.add(obj("pic", s.url() + "img/splash.png", "text", "掌心长兴",
                    "link", s.url() + "jmp/interfaces/infodetail.do?titleid=" + BackendServer.str(s.table("shell_articles").get(0), "titleid")));
            o.add("pics", pics);
            return o;
        });
        s.raw("interfaces/version.do", r -> obj("version", "1.0", "url", "", "content", ""));
        s.raw("interfaces/first.do", r -> {
            JsonObject o = obj("flag", "1");
            o.add("channels", BackendServer.array(s.table("shell_channels")));
            return o;
        });
        s.raw("interfaces/chancates.do", r -> {
            String channel = r.s("channelid");
            JsonObject o = obj("flag", "1");
            o.add("resource", BackendServer.array(s.where("shell_columns", c -> channel != null && channel.equals(BackendServer.str(c, "channelid")))));
            return o;
        });
        s.raw("interfaces/cates.do", r -> {
            // every column under the asked one, each with its own parent (the live page reads the tree from its cache)
            List<JsonObject> under = new ArrayList<>();
            java.util.Set<String> parents = new java.util.HashSet<>(java.util.Collections.singleton(r.s("cateid")));
            for (boolean grew = true; grew; ) {
                grew = false;
                for (JsonObject c : s.table("shell_columns")) {
                    if (parents.contains(BackendServer.str(c, "parid")) && !under.contains(c)) {
                        under.add(c);
                        parents.add(BackendServer.str(c, "resourceid"));
                        grew = true;
                    }
                }
            }
            JsonObject o = obj("flag", "1");
            o.add("resource", BackendServer.array(under));
            return o;
        });
        s.raw("interfaces/infolist.do interfaces/searchinfolist.do interfaces/recommendinfolist.do interfaces/pushinfolist.do interface/findHotInfo.do", r -> {
            String ids = r.s("resourceid");
            String keyword = r.s("keyword");
            String before = r.s("orderid", "time", "sendtime");
            boolean more = "2".equals(r.s("type")) && before != null;
            JsonObject o = obj("flag", String.valueOf(s.table("shell_articles").size()));
            JsonArray resource = new JsonArray();
            List<String> wanted = new ArrayList<>();
            if (ids != null) for (String id : ids.split(",")) wanted.add(id);
            if (wanted.isEmpty()) wanted.add("");
            for (String id : wanted) {
                JsonArray titles = new JsonArray();
                if (!more) {
                    for (JsonObject a : s.table("shell_articles")) {
                        boolean inColumn = id.isEmpty() || id.equals(BackendServer.str(a, "resourceid"));
                        boolean found = keyword == null || BackendServer.str(a, "titletext").contains(keyword);
                        if (inColumn && found && !a.get("titleid").getAsString().equals(r.s("infoid"))) titles.add(a);
                    }
                }
                JsonObject res = obj("resourceid", id, "resname", "", "infonum", String.valueOf(titles.size()));
                res.add("resourcetitle", titles);
                resource.add(res);
            }
            o.add("resource", resource);
            return o;
        });
        s.raw("interfaces/infodetail.do", r -> {
            JsonObject a = s.find("shell_articles", "titleid", r.s("titleid"));
            return a == null ? obj("message", "内容不存在") : a;
        });
        s.raw("interfaces/infocontent.do", r -> {
            // without a title id: the column's own article (a single-article column)
            JsonObject a = r.s("titleid") != null ? s.find("shell_articles", "titleid", r.s("titleid"))
                    : s.find("shell_articles", "resourceid", r.s("resourceid"));
            if (a == null) return obj("message", "内容不存在");
            String login = r.s("loginid");
            boolean kept = login != null && s.find("shell_store", "key", login + "/" + BackendServer.str(a, "titleid")) != null;
            return obj("titleid", BackendServer.str(a, "titleid"), "title", BackendServer.str(a, "titletext"), "subtext", "",
                    "source", BackendServer.str(a, "source"),
                    "time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(Long.parseLong(BackendServer.str(a, "time")))),
                    "content", BackendServer.str(a, "content"), "downurl", s.url() + "share/" + BackendServer.str(a, "titleid"),
                    "isstore", String.valueOf(kept));
        });
        s.raw("interfaces/infocount.do", r -> {
            String id = r.s("titleid");
            int comments = s.where("shell_comments", c -> id != null && id.equals(BackendServer.str(c, "titleid"))).size();
            int likes = s.where("shell_likes", l -> id != null && id.equals(BackendServer.str(l, "titleid"))).size();
            return obj("goodnum", String.valueOf(likes), "commentnum", String.valueOf(comments));
        });
        s.raw("interfaces/goodadd.do", r -> {
            s.table("shell_likes").add(obj("titleid", r.need("titleid")));
            JsonObject c = s.find("shell_comments", "commentid", r.s("titleid"));
            if (c != null) c.addProperty("goodnum", String.valueOf(BackendServer.num(c, "goodnum") + 1));
            return obj("result", "true", "message", "点赞成功");
        });
        s.raw("interfaces/commentlist.do", r -> {
            // type 1: the page after the comment "commentid" (the last one shown); each with its count of replies
            String id = r.s("titleid");
            List<JsonObject> all = s.where("shell_comments", c -> id != null && id.equals(BackendServer.str(c, "titleid")));
            int from = 0;
            if ("1".equals(r.s("type"))) {
                from = all.size();
                for (int i = 0; i < all.size(); i++) if (BackendServer.str(all.get(i), "commentid").equals(r.s("commentid"))) from = i + 1;
            }
            JsonObject o = new JsonObject();
            o.add("infolist", withReplies(s, all.subList(from, Math.min(all.size(), from + r.i(10, "page")))));
            return o;
        });
        s.raw("interfaces/commentadd.do", r -> {
            String text = r.s("context");
            if (text == null) return obj("result", "false", "message", "评论内容不能为空");
            s.table("shell_comments").add(0, obj("commentid", s.newId(), "titleid", r.need("titleid"), "context", text,
                    "name", userName(s, r.s("lgname")), "goodnum", "0", "infotime", String.valueOf(System.currentTimeMillis())));
            return obj("result", "true", "autoaudit", "true");
        });
        s.raw("interfaces/replycommentadd.do", r -> {
            String text = r.s("content");
            if (text == null) return obj("result", "false", "message", "回复内容不能为空");
            s.table("shell_replies").add(obj("commentid", r.need("commentId"), "name", userName(s, r.need("loginId")), "username", r.s("loginId"), "headurl", "",
                    "content", text, "address", r.s("address") == null ? "" : r.s("address"), "replytime", BackendServer.now()));
            return obj("result", "true");
        });
        s.raw("interfaces/getreplycomment.do", r -> {
            String id = r.s("commentId");
            List<JsonObject> all = s.where("shell_replies", c -> id != null && id.equals(BackendServer.str(c, "commentid")));
            int size = r.i(10, "pageSize");
            int from = Math.min(all.size(), (r.i(1, "pageNum") - 1) * size);
            JsonObject o = obj("result", "true");
            o.add("reply", BackendServer.array(all.subList(from, Math.min(all.size(), from + size))));
            return o;
        });
        s.raw("interfaces/sendcode.do", r -> {
            String to = r.s("phone", "loginid");
            if (to == null) return obj("result", "false", "message", "缺少手机号");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.smsCodes.put(to, code);
            System.out.println("[sms] " + to + " <- " + code);
            return obj("result", "true", "message", "验证码已发送");
        });
        s.raw("interfaces/regist.do interfaces/updatepass.do", r -> {
            String id = r.need("loginid");
            String code = r.s("phonecode");
            String sent = s.smsCodes.get(id);
            if (sent == null || !sent.equals(code)) return obj("result", "false", "message", "验证码错误");
            s.smsCodes.remove(id);
            JsonObject u = s.find("shell_users", "loginid", id);
            boolean register = r.key.endsWith("regist.do");
            if (register && u != null) return obj("result", "false", "message", "该账号已注册");
            if (!register && u == null) return obj("result", "false", "message", "该账号未注册");
            if (u == null) {
                u = obj("loginid", id, "userid", s.newId());
                s.table("shell_users").add(u);
            }
            u.addProperty("password", md5(r.need("password")));
            if (r.s("name") != null) u.addProperty("username", r.s("name"));
            return obj("result", "true", "message", register ? "注册成功" : "修改成功");
        });
        s.raw("interfaces/login.do", r -> {
            JsonObject u = s.find("shell_users", "loginid", r.s("loginid"));
            if (u == null || !BackendServer.str(u, "password").equals(r.s("password"))) {
                return obj("result", "false", "message", "账号或密码错误");
            }
            JsonObject o = obj("result", "true", "message", "登录成功", "userid", BackendServer.str(u, "userid"),
                    "loginname", BackendServer.str(u, "loginid"), "username", BackendServer.str(u, "username") == null ? "" : BackendServer.str(u, "username"));
            o.addProperty(BackendServer.str(u, "loginid").contains("@") ? "email" : "mobile", BackendServer.str(u, "loginid"));
            o.addProperty("authlevel", BackendServer.str(u, "authlevel") == null ? "" : BackendServer.str(u, "authlevel"));
            o.addProperty("extraattrs", o.toString());
            return o;
        });
        s.raw("interfaces/addstore.do", r -> {
            String key = r.need("loginid") + "/" + r.need("infoid");
            if ("1".equals(r.s("type"))) {
                if (s.find("shell_store", "key", key) == null) {
                    s.table("shell_store").add(obj("key", key, "infoid", r.s("infoid"), "loginid", r.s("loginid"), "time", String.valueOf(System.currentTimeMillis())));
                }
            } else {
                s.table("shell_store").removeIf(o -> key.equals(BackendServer.str(o, "key")));
            }
            return obj("result", "true");
        });
        s.raw("interfaces/weather_new.do", r -> {
            JsonObject w = s.find("shell_weather", "citycode", r.s("citycode"));
            if (w == null) return obj("modecode", "404", "message", "暂无该城市天气");
            JsonObject result = new JsonObject();
            result.add("airindex", obj("PM2.5", BackendServer.str(w, "pm"), "advice", BackendServer.str(w, "advice")));
            JsonArray future = new JsonArray();
            future.add(obj("daypicurl", BackendServer.str(w, "daypicurl"), "weather", BackendServer.str(w, "weather"),
                    "temperature", BackendServer.str(w, "temperature"), "wind", BackendServer.str(w, "wind")));
            result.add("future", future);
            JsonObject o = obj("resultcode", "200");
            o.add("result", result);
            return o;
        });
        s.raw("interfaces/area_new.do", r -> {
            JsonArray cities = new JsonArray();
            for (JsonObject w : s.table("shell_weather")) {
                cities.add(obj("cityname", BackendServer.str(w, "cityname"), "citycode", BackendServer.str(w, "citycode")));
            }
            JsonObject o = obj("resultcode", "200");
            o.add("result", cities);
            return o;
        });
        s.raw("interfaces/score/submitscore.do", r -> {
            String user = r.need("userid");
            String type = r.need("scoretypeid");
            String today = BackendServer.now().substring(0, 10);
            if (!s.where("shell_score", o -> user.equals(BackendServer.str(o, "loginid")) && type.equals(BackendServer.str(o, "type"))
                    && today.equals(BackendServer.str(o, "date"))).isEmpty()) return obj("msg", "今日此项积分已达上限");
            s.table("shell_score").add(obj("loginid", user, "type", type, "date", today, "time", BackendServer.now(), "score", String.valueOf(SCORES.getOrDefault(type, 0))));
            return obj("msg", "积分提交成功");
        });
        s.raw("interfaces/score/queryscoredetail.do", r -> {
            // 积分明细: each point the user earned on the asked date ("yyyy-MM-dd"), with its time and its task type
            String user = r.s("userid");
            JsonArray rows = new JsonArray();
            for (JsonObject o : s.where("shell_score", o -> user != null && user.equals(BackendServer.str(o, "loginid")) && BackendServer.str(o, "date").equals(r.s("date")))) {
                rows.add(obj("submitDate", BackendServer.str(o, "time"), "score", BackendServer.str(o, "score"), "scoreType", BackendServer.str(o, "type")));
            }
            JsonObject o = new JsonObject();
            o.add("detailList", rows);
            return o;
        });
        s.raw("interfaces/score/queryscore.do", r -> {
            String user = r.s("userid");
            String today = BackendServer.now().substring(0, 10);
            List<JsonObject> mine = s.where("shell_score", o -> user != null && user.equals(BackendServer.str(o, "loginid")));
            int all = 0, todayAll = 0;
            for (JsonObject o : mine) {
                all += BackendServer.num(o, "score");
                if (today.equals(BackendServer.str(o, "date"))) todayAll += BackendServer.num(o, "score");
            }
            JsonArray detail = new JsonArray();
            for (String[] task : TASKS) {
                boolean done = mine.stream().anyMatch(o -> task[0].equals(BackendServer.str(o, "type")) && today.equals(BackendServer.str(o, "date")));
                detail.add(obj("scoreType", task[1], "score", "+" + SCORES.get(task[0]), "state", done ? "1" : "0",
                        "todayGet", done ? String.valueOf(SCORES.get(task[0])) : "0"));
            }
            JsonObject o = obj("allScore", String.valueOf(all), "todayAllScore", String.valueOf(todayAll));
            o.add("detail", detail);
            return o;
        });
        s.raw("interfaces/broke/brokeadd.do", r -> {
            // The tip-off page sends its text alone; the lists show it under the title, so the text stands in for one.
            String content = r.s("content");
            if (content == null) return obj("result", "false", "message", "请填写爆料内容");
            s.table("shell_broke").add(0, obj("id", s.newId(), "loginid", r.need("loginid"), "name", r.s("loginid"), "title", r.s("title") == null ? content : r.s("title"),
                    "content", content, "classify", r.s("classid") == null ? "" : r.s("classid"), "time", BackendServer.now(),
                    "contact", r.s("contact") == null ? "" : r.s("contact"), "isAudit", "1", "isreply", "0", "likeNum", "0",
                    "collectNum", "0", "shareNum", "0"));
            return obj("result", "true", "message", "提交成功");
        });
        s.raw("interfaces/broke/list.do interfaces/broke/mylist.do", r -> {
            String maxid = r.s("maxid");
            String mine = r.key.endsWith("mylist.do") ? r.s("loginid") : null;
            int before = maxid == null || maxid.isEmpty() || "0".equals(maxid) ? Integer.MAX_VALUE : Integer.parseInt(maxid);
            List<JsonObject> rows = s.where("shell_broke", o -> Integer.parseInt(BackendServer.str(o, "id")) < before
                    && (mine == null || mine.equals(BackendServer.str(o, "loginid"))));
            JsonObject o = new JsonObject();
            o.add("infolist", marks(s, r.s("loginId", "loginid"), rows.subList(0, Math.min(10, rows.size()))));
            return o;
        });
        s.raw("interfaces/collect/mycollect.do", r -> {
            // 我的收藏's 报料 tab: the tip-offs the login keeps among its favourites, a page at a time
            String user = r.s("loginId");
            List<JsonObject> kept = s.where("shell_broke", b -> marked(s, "shell_collects", user, b));
            JsonObject o = new JsonObject();
            o.add("collectlist", marks(s, user, r.page(kept).items));
            return o;
        });
        s.raw("interfaces/upg/randomNum.do", r -> obj("result", "true", "random", String.format("%06d", s.random.nextInt(1000000))));
        s.raw("upg/pay/queryCustInfo.do", r -> {
            JsonObject query = JsonParser.parseString(r.need("requestContent")).getAsJsonObject();
            JsonObject customer = s.find("shell_customers", "custid", BackendServer.str(query, "custid"));
            if (customer == null) return obj("status", "1", "message", "未查询到该客户");
            JsonObject o = obj("status", "0");
            o.add("output", customer);
            return o;
        });
        s.raw("interfaces/brokecomment/brokecommentadd.do", r -> {
            String text = r.s("content");
            if (text == null) return obj("result", "false", "message", "评论内容不能为空");
            s.table("shell_brokecomments").add(0, obj("commentid", s.newId(), "brokeid", r.need("brokeid"), "context", text,
                    "name", userName(s, r.s("userid")),
                    "goodnum", "0", "infotime", String.valueOf(System.currentTimeMillis())));
            return obj("result", "true", "autoaudit", "true");
        });
        s.raw("interfaces/brokecomment/list.do", r -> {
            String id = r.s("brokeid");
            JsonObject o = new JsonObject();
            o.add("commentlist", withReplies(s, s.where("shell_brokecomments", c -> id != null && id.equals(BackendServer.str(c, "brokeid")))));
            return o;
        });
        // a tip-off's like and favourite: a second tap by the same user takes it back
        s.raw("interfaces/like/submitlike.do interfaces/collect/submitcollect.do", r -> {
            boolean like = r.key.startsWith("interfaces/like");
            JsonObject broke = s.find("shell_broke", "id", r.s("brokeId"));
            if (broke == null) return obj("result", "false", "message", "爆料不存在");
            String user = r.need("loginId");
            String table = like ? "shell_likes" : "shell_collects";
            String count = like ? "likeNum" : "collectNum";
            int n = Integer.parseInt(BackendServer.str(broke, count));
            if (!marked(s, table, user, broke)) {
                s.table(table).add(obj("loginid", user, "brokeid", BackendServer.str(broke, "id")));
                broke.addProperty(count, String.valueOf(n + 1));
                return obj("result", "true", "message", like ? "点赞成功" : "收藏成功");
            }
            s.table(table).removeIf(o -> user.equals(BackendServer.str(o, "loginid")) && BackendServer.str(broke, "id").equals(BackendServer.str(o, "brokeid")));
            broke.addProperty(count, String.valueOf(n - 1));
            return obj("result", "true", "message", like ? "取消点赞成功" : "取消收藏成功");
        });
        s.raw("interfaces/collect/submitshare.do", r -> {
            JsonObject broke = s.find("shell_broke", "id", r.s("brokeId"));
            if (broke == null) return obj("result", "false", "message", "爆料不存在");
            r.need("loginId");
            broke.addProperty("shareNum", String.valueOf(Integer.parseInt(BackendServer.str(broke, "shareNum")) + 1));
            return obj("result", "true", "message", "分享成功");
        });
        s.raw("interfaces/report/submitreport.do", r -> {
            JsonObject broke = s.find("shell_broke", "id", r.s("brokeId"));
            if (broke == null) return obj("result", "false", "message", "爆料不存在");
            String reason = r.s("content");
            if (reason == null || reason.isEmpty()) return obj("result", "false", "message", "请选择举报原因");
            s.table("shell_reports").add(obj("id", s.newId(), "loginid", r.need("loginId"), "brokeid", BackendServer.str(broke, "id"),
                    "content", reason, "time", BackendServer.now()));
            return obj("result", "true", "message", "举报成功");
        });
        s.raw("interfaces/mystorenum.do", r -> obj("result", "true", "num", String.valueOf(mine(s, "shell_store", r.s("loginid")))));
        s.raw("interfaces/broke/mybrokenum.do", r -> obj("result", "success", "num", String.valueOf(mine(s, "shell_broke", r.s("loginid")))));
        s.raw("interfaces/mybooknum.do", r -> obj("msg", "true", "num", String.valueOf(mine(s, "shell_mybook", r.s("loginname")))));
        s.raw("interfaces/mysubscriptionnum.do", r -> obj("num", String.valueOf(mine(s, "shell_mybook", r.s("loginId")))));
        s.raw("interfaces/bookcatesdimension.do", r -> {
            // Each class with its columns (the services page lists them), "ishavesub" "true" or "false" for the login's subscriptions.
            String login = r.s("loginid");
            JsonArray classes = new JsonArray();
            for (JsonObject c : s.table("shell_classes")) {
                JsonObject cls = c.deepCopy();
                JsonArray resource = new JsonArray();
                for (JsonObject b : s.where("shell_bookcates", b -> BackendServer.str(c, "classid").equals(BackendServer.str(b, "classid")))) {
                    JsonObject res = b.deepCopy();
                    res.addProperty("ishavesub", String.valueOf(s.find("shell_mybook", "key", login + "/" + BackendServer.str(b, "resourceid")) != null));
                    resource.add(res);
                }
                cls.add("resource", resource);
                classes.add(cls);
            }
            JsonObject o = obj("flag", "1");
            o.add("classes", classes);
            return o;
        });
        s.raw("interfaces/bookcatesdimension2.do", r -> {
            // the services whose name holds the searched text, under their classes
            String name = r.s("name") == null ? "" : r.s("name");
            JsonArray classes = new JsonArray();
            for (JsonObject c : s.table("shell_classes")) {
                JsonObject cls = c.deepCopy();
                cls.add("resource", BackendServer.array(s.where("shell_bookcates", b -> BackendServer.str(c, "classid").equals(BackendServer.str(b, "classid"))
                        && BackendServer.str(b, "resourcename").contains(name))));
                classes.add(cls);
            }
            JsonObject o = obj("flag", "1");
            o.add("classes", classes);
            return o;
        });
        s.raw("interfaces/bookcateslist.do", r -> {
            JsonObject o = obj("flag", "1");
            o.add("resource", BackendServer.array(s.table("shell_bookcates")));
            return o;
        });
        s.raw("interfaces/mybookcates.do", r -> {
            String key = r.need("loginid") + "/" + r.need("resourceid");
            if ("1".equals(r.s("type"))) {
                if (s.find("shell_mybook", "key", key) == null) {
                    s.table("shell_mybook").add(obj("key", key, "loginid", r.s("loginid"), "resourceid", r.s("resourceid"),
                            "oprtime", String.valueOf(System.currentTimeMillis())));
                }
            } else {
                s.table("shell_mybook").removeIf(o -> key.equals(BackendServer.str(o, "key")));
            }
            return obj("result", "success", "message", "");
        });
        s.raw("interfaces/mybookcateslist.do", r -> {
            String login = r.s("loginid");
            JsonObject o = obj("result", "success", "message", "");
            o.add("resource", BackendServer.array(s.where("shell_mybook", m -> login != null && login.equals(BackendServer.str(m, "loginid")))));
            return o;
        });
        s.raw("interfaces/feedback/uploadfeed.do", r -> {
            String content = r.s("content");
            if (content == null) return obj("result", "false", "message", "请填写意见内容");
            s.table("shell_feedback").add(0, obj("iid", s.newId(), "siteid", "1", "content", content,
                    "contact", r.s("contact") == null ? "" : r.s("contact"), "createtime", String.valueOf(System.currentTimeMillis()),
                    "loginname", r.s("loginname") == null ? "" : r.s("loginname")));
            return obj("result", "true", "message", "提交成功");
        });
        s.raw("interfaces/feedback/list.do", r -> {
            // The login name's own feedback, newest first; type 2 asks for the page sent before "sendtime".
            String name = r.s("loginname") == null ? "" : r.s("loginname");
            double before = "2".equals(r.s("type")) ? r.d(0, "sendtime") : Double.MAX_VALUE;
            List<JsonObject> rows = s.where("shell_feedback", f -> name.equals(BackendServer.str(f, "loginname"))
                    && BackendServer.dbl(f, "createtime") < before);
            JsonObject o = new JsonObject();
            o.add("infolist", BackendServer.array(rows.subList(0, Math.min(rows.size(), r.i(rows.size(), "page")))));
            return o;
        });
        s.raw("interfaces/getstorelist.do", r -> {
            // The login's kept articles, newest first, under the names FavoriteModel reads.
            String login = r.s("loginid");
            List<JsonObject> kept = s.where("shell_store", o -> login != null && login.equals(BackendServer.str(o, "loginid")));
            JsonArray list = new JsonArray();
            for (int i = kept.size() - 1; i >= 0; i--) {
                JsonObject a = s.find("shell_articles", "titleid", BackendServer.str(kept.get(i), "infoid"));
                if (a == null) continue;
                JsonObject item = a.deepCopy();
                if (a.has("infotype")) item.add("infoType", a.get("infotype"));
                if (a.has("listtype")) item.add("listType", a.get("listtype"));
                item.addProperty("createtime", BackendServer.str(kept.get(i), "time"));
                list.add(item);
            }
            JsonObject o = obj("result", "true");
            o.add("storelist", list);
            return o;
        });
        s.raw("interfaces/mysubscription.do", r -> {
            // 我的服务: the services the login subscribed to, a page at a time.
            String login = r.s("loginId");
            List<JsonObject> subscribed = new ArrayList<>();
            for (JsonObject m : s.where("shell_mybook", m -> login != null && login.equals(BackendServer.str(m, "loginid")))) {
                JsonObject b = s.find("shell_bookcates", "resourceid", BackendServer.str(m, "resourceid"));
                if (b == null) continue;
                JsonObject c = b.deepCopy();
                c.addProperty("ishavesub", "true");
                subscribed.add(c);
            }
            int size = r.i(10, "pageSize");
            int from = Math.min(subscribed.size(), (r.i(1, "pageNum") - 1) * size);
            List<JsonObject> page = subscribed.subList(from, Math.min(subscribed.size(), from + size));
            if (page.isEmpty()) return obj("result", "false", "message", "暂无订阅");
            JsonObject o = obj("result", "true");
            o.add("resource", BackendServer.array(page));
            return o;
        });
        // The government sign-in that LoginWebviewActivity opens, as far as the shell needs it: an account's name and
        // password give a one-time ticket, which the page's redirect hands to the app; cxpjyz.do trades it for a token
        // and yhjrToken.do reads the account (with its real-name level) by that token.
        s.raw("sso/mobile.do", r -> {
            JsonObject a = s.find("shell_sso", "loginname", r.s("loginname"));
            if (a == null || r.s("password") == null || !md5(r.s("password")).equals(BackendServer.str(a, "password"))) {
                return obj("result", "1", "message", "用户名或密码错误");
            }
            String ticket = Long.toHexString(s.random.nextLong());
            s.table("shell_tickets").add(obj("ticket", ticket, "loginname", BackendServer.str(a, "loginname")));
            return obj("result", "0", "ticket", ticket);
        });
        s.raw("pjyz/cxpjyz.do", r -> {
            JsonObject t = s.find("shell_tickets", "ticket", r.s("ticket"));
            if (t == null) return obj("result", "1", "message", "ticket无效");
            s.table("shell_tickets").remove(t);
            String token = Long.toHexString(s.random.nextLong());
            s.table("shell_ssotokens").add(obj("token", token, "loginname", BackendServer.str(t, "loginname")));
            return obj("result", "0", "token", token);
        });
        s.raw("pjyz/yhjrToken.do", r -> {
            JsonObject t = s.find("shell_ssotokens", "token", r.s("token"));
            if (t == null) return obj("result", "1", "message", "token无效");
            JsonObject o = s.find("shell_sso", "loginname", BackendServer.str(t, "loginname")).deepCopy();
            o.remove("password");
            o.addProperty("result", "0");
            return o;
        });
    }

    /** The name a user id (as the shell sends it after login) shows under: the user's name, else the account. */
    private static String userName(BackendServer s, String userid) {
        JsonObject u = s.find("shell_users", "userid", userid);
        if (u == null) return userid == null ? "" : userid;
        String name = BackendServer.str(u, "username");
        return name == null || name.isEmpty() ? BackendServer.str(u, "loginid") : name;
    }

    /** Copies of the comments, each with its count of replies. */
    private static JsonArray withReplies(BackendServer s, List<JsonObject> comments) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : comments) {
            JsonObject row = c.deepCopy();
            row.addProperty("replynum", String.valueOf(s.where("shell_replies", x -> BackendServer.str(c, "commentid").equals(BackendServer.str(x, "commentid"))).size()));
            rows.add(row);
        }
        return rows;
    }

    /** How many rows of a user's table belong to the login id. */
    private static int mine(BackendServer s, String table, String login) {
        return s.where(table, o -> login != null && login.equals(BackendServer.str(o, "loginid"))).size();
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
