/*
 * Shows the privacy tip dialog as soon as the screen is built and turns the user's choice into
 * navigation. Agreeing advances the task dispatcher, records through PrivacyTipUtil that the tip
 * was accepted, and closes the screen. Disagreeing closes the screen and ends the process. If
 * IPrivacyService is not registered with ServiceManager, no dialog appears and the screen stays
 * open.
 */
package com.alibaba.gov.android.privacy.service.tip.activity;

import com.alibaba.gov.android.api.privacy.IPrivacyCallback;
import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.external.library.privacy.R;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.privacy.service.util.PrivacyTipUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class PrivacyTipActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.gov_privacy_tip_layout;
    }

    @Override
    protected void findViews() {
       showPrivacyTip();
    }

    private void showPrivacyTip() {
        IPrivacyService service = (IPrivacyService)ServiceManager.getInstance().getService(IPrivacyService.class.getName());
        if (service != null) {
            service.showPrivacyTip(getSupportFragmentManager(), "welcome", new IPrivacyCallback() {
                @Override
                public void onAgree() {
                    goToNextPage();
                    // This mark is what PrivacyServiceImpl.isPrivacyAgreed reads back later.
                    PrivacyTipUtil.markPrivacyTipPageOpened();
                    finish();
                }

                @Override
                public void onDisagree() {
                    finish();
                    // System.exit(0) ends the whole app process, not only this activity.
                    System.exit(0);
                }
            });
        }
    }

    private void goToNextPage() {
        ITaskDispatchService service = (ITaskDispatchService)ServiceManager.getInstance().getService(ITaskDispatchService.class.getName());
        if (service != null) {
            service.startNextTask();
        }
    }
}
