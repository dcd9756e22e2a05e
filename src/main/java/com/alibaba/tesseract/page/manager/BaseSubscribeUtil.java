/*
 * Equips one Tesseract instance with this module's DX template extensions. initSubsriber registers
 * the built-in data parsers, event handlers and view builders under fixed numeric keys, adds video
 * and map views when their services are found on the service bus, and attaches event subscribers
 * by tag. loadGlobal then copies in the entries other modules placed in the shared
 * TesseractExpandManager maps. The caller's subscriber map is added last, so registration runs
 * built-ins first, then globals, then caller entries.
 */
package com.alibaba.tesseract.page.manager;

import android.util.Pair;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.gov.android.api.dxmap.IDxMapViewService;
import com.alibaba.gov.android.api.video.IVideoPlayService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.events.ClickCloseEventSubscriber;
import com.alibaba.tesseract.page.events.DXDxZWCountDownFinishEventHandler;
import com.alibaba.tesseract.page.events.DXPropsEventHandler;
import com.alibaba.tesseract.page.events.DXRefreshEventHandler;
import com.alibaba.tesseract.page.events.DXZWInputOnChangeEventHandler;
import com.alibaba.tesseract.page.events.DXZwScrollEndEventHandler;
import com.alibaba.tesseract.page.events.MsgOpenAndReadEventSubscriber;
import com.alibaba.tesseract.page.events.ZWOpenUrlEventHandler;
import com.alibaba.tesseract.page.events.site.SiteSwitchEventSubscriber;
import com.alibaba.tesseract.page.events.switchchannel.ChannelSwitchEventSubscriber;
import com.alibaba.tesseract.page.parsers.DXDataParserZwCheckVisible;
import com.alibaba.tesseract.page.parsers.DXDataParserZwContainerHeight;
import com.alibaba.tesseract.page.view.DXMarqueeTextViewWidgetNode;
import com.alibaba.tesseract.page.view.DXZWCountDownViewWidgetNode;
import com.alibaba.tesseract.page.view.DXZWLottieViewWidgetNode;
import com.alibaba.tesseract.page.view.DXZWSlideScaleViewWidgetNode;
import com.alibaba.tesseract.page.view.DXZWTextViewWidgetNode;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.HashMap;
import java.util.Map;

public class BaseSubscribeUtil {

    /**
     * 给tesseract 的SDK初始化扩展一些模版能力
     */
    public static void initSubsriber(ITesseractInstance instance,Map<String, ISubscriber> eventSubscriberMap) {
        // A null instance gets nothing. A non-null instance without an event handler still gets
        // its parsers, event handlers and views.
        if (instance == null) {
            return;
        }

        // If this lookup returns null, only the two video views below are skipped.
        IVideoPlayService videoPlayService = (IVideoPlayService) ServiceManager.getInstance().getService(IVideoPlayService.class.getName());

        // DX 模板数据解析能力扩展
        instance.registDXDataParser(2524115135652886782L, new DXDataParserZwContainerHeight());
        instance.registDXDataParser(8741429661496711851L, new DXDataParserZwCheckVisible());
        // DX 事件能力扩展
        instance.registDXEventHanlder(-5375628462722740094L, new DXZwScrollEndEventHandler());
        instance.registDXEventHanlder(19050261079641L, new DXPropsEventHandler());
        instance.registDXEventHanlder(ZWOpenUrlEventHandler.TAG_ID, new ZWOpenUrlEventHandler());
        instance.registDXEventHanlder(-8947956794235481389L, new DXZWInputOnChangeEventHandler());
        instance.registDXEventHanlder(-5135949558537685342L, new DXDxZWCountDownFinishEventHandler());
        instance.registDXEventHanlder(5286696543756025590L, new DXRefreshEventHandler());
        // DX 视图能力扩展
        instance.registDXView(85157272575013116L, new DXZWCountDownViewWidgetNode());
        instance.registDXView(-574539472048895691L, new DXZWSlideScaleViewWidgetNode());
        instance.registDXView(4936311239623461577L, new DXZWLottieViewWidgetNode());
        // The text and marquee views are registered through their Builder classes, while the other
        // built-in views pass the widget node object itself.
        instance.registDXView(6469741772476334331L, new DXZWTextViewWidgetNode.Builder());
        instance.registDXView(4936684100354051871L, new DXMarqueeTextViewWidgetNode.Builder());
        if(videoPlayService != null){
            // Each Pair holds the view key in first and its builder in second, so the video
            // service supplies the keys.
            Pair<Long,IDXBuilderWidgetNode> videoJsonObject = videoPlayService.getZWVideoWidgetNode();
            instance.registDXView(videoJsonObject.first,videoJsonObject.second);
            Pair<Long,IDXBuilderWidgetNode> hVideoJsonObject = videoPlayService.getHVideoWidgetNode();
            instance.registDXView(hVideoJsonObject.first,hVideoJsonObject.second);
        }

        // Same pattern as the video service: with no map service, no map view is registered.
        IDxMapViewService dxMapViewService = (IDxMapViewService) ServiceManager.getInstance().getService(IDxMapViewService.class.getName());
        if(dxMapViewService != null){
            Pair<Long,IDXBuilderWidgetNode> mapView = dxMapViewService.getDxMapWidgetNode();
            instance.registDXView(mapView.first,mapView.second);
        }

        //事件订阅者能力扩展
        TesseractEventHandler eventHandler = instance.getEventHandler();
        // Each subscriber is added under a tag string, and the site and channel subscribers use
        // their EVENT_TAG constants.
        if (eventHandler != null) {
            //切换城市
            eventHandler.addSubscriber(SiteSwitchEventSubscriber.EVENT_TAG, new SiteSwitchEventSubscriber());
            //切换频道
            eventHandler.addSubscriber(ChannelSwitchEventSubscriber.EVENT_TAG, new ChannelSwitchEventSubscriber());
            // 关闭权限提示
            eventHandler.addSubscriber("close_auth_tip_event", new ClickCloseEventSubscriber());
            // 打开消息详情
            eventHandler.addSubscriber("click_msg_read_event", new MsgOpenAndReadEventSubscriber());
        }

        //加载全局扩展
        loadGlobal(instance,eventHandler);

        // 外部事件注入
        if(eventHandler != null && eventSubscriberMap != null && eventSubscriberMap.size() > 0){
            // A null or empty caller map is skipped. Its entries are added after the built-in and
            // global subscribers.
            eventHandler.addSubscribers(eventSubscriberMap);
        }
    }

    /**
     * Reads the package-visible maps of the TesseractExpandManager singleton directly. An empty
     * map adds nothing.
     */
    private static void loadGlobal(ITesseractInstance instance,TesseractEventHandler eventHandler) {
        TesseractExpandManager expandManager = TesseractExpandManager.getInstance();
        // 注册了全局事件扩展能力
        if(expandManager.mGlobalEventHandler != null && !expandManager.mGlobalEventHandler.isEmpty()){
            // The loop takes each key and looks up its value, so an entry registered with a null
            // handler is dropped here rather than when it was registered. The view and parser
            // loops below work the same way.
            HashMap<Long, IDXEventHandler> aimHandler = expandManager.mGlobalEventHandler;
            for(Long key : aimHandler.keySet()){
                IDXEventHandler handler = aimHandler.get(key);
                if(handler != null) {
                    instance.registDXEventHanlder(key, handler);
                }
            }
        }

        // 注册了全局视图扩展能力
        if(expandManager.mGlobalDXView != null && !expandManager.mGlobalDXView.isEmpty()){
            HashMap<Long, IDXBuilderWidgetNode> aimNodes = expandManager.mGlobalDXView;
            for(Long key : aimNodes.keySet()){
                IDXBuilderWidgetNode node = aimNodes.get(key);
                if(node != null) {
                    instance.registDXView(key, node);
                }
            }
        }
        // 注册了全局解析扩展能力
        if(expandManager.mGlobalParser != null && !expandManager.mGlobalParser.isEmpty()){
            HashMap<Long, IDXDataParser> aimNodes = expandManager.mGlobalParser;
            for(Long key : aimNodes.keySet()){
                IDXDataParser parser = aimNodes.get(key);
                if(parser != null) {
                    instance.registDXDataParser(key, parser);
                }
            }
        }
        // 注册了全局事件订阅扩展能力
        if(eventHandler != null){
            // Unlike the DX maps, the subscriber map is passed whole, including any entry
            // registered with a null subscriber.
            eventHandler.addSubscribers(expandManager.mGlobalEventSubscriber);
        }
    }
}
