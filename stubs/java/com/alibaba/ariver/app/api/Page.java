// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.app.api;

import android.os.Bundle;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.api.node.Node;

public interface Page extends Node {
    App getApp();

    Render getRender();

    Bundle getStartParams();

    String getPageURI();

    PageContext getPageContext();

    boolean isExited();
}
