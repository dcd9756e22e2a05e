/*
 * Expression parser that returns the result the previous event in a chain passed along, read from
 * the runtime context's event-chain expression source context; it yields null when no such context
 * is attached.
 */
package com.taobao.android.dinamicx.expression.parser;

import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.eventchain.DXEventChainExpressionSourceContext;

/**
 * 获取事件之间传递的上一个事件结果
 */
public class DXLastdataParser extends DXExpressionParser {
    @Override
    public Object getData(DXRuntimeContext context) {
        DXEventChainExpressionSourceContext eventChainExpressionSourceContext = context.getEventChainExpressionSourceContext();
        if(eventChainExpressionSourceContext == null){
            return  null;
        }
       return   eventChainExpressionSourceContext.getLastData();
    }
}
