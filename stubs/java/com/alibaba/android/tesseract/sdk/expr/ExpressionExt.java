package com.alibaba.android.tesseract.sdk.expr;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;

/**
 * Stand-in for the Ultron expression SDK, which no registry serves: only the members the project calls.
 * "${a.b}" reads the path a.b of the data; any other text is its own value.
 */
public class ExpressionExt {
    public static Object evaluate(JSONObject data, String expression) {
        if (expression.startsWith("${") && expression.endsWith("}")) {
            return data == null ? null : JSONPath.eval(data, "$." + expression.substring(2, expression.length() - 1));
        }
        return expression;
    }
}
