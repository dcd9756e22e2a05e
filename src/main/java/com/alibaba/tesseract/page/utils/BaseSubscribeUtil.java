/*
 * Registers a Tesseract instance's DX data parser, event handlers and countdown view widget, then
 * attaches event subscribers. initEventSubsriber is the entry point: it returns at once for a null
 * instance and registers the parser and handlers under fixed numeric keys. Only if the instance
 * has an event handler does it add the caller's subscribers, then the default site-switch
 * subscriber, and last the view.
 */
package com.alibaba.tesseract.page.utils;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.tesseract.page.events.DXDxZWCountDownFinishEventHandler;
import com.alibaba.tesseract.page.events.DXPropsEventHandler;
import com.alibaba.tesseract.page.events.DXRefreshEventHandler;
import com.alibaba.tesseract.page.events.DXZWInputOnChangeEventHandler;
import com.alibaba.tesseract.page.events.DXZwScrollEndEventHandler;
import com.alibaba.tesseract.page.events.ZWOpenUrlEventHandler;
import com.alibaba.tesseract.page.events.site.SiteSwitchEventSubscriber;
import com.alibaba.tesseract.page.parsers.DXDataParserZwContainerHeight;
import com.alibaba.tesseract.page.view.DXZWCountDownViewWidgetNode;

import java.util.Map;

public class BaseSubscribeUtil {
    /**
     * Each call creates a new SiteSwitchEventSubscriber and binds it under the "switchSite" key of
     * the given handler.
     */
    public static void addDefaultEventSubscriber(TesseractEventHandler eventHandler) {
        ISubscriber siteSubscriber = new SiteSwitchEventSubscriber();
        eventHandler.addSubscriber("switchSite", siteSubscriber);
    }

    /**
     * 注册相关property处理函数
     */
    public static void initEventSubsriber(ITesseractInstance tInstance, Map<String, ISubscriber> externSubsriber) {
        if (null == tInstance) {
            return;
        }
        // The numeric keys tie each parser, handler and view to its registration slot; changing
        // one breaks that binding.
        tInstance.registDXDataParser(2524115135652886782L, new DXDataParserZwContainerHeight());
        tInstance.registDXEventHanlder(-5375628462722740094L, new DXZwScrollEndEventHandler());
        tInstance.registDXEventHanlder(19050261079641L, new DXPropsEventHandler());
        tInstance.registDXEventHanlder(ZWOpenUrlEventHandler.TAG_ID, new ZWOpenUrlEventHandler());
        tInstance.registDXEventHanlder(-8947956794235481389L, new DXZWInputOnChangeEventHandler());
        tInstance.registDXEventHanlder(-5135949558537685342L, new DXDxZWCountDownFinishEventHandler());
        tInstance.registDXEventHanlder(5286696543756025590L, new DXRefreshEventHandler());

        TesseractEventHandler eventHandler = tInstance.getEventHandler();
        // Returning here also skips initView, so an instance without an event handler gets its
        // parser and handlers but no countdown view.
        if (eventHandler == null) {
            return;
        }
        // A null or empty map is skipped; any external subscribers are added before the default
        // site-switch subscriber.
        if (externSubsriber != null && externSubsriber.size() > 0) {
            eventHandler.addSubscribers(externSubsriber);
        }
        addDefaultEventSubscriber(eventHandler);

        initView(tInstance);
    }

    /**
     * Unlike initEventSubsriber, there is no null check here, so a null instance throws a
     * NullPointerException on the registDXView call.
     */
    public static void initView(ITesseractInstance tInstance) {
        tInstance.registDXView(85157272575013116L, new DXZWCountDownViewWidgetNode());
    }
}
