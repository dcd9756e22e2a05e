/*
 * Gives event subscribers one shared entry point and a set of helpers. handleEvent can drop an
 * event of the same type that arrives within intervalTime milliseconds of the last accepted one.
 * For each accepted event it stores the event, its context, instance, data context and component
 * in fields, bumps the component's modified count and calls the subclass's onHandleEvent. Helpers
 * unpack the view params, extra params, the IDMEvent and its fields, and write results back into
 * the component's or the event's fields. Follow-up events are built and dispatched through the
 * instance's event handler, and the fields always hold the latest event handled.
 */
package com.alibaba.android.tesseract.core.event;

import android.content.Context;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.android.tesseract.sdk.datamodel.IDMContext;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 事件订阅者基类，可开启按事件类型的接收频率控制（默认关闭）
 */
public abstract class TesseractBaseSubscriber implements ISubscriber {

    private static final String TAG = "TesseractBaseSubscriber";
    /**
     * Per-event state is overwritten on every handleEvent call that passes the throttle, including
     * nested calls caused by handleNextEvent reaching this subscriber again.
     */
    protected Context mContext;
    protected ITesseractInstance mInstance;
    protected IDMContext mIDMContext;
    protected IDMComponent mComponent;
    protected TesseractEvent mEvent;
    //是否需要控制事件接收频率，默认不开启
    protected boolean needControlFrequency = false;
    //事件接收间隔时间（毫秒）
    protected int intervalTime = 200;
    //最近一次事件的接收时间
    protected long lastTimeMillis = 0;
    //最近一个事件类型
    protected String lastEventType = "";


    /**
     * Final, so every subclass gets the same throttle and setup; subclass logic belongs in
     * onHandleEvent, which runs only when the event has both a context and an instance.
     */
    @Override
    public final void handleEvent(TesseractEvent event) {
        if (event == null) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // An event is dropped only when all three checks hold. For example, with intervalTime 200,
        // an event of type "a" accepted at 1000 ms followed by another "a" at 1150 ms is dropped,
        // while a "b" at 1150 ms passes.
        if (currentTimeMillis - lastTimeMillis < intervalTime
            && needControlFrequency
            && lastEventType.equals(event.getEventType())) {
            //如果需要开启频率控制且与上次时间间隔在规定时间内，则不继续执行操作
            return;
        }
        // Only accepted events refresh the stamp, so the window counts from the last accepted
        // event. In the example, a third "a" at 1210 ms passes because 1210 - 1000 is at least
        // 200.
        lastTimeMillis = currentTimeMillis;
        lastEventType = event.getEventType();

        // These fields are set before the null check below, so an event abandoned for lacking a
        // context or instance still replaces the previous event's state.
        mEvent = event;
        mContext = event.getContext();
        mInstance = event.getTesseractCore();

        if (mContext == null || mInstance == null) {
            return;
        }
        mIDMContext = mInstance.getDataContext();
        mComponent = event.getComponent();
        if (mComponent != null) {
            // Runs once per accepted event that carries a component, before the subclass sees the
            // event.
            mComponent.updateModifiedCount();
        }
        onHandleEvent(event);
    }

    /**
     * 子类如果需要控制事件频率可手动开启此开关
     */
    protected void enableControlFrequency() {
        // Applies to this subscriber instance only; a subclass may also change intervalTime to
        // resize the window.
        needControlFrequency = true;
    }

    /**
     * 获取视图参数
     */
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    protected <T> T getViewParams(int index) {
        return (T) getExtraListData(TesseractEventHandler.KEY_VIEW_PARAMS, index);
    }

    /**
     * 获取外部参数
     */
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    protected <T> T getExtraParams(int index) {
        return (T) getExtraListData(TesseractEventHandler.KEY_EXTRA_PARAMS, index);
    }

    /**
     * 获取扩展参数
     */
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    protected <T> T getExtraData(String key) {
        if (mEvent == null) {
            return null;
        }
        return (T) mEvent.getExtraData(key);
    }

    /**
     * The stored value may be an Object[] or a List; any other type, or no value, gives null. For
     * example, if extraParams is ["onTap", "x"], getExtraParams(1) returns "x", while a plain
     * String stored there yields null.
     */
    private <T> T getExtraListData(String key, int index) {
        if (mEvent == null) {
            return null;
        }
        Object result = mEvent.getExtraData(key);
        List viewParams = null;
        if (result instanceof Object[]) {
            viewParams = Arrays.asList((Object[]) result);
        } else if (result instanceof List) {
            viewParams = (List)result;
        }
        // An index at or past the size gives null instead of throwing.
        if (viewParams != null && index < viewParams.size()) {
            return (T)viewParams.get(index);
        }
        return null;
    }

    /**
     * 获取当前交互事件
     */
    protected IDMEvent getIDMEvent() {
        if (mEvent == null) {
            return null;
        }
        Object o = mEvent.getEventParams();
        // Events built from a component's event chain carry their IDMEvent here; events sent
        // straight under the trigger name carry null, so this returns null for them.
        return o instanceof IDMEvent ? (IDMEvent)o : null;
    }

    protected JSONObject getEventFields() {
        IDMEvent idmEvent = getIDMEvent();
        JSONObject jsonObject;
        if (idmEvent == null || (jsonObject = idmEvent.getFields()) == null) {
            return null;
        }
        return jsonObject;
    }

    protected boolean isRequestEvent() {
        JSONObject jsonObject = getEventFields();
        if (jsonObject == null) {
            return false;
        }
        // fastjson's getBooleanValue treats a missing key as false, so only an explicit true marks
        // a request event.
        if (jsonObject.getBooleanValue("request")) {
            return true;
        }
        return false;
    }

    protected boolean writeDataBackToComponent(IDMComponent component,
                                               Map<String, ? extends Object> data) {
        // Any Throwable while writing, such as component.getFields() returning null, turns into a
        // false result. Entries already put before the failure stay in the component's fields.
        try {
            if (data != null && !data.isEmpty() && component != null) {
                for (Map.Entry<String, ? extends Object> entry : data.entrySet()) {
                    component.getFields().put(entry.getKey(), entry.getValue());
                    LogUtils.e(TAG, "writeDataBackToComponent:", entry.getKey(), String.valueOf(entry.getValue()));
                }
                return true;
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    protected boolean writeDataBackToComponent(Map<String, ? extends Object> data) {
         return writeDataBackToComponent(mComponent, data);
    }

    protected boolean writeDataBackToEvent(IDMEvent event, Map<String, ? extends Object> data) {
        if (data != null && !data.isEmpty() && event != null) {
            JSONObject jsonObject = event.getFields();
            // Unlike the component variant, nothing is caught here; an event without a fields
            // object simply returns false.
            if (jsonObject == null) {
                return false;
            }
            for (Map.Entry<String, ? extends Object> entry : data.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            return true;
        }
        return false;
    }

    protected boolean writeDataBackToEvent(Map<String, ? extends Object> data) {
        return writeDataBackToEvent(getIDMEvent(), data);
    }

    protected void handleNextEvent(JSONArray eventChains) {
        handleNextEvent(eventChains, null);
    }

    protected void handleNextEvent(JSONArray eventChains, Object extraData) {
        if (eventChains == null || eventChains.isEmpty()) {
            return;
        }
        // Entries are dispatched in array order; elements that are not JSONObjects are skipped
        // silently.
        for (Object event : eventChains) {
            if (event instanceof JSONObject == false) {
                continue;
            }

            // Dispatch is synchronous. Subscribers of the next event, which may include this one,
            // run before this loop continues, and they can overwrite mEvent, mComponent and the
            // other per-event fields.
            dispatchNextEvent((JSONObject)event, extraData);
        }

    }

    private void dispatchNextEvent(JSONObject event, Object extraData) {
        if (mInstance == null) {
            return;
        }
        TesseractEventHandler eventHandler = mInstance.getEventHandler();
        if (eventHandler == null) {
            return;
        }
        // Building through the handler gives the event the handler's context and instance, without
        // which handleEvent in any subscriber would drop it.
        TesseractEvent tesseractEvent = eventHandler.buildTesseractEvent();
        String type = event.getString("type");
        tesseractEvent.setEventType(type);
        // The chained entry's "type" becomes both the dispatch key and the DMEvent type, and its
        // "fields" object becomes the event fields that getEventFields reads.
        DMEvent dmEvent = new DMEvent(type, event.getJSONObject("fields"), null);
        tesseractEvent.setEventParams(dmEvent);
        if (extraData != null) {
            // A receiving subscriber reads this value back with getExtraData("extraData").
            tesseractEvent.setExtraData("extraData", extraData);
        }
        eventHandler.dispatchEvent(tesseractEvent);
    }

    protected abstract void onHandleEvent(TesseractEvent event);

}
