/*
 * Blocks launches of receipt-type URLs that the portal reports this app cannot handle. It
 * classifies the URL with ReceptAppUtil and then queries the check endpoint synchronously, using
 * the channel read from global config. When the response's data flag is false, it shows a toast on
 * the main thread and returns true to consume the launch. Every other case, errors included,
 * returns false and lets the launch continue.
 */
package com.alibaba.jupiter.extension.provider.preinterceptor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.tool.ReceptAppUtil;

public class ReceptAppPreInterceptor implements IJupiterStartUrlInterceptor {

    private String channelId;

    public ReceptAppPreInterceptor() {
        try {
            // If the config lookup throws, channelId stays null and intercept returns false for
            // every URL.
            channelId = AppConfig.getString("appId", "global_config");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean intercept(Bundle bundle) {
        String originalUrl = bundle.getString("url");
        if (TextUtils.isEmpty(originalUrl)) {
            return false;
        }

        ReceptAppUtil.UrlBean urlBeanFromUrl = ReceptAppUtil.getUrlBeanFromUrl(originalUrl);
        if(urlBeanFromUrl.urlType == ReceptAppUtil.UrlType.Recept) {
            if(TextUtils.isEmpty(urlBeanFromUrl.id)) {
                return false;
            }
        } else {
            return false;
        }

        if(TextUtils.isEmpty(channelId)) {
            return false;
        }
        // Only Recept URLs get this far, so type resolves to "matterCategory".
        String type = urlBeanFromUrl.urlType == ReceptAppUtil.UrlType.Recept ? "matterCategory" : "app";
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (null == httpService) {
            return false;
        }
        ZWResponse response = httpService.executeSync(new ReceiptAppPreInterceptorApi(channelId, type, urlBeanFromUrl.id));
        if(response != null) {
            try {
                JSONObject jsonObject = JSON.parseObject(String.valueOf(response.getResult()));
                // A missing "data" makes getBoolean return null, and unboxing it throws into the
                // catch, which allows the launch.
                boolean block = jsonObject != null && !jsonObject.getBoolean("data");
                if(block) {
                    // The toast is posted to the main looper so it runs on the UI thread whatever
                    // thread called intercept.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast("请下载浙里办APP进行办理");
                        }
                    });
                }
                return block;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
