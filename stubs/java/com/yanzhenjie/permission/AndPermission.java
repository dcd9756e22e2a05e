/*
 * Stand-in for AndPermission 1.x (com.yanzhenjie.permission). The served 1.1.2 is built on the
 * android.support libraries, which this androidx build doesn't carry, so it is replaced by the members
 * the older shell calls: a request is answered at once when every permission is granted; otherwise
 * the rationale (when the system asks for one) or the system's own dialog asks the user, whose answer
 * goes to the activity.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /** Asks whether to go on with the request: "继续" resumes it, "取消" cancels it. */
    public static AlertDialog rationaleDialog(Context context, Rationale rationale) {
        return new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("需要您授予相应权限才能继续使用该功能")
                .setPositiveButton("继续", (dialog, which) -> rationale.resume())
                .setNegativeButton("取消", (dialog, which) -> rationale.cancel())
                .create();
    }
}
