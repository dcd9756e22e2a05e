/*
 * Stand-in for the app's unreachable account backend (part of BackendServer): SMS codes, login by code, sessions
 * (tokens), profile, phone change, closing the account and real-name state. Face verification can't be done here,
 * so a certification never passes.
 */
package com.eldero.stub.server;

import com.google.gson.JsonObject;

import static com.eldero.stub.server.BackendServer.ApiError;
import static com.eldero.stub.server.BackendServer.Req;
import static com.eldero.stub.server.BackendServer.ok;
import static com.eldero.stub.server.BackendServer.str;

final class Accounts {
    private Accounts() {
    }

    static final String[] PHONE = {"phone", "mobile", "phoneStr", "username"};
    static final String[] CODE = {"code", "verifyCode", "smsCode", "verification", "authCode"};

    static void register(BackendServer s) {
        s.on("account/sendVerifyCode account/sendCode account/sendSmsCode usercenter/app/sendMsg usercenter/app/sendSms",
                r -> {
                    String phone = r.s(PHONE);
                    if (phone == null) phone = str(r.user(), "phone");
                    if (!phone.matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号");
                    String code = String.format("%06d", s.random.nextInt(1000000));
                    s.smsCodes.put(phone, code);
                    System.out.println("[sms] " + phone + " <- " + code);
                    return "验证码已发送";
                });
        s.on("account/loginByCode usercenter/app/login", r -> {
            String phone = r.need(PHONE);
            checkCode(s, phone, r.s(CODE));
            JsonObject u = s.find("users", "phone", phone);
            if (u == null) {
                u = new JsonObject();
                u.addProperty("userId", s.newId());
                u.addProperty("phone", phone);
                u.addProperty("nickName", "用户" + phone.substring(7));
                u.addProperty("avatar", "");
                u.addProperty("authSign", 0);
                u.addProperty("balance", 0);
                s.table("users").add(u);
            }
            String token = java.util.UUID.randomUUID().toString();
            s.tokens.put(token, u);
            return view(u, token);
        });
        s.on("account/getUserBasicInfo account/getUserInfo usercenter/app/info", r -> view(r.user(), r.token));
        s.on("account/logout usercenter/app/logout", r -> {
            r.user();
            s.tokens.remove(r.token);
            return ok();
        });
        s.on("account/changePhone usercenter/app/changePhone", r -> {
            JsonObject u = r.user();
            String phone = r.need(PHONE);
            checkCode(s, phone, r.s(CODE));
            if (s.find("users", "phone", phone) != null) throw new ApiError(400, "该手机号已被使用");
            u.addProperty("phone", phone);
            return view(u, r.token);
        });
        s.on("account/closeAccount usercenter/app/delete", r -> {
            JsonObject u = r.user();
            checkCode(s, str(u, "phone"), r.s(CODE));
            s.table("users").remove(u);
            s.tokens.values().removeIf(x -> x == u);
            return ok();
        });
        s.on("account/initFaceVerify usercenter/app/realNameCheck", r -> {
            JsonObject u = r.user();
            r.need("realName", "name");
            r.need("idCard", "IDCard", "idNo");
            String id = s.newId();
            u.addProperty("certifyId", id);
            JsonObject o = new JsonObject();
            o.addProperty("certifyId", id);
            return o;
        });
        s.on("account/getCertifyResult usercenter/app/realNameCheckResult", r -> {
            JsonObject u = r.user();
            if (!r.need("certifyId").equals(str(u, "certifyId"))) throw new ApiError(400, "认证记录不存在");
            throw new ApiError(400, "人脸认证未通过");
        });
        s.on("account/cancelCertification usercenter/app/cancelRealName", r -> {
            JsonObject u = r.user();
            checkCode(s, str(u, "phone"), r.s(CODE));
            u.addProperty("authSign", 0);
            return ok();
        });
        s.on("usercenter/app/realName", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("authSign", BackendServer.num(u, "authSign"));
            o.addProperty("phone", str(u, "phone"));
            return o;
        });
        s.on("app/updateNick app/updateUserInfo user/mine/edit", r -> {
            JsonObject u = r.user();
            String nick = r.s("nick", "nickName", "name");
            String avatar = r.s("face", "url", "avatar", "headpic");
            if (nick != null) u.addProperty("nickName", nick);
            if (avatar != null) u.addProperty("avatar", avatar);
            return ok();
        });
        s.on("usercenter/app/login1Click", r -> {
            throw new ApiError(400, "一键登录不可用，请使用验证码登录");
        });
    }

    /** The code must be the one this server sent to the phone; it is used up when it matches. */
    static void checkCode(BackendServer s, String phone, String code) {
        String sent = s.smsCodes.get(phone);
        if (code == null || sent == null || !sent.equals(code)) throw new ApiError(400, "验证码错误");
        s.smsCodes.remove(phone);
    }

    /** The user as UserBasicInfo reads it, with the session's token. */
    static JsonObject view(JsonObject u, String token) {
        JsonObject o = u.deepCopy();
        o.remove("balance");
        o.remove("mealBalance");
        o.remove("points");
        o.addProperty("token", token);
        return o;
    }
}
