// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.fastjson.JSONObject;

/** One message to a page: an answer to a call (type "callback", eventId = the call's id) or an event. */
public class RenderCallContext {
    private Render target;
    private String action;
    private String eventId;
    private String type;
    private boolean keep;
    private JSONObject param;

    public Render getTarget() {
        return target;
    }

    public String getAction() {
        return action;
    }

    public String getEventId() {
        return eventId;
    }

    public String getType() {
        return type;
    }

    public boolean isKeep() {
        return keep;
    }

    public JSONObject getParam() {
        return param;
    }

    public static Builder newBuilder(Render target) {
        Builder builder = new Builder();
        builder.ctx.target = target;
        return builder;
    }

    public static class Builder {
        private final RenderCallContext ctx = new RenderCallContext();

        public Builder action(String action) {
            ctx.action = action;
            return this;
        }

        public Builder eventId(String eventId) {
            ctx.eventId = eventId;
            return this;
        }

        public Builder type(String type) {
            ctx.type = type;
            return this;
        }

        public Builder keep(boolean keep) {
            ctx.keep = keep;
            return this;
        }

        public Builder param(JSONObject param) {
            ctx.param = param;
            return this;
        }

        public RenderCallContext build() {
            return ctx;
        }
    }
}
