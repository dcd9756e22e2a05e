/*
 * Shares a title, description, image and link through a share service chosen by channel name, and
 * relays the outcome to the page. The channel is first mapped from a short alias to a service
 * name, then looked up in the share factory; the page's url is URL-encoded and appended to a fixed
 * prefix to form the action link. The callback fires from the share service's listener, so
 * success, cancel or error arrive after execute returns.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.api.share.ShareCallback;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DirectSharePlugin extends EGApiPlugin {
    /**
     * Prefix for every shared link; the encoded page url is appended directly to its end.
     */
    private static final String URL_PRE="http://portal.example/download/?_aaid=4&preferredContainer=zlb&goto=zwfw%3A%2F%2Fwebview%3Fh5Url%3D";
    @Override
    public void execute(JSONObject jsonObject, final IJSCallback callback) {
        String channel = jsonObject.getString("channel");
        final String title = jsonObject.getString("title");
        final String content = jsonObject.getString("content");
        final String image = jsonObject.getString("image");
        final String url = jsonObject.getString("url");
        // Checked before the factory lookup, so an empty channel fails with code 2 even when no
        // share service exists.
        if (TextUtils.isEmpty(channel)) {
            GLog.e("JupiterPlugin", "channel is empty");
            callback.onFailure(2, "channel is empty");
            return;
        }
        IShareFactoryService factoryService = (IShareFactoryService) ServiceManager.getInstance().getService(IShareFactoryService.class.getName());
        if (factoryService == null) {
            GLog.e("JupiterPlugin", "factoryService is null");
            callback.onFailure(5, "factoryService is null");
            return;
        }
        // Known aliases map to service names, e.g. wechat becomes WeChatShare; any other value is
        // passed to the factory unchanged, so callers may also name a service directly.
        if (TextUtils.equals(channel, "weibo")) {
            channel = "WeiboShare";
        } else if (TextUtils.equals(channel, "wechat_moments")) {
            channel = "WeChatMomentsShare";
        } else if (TextUtils.equals(channel, "wechat")) {
            channel = "WeChatShare";
        } else if (TextUtils.equals(channel, "dingtalk")) {
            channel = "DingTalkShare";
        }
        IShareService service = factoryService.getShareService(channel);
        if (service == null) {
            GLog.e("JupiterPlugin", "shareService is null. channel = " + channel);
            // Unregistered channels fail with code 1001, the same code used for share errors
            // below.
            callback.onFailure(1001, channel + " is not registered");
            return;
        }
        GLog.i("JupiterPlugin", "begin share title = " + title + ", content = " + content + ",image = " + image+",url = "+url);
        String targetUrl="";
        try {
            targetUrl=URLEncoder.encode(url == null ? "" : url,"UTF-8");
            targetUrl=URL_PRE+targetUrl;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is always available on Android, so this raw-url fallback is not expected to
            // run.
            targetUrl=URL_PRE+url;
        }
        // mContext must be an Activity here; the cast throws otherwise and nothing in this method
        // catches it.
        service.share((Activity) mContext, new ShareBuilder().title(title).description(content).setImageUrl(image).actionUrl(targetUrl).shareCallback(new ShareCallback() {
            @Override
            public void onStart() {
                GLog.i("JupiterPlugin", "share onStart");
            }

            @Override
            public void onError(String errorMsg) {
                GLog.e("JupiterPlugin", "share onError(" + errorMsg);
                callback.onFailure(1001, errorMsg);
            }

            @Override
            public void onCancel() {
                GLog.e("JupiterPlugin", "share onCancel");
                // Cancellation is reported as failure code -1 rather than as success.
                callback.onFailure(-1, "用户取消操作");
            }

            @Override
            public void onSuccess() {
                GLog.i("JupiterPlugin", "share onSuccess");
                callback.onSuccess();
            }
        }));
    }
}
