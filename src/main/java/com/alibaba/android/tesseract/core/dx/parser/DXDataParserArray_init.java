/*
 * DinamicX expression function that returns its arguments, in call order, as a new JSONArray. A
 * null args array gives an empty array, and null elements are added unchanged.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import com.alibaba.fastjson.JSONArray;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * 作用于数组，例如 dxArrayInit(a, b, c) 输出[a, b, c]
 */
public class DXDataParserArray_init extends DXAbsDinamicDataParser {
    @Override
    public JSONArray evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                array.add(arg);
            }
        }
        return array;
    }
}
