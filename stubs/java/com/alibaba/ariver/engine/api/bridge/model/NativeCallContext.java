// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.fastjson.JSONObject;

/** One JSAPI call from a page: its name, params, node and callback id. */
public class NativeCallContext {
    private String name;
    private JSONObject params;
    private Node node;
    private String id;
    private Render render;

    public String getName() {
        return name;
    }

    public JSONObject getParams() {
        return params;
    }

    public Node getNode() {
        return node;
    }

    public String getId() {
        return id;
    }

    public Render getRender() {
        return render;
    }

    public static class Builder {
        private final NativeCallContext ctx = new NativeCallContext();

        public Builder name(String name) {
            ctx.name = name;
            return this;
        }

        public Builder params(JSONObject params) {
            ctx.params = params;
            return this;
        }

        public Builder node(Node node) {
            ctx.node = node;
            return this;
        }

        public Builder id(String id) {
            ctx.id = id;
            return this;
        }

        public Builder render(Render render) {
            ctx.render = render;
            return this;
        }

        public NativeCallContext build() {
            return ctx;
        }
    }
}
