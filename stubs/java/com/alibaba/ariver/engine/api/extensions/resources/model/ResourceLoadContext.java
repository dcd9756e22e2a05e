// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.engine.api.extensions.resources.model;

public class ResourceLoadContext {
    public String originUrl;
    public boolean isMainDoc;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ResourceLoadContext ctx = new ResourceLoadContext();

        public Builder originUrl(String url) {
            ctx.originUrl = url;
            return this;
        }

        public Builder isMainDoc(boolean mainDoc) {
            ctx.isMainDoc = mainDoc;
            return this;
        }

        public ResourceLoadContext build() {
            return ctx;
        }
    }
}
