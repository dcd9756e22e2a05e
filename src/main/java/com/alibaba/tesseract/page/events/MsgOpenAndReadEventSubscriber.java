/*
 * Opens a message and marks it read when a message item is clicked. The DMEvent fields supply a
 * url and a msgId. A non-empty url is opened through the router service; otherwise a detail page
 * on the portal host is built from msgId. The read mark goes through the message center service
 * whenever msgId is non-empty, whether or not a router was found.
 */
package com.alibaba.tesseract.page.events;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.event.TesseractBaseSubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.messagecenter.IEGMessageCenterService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class MsgOpenAndReadEventSubscriber extends TesseractBaseSubscriber {

    public static final String EVENT_TAG = "click_msg_read_event";

    @Override
    protected void onHandleEvent(TesseractEvent tesseractEvent) {
        if (tesseractEvent == null || tesseractEvent.getContext() == null) {
            return;
        }

        // The cast assumes the event params are a DMEvent; any other type throws here.
        DMEvent dmEvent = (DMEvent) tesseractEvent.getEventParams();
        if (dmEvent == null) {
            return;
        }

        JSONObject eventDataObj = dmEvent.getFields();
        if (eventDataObj == null) {
            return;
        }


        String url = eventDataObj.getString("url");
        String msgId = eventDataObj.getString("msgId");

        IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());

        if (routerService != null) {
            if (!TextUtils.isEmpty(url)) {
                routerService.goToUri(tesseractEvent.getContext(), url);
            } else {
                // Uses the pre-release host by default and switches to the release host when
                // EnvUtil reports a release build.
                String urlPrefix = "https://pre-portal.example";
                if (EnvUtil.isRelease()) {
                    urlPrefix = "https://portal.example";
                }
                // 跳转到消息中心详情页面
                String noticeDetailUrl = urlPrefix + "/h5/portal/usercenter/newsDetail?messageId=" + msgId;
                // A null msgId leaves the link ending in 'messageId=null'.
                routerService.goToUri(tesseractEvent.getContext(), noticeDetailUrl);
            }
        }

        IEGMessageCenterService messageCenterService = (IEGMessageCenterService) ServiceManager.getInstance().getService(IEGMessageCenterService.class.getName());
        // Marking read runs after navigation and does not depend on it.
        if (!TextUtils.isEmpty(msgId)) {
            messageCenterService.setMsgRead(msgId);
        }


    }

}
