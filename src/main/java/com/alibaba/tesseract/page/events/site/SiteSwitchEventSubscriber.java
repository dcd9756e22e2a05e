/*
 * Handles the "switchSite" template event by opening the site picker. It requires the event, its
 * context, the bound IDMEvent and that event's fields. It then posts a HiddenRobot event on the
 * default EventBus, reads siteId from the fields and a hide-province flag from the extraParams
 * array, and passes both to SiteSwitchHelper.
 */
package com.alibaba.tesseract.page.events.site;

import com.alibaba.android.tesseract.core.event.TesseractBaseSubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;

public class SiteSwitchEventSubscriber extends TesseractBaseSubscriber {
    public static final String EVENT_TAG = "switchSite";

    protected void onHandleEvent(TesseractEvent event) {
        if (event != null && event.getContext() != null) {
            IDMEvent iDMEvent = this.getIDMEvent();
            if (iDMEvent == null) {
                return;
            }
            JSONObject fields = iDMEvent.getFields();
            if (fields == null) {
                return;
            }
            // The HiddenRobot event is posted before siteId is read, so it goes out even when
            // siteId is missing.
            postHiddenEvent();
            String siteId = fields.getString("siteId");
            boolean hideProvince = false;
            try {
                Object extraObj = event.getExtraData("extraParams");
                if (extraObj != null && extraObj instanceof Object[]) {
                    Object[] extra = (Object[]) extraObj;
                    if (extra.length > 0) {
                        // Only the element at index 1 is parsed. parseBoolean is true only for
                        // "true" in any letter case, so "TRUE" gives true and "1" gives false. Any
                        // exception in this block leaves hideProvince false.
                        hideProvince = Boolean.parseBoolean(extra[1].toString());
                    }
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
            // The flag is fixed at 0. A null or empty siteId makes the helper use the current
            // global site code instead.
            SiteSwitchHelper siteSwitchHelper = new SiteSwitchHelper(mContext, siteId, 0, hideProvince);
            siteSwitchHelper.startSiteMidBySearchResult(null);
        }
    }

    private void postHiddenEvent() {
        CommonEvent event = new CommonEvent("HiddenRobot", null);
        EventBus.getDefault().post(event);
    }
}
