package com.alibaba.gov.android.privacy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.portal.GovApplication;
import com.alibaba.gov.android.privacy.service.tip.activity.PrivacyTipActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GovApplication.class)
public class PrivacyTipTest {

    @Test
    public void agreeingRecordsTheAgreementAndClosesTheTip() {
        IPrivacyService privacy = ServiceManager.getInstance().getService(IPrivacyService.class.getName());
        assertFalse(privacy.isPrivacyAgreed());

        PrivacyTipActivity activity = Robolectric.buildActivity(PrivacyTipActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tip = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) tip = (DialogFragment) f;
        }
        tip.getDialog().findViewById(com.alibaba.gov.android.external.library.privacy.R.id.gov_privacy_tv_dialog_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(privacy.isPrivacyAgreed());
        assertTrue(activity.isFinishing());
    }
}
