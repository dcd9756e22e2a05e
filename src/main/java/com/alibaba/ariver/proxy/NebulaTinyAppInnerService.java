/*
 * Reports every app as not inner and every page as not on the embedded-web-view inner-app
 * blacklist.
 */
package com.alibaba.ariver.proxy;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.service.TinyAppInnerProxy;

public class NebulaTinyAppInnerService implements TinyAppInnerProxy {
    @Override
    public boolean isInner(App app) {
        return false;
    }

    @Override
    public boolean isEmbedWebViewInnerAppBlack(Page page) {
        return false;
    }
}
