/*
 * Evaluates expressions against a data object and walks nested JSON in place. Strings go to the
 * expression engine. Objects and arrays are rewritten with their evaluated children. Any other
 * value comes back unchanged.
 */
package com.alibaba.android.tesseract.core.utils;

import com.alibaba.android.tesseract.sdk.expr.ExpressionExt;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExpressionUtils {

    public static Object parseExpressionObj(JSONObject data, Object object) {
        if (object == null) {
            return null;
        }

        if (object instanceof String) {
            String expression = (String) object;
            return ExpressionExt.evaluate(data, expression);
        }

        if (object instanceof JSONObject) {
            JSONObject jObject = (JSONObject) object;
            Set<Map.Entry<String, Object>> entries = jObject.entrySet();
            for (Map.Entry<String, Object> temp : entries) {
                Object value = temp.getValue();

                // Each value is replaced through its entry, so the caller's object itself is
                // changed. A null result is stored as null here, unlike in arrays.
                Object evaluateValue = parseExpressionObj(data, value);
                temp.setValue(evaluateValue);
            }
            return jObject;
        }

        if (object instanceof JSONArray) {
            JSONArray jArray = (JSONArray) object;
            List<Object> evaluateObjectArray = new ArrayList<>();
            for (Object temp : jArray) {
                Object evaluateValue = parseExpressionObj(data, temp);
                // Null results are dropped, so a three-item array with one item that evaluates to
                // null shrinks to two items.
                if (evaluateValue != null) {
                    evaluateObjectArray.add(evaluateValue);
                }
            }

            jArray.clear();
            jArray.addAll(evaluateObjectArray);
            return jArray;
        }

        return object;
    }
}
