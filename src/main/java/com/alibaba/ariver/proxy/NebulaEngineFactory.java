/*
 * Builds a web engine for a page node, choosing the implementation from a type string.
 * getEngineType reports the UC type for every input.
 */
package com.alibaba.ariver.proxy;

import com.ali.zw.jupiter.engine.UCWebEngine;
import com.alibaba.ariver.engine.api.EngineFactory;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.webengine.WebEngineImpl;

public class NebulaEngineFactory implements EngineFactory {
    private static final String TAG = "NebulaEngineFactory";

    @Override
    public RVEngine createEngine(String type, Node node, String startToken) {
        RVLogger.d(TAG,"createEngine "+type);
        // Matching ignores case; any type other than the two handled here yields null.
        if ("SYSTEM_CORE_ENGINE".equalsIgnoreCase(type)){
            return new WebEngineImpl(startToken,node);
        }else if ("UC_CORE_ENGINE".equalsIgnoreCase(type)){
            return new UCWebEngine(startToken,node);
        }
        return null;
    }

    @Override
    public String getEngineType(String s) {
        // The argument is ignored.
        return "UC_CORE_ENGINE";
    }


}
