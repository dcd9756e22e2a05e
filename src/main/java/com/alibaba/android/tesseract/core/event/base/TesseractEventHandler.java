/*
 * Routes events by type string to registered subscribers. Dinamic view callbacks arrive in
 * onReceiveEvent, which resolves the trigger name and the component, then looks up the component's
 * configured event chain for that trigger. Each chain entry, or the bare trigger name when no
 * chain exists, becomes a TesseractEvent carrying the view, view holder, params and component as
 * extra data. dispatchEvent then calls the subscribers for that type one by one, synchronously and
 * in registration order. After destroy, dispatches are ignored and the subscriber map is empty.
 */
package com.alibaba.android.tesseract.core.event.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.tesseract.container.vfw.event.OnDynamicEventListener;
import com.alibaba.android.tesseract.container.vfw.util.UMLLUtil;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件响应者，实现dinamic的事件响应{@link OnDynamicEventListener}，
 * 也可以自行调用{@link #dispatchEvent(TesseractEvent)}方法进行事件的分发
 */
public class TesseractEventHandler implements OnDynamicEventListener {
    private static final String TAG = "TesseractEventHandler";

    /**
     * Dinamic模板数据绑定携带的参数
     */
    public static final String KEY_BIZ_PARAMS = "bizParams";

    /**
     * 原始的Dinamic模板参数
     */
    public static final String KEY_DXEVENT = "DXEvent";

    /**
     * 事件携带的额外参数
     */
    public static final String KEY_EXTRA_PARAMS = "extraParams";

    /**
     * 点击对应的viewParams
     */
    public static final String KEY_VIEW_PARAMS = "viewParams";

    /**
     * 触发事件的View
     */
    public static final String KEY_TRIGGER_VIEW = "triggerView";

    /**
     * 触发事件的ViewHolder
     */
    public static final String KEY_TRIGGER_VIEW_HOLDER = "triggerViewHolder";

    /**
     * 注册了的事件
     */
    protected Map<String, List<ISubscriber>> mEventSubscribers = new HashMap<>();

    protected boolean mDestroyed = false;

    protected Context mContext;

    protected ITesseractInstance mInstance;

    /**
     * The context is captured once here and copied into every event built later, until destroy
     * clears it.
     */
    public TesseractEventHandler(ITesseractInstance instance) {
        if (instance == null) {
            throw new IllegalArgumentException("instance can not be null");
        }
        mInstance = instance;
        mContext = instance.getContext();
    }

    /**
     * Creates and stores an empty list on first use, so registering a type guarantees
     * dispatchEvent finds a list for it.
     */
    private List<ISubscriber> getSubscriberList(String eventType) {
        List<ISubscriber> subscribers = mEventSubscribers.get(eventType);
        if (subscribers == null) {
            subscribers = new ArrayList<>();
            mEventSubscribers.put(eventType, subscribers);
        }
        return subscribers;
    }

    public void addSubscriber(String eventType, ISubscriber subscriber) {
        if (eventType == null || subscriber == null) {
            return;
        }
        List<ISubscriber> subscribers = getSubscriberList(eventType);
        // Duplicates are judged by equals, so the same subscriber registered twice for one type is
        // still called only once per event.
        if (subscribers.contains(subscriber)) {
            return;
        }
        subscribers.add(subscriber);
    }

    public void replaceSubscriber(String eventType, ISubscriber subscriber) {
        if (eventType == null || subscriber == null) {
            return;
        }
        List<ISubscriber> subscribers = getSubscriberList(eventType);
        // Drops every earlier subscriber for this type, leaving the given one as the only
        // receiver.
        subscribers.clear();
        subscribers.add(subscriber);
    }

    public void addSubscribers(Map<String, ? extends ISubscriber> subscribers) {
        if (subscribers == null || subscribers.isEmpty()) {
            return;
        }
        for (Map.Entry<String, ? extends ISubscriber> entry: subscribers.entrySet()) {
            // Entries with a null key or value are filtered out later by addSubscriber.
            if (entry == null) {
                continue;
            }
            addSubscriber(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The only public way to get an event that carries this handler's context and instance.
     */
    public TesseractEvent buildTesseractEvent() {
        return new TesseractEvent().setContext(mContext).setTesseractInstance(mInstance);
    }

    @Override
    public void onReceiveEvent(View view, String eventType, Object ijsonObjectEvent,
                               Object oViewParams, Object oComponent, ArrayList eventChains) {
        UMLLUtil.logUIEventAliUmbrellaUIEventTouch(mInstance.getBizName(), null, ijsonObjectEvent);
        Object eventParams = null;
        // The trigger name is the first element of a List or Object[], or the value itself when it
        // is a String. For example, ["onTap", "x"] gives "onTap", and the whole array is still
        // passed on as extraParams.
        if (ijsonObjectEvent instanceof List && !((List)ijsonObjectEvent).isEmpty()) {
            eventParams = ((List)ijsonObjectEvent).get(0);
        } else if (ijsonObjectEvent instanceof String) {
            eventParams = ijsonObjectEvent;
        } else if (ijsonObjectEvent instanceof Object[] && ((Object[])ijsonObjectEvent).length > 0) {
            eventParams = ((Object[])ijsonObjectEvent)[0];
        }

        // Only string triggers raised from a view, with a Map describing the component, are
        // handled; any other callback is dropped without a log.
        if (eventParams instanceof String && oComponent instanceof Map && view != null) {
            Map paramsMap = (Map)oComponent;
            Object oComp = paramsMap.get("DinamicXComponent");
            Object viewHolder = paramsMap.get(TesseractEventHandler.KEY_TRIGGER_VIEW_HOLDER);
            if (!(oComp instanceof IDMComponent)) {
                LogUtils.e(TAG, "oComponent is null");
                return;
            }
            IDMComponent component = (IDMComponent)oComp;
            int status = component.getStatus();
            LogUtils.e(TAG, "onReceiveEvent", "component", component.getType(), component.getTag(),
                    "status:", String.valueOf(status));
            // The component's event map is keyed by trigger name, and its value is the ordered
            // list of IDMEvents to run for that trigger.
            List<IDMEvent> eventChain =
                    component.getEventMap() != null ?
                            (List) component.getEventMap().get((String) eventParams) : null;
            // 状态为1的组件不响应事件
            if (status == 1) {
                return;
            }
            // With no configured chain, a single event is sent whose type is the trigger name
            // itself, with no IDMEvent as params.
            if (eventChain == null) {
                LogUtils.e(TAG, "send event directly: ", String.valueOf(eventParams));
                TesseractEvent tesseractEvent =
                        buildTesseractEvent().setEventType(String.valueOf(eventParams));
                // The callback's eventChains list is stored as viewParams, which subscribers read
                // by index through getViewParams.
                tesseractEvent.setExtraData(KEY_VIEW_PARAMS, eventChains);
                tesseractEvent.setExtraData(KEY_EXTRA_PARAMS, ijsonObjectEvent);
                tesseractEvent.setExtraData(KEY_BIZ_PARAMS, paramsMap.get(KEY_BIZ_PARAMS));
                tesseractEvent.setExtraData(KEY_DXEVENT, paramsMap.get(KEY_DXEVENT));
                tesseractEvent.setExtraData(KEY_TRIGGER_VIEW_HOLDER, viewHolder);
                tesseractEvent.setExtraData(KEY_TRIGGER_VIEW, view);
                tesseractEvent.setComponent(component);
                tesseractEvent.setTriggerArea((String)eventParams);
                tesseractEvent.setEventParams(null);
                dispatchEvent(tesseractEvent);
            } else {
                // One event is dispatched per chain entry, in order; entries that are null or have
                // an empty type are skipped without stopping the rest.
                for (int i = 0; i < eventChain.size(); i++) {
                    IDMEvent event = eventChain.get(i);
                    if (event == null) {
                        continue;
                    }
                    String eventType1 = event.getType();
                    LogUtils.e(TAG, "onReceiveEvent", "eventType", eventType1);
                    if (TextUtils.isEmpty(eventType1)) {
                        continue;
                    }
                    TesseractEvent tesseractEvent =
                            buildTesseractEvent().setEventType(eventType1);
                    tesseractEvent.setExtraData(KEY_VIEW_PARAMS, eventChains);
                    tesseractEvent.setExtraData(KEY_EXTRA_PARAMS, ijsonObjectEvent);
                    tesseractEvent.setExtraData(KEY_BIZ_PARAMS, paramsMap.get(KEY_BIZ_PARAMS));
                    tesseractEvent.setExtraData(KEY_DXEVENT, paramsMap.get(KEY_DXEVENT));
                    tesseractEvent.setExtraData(KEY_TRIGGER_VIEW_HOLDER, viewHolder);
                    tesseractEvent.setExtraData(KEY_TRIGGER_VIEW, view);
                    tesseractEvent.setComponent(component);
                    tesseractEvent.setTriggerArea((String)eventParams);
                    // The chain entry becomes the event params, which getIDMEvent and
                    // getEventFields in subscribers read.
                    tesseractEvent.setEventParams(event);
                    dispatchEvent(tesseractEvent);
                }
            }
        }
    }

    public void dispatchEvent(TesseractEvent event) {
        UMLLUtil.logInfoUltronPostEvent(event);
        String eventType = event.getEventType();
        // Events with a null type, and all events after destroy, are ignored, although the post
        // log above has already recorded them.
        if (eventType == null || mDestroyed) {
            return;
        }
        List<ISubscriber> subscribers = mEventSubscribers.get(eventType);
        // A missing list means no subscriber was ever registered for this type; it is logged and
        // reported to the monitor rather than thrown.
        if (subscribers == null) {
            LogUtils.e(TAG, "事件未找到", eventType);
            MonitorUtils.traceEventNotFound(mInstance.getBizName(), event);
        } else {
            for (ISubscriber subscriber: subscribers) {
                if (subscriber == null) {
                    continue;
                }
                // Each subscriber runs on the calling thread before the next one, so a slow or
                // throwing subscriber affects the ones after it.
                subscriber.handleEvent(event);
            }
        }
    }

    /**
     * 当前事件
     */
    protected TesseractEvent mCurrentEvent;

    /**
     * Only stores the reference; nothing in this handler reads it apart from getCurrentEvent.
     */
    public void setCurrentEvent(TesseractEvent event) {
        mCurrentEvent = event;
    }

    public TesseractEvent getCurrentEvent() {
        return mCurrentEvent;
    }

    public void destroyCurrentEvent() {
        mCurrentEvent = null;
    }

    public void destroy() {
        // Setting the flag stops further dispatches. Clearing the context means events built
        // afterwards carry a null context, which TesseractBaseSubscriber.handleEvent rejects.
        mDestroyed = true;
        mContext = null;
        if (mEventSubscribers != null) {
            mEventSubscribers.clear();
        }
    }
}
