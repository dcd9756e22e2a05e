/*
 * Click handler for the share button. It asks a share-factory service, looked up through the
 * service manager, to show a chooser, then shares through the service for the chosen type. The
 * title, content and page url come from the constructor, while the image comes from the
 * navigationBar app config read once at construction. Empty text falls back to config and then to
 * a fixed string. The shared link is a fixed prefix followed by the encoded page url. The context
 * must be an Activity, since both show and share cast it.
 */
package com.alibaba.gov.android.navigation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.share.IOnShareTypeSelectListener;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.api.share.ShareCallback;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareBtnOnClickListener implements View.OnClickListener {
    private static final String TAG = "NavigationBar";
    private static final String URL_PRE = "http://download.govapp.example/download/?_aaid=4&preferredContainer=zlb&goto=zwfw%3A%2F%2Fwebview%3Fh5Url%3D";

    private String title;
    private String content;
    private String image;
    private String url;
    private Context context;
    private UniversalNavigationBar bar;

    public ShareBtnOnClickListener(Context context, UniversalNavigationBar bar,String title, String content, String url) {
        this.bar = bar;
        this.context = context;
        this.title = title;
        this.content = content;
        this.url = url;

        // Any failure reading the config is printed and ignored, leaving image null. A config that
        // is not a JSONObject also leaves it null.
        try {
            Object config = AppConfig.getConfig("navigationBar");
            if (config instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) config;
                image = jsonObject.getString("shareImage");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        final IShareFactoryService factoryService =
                (IShareFactoryService) ServiceManager.getInstance().getService(IShareFactoryService.class.getName());
        // Without a registered factory, the click only logs and does nothing.
        if (factoryService == null) {
            GLog.e(TAG, "factoryService is null");
            return;
        }
        factoryService.show(((Activity) context), new IOnShareTypeSelectListener() {
            @Override
            public void onItemSelected(String type) {
                IShareService shareService = factoryService.getShareService(type);
                if (shareService == null) {
                    GLog.e(TAG, "shareService is null");
                    return;
                }
                GLog.i(TAG, "begin share title = " + title + ", content = " + getShareContent() + ",image = " + image + ",url = " + url);

                String targetUrl;
                try {
                    // The page url is URL-encoded so it travels as one query value after the
                    // prefix; for example, a/b?x=1 becomes a%2Fb%3Fx%3D1. UTF-8 is a required
                    // charset in Java, so the raw fallback below is not expected to run.
                    targetUrl = URL_PRE + URLEncoder.encode(url,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    targetUrl = URL_PRE + url;
                }
                // An empty title falls back to the bar's title text at the moment of sharing.
                shareService.share(((Activity) context), new ShareBuilder()
                        .title(TextUtils.isEmpty(title) ? bar.getTitle() : title)
                        .description(getShareContent())
                        .setImageUrl(image)
                        .actionUrl(targetUrl)
                        .shareCallback(new ShareCallback() {
                            @Override
                            public void onStart() {
                                GLog.i(TAG, "share onStart");
                            }

                            @Override
                            public void onSuccess() {
                                GLog.i(TAG, "share onSuccess");
                            }

                            @Override
                            public void onCancel() {
                                GLog.e(TAG, "share onCancel");
                            }

                            @Override
                            public void onError(String s) {
                                GLog.e(TAG, "share onError(" + s);
                            }
                        }));
            }
        });

    }

    private String getShareContent() {
        // Checked in order: non-empty constructor content, then the config's defaultContent, then
        // a fixed default. The config is read again on each call, and a missing defaultContent key
        // yields null rather than the fixed default.
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            Object config = AppConfig.getConfig("navigationBar");
            if (config instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) config;
                return jsonObject.getString("defaultContent");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "浙里办 伴你一生大小事";
    }
}
