/*
 * A login callback that, on success, sends a local broadcast, gives the user info to the
 * user-manager service if one is registered, and refreshes the psid and user detail. It then
 * passes the result to the callback held in GlobalHolder. Errors go straight to that callback.
 */
package com.alibaba.gov.android.login

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.gov.android.api.account.IUserManagerService
import com.alibaba.gov.android.api.account.UserInfo
import com.alibaba.gov.android.api.login.ILoginCallback
import com.alibaba.gov.android.foundation.ApplicationAgent
import com.alibaba.gov.android.login.util.GlobalHolder
import com.alibaba.gov.android.servicebus.manager.ServiceManager

/**
 * 登录回调
 */
class WrapperLoginCallback : ILoginCallback {

    override fun onSuccess(userInfo: UserInfo?) {

        //发送本地广播通知
        val intent = Intent("com.alibaba.gov.sdk.login.broadcast")
        // A local broadcast stays inside this app's process, and receivers match on the action
        // string above.
        LocalBroadcastManager.getInstance(ApplicationAgent.getApplication())
            .sendBroadcast(intent)

        val userService =
            ServiceManager.getInstance()
                .getService(IUserManagerService::class.java.name) as IUserManagerService?
        userService?.injectUserInfo(userInfo)

        val psidHelper=UserInfoPsidHelper()
        psidHelper.refreshPsid()

        val userInfoDetailHelper=UserInfoDetailHelper()
        userInfoDetailHelper.refreshUserInfoDetail()

        // This is reached only after the broadcast and both refresh calls return. A null holder
        // callback is skipped.
        GlobalHolder.sLoginCallback?.onSuccess(userInfo)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        GlobalHolder.sLoginCallback?.onError(errorCode, errorMsg)
    }
}
