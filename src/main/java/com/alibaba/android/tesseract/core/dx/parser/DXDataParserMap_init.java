/*
 * Builds a JSON object from alternating key and value arguments; with no arguments it returns an
 * empty object, not null.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * 作用于map，例如 dxMapInit(“key1”, value, “key2”, value) 输出{key1: value, key2: value}
 */
public class DXDataParserMap_init extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_MAP_INIT = 4685023849446574425L;

    @Override
    public JSONObject evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        JSONObject jsonObject = new JSONObject();
        if (args == null || args.length == 0) {
            return jsonObject;
        }
        // Each pass reads a key and, if one follows, its value, stepping i past the value so that
        // pairs are consumed two at a time. A trailing key with no value, or a pair with a null
        // key or value, is dropped, and a repeated key keeps its last value; ("a", 1, "b", null,
        // "c") gives {a: 1}.
        for (int i = 0; i < args.length; i++) {
            Object key = args[i];
            Object value = null;
            if (i + 1 < args.length) {
                value = args[i + 1];
                i++;
            }
            if (key != null && value != null) {
                jsonObject.put((String) key, value);
            }
        }
        return jsonObject;
    }
}
