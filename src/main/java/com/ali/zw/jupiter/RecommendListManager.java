/*
 * Decides whether to show a recommendation dialog for a mini app, and shows it. checkShow must run
 * first. It takes a service id from the app's start URL, matches it against a JSON array of ids
 * from the recommend_app_ids config, and stores the id for showRecommend to hand to the dialog.
 */
package com.ali.zw.jupiter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.zw.jupiter.view.widget.RecommendListDialog;
import com.alibaba.ariver.app.api.App;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class RecommendListManager {
    private RecommendCallback callback;
    private RecommendListDialog dialog;
    private String serviceId;

    public boolean checkShow(App app) {
        // Any failure, such as a missing config service or malformed JSON, is caught and treated
        // as "do not show".
        try {
            IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
            String appIds = configService.getConfig("recommend_app_ids");
            if (TextUtils.isEmpty(appIds)) return false;
            if (app == null) return false;
            Bundle bundle = app.getStartParams();
            if (bundle == null) return false;
            String url = bundle.getString("url", "");
            if (TextUtils.isEmpty(url)) return false;
            // The stored id is kept even when no match follows, so a later showRecommend uses the
            // id from the last check that got this far.
            serviceId = getServiceIdFromUrl(url);
            if (TextUtils.isEmpty(serviceId)) return false;
            // With config ["A","B"] and a start URL whose part at index 5 (after "://" is removed
            // and the rest is split on "/") is B, this returns true.
            JSONArray array = JSONArray.parseArray(appIds);
            for (int i = 0; i < array.size(); i++) {
                String id = array.getString(i);
                if (serviceId.equals(id)) {
                    return true;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    public void showRecommend(Activity activity, RecommendCallback recommendCallback) {
        this.callback = recommendCallback;
        // One dialog per manager: any earlier dialog is dismissed before the new one is built.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new RecommendListDialog(activity, serviceId);
        // Both buttons call the same onRecommend, so the callback cannot tell which one was
        // pressed.
        dialog.setDialogClickListener(new RecommendListDialog.DialogClickListener() {
            @Override
            public void onOpenClick() {
                if (recommendCallback != null) {
                    recommendCallback.onRecommend();
                }
            }

            @Override
            public void onBackClick() {
                if (recommendCallback != null) {
                    recommendCallback.onRecommend();
                }
            }
        });
        // The back key and touches outside the dialog cannot cancel it, so it stays up until the
        // dialog's own button handling acts.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Parses the same way as JupiterAppIdManager.getAppIdFromUrl but without the host check, so
     * any URL with at least six parts yields an id.
     */
    private static String getServiceIdFromUrl(String url) {
        try {
            String s = url.replaceFirst("://", "");
            String[] strs = s.split("/");
            if (strs.length < 6) return "";
            return strs[5];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public interface RecommendCallback {
        void onRecommend();
    }
}
