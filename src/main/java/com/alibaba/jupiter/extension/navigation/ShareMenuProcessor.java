/*
 * Decides whether to show a share button by deriving a numeric service id from the page URL, which
 * a value from the bundle can then replace.
 */
package com.alibaba.jupiter.extension.navigation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.navigationbar.IUniversalNavigationBar;

public class ShareMenuProcessor implements IMenuProcessor {

    private Context context;
    private String url;
    private Bundle bundle;
    private int serviceId;

    public ShareMenuProcessor(Context context, String url, Bundle bundle) {
        this.context = context;
        this.url = url;
        this.bundle = bundle;

        serviceId = getAppIdFromUrl(url);

        //url中有有效的serviceId时，优先使用bundle中的serviceId
        if(-1 != serviceId && bundle != null && bundle.containsKey("serviceId")) {
            // A non-numeric bundle value leaves the URL-derived id in place, while a bundle value
            // of -1 hides the share button.
            try {
                serviceId = Integer.parseInt(bundle.getString("serviceId"));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int getAppIdFromUrl(String url) {
        if(!TextUtils.isEmpty(url) && url.contains("web/mgop")) {
            String url1 = url.replaceFirst("://", "");
            String[] split = url1.split("/");
            if(split.length < 6)
                return -1;
            try {
                return Integer.parseInt(split[5]);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    @Override
    public void onStart(IUniversalNavigationBar universalNavigationBar) {
        if (-1 != serviceId){
            universalNavigationBar.showShareBtn(universalNavigationBar.getTitle(), null, url);
        }
    }
}
