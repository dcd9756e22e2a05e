/*
 * Follows a map page activity through loading, destruction and back presses, answering the back
 * press with a boolean.
 */
package com.alibaba.gov.android.api.location;

import android.app.Activity;

public interface MapPageStatusListener {
    void loaded(Activity activity);

    void destroy(Activity activity);

    boolean onBackPressed(Activity activity);
}
