/*
 * Carries one dispatched event: its type, trigger area, component, an optional params object and a
 * string-keyed map of extra data. Producers fill the map and subscribers read values back by key.
 * Context and instance can only be set from within this package, so events built through
 * TesseractEventHandler.buildTesseractEvent come with both, and the public setters return the
 * event for chaining. A rollback handler may be attached, and any receiver can invoke it through
 * rollback().
 */
package com.alibaba.android.tesseract.core.event.base;

import android.content.Context;

import com.alibaba.android.tesseract.core.event.rollback.RollbackHandler;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件，携带触发的组件、事件参数以及额外数据
 */
public class TesseractEvent {
    protected Context mContext;

    /**
     * 事件类型
     */
    protected String mEventType;

    /**
     * 事件触发所属区域
     */
    protected String mTriggerArea;

    /**
     * 正在响应事件的模块组件
     */
    protected IDMComponent mComponent;

    /**
     * 外部可传入的其它数据
     */
    protected Map<String, Object> mExtraDatas = new HashMap<>();

    /**
     * 事件携带的事件参数数据，可用于标识这次事件携带的行为参数
     */
    protected Object mEventParams;

    /**
     * 事件所属的实例
     */
    protected ITesseractInstance mTesseractCore;

    protected RollbackHandler mRollbackHandler;

    /**
     * Package-private, so events are created inside this package, normally through
     * TesseractEventHandler.buildTesseractEvent.
     */
    TesseractEvent() {}

    public Context getContext() {
        return mContext;
    }

    TesseractEvent setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public String getEventType() {
        return mEventType;
    }

    public TesseractEvent setEventType(String mEventType) {
        this.mEventType = mEventType;
        return this;
    }

    public IDMComponent getComponent() {
        return mComponent;
    }

    public TesseractEvent setComponent(IDMComponent mComponent) {
        this.mComponent = mComponent;
        return this;
    }

    public ITesseractInstance getTesseractCore() {
        return mTesseractCore;
    }

    TesseractEvent setTesseractInstance(ITesseractInstance tesseractCore) {
        this.mTesseractCore = tesseractCore;
        return this;
    }

    /**
     * A null key is ignored; a null value is stored and later reads back as null.
     */
    public TesseractEvent setExtraData(String key, Object data) {
        if (key != null) {
            mExtraDatas.put(key, data);
        }
        return this;
    }

    /**
     * Merges into the existing map; keys already present are overwritten by the incoming values.
     */
    public TesseractEvent setExtraData(Map<? extends String, ? extends Object> extra) {
        if (extra != null) {
            mExtraDatas.putAll(extra);
        }
        return this;
    }

    /**
     * Looks up the key inside the map stored under bizParams, returning null when that entry is
     * missing or is not a Map.
     */
    public Object getBizDXParams(String key) {
        Object bizParams = mExtraDatas.get(TesseractEventHandler.KEY_BIZ_PARAMS);
        if (bizParams instanceof Map) {
            return ((Map)bizParams).get(key);
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T> T getExtraData(String key) {
        if (key == null) {
            return null;
        }
        return (T) mExtraDatas.get(key);
    }

    /**
     * The cast is unchecked, so a wrong type only fails where the caller uses the result; callers
     * should test with instanceof, as getIDMEvent does.
     */
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T> T getEventParams() {
        T result = null;
        try {
            result = (T)mEventParams;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public TesseractEvent setEventParams(Object eventParams) {
        this.mEventParams = eventParams;
        return this;
    }

    public String getTriggerArea() {
        return mTriggerArea;
    }

    public TesseractEvent setTriggerArea(String triggerArea) {
        this.mTriggerArea = triggerArea;
        return this;
    }

    /**
     * 设置当前事件链路处理失败后的回滚处理
     */
    public void setRollbackListener(RollbackHandler rollbackHandler) {
        // Only one handler is kept; a later call replaces the earlier one.
        this.mRollbackHandler = rollbackHandler;
    }

    /**
     * 回滚当前事件，可由事件的接受者调用
     */
    public void rollback() {
        if (mRollbackHandler != null) {
            mRollbackHandler.rollback();
        }
    }
}
