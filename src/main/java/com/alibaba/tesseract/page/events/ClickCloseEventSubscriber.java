/*
 * Handles the close action of a tip component. It reads pageModuleId from the clicked component's
 * data and stores a false flag under 'CheckVisible_' plus that id in shared preferences. It then
 * asks the current container to refresh. A missing event, context, component, data or module id
 * ends the handler with no change.
 */
package com.alibaba.tesseract.page.events;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.event.TesseractBaseSubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

public class ClickCloseEventSubscriber extends TesseractBaseSubscriber {

    public static final String EVENT_TAG = "close_auth_tip_event";
    @Override
    protected void onHandleEvent(TesseractEvent tesseractEvent) {
        if (tesseractEvent == null || tesseractEvent.getContext() == null) {
            return;
        }

        IDMComponent component = tesseractEvent.getComponent();
        if (component == null) {
            return;
        }
        JSONObject data = component.getData();
        if (data == null) {
            return;
        }
        String moduleId = data.getString("pageModuleId");
        if (TextUtils.isEmpty(moduleId)) {
            return;
        }
        // Module id 'm1' gives the key 'CheckVisible_m1'; the flag is written before
        // refreshCurrentContainer is called.
        SharedPreferencesUtil.putBoolean("CheckVisible_" + moduleId, false);
        mInstance.refreshCurrentContainer();
    }


}
