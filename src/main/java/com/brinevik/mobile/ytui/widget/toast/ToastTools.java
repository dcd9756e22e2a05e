package com.brinevik.mobile.ytui.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notices to the user.
 */
public class ToastTools {
    public static void showShort(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
