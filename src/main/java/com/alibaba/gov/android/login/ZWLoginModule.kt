package com.alibaba.gov.android.login

import com.alibaba.gov.android.api.login.ILoginService
import com.alibaba.gov.android.api.login.IThirdPartVerifyService
import com.alibaba.gov.android.api.moduleservice.IModuleService
import com.alibaba.gov.android.eppbkit.EPPBKitPageManager
import com.alibaba.gov.android.login.page.bindid.BindIdActivity
import com.alibaba.gov.android.login.page.bindphone.BindPhoneActivity
import com.alibaba.gov.android.login.page.idlogin.IdLoginActivity
import com.alibaba.gov.android.login.page.main.LoginActivity
import com.alibaba.gov.android.login.page.pw.PWActivity
import com.alibaba.gov.android.login.page.selectType.SelectTypeActivity
import com.alibaba.gov.android.login.page.smslogin.SMSLoginActivity
import com.alibaba.gov.android.servicebus.manager.ServiceManager

class ZWLoginModule : IModuleService {

    companion object {

        @JvmField
        var sDebug = true
    }

    override fun loadModule() {
        // The keys are fully qualified interface names. A later getService with
        // ILoginService::class.java.name retrieves this instance, the same way
        // WrapperLoginCallback looks up its user service.
        val loginService: ILoginService =
            com.alibaba.gov.android.login.ZWLoginServiceImpl()
        ServiceManager.getInstance()
            .registerService(ILoginService::class.java.name, loginService)

        val thirdPartVerifyService: IThirdPartVerifyService = ZWThirdPartVerifyServiceImpl()
        ServiceManager.getInstance()
            .registerService(IThirdPartVerifyService::class.java.name, thirdPartVerifyService)

        val loginResultHandler: ILoginResultHandler = DefaultLoginResultHandler()
        ServiceManager.getInstance()
            .registerService(ILoginResultHandler::class.java.name, loginResultHandler)

        // Each route string maps to an activity class name. Seven routes are registered, from the
        // main login page through SMS login to phone binding.
        EPPBKitPageManager.INSTANCE().registerPageClassName(
            "epgov://login/main",
            LoginActivity::class.java.name
        )
        EPPBKitPageManager.INSTANCE().registerPageClassName(
            "epgov://login/id",
            IdLoginActivity::class.java.name
        )
        EPPBKitPageManager.INSTANCE().registerPageClassName(
            "epgov://login/bind_id",
            BindIdActivity::class.java.name
        )
        EPPBKitPageManager.INSTANCE().registerPageClassName(
            "epgov://login/pw",
            PWActivity::class.java.name
        )
        EPPBKitPageManager.INSTANCE().registerPageClassName(
            "epgov://login/type",
            SelectTypeActivity::class.java.name
        )
        EPPBKitPageManager.INSTANCE().registerPageClassName(
            "epgov://login/sms",
            SMSLoginActivity::class.java.name
        )
        EPPBKitPageManager.INSTANCE().registerPageClassName(
            "epgov://login/bind_phone",
            BindPhoneActivity::class.java.name
        )

    }

    /**
     * Lazy loading has no work here, because all registration happens eagerly in loadModule.
     */
    override fun loadModuleLazy() {
    }

    override fun unloadModule() {
    }
}
