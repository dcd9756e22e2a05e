/*
 * Static UI helpers that use the application context. One toast is reused, so each new message
 * replaces the one showing. dp values are converted to pixels with the app's display metrics, and
 * the elder-style check asks the UI style service found through ServiceManager.
 */
package com.alibaba.gov.android.sitemid;

import android.util.TypedValue;
import android.widget.Toast;

import com.alibaba.gov.android.api.style.IUiStyleService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class Tools {

    /**
     * Created on first use and reused afterwards; later calls change only its text and duration.
     */
    private static Toast sToast;

    public static void showToast(String content) {
        if (sToast == null) {
            sToast = Toast.makeText(ApplicationAgent.getApplication(), content, Toast.LENGTH_SHORT);
            sToast.show();
        } else {
            sToast.setText(content);
            sToast.setDuration(Toast.LENGTH_SHORT);
            sToast.show();
        }
    }

    public static int dp2px(float dp) {
        // The cast truncates: for example, 1.5 dp at density 1.5 gives 2.25 px and returns 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ApplicationAgent.getApplication().getResources().getDisplayMetrics());
    }

    public static boolean isElderStyle() {
        IUiStyleService uiStyleService = (IUiStyleService) ServiceManager.getInstance().getService(IUiStyleService
                .class.getName());
        // When the style service is not registered, the standard style is assumed.
        if (uiStyleService != null) {
            return "elder".equalsIgnoreCase(uiStyleService.getUiStyle());
        }
        return false;
    }
}
