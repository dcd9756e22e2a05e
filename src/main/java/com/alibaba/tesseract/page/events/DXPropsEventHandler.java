/*
 * Turns a DX property change into a ModifyDataEvent on EventBus, keyed by the template's biz type
 * and a field id, with refresh after modify switched on. It handles two call shapes. A
 * two-argument call (key, value) comes from a property on a card, and it also reports a click
 * trace through MonitorUtils when sub data is a JSON object. Any other call comes from a grid
 * field, whose value is read from a DXOnFinishEvent. Exceptions inside are logged and the event is
 * dropped.
 */
package com.alibaba.tesseract.page.events;

import android.util.Log;

import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态化属性自定义事件 dxProps
 */
public class DXPropsEventHandler extends DXAbsEventHandler {

    public static final long DX_EVENT_PROPS = 19050261079641L;

    @Override
    public void prepareBindEventWithArgs(Object[] objects, DXRuntimeContext dxRuntimeContext) {
        super.prepareBindEventWithArgs(objects, dxRuntimeContext);
    }

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] objects, DXRuntimeContext dxRuntimeContext) {

        if (dxEvent == null || dxRuntimeContext == null) {
            return;
        }
        JSONObject jsonObject = dxRuntimeContext.getData();
        if (jsonObject == null) {
            return;
        }

        try {
            JSONObject eventValue = new JSONObject();
            String fieldId = "";
            // Arguments ['name', 'Li'] on component id '12' post field '12' with value {value:
            // {name: 'Li'}}.
            if (objects != null && objects.length == 2) {
//                DX 卡片中 属性上配置的事件 onChange = 'dxProps()' 那么 data 字段还是从父GridLayout 读取而不是 args[] 中
                fieldId = jsonObject.getString("id");
                JSONObject subValue = new JSONObject();
                subValue.put(String.valueOf(objects[0]), objects[1]);
                eventValue.put("value", subValue);

                if (dxRuntimeContext.getSubData() != null && dxRuntimeContext.getSubData() instanceof JSONObject) {
//                    DX 卡片中 属性上配置的事件 onChange = 'dxProps()' 需要上报
                    JSONObject compoentObj = dxRuntimeContext.getData();
                    if (compoentObj != null) {
                        // The trace id is type_id_dxProps, so type 'grid' with id '12' gives
                        // 'grid_12_dxProps'.
                        String modleId = compoentObj.getString("type") + "_" + compoentObj.getString("id") + "_" + "dxProps";
                        JSONObject args = new JSONObject();
                        JSONObject data = (JSONObject) dxRuntimeContext.getSubData();
                        // Flattens sub data into string values. Entries of a nested '_ext_' object
                        // are lifted to top level rather than kept under '_ext_', and a later key
                        // replaces an earlier one of the same name.
                        for (Map.Entry<String, Object> entry : data.entrySet()) {
                            if (entry.getKey().equals("_ext_") && entry.getValue() instanceof JSONObject) {
                                JSONObject ext = (JSONObject) entry.getValue();
                                for (Map.Entry<String, Object> extEntry : ext.entrySet()) {
                                    args.put(extEntry.getKey(), String.valueOf(extEntry.getValue()));
                                }
                            } else {
                                args.put(entry.getKey(), String.valueOf(entry.getValue()));
                            }
                        }

                        // cardId joins module id, component id and the flattened '_resourceId_'
                        // with colons; any missing part appears as 'null'.
                        String cardId = compoentObj.getString("pageModuleId") + ":" + compoentObj.getString("componentId") + ":" + args.getString("_resourceId_");
                        String cardName = compoentObj.getString("pageModuleName");
                        args.put("cardId", cardId);
                        args.put("cardName", cardName);
                        args.put("index", dxRuntimeContext.getSubdataIndex());
                        // Adds the itemId, itemTitle and visiturl aliases before the trace is
                        // sent.
                        ZWOpenUrlEventHandler.parseArgs(args);
                        MonitorUtils.traceClickEvent(dxRuntimeContext.getBizType(), modleId, args);
                    }

                }
            } else {
//                DX 卡片中以属性方式在 Grid 上进行配置的事件 onChange 的情况
                JSONObject fields = jsonObject.getJSONObject("fields");
                // A missing 'fields' object throws here, and the catch below swallows it, so
                // nothing is posted.
                fieldId = fields.getString("fieldId");
                // Read-only fields post nothing.
                boolean readOnly = fields.getBooleanValue("readonly");
                if (readOnly) {
                    return;
                }
                // Any event that is not a DXOnFinishEvent throws ClassCastException here, which is
                // caught and logged.
                eventValue.put("value", ((DXOnFinishEvent) dxEvent).getValue());
            }

            ModifyDataEvent modifyDataEvent = new ModifyDataEvent(dxRuntimeContext.getBizType(), fieldId, eventValue);
            // Refresh is on here, while the scroll-end handler turns it off.
            modifyDataEvent.setRefreshAfterModity(true);
            EventBus.getDefault().post(modifyDataEvent);
        } catch (Exception e) {
            Log.e("DXPropsEventHandler", e.getMessage());
        }


    }

}
