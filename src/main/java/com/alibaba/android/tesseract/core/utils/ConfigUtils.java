/*
 * Returns the config service's value for the given name, found through the service manager, or
 * null when that service is not registered.
 */
package com.alibaba.android.tesseract.core.utils;

import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ConfigUtils {
    public static String getConfig(String name) {
        IConfigService service = (IConfigService) ServiceManager.getInstance()
                .getService(IConfigService.class.getName());
        if (service == null) {
            return null;
        }
        return service.getConfig(name);
    }
}
