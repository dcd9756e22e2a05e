/*
 * Stand-in for the government-services SDK's backend (part of BackendServer): the config center
 * ("/wireless/endpoint/portal/config/getAllConfig", "/portal/clientConfig/getAllConfig"), the account
 * center ("/uc/account/info", "/uc/logout") and the portal's auth-code login that turns an account
 * session into a portal session ("/app_api/user/getAuthCode", "/portal/person/authCodeLogin") and
 * the account center's SMS login ("/uc/verify/sendCode": a code for the phone; "/uc/login": that code
 * gives a session, the account's gsid, in the account center's own {"success", "data", "errorMsg"}), the
 * site choice's districts ("/app_api/refinedDistrict/*": a district's children, the path down to
 * it), from the seed's "districts" table, and face verification ("/uc/verify/faceInit", "faceInitLogged":
 * a certification number and the verify SDK's url; "/uc/verify/faceResult": passed only once the SDK
 * has reported a pass, which no device here does).
 * Sessions are BackendServer's tokens, sent by the SDK in its "token" header (the account center: "guc-gsid").
 */
package com.eldero.stub.server;

import com.eldero.stub.server.BackendServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.eldero.stub.server.BackendServer.str;

final class GovPortal {
    private GovPortal() {
    }

    static void register(BackendServer s) {
        Map<String, JsonObject> authCodes = new HashMap<>();
        Map<String, JsonObject> portalSessions = new HashMap<>();
        Map<String, Boolean> certifications = new HashMap<>();
        s.single("govConfig", "wireless/endpoint/portal/config/getAllConfig");
        s.single("govNewConfig", "portal/clientConfig/getAllConfig");
        s.on("uc/account/info", r -> {
            JsonObject u = r.user();
            JsonObject info = new JsonObject();
            info.addProperty("userId", str(u, "userId"));
            info.addProperty("userName", str(u, "nickName"));
            info.addProperty("phone", str(u, "phone"));
            info.addProperty("accountLevel", "1".equals(str(u, "authSign")) ? "3" : "1");
            return info;
        });
        s.on("app_api/user/getAuthCode", r -> {
            JsonObject u = r.user();
            String code = UUID.randomUUID().toString().replace("-", "");
            authCodes.put(code, u);
            JsonObject out = new JsonObject();
            out.addProperty("authCode", code);
            return out;
        });
        s.on("portal/person/authCodeLogin", r -> {
            JsonObject u = authCodes.remove(r.need("authCode"));
            if (u == null) throw new ApiError(401, "授权码无效");
            String psid = UUID.randomUUID().toString();
            portalSessions.put(psid, u);
            JsonObject out = new JsonObject();
            out.addProperty("psid", psid);
            out.addProperty("userId", str(u, "userId"));
            return out;
        });
        s.on("app_api/refinedDistrict/queryChildDistrictByid", r -> {
            String parent = r.need("parentCode");
            JsonArray out = new JsonArray();
            for (JsonObject d : s.where("districts", c -> parent.equals(str(c, "parentCode")))) {
                out.add(district(s, d));
            }
            return out;
        });
        s.on("app_api/refinedDistrict/queryDistrictPathById", r -> {
            JsonObject d = s.find("districts", "code", r.need("code"));
            if (d == null) throw new ApiError(404, "地区不存在");
            List<JsonObject> path = new ArrayList<>();
            for (; d != null; d = s.find("districts", "code", str(d, "parentCode"))) {
                path.add(0, district(s, d));
            }
            return BackendServer.array(path);
        });
        s.on("uc/verify/faceInit uc/verify/faceInitLogged", r -> {
            String bizNo = "zim" + UUID.randomUUID().toString().replace("-", "");
            certifications.put(bizNo, false);
            JsonObject out = new JsonObject();
            out.addProperty("bizNo", bizNo);
            out.addProperty("url", s.url() + "verify?certifyId=" + bizNo);
            return out;
        });
        s.on("uc/verify/faceResult", r -> {
            Boolean passed = certifications.get(r.need("bizNo"));
            if (passed == null) throw new ApiError(404, "认证记录不存在");
            JsonObject out = new JsonObject();
            out.addProperty("pass", passed);
            return out;
        });
        s.raw("uc/verify/sendCode", r -> {
            String phone = r.s("phone");
            if (phone == null || !phone.matches("1\\d{10}")) return answer(null, "请输入正确的手机号");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.smsCodes.put(phone, code);
            System.out.println("[sms] " + phone + " <- " + code);
            return answer(new JsonObject(), null);
        });
        s.raw("uc/login", r -> {
            String phone = r.need("identifier");
            JsonElement credential = r.p.get("credential");
            JsonElement code = credential != null && credential.isJsonObject() ? credential.getAsJsonObject().get("smsCode") : null;
            try {
                Accounts.checkCode(s, phone, code == null || code.isJsonNull() ? null : code.getAsString());
            } catch (ApiError e) {
                return answer(null, e.getMessage());
            }
            JsonObject u = s.find("users", "phone", phone);
            if (u == null) {
                u = new JsonObject();
                u.addProperty("userId", s.newId());
                u.addProperty("phone", phone);
                u.addProperty("nickName", "用户" + phone.substring(7));
                u.addProperty("authSign", 0);
                s.table("users").add(u);
            }
            String gsid = UUID.randomUUID().toString();
            s.tokens.put(gsid, u);
            JsonObject out = new JsonObject();
            out.addProperty("gsid", gsid);
            out.addProperty("needRp", "1".equals(str(u, "authSign")) ? "0" : "1");
            return answer(out, null);
        });
        s.on("uc/logout", r -> {
            if (r.token != null) s.tokens.remove(r.token);
            return "已退出";
        });
    }

    /** A district as the site choice reads it: a leaf when no district names it as parent. */
    private static JsonObject district(BackendServer s, JsonObject d) {
        JsonObject out = d.deepCopy();
        out.addProperty("isLeaf", s.where("districts", c -> str(d, "code").equals(str(c, "parentCode"))).isEmpty());
        return out;
    }

    /** The account center's own answer: {"success", "data"} or {"success": false, "errorMsg"}. */
    private static JsonObject answer(JsonObject data, String error) {
        JsonObject out = new JsonObject();
        out.addProperty("success", error == null);
        if (data != null) out.add("data", data);
        if (error != null) out.addProperty("errorMsg", error);
        return out;
    }
}
