/*
 * Reads the text view's pixel size, divides it by the DinamicX density, truncates it to an int and
 * sets the result as sp. For example, 42 px at density 3 gives 14 sp, which the system font scale
 * then applies to.
 */
package com.alibaba.tesseract.page.utils;

import android.util.TypedValue;
import android.widget.TextView;

import com.taobao.android.dinamicx.DinamicXEngine;
import com.taobao.android.dinamicx.widget.utils.DXScreenTool;

public class TextSizeUtils {
    public static void modifySize(TextView textView){
        if (textView == null){
            return;
        }
        float size = textView.getTextSize();
        if (size > 0){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) (size / DXScreenTool.getDensity(DinamicXEngine.getApplicationContext())));
        }
    }
}
