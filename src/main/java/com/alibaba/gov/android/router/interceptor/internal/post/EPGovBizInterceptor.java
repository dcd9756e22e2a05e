package com.alibaba.gov.android.router.interceptor.internal.post;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.external.netcard.INetCardService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.messagecenter.IEGMessageCenterService;
import com.alibaba.gov.android.api.pbk.licensecenter.IEPLicenseCenterService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.search.ISearchService;
import com.alibaba.gov.android.api.switchaccount.ISwitchAccountCallback;
import com.alibaba.gov.android.api.switchaccount.ISwitchAccountService;
import com.alibaba.gov.android.api.usercenter.IUserCenterPage;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class EPGovBizInterceptor implements IRouterInterceptor {
    @Override
    public boolean onIntercept(Context context, String uri, Bundle bundle, int requestCode) {
        return needIntercept(context, uri, bundle, requestCode);
    }

    private boolean needIntercept(Context context, String uri, Bundle bundle, int requestCode) {

        // The type query parameter is parsed as the target account type and passed to the switch
        // service with a callback that does nothing. A missing or non-numeric type skips the
        // switch, but the URI is still consumed.
        if (uri.startsWith("epgov://PLSwitched")) {
            ISwitchAccountService switchAccountService = (ISwitchAccountService) ServiceManager.getInstance().getService(ISwitchAccountService.class.getName());
            if (null != switchAccountService) {
                Uri uri1 = Uri.parse(uri);
                String type = uri1.getQueryParameter("type");
                if (!TextUtils.isEmpty(type)) {
                    try {
                        int typeInt = Integer.parseInt(type);
                        switchAccountService.start(context, typeInt, new ISwitchAccountCallback() {
                            @Override
                            public void onSwitchCallback(boolean success) {

                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        } else if (uri.startsWith("epgov://messageCenter")) {
            IEGMessageCenterService iegMessageCenterService = (IEGMessageCenterService) ServiceManager.getInstance().getService(IEGMessageCenterService.class.getName());
            if (iegMessageCenterService != null) {
                iegMessageCenterService.showMessageCenter(context);
                return true;
            }
        } else if (uri.startsWith("epgov://setting")) {
            IUserCenterPage userCenterActivityService = (IUserCenterPage) ServiceManager.getInstance().getService(IUserCenterPage.class.getName());
            if (userCenterActivityService != null) {
                userCenterActivityService.goToSettingPage(context);
                return true;
            }
        } else if (uri.startsWith("epgov://aboutUs")) {
            IUserCenterPage userCenterActivityService = (IUserCenterPage) ServiceManager.getInstance().getService(IUserCenterPage.class.getName());
            if (userCenterActivityService != null) {
                userCenterActivityService.goToAboutUsPage(context);
                return true;
            }
        } else if (uri.startsWith("epgov://authForLevel")) {
            ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
            if (null != loginService) {
                loginService.authForLevel(context, null);
                return true;
            }
        } else if (uri.startsWith("epgov://search/main")) {
            ISearchService searchActivityService = (ISearchService) ServiceManager.getInstance().getService(ISearchService.class.getName());
            //参数解析
            Uri uri1 = Uri.parse(uri);
            String searchWord = uri1.getQueryParameter("searchWord");
            String recommendWord = uri1.getQueryParameter("recommendWord");
            String showSpeech = uri1.getQueryParameter("showSpeech");
            String isFixedSite = uri1.getQueryParameter("isFixedSite");

            Map<String, String> map = new HashMap<>();
            map.put("recommendWord", TextUtils.isEmpty(recommendWord) ? "" : recommendWord);
            map.put("showSpeech", TextUtils.isEmpty(showSpeech) ? "" : showSpeech);
            map.put("searchWord", TextUtils.isEmpty(searchWord) ? "" : searchWord);
            map.put("isFixedSite", TextUtils.isEmpty(isFixedSite) ? "" : isFixedSite);
            if (searchActivityService != null) {
                searchActivityService.setOptionConfig(map);
                searchActivityService.start(bundle);
            }

            return true;

        } else if (uri.startsWith("epgov://netCard")) {
            INetCardService netCardService = (INetCardService) ServiceManager.getInstance().getService(INetCardService.class.getName());
            if (netCardService != null) {
                IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                if (userManagerService != null && userManagerService.getUserInfo() != null) {
                    netCardService.start((Activity)context,userManagerService.getUserInfo().getToken(),null);
                }
            }
            return true;
        }  else if (uri.startsWith("epgov://license/main")) {
            IEPLicenseCenterService iepLicenseCenterService = (IEPLicenseCenterService) ServiceManager.getInstance().getService(IEPLicenseCenterService.class.getName());
            if (iepLicenseCenterService != null){
                iepLicenseCenterService.start();
            }
            return true;
        }
        return false;
    }
}
