/*
 * Implements the privacy service by handing the fragment manager, tip text and callback to the
 * single PrivacyTipDialog instance, which shows the tip.
 */
package com.alibaba.gov.android.privacy.service.tip;

import androidx.fragment.app.FragmentManager;

import com.alibaba.gov.android.api.privacy.IPrivacyCallback;
import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.privacy.service.tip.ui.PrivacyTipDialog;

public class PrivacyServiceImpl implements IPrivacyService {

    @Override
    public void showPrivacyTip(FragmentManager supportFragmentManager, String text, IPrivacyCallback iPrivacyCallback) {
        PrivacyTipDialog.getInstance().show(supportFragmentManager, text, iPrivacyCallback);
    }
}
