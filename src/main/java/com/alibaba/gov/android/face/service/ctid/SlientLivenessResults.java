/*
 * Maps an integer silent-liveness failure code to a Chinese error message through a single static
 * lookup.
 */
package com.alibaba.gov.android.face.service.ctid;

public class SlientLivenessResults {
    /**
     * 根据失败码返回字符串
     *
     * @param careInfo 失败码
     * @return 错误信息，未知失败码返回空字符串
     */
    public static String getErrorMsg(int careInfo) {
        // Starts empty, so any code without a case (for example 1, 13, 16 or a negative value)
        // falls through the switch unchanged and the method returns an empty string rather than
        // null.
        String errorSct = "";
        switch (careInfo) {
            case 0:
                errorSct = "活体检测已取消";
                break;

            case 2:
                errorSct = "权限检查失败，请检测应用权限设置";
                break;
            case 3:
                errorSct = "权限检测失败，请检查应用权限设置";
                break;
            case 4:
                errorSct = "授权文件不存在";
                break;
            case 5:
                errorSct = "错误的方法状态调用";
                break;
            case 6:
                errorSct = "授权文件过期";
                break;
            case 7:
                errorSct = "绑定包名错误";
                break;
            // Codes 8, 17 and 18 share one authorization-failure message by falling through to the
            // same assignment.
            case 8:
            case 17:
            case 18:
                errorSct = "未通过授权验证";
                break;
            case 9:
                errorSct = "检测超时，请重试一次";
                break;
            case 10:
                errorSct = "模型文件错误";
                break;
            case 11:
                errorSct = "模型文件不存在";
                break;
            case 12:
                errorSct = "APK_KEY 或 API_SECRET 错误";
                break;
            case 14:
                errorSct = "服务器访问错误";
                break;
            case 15:
                errorSct = "未通过活体检测";
                break;
        }

        return errorSct;

    }

}
