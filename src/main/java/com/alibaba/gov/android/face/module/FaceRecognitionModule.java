/*
 * Module entry that publishes the face-recognition services on the service bus when the module
 * loads; the lazy load and unload hooks do nothing.
 */
package com.alibaba.gov.android.face.module;

import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.face.recognition.zim.IZimRecognitionService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.face.common.ZWFaceRecognitionFactory;
import com.alibaba.gov.android.face.service.zim.ZimRecognitionService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class FaceRecognitionModule implements IModuleService {

    @Override
    public void loadModule() {
        // Services are keyed by interface class name, so callers look them up the same way; the
        // factory is the shared singleton while the Zim service is one new instance.
        ServiceManager.getInstance().registerService(IFaceRecognitionFactoryService.class.getName(), ZWFaceRecognitionFactory.getInstance());
        ServiceManager.getInstance().registerService(IZimRecognitionService.class.getName(), new ZimRecognitionService());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
