/*
 * A DinamicX expression parser that tells a template whether a module is visible. It reads a
 * boolean saved in shared preferences under "CheckVisible_" plus the data's pageModuleId. For
 * example, module "m1" reads key "CheckVisible_m1". It gives true when the data is missing or
 * empty, when the id is empty, or when no value has been saved.
 */
package com.alibaba.tesseract.page.parsers;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

public class DXDataParserZwCheckVisible extends DXAbsDinamicDataParser {

    public static final long DX_PARSER_ZWCHECKVISIBLE = 8741429661496711851L;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        JSONObject data = dxRuntimeContext.getData();
        if (data == null || data.isEmpty()) {
            return true;
        }
        String moduleId = data.getString("pageModuleId");
        if (TextUtils.isEmpty(moduleId)) {
            return true;
        }
        return SharedPreferencesUtil.getBoolean("CheckVisible_" + moduleId, true);
    }

}
