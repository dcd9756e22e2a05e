/*
 * Converts a numeric first argument into an integer in the 375-wide ap unit, using the application
 * context's screen density and width; with no arguments it returns null.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.DinamicXEngine;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;
import com.taobao.android.dinamicx.widget.utils.DXScreenTool;

/**
 * 把np转换为ap
 */
public class DXDataParserNpToApUnit extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_NPTOAPUNIT = -4617967178847886084L;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        if (args == null || args.length == 0) {
            return null;
        }
        //先按屏幕密度换算成像素，再按375宽的基准换算成ap
        int newValue = Math.round(Float.parseFloat(args[0].toString()) * DXScreenTool.getDensity(DinamicXEngine.getApplicationContext()) * 375f / DXScreenTool.getScreenWidth(DinamicXEngine.getApplicationContext()));
        return newValue;
    }
}
