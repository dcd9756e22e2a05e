/*
 * Returns a Boolean saying whether the permission group named by the first argument is granted; it
 * only checks and never requests. "location" is the only recognised code, and any other code, an
 * empty argument list or a null runtime context gives false.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * 检查或申请权限 ,申请权限需要调用方主动申请，这里仅提供权限状态检查
 * 输入参数：权限码字符串，目前支持location
 * 输出参数：对应的权限都已授予则为true，否则为false
 */
public class DXDataParserZwCheckPermission extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_ZWCHECKPERMISSION = -7326064020899302135L;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        if (args == null || args.length == 0) {
            return false;
        }
        if (dxRuntimeContext == null) {
            return false;
        }

        //这里可以懂态配置需要检测的权限的值
        boolean value;
        String permissionCode = (String) args[0];
        // For location, fine access is checked first and a denial returns false at once; otherwise
        // the result is the coarse check, so both permissions must be granted to get true.
        switch (permissionCode) {
            case "location":
                value = checkPermissison(dxRuntimeContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                if (!value) {
                    return false;
                }
                return checkPermissison(dxRuntimeContext.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            default:
                value = false;
                break;
        }
        return value;
    }

    /**
     * Compares the result of ContextCompat.checkSelfPermission for one permission against
     * PERMISSION_GRANTED.
     */
    private boolean checkPermissison(Context context,String permission) {
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(context,permission);
        return checkCallPhonePermission == PackageManager.PERMISSION_GRANTED;
    }
}
