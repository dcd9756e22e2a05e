/*
 * Shows a privacy tip with the given text through a FragmentManager, opens the privacy page, adds
 * tip event listeners and tells whether privacy was agreed.
 */
package com.alibaba.gov.android.api.privacy;

import androidx.fragment.app.FragmentManager;

public interface IPrivacyService {
    void showPrivacyTip(FragmentManager supportFragmentManager, String text, IPrivacyCallback iPrivacyCallback);
    void openPrivacyPage();
    void addPrivacyTipEventListener(PrivacyTipEventListener listener);
    boolean isPrivacyAgreed();
}
