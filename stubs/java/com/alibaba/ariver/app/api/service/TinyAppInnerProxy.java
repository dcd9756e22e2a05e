// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.app.api.service;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;

public interface TinyAppInnerProxy {
    boolean isInner(App app);

    boolean isEmbedWebViewInnerAppBlack(Page page);
}
