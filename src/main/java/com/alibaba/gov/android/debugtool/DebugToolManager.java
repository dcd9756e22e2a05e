package com.alibaba.gov.android.debugtool;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;

import com.ali.zw.jupiter.message.JupiterState;
import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterRequestData;
import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterResponseData;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.jupiter.debug.JSAPIInput;
import com.alibaba.gov.android.api.jupiter.debug.JSAPIOutput;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.debugtool.consumer.H5SimulatorConsumer;
import com.alibaba.gov.android.debugtool.consumer.IDebugToolConsumer;
import com.alibaba.gov.android.debugtool.consumer.PingConsumer;
import com.alibaba.gov.android.debugtool.consumer.PortalConsumer;
import com.alibaba.gov.android.debugtool.consumer.ReceiptEnvChangeConsumer;
import com.alibaba.gov.android.debugtool.consumer.ReceiveConnectConsumer;
import com.alibaba.gov.android.debugtool.consumer.ShowCookieConsumer;
import com.alibaba.gov.android.debugtool.consumer.TesseractDebugConsumer;
import com.alibaba.gov.android.debugtool.consumer.WebCommandConsumer;
import com.alibaba.gov.android.debugtool.consumer.WirelessGatewayConsumer;
import com.alibaba.gov.android.foundation.manager.ProcessLifecycleManager;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class DebugToolManager implements IDebugToolService, IDebugToolContext {
    private static final String TAG = DebugToolManager.class.getName();

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile DebugToolManager instance;
    private ZWWebSocketClient mClient;
    private String mCurrentUrl;
    /**
     * Values written to the top-level "type" field of outgoing messages; they tell the tool which
     * panel a message belongs to.
     */
    int TYPE_H5_NETWORK = 0;
    int TYPE_JS_LOG = 1;
    int TYPE_JSAPI_EXEC = 2;
    int TYPE_COMMAND = 3;
    int TYPE_NATIVE_NETWORK = 5;
    int TYPE_MONITOR = 6;
    /*
     * 无线网关测试地址替换消费器
     */
    private WirelessGatewayConsumer wirelessGatewayConsumer;
    /*
     * 接件环境切换消费器
     */
    private ReceiptEnvChangeConsumer receiptEnvChangeConsumer;
    /*
     * 消费器
     */
    private List<IDebugToolConsumer> consumers;

    /**
     * debugTool服务端是否正常接受了连接
     */
    public volatile boolean receiveConnected = false;

    /**
     * 采用完整的双重检验锁定单例模式
     * 第一次if (instance == null)的判断目的：不用每次都去执行加锁操作
     * 第二次if (instance == null)的判断操作时因为可能有多个线程在第一次判断时执行通过
     * 因此需要有第二次判断保证只会创建一个实例对象
     */
    public static DebugToolManager getInstance() {
        if (instance == null) {
            synchronized (DebugToolManager.class) {
                if (instance == null) {
                    instance = new DebugToolManager();
                }
            }
        }
        return instance;
    }

    /**
     * List order matters: onMessage stops at the first consumer whose isConsumer matches. The
     * gateway and receipt consumers are also kept in fields so their flags can be read via
     * IDebugToolContext.
     */
    private DebugToolManager() {
        wirelessGatewayConsumer = new WirelessGatewayConsumer();
        receiptEnvChangeConsumer = new ReceiptEnvChangeConsumer();
        consumers = new ArrayList<>();
        consumers.add(new PingConsumer());
        consumers.add(new ReceiveConnectConsumer());
        consumers.add(new WebCommandConsumer());
        consumers.add(new ShowCookieConsumer());
        consumers.add(wirelessGatewayConsumer);
        consumers.add(receiptEnvChangeConsumer);
        consumers.add(new H5SimulatorConsumer());
        consumers.add(new TesseractDebugConsumer());
        consumers.add(new PortalConsumer());
    }

    @Override
    public void init(String host) {
        try {
            // Reset before each connection so a confirmation from an earlier session cannot stop
            // the five-second timeout from closing this one.
            receiveConnected = false;
            String url = "ws://" + host;
            Log.e("ZWWebSocketClient", "uri");
            mClient = new ZWWebSocketClient(URI.create(url));
            // Waits for the handshake to finish or fail, so the messages sent below find an open
            // socket; after a failed connect isOpen is false and those sends are silently dropped.
            mClient.connectBlocking();
            // Guarded because EventBus throws if the same subscriber registers twice, which
            // repeated init calls would otherwise do.
            ensureEventBusRegistered();

            //这里进行进程生命周期的监听,当应用在前后台的时候告诉调试平台应用是前后台状态
            ProcessLifecycleManager.getInstance().registerProcessLifecycle(new ProcessLifecycleManager.ProcessLifecycle() {
                @Override
                public void background() {
                    sendMessage("application:background");
                }

                @Override
                public void foreground() {
                    sendMessage("application:foreground");
                }
            });
            sendMinimumVersionMsg();
        } catch (Exception e) {
            // Any exception, such as a malformed host in URI.create, ends init after whatever
            // steps already ran.
            e.printStackTrace();
        }
    }

    /**
     * 告知调试平台，宿主最低适配版本；
     * 调试平台不支持此方法，则不会回复消息给宿主，断开连接
     * 5秒内宿主都未收到调试平台的连接确认，宿主主动断开连接。
     */
    private void sendMinimumVersionMsg() {
        sendMessage("minimum-version:2.3.0");
        // The timer fires on an RxJava background thread, which is why receiveConnected is
        // volatile.
        Flowable.timer(5, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!receiveConnected) {
                            // Closes whatever client is current when the timer fires, five seconds
                            // after the version message.
                            close();//如果没有收到connet消息，则进行断开连接，避免debugtool客户端过期连接未断开
                        }
                    }
                });
    }

    public void close() {
        try {
            if (mClient != null) {
                mClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even when close throws, so isSocketOpen reports false afterwards.
            mClient = null;
        }
    }

    private boolean isAvailable() {
        return isSocketOpen();
    }

    public boolean isSocketOpen() {
        return (mClient != null && mClient.isOpen());
    }

    public void sendMessage(JSONObject msg) {
        // Writes repeated objects in full instead of fastjson "$ref" path references.
        String debugMsg = JSON.toJSONString(msg, SerializerFeature.DisableCircularReferenceDetect);
        sendMessage(debugMsg);
    }

    public void sendMessage(String msg) {
        // Messages sent while disconnected are discarded, not queued.
        if (mClient != null && mClient.isOpen()) {
            mClient.send(msg);
        }
    }

    @Override
    public void sendToDebugTool(int type, JSONObject message) {
        // Nothing is sent without an open socket or with a null payload.
        if (!isAvailable()) {
            return;
        }
        if (message == null) {
            return;
        }
        JSONObject result = new JSONObject();
        result.put("type", type);
        result.put("param", message);
        sendMessage(result);
    }


    @Subscribe
    public void onJSAPIInput(JSAPIInput input) {
        if (!isAvailable()) {
            return;
        }
        JSONObject result = new JSONObject();
        JSONObject newParam = new JSONObject();
        newParam.put("subtype", 0);
        newParam.put("handlerName", input.apiName);
        newParam.put("requestDic", input.data);
        result.put("type", TYPE_JSAPI_EXEC);
        result.put("param", newParam);
        sendMessage(result);
    }

    @Subscribe
    public void onJSAPIResult(JSAPIOutput output) {
        if (!isAvailable()) {
            return;
        }
        // Results without an API name are dropped, since the tool could not match them to a call.
        if (TextUtils.isEmpty(output.apiName)) {
            return;
        }
        JSONObject result = new JSONObject();
        JSONObject newParam = new JSONObject();
        // The branches differ only in subtype: errorCode 0 gives 1, any other code gives 2.
        if (output.errorCode == 0) {
            newParam.put("subtype", 1);
            newParam.put("handlerName", output.apiName);
            newParam.put("responseDic", output.data);
        } else {
            newParam.put("subtype", 2);
            newParam.put("handlerName", output.apiName);
            newParam.put("responseDic", output.data);
        }
        result.put("type", TYPE_JSAPI_EXEC);
        result.put("param", newParam);
        sendMessage(result);
    }

    @Subscribe
    public void onJupiterState(JupiterState jupiterState) {
        // Tracked whether or not the socket is open, so getJupiterUrl stays current for consumers;
        // the value is cast, so a non-String value would throw.
        if ("url".equals(jupiterState.type)) {
            mCurrentUrl = (String) jupiterState.value;
        }
    }


    @Subscribe
    public void onNetworkResponse(ZWResponse zwResponse) {
        if (!isAvailable()) {
            return;
        }
        JSONObject result = new JSONObject();
        JSONObject newParam = new JSONObject();
        // Subtype comes from code2Type, e.g. a 404 response gives subtype 2.
        newParam.put("subtype", code2Type(zwResponse.getResponseCode()));
        newParam.put("code", zwResponse.getResponseCode());
        // String.valueOf renders null headers or bodies as the text "null".
        newParam.put("resHeaders", String.valueOf(zwResponse.getHeaders()));
        newParam.put("resBodyStr", String.valueOf(zwResponse.getResult()));
        if (zwResponse.getmZWRequest() != null) {
            ZWRequest request = zwResponse.getmZWRequest();
            newParam.put("url", request.getUrl());
            newParam.put("fullUrl", request.getUrl());
            newParam.put("httpMethod", type2String(request.getRequestType()));
            newParam.put("reqHeaders", String.valueOf(request.getHeaders()));
            newParam.put("reqBodyStr", String.valueOf(request.getRequestBody()));
        } else {
            // Without a request, the same fields are still sent as the literal "null" so every
            // message has the same shape.
            newParam.put("url", "null");
            newParam.put("fullUrl", "null");
            newParam.put("httpMethod", "null");
            newParam.put("reqHeaders", "null");
            newParam.put("reqBodyStr", "null");
        }

        result.put("type", TYPE_NATIVE_NETWORK);
        result.put("param", newParam);
        sendMessage(result);
    }

    @Subscribe
    public void onH5Request(JupiterRequestData data) {
        if (!isAvailable()) {
            return;
        }
        JSONObject result = new JSONObject();
        JSONObject newParam = new JSONObject();
        // Subtype 6 is also the code2Type fallback; response fields are empty because only the
        // request is known at this point.
        newParam.put("subtype", 6);
        newParam.put("code", "");
        newParam.put("resHeaders", "");
        newParam.put("resBodyStr", "");
        newParam.put("url", data.getUrl());
        newParam.put("fullUrl", data.getUrl());
        newParam.put("httpMethod", data.getMethod());
        newParam.put("reqHeaders", String.valueOf(data.getHeaders()));
        newParam.put("reqBodyStr", "");
        result.put("type", TYPE_H5_NETWORK);
        result.put("param", newParam);
        sendMessage(result);
    }

    @Subscribe
    public void onH5Response(JupiterResponseData data) {
        if (!isAvailable()) {
            return;
        }
        JSONObject result = new JSONObject();
        JSONObject newParam = new JSONObject();
        newParam.put("subtype", code2Type(data.getStatus()));
        newParam.put("code", data.getStatus());
        // Both header representations are sent, the older one under "resHeaders_v1".
        newParam.put("resHeaders", data.getHeadersV2());
        newParam.put("resHeaders_v1", data.getHeaders());
        newParam.put("resBodyStr", "");
        newParam.put("url", data.getUrl());
        newParam.put("fullUrl", data.getUrl());
        newParam.put("httpMethod", "");
        newParam.put("reqHeaders", "");
        newParam.put("reqBodyStr", "");
        result.put("type", TYPE_H5_NETWORK);
        result.put("param", newParam);
        sendMessage(result);
    }

    @Subscribe
    public void onConsoleMessage(ConsoleMessage consoleMessage) {
        if (!isAvailable()) {
            return;
        }
        JSONObject result = new JSONObject();
        JSONObject newParam = new JSONObject();
        // Example: a WARNING-level message "jserror: x" gets subtype 3, because the prefix check
        // runs before the level.
        newParam.put("subtype", level2Type(consoleMessage));
        newParam.put("text", String.valueOf(consoleMessage.message()));
        result.put("param", newParam);
        result.put("type", TYPE_JS_LOG);
        sendMessage(result);
    }

    private int level2Type(ConsoleMessage consoleMessage) {
        String message = consoleMessage.message();
        // Maps console output to subtypes: the "jserror:" prefix gives 3, WARNING gives 1, ERROR
        // gives 2, and every other level gives 0.
        if (message.startsWith("jserror:")) {
            return 3;
        } else {
            ConsoleMessage.MessageLevel level = consoleMessage.messageLevel();
            switch (level) {
                case WARNING:
                    return 1;
                case ERROR:
                    return 2;
                default:
                    return 0;
            }
        }
    }

    private void ensureEventBusRegistered() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public String getJupiterUrl() {
        return mCurrentUrl;
    }

    @Override
    public boolean isWirelessGatewayTestUrl() {
        return wirelessGatewayConsumer.isWirelessGatewayTestUrl();
    }

    @Override
    public boolean isTestReceiptEnv() {
        return receiptEnvChangeConsumer.isTestReceiptEnv();
    }

    private int code2Type(int code) {
        // Buckets HTTP status by hundreds: 2xx→0, 3xx→1, 4xx→2, 5xx→3; anything else, e.g. 0 or
        // 600, gives 6.
        if (code >= 200 && code < 300) {
            return 0;
        } else if (code >= 300 && code < 400) {
            return 1;
        } else if (code >= 400 && code < 500) {
            return 2;
        } else if (code >= 500 && code < 600) {
            return 3;
        }
        return 6;
    }

    private String type2String(int code) {
        // Request type 1 is GET, 2 is POST, and any other value becomes "UNKNOWN".
        if (code == 1) {
            return "GET";
        } else if (code == 2) {
            return "POST";
        }
        return "UNKNOWN";
    }


    /**
     * Non-static inner class, so its callbacks can reach the outer consumers list and sendMessage.
     */
    class ZWWebSocketClient extends WebSocketClient {

        public ZWWebSocketClient(URI serverUri) {
            super(serverUri);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            ToastUtil.showToast("调试工具连接成功！");
            Log.e("ZWWebSocketClient", "onOpen()");
        }

        @Override
        public void onMessage(String message) {
            Log.e("ZWWebSocketClient", "onMessage()：" + message);
            // At most one consumer handles a message; messages no consumer accepts are only
            // logged.
            for (IDebugToolConsumer consumer : consumers) {
                if (consumer.isConsumer(message)) {
                    consumer.consume(DebugToolManager.this, message,
                            new IDebugToolConsumer.ConsumeCallback() {
                                @Override
                                public void callback(String debugToolMsg) {
                                    // Replies go through the outer sendMessage and are lost if the
                                    // socket has closed meanwhile.
                                    sendMessage(debugToolMsg);
                                }
                            });
                    return;
                }
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // Only notifies the user; mClient is left set, so isSocketOpen relies on isOpen
            // returning false.
            ToastUtil.showToast("调试工具断开连接！");
            Log.e("ZWWebSocketClient", "onClose()");
        }

        @Override
        public void onError(Exception ex) {
            ToastUtil.showToast("调试工具出现异常！" + ex.toString());
            Log.e("ZWWebSocketClient", "onError()" + ex.toString());
        }

    }


}
