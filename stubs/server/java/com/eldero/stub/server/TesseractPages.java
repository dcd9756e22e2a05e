/*
 * Stand-in for the government portal's page service (part of BackendServer), which the SDK's
 * Tesseract pages request: "/portal/athena/show" answers the page that the query's pageId (or
 * sceneCode) names, its first components and its "global" (title, the offset of the next
 * components); "/portal/athena/showMore" answers the next components after the offset that the
 * posted "global" carries, the last one before them again. The last component of an answer is marked
 * hasMore while the page has more. Answers are {"success", "data"} or {"success": false, "errorCode",
 * "errorMsg"}. Pages come from resources/seed-tesseract.json.
 */
package com.eldero.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import static com.eldero.stub.server.BackendServer.num;
import static com.eldero.stub.server.BackendServer.str;

final class TesseractPages {
    private TesseractPages() {
    }

    static void register(BackendServer s) {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed-tesseract.json")) {
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("pages")) {
                s.table("tesseract_pages").add(e.getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed-tesseract.json", e);
        }
        s.raw("portal/athena/show", r -> {
            String pageId = r.s("pageId");
            JsonObject page = pageId != null ? s.find("tesseract_pages", "pageId", pageId) : s.find("tesseract_pages", "sceneCode", r.s("sceneCode"));
            if (page == null) return error(404, "页面不存在");
            return answer(s, slice(page, 0));
        });
        s.raw("portal/athena/showMore", r -> {
            JsonElement global = r.el("global");
            if (global == null || !global.isJsonObject()) return error(400, "缺少global");
            JsonObject page = s.find("tesseract_pages", "pageId", str(global.getAsJsonObject(), "pageId"));
            if (page == null) return error(404, "页面不存在");
            return answer(s, slice(page, num(global.getAsJsonObject(), "offset")));
        });
    }

    /** The page's components from offset on, at most its pageSize of them. */
    private static JsonObject slice(JsonObject page, int offset) {
        JsonArray all = page.getAsJsonArray("components");
        int end = Math.min(all.size(), offset + num(page, "pageSize"));
        JsonArray components = new JsonArray();
        // the previous slice's last component comes again (the engine keeps one component a key), no longer marked hasMore
        for (int i = Math.max(0, offset - 1); i < end; i++) {
            JsonObject c = all.get(i).getAsJsonObject().deepCopy();
            c.addProperty("hasMore", i == end - 1 && end < all.size());
            components.add(c);
        }
        JsonObject global = new JsonObject();
        global.addProperty("title", str(page, "title"));
        global.addProperty("pageId", str(page, "pageId"));
        global.addProperty("offset", end);
        JsonObject out = new JsonObject();
        out.add("global", global);
        out.add("components", components);
        return out;
    }

    /** The engine's answer (its Request reads it): {"success": true, "data"}, the seed's links on this server. */
    private static JsonObject answer(BackendServer s, JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("data", JsonParser.parseString(data.toString().replace("{host}/", s.url())));
        return out;
    }

    /** A refusal as the engine's Request reads it: {"success": false, "errorCode", "errorMsg"}. */
    private static JsonObject error(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.addProperty("errorCode", code);
        out.addProperty("errorMsg", message);
        return out;
    }
}
