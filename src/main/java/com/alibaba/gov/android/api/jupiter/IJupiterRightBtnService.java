/*
 * Returns a View for the given Activity and key, and the second overload also passes an extra
 * string.
 */
package com.alibaba.gov.android.api.jupiter;

import android.app.Activity;
import android.view.View;

public interface IJupiterRightBtnService {

    public View getRightBtn(Activity activity, String key);

    public View getRightBtn(Activity activity, String key, String extra);

}
