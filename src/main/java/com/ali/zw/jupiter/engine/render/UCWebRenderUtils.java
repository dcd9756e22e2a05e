package com.ali.zw.jupiter.engine.render;

import com.alibaba.ariver.app.api.Page;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * The page side of the bridge: AlipayJSBridge.call(func, param, callback) logs
 * "token h5container.message: {func, param, clientId}" to the console, and _invokeJS(message)
 * hands an answer to the callback of its clientId. The token is the page's own.
 */
public class UCWebRenderUtils {

    private static final Map<Page, String> sTokens = new WeakHashMap<>();

    public static synchronized String getBridgeToken(Page page) {
        String token = sTokens.get(page);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sTokens.put(page, token);
        }
        return token;
    }

    public static String getBridgeJSString(Page page) {
        return "(function(){if(window.AlipayJSBridge)return;var t='" + getBridgeToken(page) + "',n=0,cbs={};"
                + "window.AlipayJSBridge={call:function(f,p,cb){if(typeof p==='function'){cb=p;p={};}"
                + "var id=(++n)+'_'+Date.now();if(cb)cbs[id]=cb;"
                + "console.log(t+'h5container.message: '+JSON.stringify({func:f,param:p||{},clientId:id}));},"
                + "_invokeJS:function(m){var cb=cbs[m.clientId];if(cb){if(!m.keepCallback)delete cbs[m.clientId];cb(m.param);}}};"
                + "var e=document.createEvent('Events');e.initEvent('AlipayJSBridgeReady',false,false);document.dispatchEvent(e);})();";
    }
}
