/*
 * Turns a gateway HTTP response into a typed callback. onSuccess first lets the base class unwrap
 * the gateway envelope, optionally decrypts the body, reads the status and message fields named by
 * the shared ServiceResultManager, and then either deserializes the payload with Gson into
 * responseType or reports a failure. Every failure path ends in the abstract onFailure(String,
 * String): server statuses, parse problems and transport errors from the other onFailure all
 * arrive there, with internal numeric codes turned into text by sendFailure.
 * setServiceResultManager and setDecryptDelegate change static state, so they affect every handler
 * instance at once.
 */
package com.brinevik.mbank.sdk.ipv6test;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.brinevik.http.HttpResponseException;
import com.brinevik.mobile.component.logging.Logs;
import com.brinevik.mobile.framework.utils.StringUtil;
import com.brinevik.mobile.network.http.APPResponseDecryptDelegate;
import com.brinevik.mobile.network.http.APPResponseError;
import com.brinevik.mobile.network.http.OnSuccessException;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Headers;

public abstract class APPIpv6ResponseHandler<T> extends AppGatewayBaseResponseHandler {
    /**
     * Target type for Gson. The status-only constructors leave it null, and it is never read in
     * that mode.
     */
    private Class<T> responseType;
    /**
     * When true, a success is reported with null data and the payload is not deserialized.
     */
    private boolean statusOnly = true;
    /**
     * Shared by all instances. When it is null, bodies are used as received.
     */
    private static APPResponseDecryptDelegate decryptDelegate;
    /**
     * Body after the decrypt step, kept for getResponseString.
     */
    private String responseString;

    /**
     * 该回调不关注任何返回数据
     */
    public APPIpv6ResponseHandler() {
        // Status-only mode: a matching success status calls onSuccess(null).
        statusOnly = true;
    }

    /**
     * 定制化响应成功时数据解密密钥
     */
    public APPIpv6ResponseHandler(String encKey) {
        // Sets the key that enables the decrypt step in onSuccess, while keeping status-only
        // behaviour.
        encryptKey = encKey;
        statusOnly = true;
    }

    public APPIpv6ResponseHandler(Class<T> responseType) {
        // Defaults the charset to UTF-8 and leaves encryptKey null, so no decrypt step is
        // attempted.
        this(responseType, "UTF-8", null);
    }

    public APPIpv6ResponseHandler(Class<T> responseType, String encryptKey) {
        this(responseType, "UTF-8", encryptKey);
    }

    /**
     * @param responseType 返回gson对所转对象
     * @param charSet      响应报文使用的字符集
     */
    public APPIpv6ResponseHandler(Class<T> responseType, String charSet, String encryptKey) {
        super(charSet);
        this.encryptKey = encryptKey;
        this.responseType = responseType;
        // Typed mode: the payload is deserialized into responseType.
        statusOnly = false;
    }

    /**
     * An empty body is reported as -801 without any parsing. Otherwise the envelope's code and
     * message act as defaults, and the body's own status and message fields override them when
     * present. For example, if the manager's status key is "code", its success status is "0000"
     * and its result key is "data", a body of {"code":"0000","data":{...}} deserializes only the
     * data object. A missing data member gives -803, and a data member of the wrong shape gives
     * -800.
     */
    @Override
    public void onSuccess(int status, Headers headerArray, String responseString) {
        //从响应内容解析出错，视为操作结果异常，（时序编号-801）
        if (StringUtil.isEmpty(responseString)) {
            Logs.d("APPRestIpv6Client", "接口返回:" + "空");
            analyticsPost("-801");
            sendFailure(-801);
        } else {
            ParsingData data = parsingGatewayData(responseString);
            String errCode = data.code;
            String errMsg = data.message;
            String respData = data.body;
            // Analytics receive the envelope code even when the envelope is flagged as failed and
            // processing stops here.
            analyticsPost(errCode);
            if (data.failed)
                return;
            if (encryptKey != null) {
                // Under SM_V1 or SM_V2 the body is only logged, not decrypted here. Other
                // algorithms use the static delegate if one is set.
                if ("SM_V1".equals(APPRestIpv6Client.getEncryptionAlgorithm()) || "SM_V2".equals(APPRestIpv6Client.getEncryptionAlgorithm())) {
                    Logs.d("APPRestIpv6Client", "接口解密返回:" + respData);
                } else if (decryptDelegate != null) {
                    respData = decryptDelegate.getDecryptString(respData, encryptKey);
                    Logs.d("APPRestIpv6Client", "接口解密返回:" + respData);
                }
            }
            // Stored before JSON parsing, so getResponseString returns the body even when the
            // parsing below fails.
            this.responseString = respData;
            try {
                Gson gson = new Gson();
                // getAsJsonObject throws IllegalStateException for a JSON array or primitive body,
                // which the outer catch maps to -801.
                JsonObject root = new JsonParser().parse(respData).getAsJsonObject();
                String statusKey = serviceResultManager.getStatusKey();
                if (root.has(statusKey))
                    errCode = root.get(statusKey).getAsString();
                String messageKey = serviceResultManager.getMessgaeKey();
                if (root.has(messageKey)) {
                    JsonElement msgElement = root.get(messageKey);
                    // A JSON null message becomes an empty string, instead of throwing from
                    // getAsString.
                    errMsg = msgElement.isJsonNull() ? "" : msgElement.getAsString();
                }
                if (statusOnly) {
                    if (errCode.equals(serviceResultManager.getSuccessStatus())) {
                        sendSuccess(null);
                    } else {
                        onFailure(errCode, errMsg);
                    }
                } else {
                    // With a non-empty result key, only that member is deserialized. With an empty
                    // key, the whole root is mapped onto responseType.
                    String quireKey = serviceResultManager.getResultKey();
                    if (errCode.equals(serviceResultManager.getSuccessStatus())) {
                        if (!StringUtil.isEmpty(quireKey)) {
                            if (root.has(quireKey)) {
                                JsonElement result = root.get(quireKey);
                                try {
                                    // A syntax error here is caught locally as -800, which keeps
                                    // it distinct from the -801 the outer catch gives for a
                                    // malformed body.
                                    sendSuccess(gson.fromJson(result, responseType));
                                } catch (JsonSyntaxException e) {
                                    sendFailure(-800);
                                }
                            } else {
                                sendFailure(-803);
                            }
                        } else {
                            try {
                                sendSuccess(gson.fromJson(root, responseType));
                            } catch (JsonSyntaxException jse) {
                                sendFailure(-800);
                            }
                        }
                    } else {
                        onFailure(errCode, errMsg);
                    }
                }
            } catch (OnSuccessException e) {
                throw new IllegalArgumentException(e);
            } catch (JsonSyntaxException | IllegalStateException jse) {
                //服务端返回JSON格式错误回调
                sendFailure(-801);
            } catch (Exception e) {
                sendFailure(-801);
            }
        }
    }

    /**
     * Base-class hook: reports an internal code through sendFailure and returns true.
     */
    @Override
    protected boolean parsingDataFailure(int code) {
        sendFailure(code);
        return true;
    }

    /**
     * Base-class hook: forwards a server status and message unchanged to the abstract onFailure
     * and returns true.
     */
    @Override
    protected boolean onStatusFailure(String code, String msg) {
        onFailure(code, msg);
        return true;
    }


    /**
     * An HttpResponseException reports its HTTP status, so a 404 becomes onFailure("404", text for
     * 404); a parsed value of -1 falls back to -900. An unverified SSL peer gives -901. Anything
     * else gives the raw status, or -900 when the status is 0.
     */
    @Override
    public void onFailure(int status, Headers headerArray, String errorResponse, Throwable e) {
        //得到错误信息，（时序编号-900）
        Logs.e("Exception", e.getMessage(), e);
        if (e instanceof HttpResponseException) {//处理HTTP请求错误,
            HttpResponseException he = (HttpResponseException) e;
            String code = String.valueOf(he.getStatusCode());
            analyticsPost(code);
            Logs.e("Exception", code + " : " + he.getMessage());
            int iErrCode = StringUtil.parseInt(code);
            sendFailure(iErrCode != -1 ? iErrCode : -900);
        } else if (e instanceof SSLPeerUnverifiedException) {
            //其他错误，（时序编号-900,901）
            analyticsPost("-901");
            sendFailure(-901);
        } else {
            if (status == 0) {
                analyticsPost("-900");
                sendFailure(-900);
            } else {//返回HTTP请求码
                analyticsPost("" + status);
                sendFailure(status);
            }
        }
    }

    /**
     * 用于交易请求失败回调
     *
     * @param code 异常状态码/错误码
     * @param msg  异常信息(错误信息)
     */
    public abstract void onFailure(String code, String msg);

    /**
     * 请求成功回调，接口应处理自身异常，不应抛出异常
     */
    public abstract void onSuccess(T data);

    /**
     * 若{@code statusOnly}为<code>true</code>只在成功时回调，不传返回参数对象，{@code data}为<code>null</code>；
     * 若{@code statusOnly}为<code>false</code>，则自动解析返回对象并回调{@code onSuccess(data)}，
     * 若解析异常，回调{@code onFailure}，时序编号-800
     */
    private void sendSuccess(T data) {
        // Wraps anything thrown by onSuccess, so the caller in onSuccess(int, ...) can tell it
        // apart from parsing errors and rethrow it.
        try {
            onSuccess(data);
        } catch (Exception e) {
            //接口未处理自身异常时抛出此异常,不再对此类异常进行处理
            throw new OnSuccessException(e);
        }
    }

    private void sendFailure(int code) {
        // The code is passed on as its decimal string, e.g. -801 becomes "-801", and the message
        // text comes from APPResponseError for that numeric code.
        onFailure(String.valueOf(code), APPResponseError.getCustomErrorMsg(code));
    }

    public String getResponseString() {
        return this.responseString;
    }

    /**
     * Static: one manager supplies the key names and success status for every handler instance.
     */
    public static void setServiceResultManager(ServiceResultManager manager) {
        serviceResultManager = manager;
    }

    public interface ServiceResultManager {
        String getStatusKey();

        String getSuccessStatus();

        String getMessgaeKey();

        String getResultKey();
    }


    /**
     * Also static: replacing it changes decryption for all handlers, including ones already
     * created.
     */
    public static void setDecryptDelegate(APPResponseDecryptDelegate decryptDelegate) {
        APPIpv6ResponseHandler.decryptDelegate = decryptDelegate;
    }


}
