package com.taobao.android.dinamicx;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.eventchain.DXEventChainExpressionSourceContext;
import com.taobao.android.dinamicx.widget.DXWidgetNode;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXRuntimeContext {
    private Context context;
    private JSONObject data;
    private Object subData;
    private int subdataIndex;
    private Object dxUserContext;
    private DXWidgetNode widgetNode;
    private final DXEngineConfig config = new DXEngineConfig();

    public JSONObject getData() {
        return data;
    }

    public Context getContext() {
        return context;
    }

    public DXEngineConfig getConfig() {
        return config;
    }

    public String getBizType() {
        return config.getBizType();
    }

    public Object getSubData() {
        return subData;
    }

    public int getSubdataIndex() {
        return subdataIndex;
    }

    public Object getDxUserContext() {
        return dxUserContext;
    }

    public DXWidgetNode getWidgetNode() {
        return widgetNode;
    }

    public DXEventChainExpressionSourceContext getEventChainExpressionSourceContext() {
        return null;
    }

    public DXEngineContext getEngineContext() {
        return null;
    }

    public static class DXEngineConfig {
        private String bizType;

        public String getBizType() {
            return bizType;
        }
    }
}
