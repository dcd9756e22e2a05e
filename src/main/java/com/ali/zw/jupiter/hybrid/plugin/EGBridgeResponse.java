/*
 * Builds the JSON envelope that goes back to the web page for a bridge call. The subclasses fix
 * the success flag, code and message when they are constructed, and get() serializes them into a
 * new object on each call. Failure refuses code 0, so a failed response can never carry the
 * success code.
 */
package com.ali.zw.jupiter.hybrid.plugin;

import com.alibaba.fastjson.JSONObject;

public class EGBridgeResponse {

    private static final String KEY_SUCCESS = "success";
    private static final String KEY_ERR_CODE = "errorCode";
    private static final String KEY_ERR_MSG = "errorMessage";
    private static final String KEY_DATA = "data";

    static final int CODE_SUCCESS = 0;
    static final int CODE_FAILURE = 1;
    static final int CODE_CANCEL = -1;

    static final String MSG_SUCCESS = "invoke success.";
    static final String MSG_USER_CANCEL = "canceled by user.";
    static final String MSG_UNKNOWN_ERROR = "unknown error.";

    boolean success;

    int errorCode;

    String errorMessage;

    JSONObject data;

    /**
     * Both "data" and "result" carry the same payload, and a null payload becomes an empty string
     * in both, so neither key is ever missing.
     */
    public JSONObject get() {
        JSONObject json = new JSONObject();
        json.put(KEY_SUCCESS, success);
        json.put(KEY_ERR_CODE, errorCode);
        json.put(KEY_ERR_MSG, errorMessage);
        json.put(KEY_DATA, data != null? data : "");

        // 结果移到上一层
        json.put("result", data != null ? data : "");

        return json;
    }

    public static class Success extends EGBridgeResponse {
        /**
         * Shared instance with no payload, so its get() gives data and result as empty strings.
         */
        public static EGBridgeResponse DEFAULT = new Success(null);

        public Success(JSONObject data) {
            success = true;

            errorCode = CODE_SUCCESS;

            errorMessage = MSG_SUCCESS;

            this.data = data;
        }
    }

    public static class Failure extends EGBridgeResponse {
        public static EGBridgeResponse DEFAULT = new Failure(MSG_UNKNOWN_ERROR);
        /**
         * The value -1 is the same as CODE_CANCEL.
         */
        public static EGBridgeResponse USER_CANCEL = new Failure(-1, MSG_USER_CANCEL);

        public Failure(String errorMessage) {
            this(EGBridgeResponse.CODE_FAILURE, errorMessage);
        }

        public Failure(int errorCode, String errorMessage) {
            this(errorCode, errorMessage, null);
        }

        public Failure(int errorCode, String errorMessage, JSONObject data) {
            // This runs before any field is set, so passing 0 throws and no object is built.
            checkErrorCode(errorCode);
            success = false;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.data = data;
        }

        private void checkErrorCode(int code) {
            if (code == CODE_SUCCESS) {
                throw new RuntimeException("invalid errorCode. 0 == SUCCESS");
            }
        }
    }
}
