/*
 * Looks up a string resource in the app's own package by the name given in the first argument,
 * using the runtime context's resources, and returns its text.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import android.content.Context;
import android.content.res.Resources;

import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

// 根据资源名从应用的string资源中读取本地化文本，找不到时返回空串
public class DXDataParserLocalLanguage extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_LOCALLANGUAGE = -5697987310838460868L;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        if (dxRuntimeContext == null || args == null || args.length == 0) {
            return null;
        }
        String string = null;
        final Context context = dxRuntimeContext.getContext();
        Resources res = context.getResources();
        String id = args[0].toString();
        // An unknown name makes getIdentifier return 0, and getString then throws
        // Resources.NotFoundException. That exception is caught and logged, so the result falls
        // through to the empty string below; a null context or an empty argument list returns null
        // instead.
        try {
            string = res.getString(res.getIdentifier(id, "string", context.getPackageName()));
        } catch (Exception e) {
            LogUtils.e("DXDataParserLocalLanguage", e.getMessage());
        }
        if (string == null) {
            string = "";
        }

        return string;
    }
}
