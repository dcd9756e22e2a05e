/*
 * Stand-in for the government-services SDK's backend (part of BackendServer): the config center
 * ("/wireless/endpoint/portal/config/getAllConfig", "/portal/clientConfig/getAllConfig"), the account
 * center ("/uc/account/info", "/uc/logout") and the portal's auth-code login that turns an account
 * session into a portal session ("/app_api/user/getAuthCode", "/portal/person/authCodeLogin") and
 * the account center's SMS login ("/uc/login/type": SMS login for a known phone, else none, and the client
 * goes by the account's form; "/uc/verify/sendCode": a code for the phone; "/uc/login": that code gives a
 * session, the account's gsid, in the account center's own {"success", "data", "errorMsg"};
 * "/uc/login/prepare": the legal-person login finds no account), the
 * site choice's districts ("/app_api/refinedDistrict/*": a district's children, the path down to
 * it), from the seed's "districts" table, and face verification ("/uc/verify/faceInit", "faceInitLogged":
 * a certification number and the verify SDK's url; "/uc/verify/faceResult": passed only once the SDK
 * has reported a pass, which no device here does), the unified verification ("/uc/verify/v2/gainVerifyType":
 * the kinds, face and SMS; "gainFaceType": Alipay face under a new certification; "faceInit": its certifyId
 * and url), the SMS verification of the session's user
 * ("/uc/verify/v2/displaySmsUserInfo": the masked phone; "sendSms": a code to it; "verifySms": passed with
 * a bizNo for that code), the log upload ("/portal/log/uploadFile": the stored
 * file's URL) and the config record ("/wireless/endpoint/portal/config/insertConfigRecord").
 * The SDK's RPC gateway ("/h5/mgop", see gateway()): the "api" header names the call, answered by the
 * route "mgop/" + api with the request's JSON data as its parameters.
 * Sessions are BackendServer's tokens, sent by the SDK in its "token" header (the account center: "guc-gsid").
 */
package com.eldero.stub.server;

import com.eldero.stub.server.BackendServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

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
            // the login pages read the account under "userInfo" (its type in attributes.extUserType: 1 a person)
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("userId", str(u, "userId"));
            JsonObject attributes = new JsonObject();
            attributes.addProperty("extUserType", 1);
            userInfo.add("attributes", attributes);
            info.add("userInfo", userInfo);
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
        s.raw("uc/verify/v2/gainVerifyType", r -> {
            // the kinds the SDK verifies with (VerifyTypeResult: "face", "sms"), each a list of steps passed together
            JsonArray kinds = new JsonArray();
            for (String kind : new String[]{"face", "sms"}) {
                JsonArray steps = new JsonArray();
                steps.add(kind);
                kinds.add(steps);
            }
            JsonObject out = new JsonObject();
            out.add("verifyType", kinds);
            return answer(out, null);
        });
        s.raw("uc/verify/v2/gainFaceType", r -> {
            String bizNo = "zim" + UUID.randomUUID().toString().replace("-", "");
            certifications.put(bizNo, false);
            JsonObject out = new JsonObject();
            out.addProperty("verifyType", "alipay");
            out.addProperty("bizNo", bizNo);
            return answer(out, null);
        });
        s.raw("uc/verify/v2/faceInit", r -> {
            String bizNo = r.need("bizNo");
            if (!certifications.containsKey(bizNo)) return answer(null, "认证记录不存在");
            JsonObject out = new JsonObject();
            out.addProperty("bizNo", bizNo);
            out.addProperty("channelBizNo", bizNo);
            out.addProperty("url", s.url() + "verify?certifyId=" + bizNo);
            return answer(out, null);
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
        s.raw("uc/login/type", r -> {
            JsonObject u = s.find("users", "phone", r.need("identifier"));
            JsonArray types = new JsonArray();
            if (u != null) {
                JsonObject sms = new JsonObject();
                sms.addProperty("loginType", "smsLogin");
                sms.addProperty("accountLabel", str(u, "phone"));
                types.add(sms);
            }
            return answer(types, null);
        });
        s.raw("uc/login/prepare", r -> {
            // The legal-person login's preparation: no legal-person account is seeded for any identifier.
            r.need("identifier");
            JsonObject prepare = new JsonObject();
            prepare.addProperty("noAccount", true);
            JsonObject out = new JsonObject();
            out.add("extData", prepare);
            return answer(out, null);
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
        s.on("mgop/mgop.gov.portal.config.getAllConfig", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.add("data", s.singles.get("govConfig"));
            return out;
        });
        s.on("mgop/mgop.gov.portal.config.insertConfigRecord wireless/endpoint/portal/config/insertConfigRecord", r -> {
            JsonObject record = new JsonObject();
            record.addProperty("appId", r.need("appId"));
            record.addProperty("userId", r.s("userId"));
            record.add("record", r.p.get("record"));
            s.table("configRecords").add(record);
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            return out;
        });
        s.on("portal/log/uploadFile", r -> {
            JsonArray files = r.p.getAsJsonArray("files");
            if (files == null || files.size() == 0) throw new ApiError(400, "未收到日志文件");
            return files.get(0).getAsString();
        });
        s.on("mgop/mgop.gov.portal.log.insertLog", r -> {
            String url = r.need("logContentUrls");
            JsonObject out = new JsonObject();
            boolean stored = url.startsWith(s.url() + "files/") && s.files.containsKey(url.substring((s.url() + "files/").length()));
            if (stored) {
                JsonObject log = r.p.deepCopy();
                s.table("logs").add(log);
            }
            out.addProperty("success", stored);
            return out;
        });
        s.raw("uc/verify/v2/displaySmsUserInfo", r -> {
            r.need("requestId");
            String phone = str(r.user(), "phone");
            JsonObject out = new JsonObject();
            out.addProperty("mobileMask", phone.substring(0, 3) + "****" + phone.substring(7));
            return answer(out, null);
        });
        s.raw("uc/verify/v2/sendSms", r -> {
            r.need("requestId");
            String phone = str(r.user(), "phone");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.smsCodes.put(phone, code);
            System.out.println("[sms] " + phone + " <- " + code);
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return answer(out, null);
        });
        s.raw("uc/verify/v2/verifySms", r -> {
            r.need("requestId");
            JsonObject out = new JsonObject();
            try {
                Accounts.checkCode(s, str(r.user(), "phone"), r.s("code"));
                out.addProperty("pass", "passed");
                out.addProperty("bizNo", "sms" + s.newId());
            } catch (ApiError e) {
                out.addProperty("pass", "failed");
                out.addProperty("errMsg", e.getMessage());
            }
            return answer(out, null);
        });
        s.on("uc/logout", r -> {
            if (r.token != null) s.tokens.remove(r.token);
            return "已退出";
        });
    }

    /**
     * The RPC gateway: the request's data (the POST body, or the GET query's "data") must carry the
     * SDK's signature, the MD5 of "api&sid&ts&data" (POST data in Base64), in the "sign" header; the
     * answer is the api's result as JSON with its status in the "rs" header: 1000 done, 3000 refused
     * (the reason in "memo"), 3001 no such api, 3002 bad signature.
     */
    static void gateway(BackendServer s, HttpExchange ex) throws IOException {
        String api = ex.getRequestHeaders().getFirst("api");
        boolean post = "POST".equals(ex.getRequestMethod());
        String query = String.valueOf(ex.getRequestURI().getRawQuery());
        String data = post ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : URLDecoder.decode(query.replaceAll(".*(^|&)data=([^&]*).*", "$2"), StandardCharsets.UTF_8);
        String sid = ex.getRequestHeaders().getFirst("sid");
        String signed = api + "&" + (sid == null ? "" : sid) + "&" + ex.getRequestHeaders().getFirst("ts") + "&"
                + (post ? Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)) : data);
        BackendServer.Handler handler = s.routes.get("mgop/" + api);
        String rs = !md5(signed).equals(ex.getRequestHeaders().getFirst("sign")) ? "3002" : handler == null ? "3001" : "1000";
        String memo = "";
        Object result = null;
        if ("1000".equals(rs)) {
            ex.setStreams(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8)), null);
            try {
                synchronized (s) {
                    result = handler.handle(new BackendServer.Req(s, ex, "mgop/" + api));
                }
            } catch (ApiError e) {
                rs = "3000";
                memo = e.getMessage();
            }
        }
        byte[] body = (result == null ? "{}" : BackendServer.GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        // putAll keeps the header names as given: the SDK reads them lower-case, as the gateway sends them
        ex.getResponseHeaders().putAll(Map.of("rs", List.of(rs), "memo", List.of(URLEncoder.encode(memo, StandardCharsets.UTF_8))));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A district as the site choice reads it: a leaf when no district names it as parent. */
    private static JsonObject district(BackendServer s, JsonObject d) {
        JsonObject out = d.deepCopy();
        out.addProperty("isLeaf", s.where("districts", c -> str(d, "code").equals(str(c, "parentCode"))).isEmpty());
        return out;
    }

    /** The account center's own answer: {"success", "data"} or {"success": false, "errorMsg"}. */
    private static JsonObject answer(JsonElement data, String error) {
        JsonObject out = new JsonObject();
        out.addProperty("success", error == null);
        if (data != null) out.add("data", data);
        if (error != null) out.addProperty("errorMsg", error);
        return out;
    }
}
