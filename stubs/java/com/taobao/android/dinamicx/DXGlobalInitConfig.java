package com.taobao.android.dinamicx;

import com.taobao.android.dinamicx.widget.IDXWebImageInterface;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXGlobalInitConfig {
    boolean debug;
    IDXWebImageInterface webImageInterface;

    public static class Builder {
        private final DXGlobalInitConfig config = new DXGlobalInitConfig();

        public Builder withDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder withWebImageInterface(IDXWebImageInterface webImageInterface) {
            config.webImageInterface = webImageInterface;
            return this;
        }

        public DXGlobalInitConfig build() {
            return config;
        }
    }
}
