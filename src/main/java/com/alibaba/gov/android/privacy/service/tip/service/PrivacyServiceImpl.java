/*
 * The process-wide IPrivacyService implementation. It launches PrivacyTipActivity, shows the tip
 * dialog for a caller, reports agreement from the mark stored by PrivacyTipUtil, and keeps
 * registered tip event listeners. PrivacyServiceImplHelper reads that listener list to fan dialog
 * events out.
 */
package com.alibaba.gov.android.privacy.service.tip.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.alibaba.gov.android.api.privacy.IPrivacyCallback;
import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.api.privacy.PrivacyTipEventListener;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.privacy.service.tip.activity.PrivacyTipActivity;
import com.alibaba.gov.android.privacy.service.tip.ui.PrivacyTipDialog;
import com.alibaba.gov.android.privacy.service.util.PrivacyTipUtil;

import java.util.ArrayList;
import java.util.List;

public class PrivacyServiceImpl implements IPrivacyService {

    /**
     * Listeners are never removed. Null is skipped, but a listener added twice is called twice.
     */
    private List<PrivacyTipEventListener> mPrivacyTipEventListeners = new ArrayList<>();

    private PrivacyServiceImpl() {}

    @Override
    public void openPrivacyPage() {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, PrivacyTipActivity.class));
        } else {
            Context context = ApplicationAgent.getApplication().getApplicationContext();
            Intent intent = new Intent(context, PrivacyTipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void showPrivacyTip(FragmentManager fm, String tag, IPrivacyCallback callback) {
        PrivacyTipDialog.getInstance().show(fm, tag, callback);
    }

    @Override
    public void addPrivacyTipEventListener(PrivacyTipEventListener listener) {
        if (listener != null) {
            mPrivacyTipEventListeners.add(listener);
        }
    }

    @Override
    public boolean isPrivacyAgreed() {
        return PrivacyTipUtil.privacyTipPageAlreadyOpened();
    }

    /**
     * Returns the live list, not a copy, so PrivacyServiceImplHelper iterates the same list that
     * addPrivacyTipEventListener appends to.
     */
    List<PrivacyTipEventListener> getPrivacyTipEventListeners() {
        return mPrivacyTipEventListeners;
    }

    public static PrivacyServiceImpl getInstance() {
        return PrivacyServiceImplHolder.sInstance;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates exactly one instance even with concurrent callers.
     */
    private static class PrivacyServiceImplHolder {
        private static final PrivacyServiceImpl sInstance = new PrivacyServiceImpl();
    }

}
