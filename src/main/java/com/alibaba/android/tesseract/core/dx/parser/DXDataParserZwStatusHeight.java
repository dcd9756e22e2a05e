/*
 * Returns the system status bar height, converted with DXScreenTool.px2ap, as a decimal string, so
 * templates receive text rather than a number.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import android.content.Context;

import com.alibaba.gov.android.foundation.utils.StatusBarUtil;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;
import com.taobao.android.dinamicx.widget.utils.DXScreenTool;

public class DXDataParserZwStatusHeight extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_ZWSTATUSHEIGHT = 8586928615065977820L;
    /**
     * Fallback value passed to px2ap when reading the status bar height throws.
     */
    public static final long DEFAULT_HEIGHT = 20;

    @Override
    public String evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        // Without a runtime context there is no Context to measure with, so the height is reported
        // as "0".
        if (dxRuntimeContext == null) {
            return "0";
        }
        Context context = dxRuntimeContext.getContext();
        try {
            int statusBarHeightWithoutFixStatusColor = StatusBarUtil.getStatusBarHeight(context);
            int statusBarHeightInDp = DXScreenTool.px2ap(context, statusBarHeightWithoutFixStatusColor);
            return String.valueOf(statusBarHeightInDp);
        } catch (Exception e) {
            int maxTopDpValue = DXScreenTool.px2ap(context, DEFAULT_HEIGHT);
            return String.valueOf(maxTopDpValue);
        }
    }
}
