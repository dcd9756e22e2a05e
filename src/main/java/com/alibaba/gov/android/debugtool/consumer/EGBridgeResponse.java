/*
 * Models the result of a bridge call and turns it into a fastjson object for the page. The two
 * subclasses fix the fields when they are built. Success marks success with code 0 and the stock
 * message. Failure rejects code 0, so a failed reply never carries the success code. The shared
 * DEFAULT and USER_CANCEL instances cover the common replies, and get() is the only place the
 * fields are read out.
 */
package com.alibaba.gov.android.debugtool.consumer;

import com.alibaba.fastjson.JSONObject;

public class EGBridgeResponse {
    /** success */
    static final int CODE_SUCCESS = 0;
    /** failure */
    static final int CODE_FAILURE = 1;
    /** cancel，如用户取消 */
    static final int CODE_CANCEL = -1;
    
    static final String MSG_SUCCESS = "invoke success.";
    static final String MSG_UNKNOWN_ERROR = "unknown error.";
    static final String MSG_USER_CANCEL = "canceled by user.";
    
    private static final String KEY_SUCCESS = "success";
    private static final String KEY_DATA = "data";
    private static final String KEY_ERR_CODE = "errorCode";
    private static final String KEY_ERR_MSG = "errorMessage";
    
    /**
     * Package-private and set only by the subclass constructors; a bare EGBridgeResponse keeps
     * false, 0 and null.
     */
    boolean success;
    int errorCode;
    String errorMessage;
    JSONObject data;
    
    public JSONObject get() {
        JSONObject result = new JSONObject();
        result.put(KEY_SUCCESS, success);
        result.put(KEY_ERR_CODE, errorCode);
        result.put(KEY_ERR_MSG, errorMessage);
        // 给H5提供 `data` 和 `result` 两个入口协议
        Object dataValue = data != null ? data : "";
        result.put(KEY_DATA, dataValue);
        Object resultValue = data != null ? data : "";
        result.put("result", resultValue);
        return result;
    }
    
    public static class Success extends EGBridgeResponse {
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
        public static EGBridgeResponse USER_CANCEL =
                new Failure(CODE_CANCEL, MSG_USER_CANCEL);

        public Failure(String errorMessage) {
            this(CODE_FAILURE, errorMessage, null);
        }

        public Failure(int errorCode, String errorMessage) {
            this(errorCode, errorMessage, null);
        }

        public Failure(int errorCode, String errorMessage, JSONObject data) {
            checkErrorCode(errorCode);
            this.success = false;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.data = data;
        }

        /**
         * check errorCode
         * @param errorCode errorCode
         * @throws RuntimeException errorCode is illegal
         */
        private void checkErrorCode(int errorCode) {
            // Code 0 is CODE_SUCCESS, so new Failure(0, "x") throws here before any field is
            // assigned.
            if (errorCode == CODE_SUCCESS) {
                throw new RuntimeException("invalid errorCode. 0 == SUCCESS");
            }
        }
    }

}
