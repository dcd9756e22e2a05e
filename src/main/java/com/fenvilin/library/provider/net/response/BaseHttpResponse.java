/*
 * Base for HTTP response bodies, holding a status code and a message; the subclass shown adds its
 * payload alongside them.
 */
package com.fenvilin.library.provider.net.response;

import java.io.Serializable;

public class BaseHttpResponse implements Serializable {
    public static final String ERROR_MSG = "请求失败";
    public static final int ERROR_CODE = -1;


    public String message;
    public Integer code;

    public boolean checkSuccess(){
        // The null check runs first, so unboxing code for the comparison with 200 cannot throw; a
        // missing code counts as failure.
        return code != null && code == 200;
    }
    public Integer getCode() {
        // A null code reads as -1, the same value as ERROR_CODE.
        return code == null ? - 1 : code;
    }

    public String getMsg() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseHttpResponse{" +
                "msg='" + message + '\'' +
                ", code=" + code +
                '}';
    }
}
