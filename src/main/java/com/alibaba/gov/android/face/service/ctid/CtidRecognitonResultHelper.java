/*
 * Translates integer liveness result codes into Chinese user messages through a single switch.
 * Codes 8, 17 and 18 share one message. Any code without a case, such as -1, 1, 13 or 16, yields
 * the empty string, so callers get "" rather than null.
 */
package com.alibaba.gov.android.face.service.ctid;

public class CtidRecognitonResultHelper {

    public static String getMessage(int result){
        // Returned unchanged when no case matches, for example getMessage(13) returns "".
        String msg = "";
        switch (result) {
            case 0:
                msg = "活体检测已取消";
                break;
            case 2:
                msg = "权限检查失败，请检测应用权限设置";
                break;
            case 3:
                msg = "权限检测失败，请检查应用权限设置";
                break;
            case 4:
                msg = "授权文件不存在";
                break;
            case 5:
                msg = "错误的方法状态调用";
                break;
            case 6:
                msg = "授权文件过期";
                break;
            case 7:
                msg = "绑定包名错误";
                break;
            // These three codes fall through to the same authorization-failure message.
            case 8:
            case 17:
            case 18:
                msg = "未通过授权验证";
                break;
            case 9:
                msg = "检测超时，请重试一次";
                break;
            case 10:
                msg = "模型文件错误";
                break;
            case 11:
                msg = "模型文件不存在";
                break;
            case 12:
                msg = "APK_KEY 或 API_SECRET 错误";
                break;
            case 14:
                msg = "服务器访问错误";
                break;
            case 15:
                msg = "未通过活体检测";
                break;

        }

        return msg;
    }

}
