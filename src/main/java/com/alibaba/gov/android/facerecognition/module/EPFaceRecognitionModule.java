/*
 * Registers the face recognition services on the app's service bus. loadModule registers the
 * factory singleton and a new SMS verification service, each keyed by its interface's class name,
 * and unloadModule removes both by the same keys. Lazy loading does nothing.
 */
package com.alibaba.gov.android.facerecognition.module;

import com.alibaba.gov.android.api.face.recognition.sms.ISmsVerifyService;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.facerecognition.service.factory.EPFaceRecognitionFactoryService;
import com.alibaba.gov.android.facerecognition.service.sms.SmsVerifyService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class EPFaceRecognitionModule implements IModuleService {
    @Override
    public void loadModule() {

        //注册人脸接入能力
        ServiceManager.getInstance().registerService(IEPFaceRecognitionFactoryService.class.getName(),
                EPFaceRecognitionFactoryService.getInstance());
        // 注册短信验证服务
        ServiceManager.getInstance().registerService(ISmsVerifyService.class.getName(), new SmsVerifyService());


    }

    @Override
    public void loadModuleLazy() {
    }

    @Override
    public void unloadModule() {
        // Removal uses the same interface-name keys as loadModule, so a key changed there must be
        // changed here as well.
        ServiceManager.getInstance().unRegisterService(IEPFaceRecognitionFactoryService.class.getName());
        ServiceManager.getInstance().unRegisterService(ISmsVerifyService.class.getName());
    }


}
