// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.kernel.api.extension.bridge;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.security.Permission;

/** An extension whose @ActionFilter methods answer the JSAPI calls of their names. */
public interface BridgeExtension extends Extension {
    Permission permit();
}
