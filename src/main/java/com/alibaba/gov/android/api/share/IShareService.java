/*
 * Shares content described by a ShareBuilder from the given activity.
 */
package com.alibaba.gov.android.api.share;

import android.app.Activity;

public interface IShareService {
    void share(Activity activity, ShareBuilder shareBuilder);
}
