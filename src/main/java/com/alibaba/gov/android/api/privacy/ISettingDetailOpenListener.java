/*
 * Told when the settings detail page has closed.
 */
package com.alibaba.gov.android.api.privacy;

public interface ISettingDetailOpenListener {
    void onSettingPageClosed();
}
