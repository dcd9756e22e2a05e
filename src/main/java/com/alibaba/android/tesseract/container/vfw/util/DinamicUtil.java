/*
 * Turns a DXError into one diagnostic string by concatenating the toString of each error info with
 * no separator, or returns a fixed message when the error is null.
 */
package com.alibaba.android.tesseract.container.vfw.util;

import com.taobao.android.dinamicx.DXError;

public class DinamicUtil {
    public static String dealDxError(DXError dxError) {
        StringBuilder stringBuilder = new StringBuilder();
        if (dxError == null) {
            stringBuilder.append("dxError is null");
        } else {
            for (DXError.DXErrorInfo errorInfo : dxError.dxErrorInfoList) {
                stringBuilder.append(errorInfo.toString());
            }
        }
        return stringBuilder.toString();
    }
}
