/*
 * Parser that returns the list data of the current widget node when that node is a DXLayout, and
 * null for any other node; the args are ignored.
 */
package com.taobao.android.dinamicx.expression.parser;

import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.widget.DXLayout;

public class DXListDataDataParser extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_LISTDATA = 4399723831998020670l;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        if(dxRuntimeContext.getWidgetNode() instanceof DXLayout){
            DXLayout layout = (DXLayout)dxRuntimeContext.getWidgetNode();
            return layout.getListData();
        }
        return null;
    }
}
