/*
 * Opens the setting page or the about-us page from a context.
 */
package com.alibaba.gov.android.api.usercenter;

import android.content.Context;

public interface IUserCenterPage {
    void goToSettingPage(Context context);

    void goToAboutUsPage(Context context);
}
