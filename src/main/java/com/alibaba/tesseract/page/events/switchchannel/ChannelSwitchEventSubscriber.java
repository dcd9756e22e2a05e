/*
 * Handles the "switchChannel" template event by starting the channel switch service on the view
 * that raised it. Nothing happens unless the event, its context, the IDMEvent, the triggerView
 * extra and the event fields are all present. Then a HiddenRobot event is posted on the default
 * EventBus and the service is started with the event's context and that view.
 */
package com.alibaba.tesseract.page.events.switchchannel;

import android.view.View;

import com.alibaba.android.tesseract.core.event.TesseractBaseSubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.switchchannel.ISwitchChannelService;
import com.alibaba.gov.android.foundation.event.CommonEvent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.greenrobot.eventbus.EventBus;

public class ChannelSwitchEventSubscriber extends TesseractBaseSubscriber {
    public static final String EVENT_TAG = "switchChannel";


    protected void onHandleEvent(TesseractEvent event) {
        if (event != null && event.getContext() != null) {
            IDMEvent iDMEvent = this.getIDMEvent();
            if (iDMEvent == null) {
                return;
            }
            // The extra is cast to View directly, so the event must carry a View or null under
            // "triggerView".
            View view = (View) event.getExtraData("triggerView");
            if (view == null) {
                return;
            }
            JSONObject fields = iDMEvent.getFields();
            if (fields == null) {
                return;
            }
            postHiddenEvent();
            // If no channel service is registered on the service bus, the HiddenRobot event has
            // already been posted but no switch starts.
            ISwitchChannelService switchService = (ISwitchChannelService) ServiceManager.getInstance().getService(ISwitchChannelService.class.getName());
            if (switchService != null) {
                switchService.start(event.getContext(), view);
            }
        }
    }

    private void postHiddenEvent() {
        CommonEvent event = new CommonEvent("HiddenRobot", null);
        EventBus.getDefault().post(event);
    }
}
