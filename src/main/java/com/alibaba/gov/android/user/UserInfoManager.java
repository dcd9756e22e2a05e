/*
 * Keeps the current user's info in a lazily created singleton, caching it in memory and as JSON in
 * shared preferences. Reads prefer a registered IEPUserManagerService, then the memory copy, then
 * the stored JSON, and finally return an empty UserInfo. Clearing tells that service to clear as
 * well and drops both local copies.
 */
package com.alibaba.gov.android.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class UserInfoManager implements IUserManagerService {
    private final static String KEY_USER_INFO = "com.alibaba.gov.android.user.UserInfoManager";
    private UserInfo mUserInfo;

    /**
     * Holder idiom: the JVM creates sInstance on the first getInstance call, and class
     * initialisation makes this thread-safe without locks.
     */
    private static class UserInfoManagerHolder {
        private static final UserInfoManager sInstance = new UserInfoManager();
    }

    public static UserInfoManager getInstance() {
        return UserInfoManager.UserInfoManagerHolder.sInstance;
    }

    @Override
    public void injectUserInfo(UserInfo userInfo) {
        // A null argument is ignored, so it never wipes the cache; clearUserInfo does that.
        if (userInfo != null) {
            mUserInfo = userInfo;
            SharedPreferencesUtil.putString(KEY_USER_INFO, JSON.toJSONString(userInfo));
        }
    }

    @Override
    public UserInfo getUserInfo() {
        // When this service is registered it wins outright, so injected or stored info is not
        // consulted at all.
        IEPUserManagerService service = (IEPUserManagerService) ServiceManager.getInstance().getService(IEPUserManagerService.class.getName());
        if (service != null) {
            return service.getUserInfo();
        }
        if (mUserInfo != null) {
            return mUserInfo;
        }
        // Reached after a restart, when memory is empty but the preferences still hold the JSON
        // written by injectUserInfo. The parsed object is not kept in mUserInfo, so each such call
        // parses again.
        String json = SharedPreferencesUtil.getString(KEY_USER_INFO, null);
        if (!TextUtils.isEmpty(json)) {
            return JSONObject.parseObject(json, UserInfo.class);
        } else {
            return new UserInfo();//无论何时不能null
        }
    }

    @Override
    public void clearUserInfo() {
        IEPUserManagerService service = (IEPUserManagerService) ServiceManager.getInstance().getService(IEPUserManagerService.class.getName());
        if (service != null) {
            service.clearUserInfo();
        }
        mUserInfo = null;
        SharedPreferencesUtil.remove(KEY_USER_INFO);
    }
}
