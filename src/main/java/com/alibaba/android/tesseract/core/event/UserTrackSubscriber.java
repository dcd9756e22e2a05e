/*
 * Reads eventId, arg1 and args from the triggering IDMEvent's fields and hands them, with the page
 * name, to MonitorUtils. Id 2101 is traced as a click, 2201 as an exposure, and any other id or a
 * negative id is ignored.
 */
package com.alibaba.android.tesseract.core.event;

import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.fastjson.JSONObject;

/**
 * 跟踪点击和曝光事件
 */
public class UserTrackSubscriber extends TesseractBaseSubscriber {

    private static final String TAG = "UserTrackSubscriber";

    private static final String KEY_EVENTID = "eventId";
    private static final String KEY_ARG1 = "arg1";
    private static final String KEY_ARGS = "args";

    @Override
    protected void onHandleEvent(TesseractEvent event) {

        JSONObject fields = getEventFields();
        if (fields == null) {
            return;
        }
        int eventId = -1;
        try {
            // A missing eventId makes getInteger return null, and unboxing that null throws; the
            // catch then leaves eventId at -1, so the event is ignored.
            eventId = fields.getInteger(KEY_EVENTID);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        if (eventId < 0) {
            return;
        }
        String arg1 = fields.getString(KEY_ARG1);
        JSONObject args = fields.getJSONObject(KEY_ARGS);

        // The page name stays empty when the subscriber has no data context.
        String pageName = "";
        if (mIDMContext != null) {
            pageName = mIDMContext.getPageName();
        }
        if (eventId == 2101) {
            MonitorUtils.traceClickEvent(pageName, arg1, args);
        } else if (eventId == 2201) {
            MonitorUtils.traceExposureEvent(pageName, arg1, args);
        }
    }
}
