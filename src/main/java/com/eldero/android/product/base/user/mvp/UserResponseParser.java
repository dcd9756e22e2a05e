package com.eldero.android.product.base.user.mvp;

import java.lang.reflect.Type;

import org.json.JSONObject;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/**
 * Turns the login and register answers into a UserInfoEntity: "result" ("true" on success),
 * "message", and the user as LoginModel reads it (userid, username or loginname, headpicture,
 * mobile, idnum, authlevel, sex 1 = 男).
 */
public class UserResponseParser implements ResponseParser {

    @Override
    public void checkResponse(UriRequest request) throws Throwable {
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        JSONObject object = new JSONObject(result);
        UserInfoEntity entity = new UserInfoEntity();
        entity.setResult(object.optString("result", "false"));
        entity.setMessage(object.optString("message", ""));
        entity.setLoginid(object.optString("userid"));
        String name = object.optString("username");
        entity.setName("".equals(name) ? object.optString("loginname") : name);
        entity.setLoginname(object.optString("loginname"));
        entity.setHeadurl(object.optString("headpicture"));
        entity.setPhone(object.optString("mobile"));
        entity.setIdNum(object.optString("idnum"));
        entity.setAuthlevel(object.optString("authlevel"));
        entity.setEmail(object.optString("email"));
        entity.setSex("1".equals(object.optString("sex")) ? "男" : "女");
        entity.setType("0");
        return entity;
    }
}
