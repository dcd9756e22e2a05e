/*
 * Handles the dxZWOpenUrl DX event, which opens a link from a card. On each call with a context
 * and at least one argument, it first posts a HiddenRobot CommonEvent. It then sends a userTrack
 * event through the view engine's TesseractEventHandler, and finally routes to the first argument
 * as a URI with the card icon and sub data as extras. makeUserTrackEvent builds the track payload
 * by flattening card data into string arguments. parseArgs, shared with DXPropsEventHandler, then
 * derives the itemId, itemTitle and visiturl keys.
 */
package com.alibaba.tesseract.page.events;

import android.os.Bundle;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.event.OnDynamicEventListener;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.foundation.event.CommonEvent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.template.utils.DXHashUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZWOpenUrlEventHandler implements IDXEventHandler {


    /**
     * Computed by hashing the event name with DXHashUtil rather than written as a literal.
     */
    public static final long TAG_ID = DXHashUtil.hash("dxZWOpenUrl");

    @Override
    public void prepareBindEventWithArgs(Object[] objects, DXRuntimeContext dxRuntimeContext) {

    }

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] objects, DXRuntimeContext dxRuntimeContext) {
        // The target URL is objects[0], so a call without arguments does nothing, not even the
        // hide or tracking steps.
        if (objects == null || objects.length == 0) {
            return;
        }

        if (dxRuntimeContext == null || dxRuntimeContext.getContext() == null) {
            return;
        }
        // Hiding and tracking run before the router lookup, so both happen even when no router
        // service exists.
        postHiddenEvent();    // 隐藏机器人

        postTrackEvent(dxRuntimeContext, objects);  // 触发监控点上报

        // 打开 url
        IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        if (routerService != null) {
            Bundle extras = new Bundle();
            String icon = getAppIcon(dxRuntimeContext);
            extras.putString("iconApp", icon);
            // Sub data goes into the 'data' extra as JSON text only when it is a JSON object;
            // otherwise that extra is absent.
            Object value = dxRuntimeContext.getSubData();
            if (value != null) {
                if (value instanceof JSONObject) {
                    extras.putString("data", ((JSONObject) value).toJSONString());
                }
            }

            routerService.goToUri(dxRuntimeContext.getContext(), objects[0].toString(), extras);
        }
    }

    /**
     * Returns the sub data's 'icon' value. A null sub data or one that is not a JSON object throws
     * inside the try, and the error is swallowed, leaving an empty string. An absent key gives
     * null.
     */
    private String getAppIcon(DXRuntimeContext dxRuntimeContext) {
        String icon = "";
        try {
            JSONObject cardData = (JSONObject) dxRuntimeContext.getSubData();
            icon = cardData.getString("icon");
        } catch (Throwable e) {

        }

        return icon;
    }

    /**
     * 发送隐藏机器人的通知
     */
    private void postHiddenEvent() {
        CommonEvent hiddenEvent = new CommonEvent("HiddenRobot", null);
        EventBus.getDefault().post(hiddenEvent);
    }

    /**
     * Every step can stop silently. The user context must be a Map holding a ViewEngine under
     * 'ViewEngine', its OnDynamicEventListener must be a TesseractEventHandler, and the component
     * data must be non-empty.
     */
    private void postTrackEvent(DXRuntimeContext dxRuntimeContext, Object[] args) {

        Object dxUserContext = dxRuntimeContext.getDxUserContext();
        if (!(dxUserContext instanceof Map)) {
            return;
        }
        Map<String, Object> userContext = (Map<String, Object>) dxUserContext;
        ViewEngine viewEngine = (ViewEngine) userContext.get("ViewEngine");
        if (viewEngine == null) {
            return;
        }

        OnDynamicEventListener eventListener = viewEngine.getService(OnDynamicEventListener.class);
        if (eventListener == null || !(eventListener instanceof TesseractEventHandler)) {
            return;
        }

        TesseractEventHandler tesseractEventHandler = (TesseractEventHandler) eventListener;
        // The built event is typed 'userTrack' and gets the DMEvent as its params before dispatch.
        TesseractEvent tesseractEvent = tesseractEventHandler.buildTesseractEvent().setEventType("userTrack");
        DMEvent dmEvent = makeUserTrackEvent(dxRuntimeContext, args);
        if (dmEvent == null) {
            return;
        }
        tesseractEvent.setEventParams(dmEvent);
        tesseractEventHandler.dispatchEvent(tesseractEvent);
    }


    /**
     * Builds the userTrack payload with the fixed eventId '2101', arg1 set to the type_id_tag
     * module id, and args taken from the flattened card data.
     */
    private DMEvent makeUserTrackEvent(DXRuntimeContext dxRuntimeContext, Object[] args) {

        String index = Integer.toString(dxRuntimeContext.getSubdataIndex());
        String eventTag = "dxZWOpenUrl";

        // A three-argument call overrides tag and index, so ['u', 'banner', '4'] gives tag
        // 'banner' and index '4'. Any other count keeps 'dxZWOpenUrl' and the sub data index.
        if (args.length == 3) {
            if (args[1] != null) {
                eventTag = args[1].toString();
            }
            if (args[2] != null) {
                index = args[2].toString();
            }
        }

        JSONObject compoentObj = dxRuntimeContext.getData();
        // Without component data there is nothing to identify the card, so no track is sent.
        if (compoentObj == null || compoentObj.isEmpty()) {
            return null;
        }
        String modleId = compoentObj.getString("type") + "_" + compoentObj.getString("id") + "_" + eventTag;

        JSONObject trackData = new JSONObject();
        trackData.put("eventId", "2101");
        trackData.put("arg1", modleId);

        JSONObject args2 = new JSONObject();
        // With no sub data the component's 'fields' are flattened; JSON sub data is used instead
        // when present. Sub data of any other type leaves args holding only the card keys added
        // below.
        if (dxRuntimeContext.getSubData() == null) {
            if (compoentObj != null && compoentObj.getJSONObject("fields") != null) {
                JSONObject data = compoentObj.getJSONObject("fields");
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    // Nested '_ext_' entries are lifted to top level, and every value becomes a
                    // string, so null becomes 'null'.
                    if (entry.getKey().equals("_ext_") && entry.getValue() instanceof JSONObject) {
                        JSONObject ext = (JSONObject) entry.getValue();
                        for (Map.Entry<String, Object> extEntry : ext.entrySet()) {
                            args2.put(extEntry.getKey(), String.valueOf(extEntry.getValue()));
                        }
                    } else {
                        args2.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }

        } else if (dxRuntimeContext.getSubData() instanceof JSONObject) {
            JSONObject data = (JSONObject) dxRuntimeContext.getSubData();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                if (entry.getKey().equals("_ext_") && entry.getValue() instanceof JSONObject) {
                    JSONObject ext = (JSONObject) entry.getValue();
                    for (Map.Entry<String, Object> extEntry : ext.entrySet()) {
                        args2.put(extEntry.getKey(), String.valueOf(extEntry.getValue()));
                    }
                } else {
                    args2.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // Module 'pm1', component 'c2' and resource 'r3' give cardId 'pm1:c2:r3'.
        String cardId = compoentObj.getString("pageModuleId") + ":" + compoentObj.getString("componentId") + ":" + args2.getString("_resourceId_");
        String cardName = compoentObj.getString("pageModuleName");
        args2.put("cardId", cardId);
        args2.put("cardName", cardName);

        parseArgs(args2);

        // index is put last, so it replaces any 'index' key copied from the card data.
        args2.put("index", index);
        trackData.put("args", args2);
        return new DMEvent("userTrack", trackData, null);
    }

    /**
     * Adds alias keys in place and ignores null args. itemId copies serviceId only when itemId is
     * absent. itemTitle takes the last present of name, content, text and title, so title wins,
     * and visiturl likewise prefers url over link. {name: 'A', title: 'B', link: 'L'} gains
     * itemTitle 'B' and visiturl 'L'.
     */
    public static void parseArgs(JSONObject args) {
        if (args != null) {
            if (args.getString("serviceId") != null && args.getString("itemId") == null) {
                args.put("itemId", args.getString("serviceId"));
            }
            if (args.getString("name") != null) {
                args.put("itemTitle", args.getString("name"));
            }
            if (args.getString("content") != null) {
                args.put("itemTitle", args.getString("content"));
            }
            if (args.getString("text") != null) {
                args.put("itemTitle", args.getString("text"));
            }
            if (args.getString("title") != null) {
                args.put("itemTitle", args.getString("title"));
            }
            if (args.getString("link") != null) {
                args.put("visiturl", args.getString("link"));
            }
            if (args.getString("url") != null) {
                args.put("visiturl", args.getString("url"));
            }
        }
    }
}
