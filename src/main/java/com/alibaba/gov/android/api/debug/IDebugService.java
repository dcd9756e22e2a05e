/*
 * Opens the debug screen from the given activity.
 */
package com.alibaba.gov.android.api.debug;

import android.app.Activity;

public interface IDebugService {
    void openDebug(Activity activity);
}
