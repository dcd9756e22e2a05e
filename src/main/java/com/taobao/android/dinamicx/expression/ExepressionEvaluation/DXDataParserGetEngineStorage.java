/*
 * Expression parser that returns the engine-wide storage shared by event chains. It walks from the
 * runtime context to the engine context, the DinamicX engine, the event-chain manager and then the
 * ability engine. Each link is null-checked, and the first missing one yields null instead of an
 * exception.
 */
package com.taobao.android.dinamicx.expression.ExepressionEvaluation;

import com.taobao.android.abilitykit.AKAbilityEngine;
import com.taobao.android.dinamicx.DXEngineContext;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.DinamicXEngine;
import com.taobao.android.dinamicx.eventchain.DXEventChainManager;
import com.taobao.android.dinamicx.expression.parser.DXExpressionParser;

/**
 * 获取事件链全局数据
 */
public class DXDataParserGetEngineStorage extends DXExpressionParser {
    @Override
    public Object getData(DXRuntimeContext dxRuntimeContext){
        // dxRuntimeContext must be non-null; only the objects reached through it are checked.
        DXEngineContext engineContext = dxRuntimeContext.getEngineContext();
        if(engineContext == null){
            return null;
        }
        DinamicXEngine dinamicXEngine = engineContext.getEngine();
        if(dinamicXEngine == null){
            return null;
        }
        DXEventChainManager eventChainManager =  dinamicXEngine.getEventChainManager();
        if(eventChainManager == null){
            return null;
        }
        AKAbilityEngine abilityEngine =  eventChainManager.getAbilityEngine();
        if(abilityEngine == null){
            return null;
        }

        return  abilityEngine.getEngineStorage();

    }
}
