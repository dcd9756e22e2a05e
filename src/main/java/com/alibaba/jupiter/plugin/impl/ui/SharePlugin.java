/*
 * Lets a web page share a title, description, image, pic and link through the host's sharing
 * services. The page's params are read once, then the factory service shows a share-type picker.
 * The share service for the chosen type gets a ShareBuilder whose action URL is the page's url,
 * URL-encoded and appended to a fixed prefix. The page callback then receives success or a failure
 * code: 5 for a missing factory, 1001 for an unregistered type, 1002 for a share error, or -1 on
 * cancel.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.share.IOnShareTypeSelectListener;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.api.share.ShareCallback;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SharePlugin extends EGApiPlugin {

    /**
     * Fixed prefix for the shared link; the page's encoded url is appended right after its last
     * character, with no separator added.
     */
    private static final String URL_PRE="http://share.example/download/?_aaid=4&preferredContainer=zlb&goto=zwfw%3A%2F%2Fwebview%3Fh5Url%3D";
    @Override
    public void execute(final JSONObject params, final IJSCallback callback) {
        final String title = params.getString("title");
        final String content = params.getString("content");
        final String image = params.getString("image");
        final String url = params.getString("url");
        final String pic= params.getString("pic");

        // Looked up by class name on the service bus; it is null when no share factory is
        // registered, which ends the call with code 5 before any UI appears.
        final IShareFactoryService factoryService = (IShareFactoryService) ServiceManager.getInstance().getService(IShareFactoryService.class.getName());
        if (factoryService == null) {
            GLog.e("JupiterPlugin",  "factoryService is null");
            callback.onFailure(5, "factoryService is null");
            return;
        }

        // mContext is cast to Activity here and again in share, so a non-Activity context throws
        // ClassCastException; nothing below runs until the user picks a share type.
        factoryService.show((Activity) mContext, new IOnShareTypeSelectListener() {
            @Override
            public void onItemSelected(String shareType) {
                IShareService shareService = factoryService.getShareService(shareType);
                if (shareService == null) {
                    GLog.e("JupiterPlugin",  "shareService is null");
                    callback.onFailure(1001, shareType + " is not registered");
                    return;
                }

                GLog.i("JupiterPlugin",  "begin share title = " + title + ", content = " + content + ",image = " + image + ",url = " + url);
                String encodeUrl;
                try {
                    // A null url is encoded as an empty string, leaving the prefix alone as the
                    // action URL; reserved characters are escaped, e.g. "a/b?c=1" becomes
                    // "a%2Fb%3Fc%3D1" and a space becomes "+".
                    encodeUrl = URLEncoder.encode(url == null ? "" : url,"UTF-8");
                    encodeUrl = URL_PRE+encodeUrl;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // If encoding throws, the raw url is appended without encoding.
                    encodeUrl = URL_PRE+url;
                }

                shareService.share((Activity) mContext,
                        new ShareBuilder()
                                .title(title)
                                .description(content)
                                .setImageUrl(image)
                                .actionUrl(encodeUrl)
                                .setPic(pic)
                                .shareCallback(new ShareCallback() {
                                    @Override
                                    public void onStart() {
                                        GLog.i("JupiterPlugin",  "share onStart");
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        GLog.e("JupiterPlugin",  "share onError(" + errorMessage );
                                        callback.onFailure(1002, errorMessage);
                                    }

                                    @Override
                                    public void onCancel() {
                                        GLog.e("JupiterPlugin",  "share onCancel");
                                        // Cancellation comes back through onFailure, so the page
                                        // tells it apart from real errors only by the code -1.
                                        callback.onFailure(-1, "用户取消操作");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        GLog.i("JupiterPlugin",  "share onSuccess");
                                        callback.onSuccess();
                                    }
                                })
                );
            }
        });
    }
}
