/*
 * A DinamicX expression parser that returns the saved container height for the current biz type,
 * or the screen height if none is saved, converted from px to dp with the suffix "np". For
 * example, 1920 px at density 3 gives "640np".
 */
package com.alibaba.tesseract.page.parsers;

import com.alibaba.tesseract.page.utils.RVHeightUtils;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

public class DXDataParserZwContainerHeight extends DXAbsDinamicDataParser {

    public static final long DX_PARSER_ZWCONTAINERHEIGHT = 2524115135652886782L;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        return RVHeightUtils.px2dip(dxRuntimeContext.getContext(),
                RVHeightUtils.getRVHeight(dxRuntimeContext.getContext(), dxRuntimeContext.getConfig().getBizType())) + "np";
    }

}
