/*
 * Expression parser that returns the temporary storage of the current event chain. It reads the
 * event-chain expression source context from the runtime context, then that context's ability
 * runtime context, and returns its chain storage. It returns null when either context is absent.
 */
package com.taobao.android.dinamicx.expression.ExepressionEvaluation;

import com.taobao.android.abilitykit.AKAbilityRuntimeContext;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.eventchain.DXEventChainExpressionSourceContext;
import com.taobao.android.dinamicx.expression.parser.DXExpressionParser;

/**
 * 获取事件链临时数据
 */
public class DXDataParserGetChainStorage extends DXExpressionParser {
    @Override
    public Object getData(DXRuntimeContext dxRuntimeContext){

        // dxRuntimeContext itself is dereferenced unchecked, so it must be non-null; only the
        // contexts it leads to are checked.
        DXEventChainExpressionSourceContext eventChainExpressionSourceContext = dxRuntimeContext.getEventChainExpressionSourceContext();
        if(eventChainExpressionSourceContext == null){
            return null;
        }
       AKAbilityRuntimeContext akAbilityRuntimeContext = eventChainExpressionSourceContext.getAbilityRuntimeContext();
       if(akAbilityRuntimeContext == null){
           return  null;
        }
       return   akAbilityRuntimeContext.getChainStorage();
    }
}
