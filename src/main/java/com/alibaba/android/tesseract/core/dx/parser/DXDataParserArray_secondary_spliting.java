/*
 * Splits a JSON array into consecutive groups of a given size and returns a JSON array of those
 * groups, with a shorter last group for any leftover items. The size is read from the string form
 * of the second argument, so 2 and "2" behave alike. A null, unparsable or zero size returns the
 * input unchanged, and a missing or non-array first argument returns null.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import com.alibaba.fastjson.JSONArray;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * 把数据按照n个1组的方式进行分组，格式如下；
 * [[],[]]
 */
public class DXDataParserArray_secondary_spliting extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_ARRAY_SECONDARY_SPLITING = 4966918349976204583L;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        //第一个参数是数组，第二个参数是分组的大小格式
        if (args == null || args.length < 2 || !(args[0] instanceof JSONArray)) {
            return null;
        }
        if (args[1] == null) {
            return args[0];
        }
        int groupSize = 0;
        try {
            groupSize = Integer.parseInt(String.valueOf(args[1]));
        } catch (Exception e) {
            return args[0];
        }
        if (groupSize == 0) {
            return args[0];
        }
        JSONArray result = new JSONArray();
        //计算依照groupSize进行整组的数量
        int count = ((JSONArray) args[0]).size() / groupSize;
        // After the full-group loop, a equals count, so the leftover loop starts at count *
        // groupSize. For [1,2,3,4,5] with size 2, count is 2, which gives [[1,2],[3,4]] and then
        // [5].
        int a = 0;
        for (a = 0; a < count; a++) {
            JSONArray temp = new JSONArray();
            for (int b = 0; b < groupSize; b++) {
                temp.add(((JSONArray) args[0]).get(a * groupSize + b));
            }
            result.add(temp);
        }
        //这里需要剩余的
        JSONArray temp = new JSONArray();
        for (int h = a * groupSize; h < ((JSONArray) args[0]).size(); h++) {
            temp.add(((JSONArray) args[0]).get(h));
        }
        if (!temp.isEmpty()) {
            result.add(temp);
        }
        return result;
    }
}
