/*
 * Broadcasts the privacy tip dialog events show, agree and disagree to every listener registered
 * on the PrivacyServiceImpl singleton, in registration order. Each method returns at once when no
 * listener is registered.
 */
package com.alibaba.gov.android.privacy.service.tip.service;

import com.alibaba.gov.android.api.privacy.PrivacyTipEventListener;

import java.util.List;

public class PrivacyServiceImplHelper {
    public static void show() {
        List<PrivacyTipEventListener> privacyTipEventListeners = PrivacyServiceImpl.getInstance().getPrivacyTipEventListeners();
        if (privacyTipEventListeners == null || privacyTipEventListeners.isEmpty()) {
            return;
        }
        for (PrivacyTipEventListener listener: privacyTipEventListeners) {
            // onShow always receives null here, so listeners must accept a null argument.
            listener.onShow(null);
        }
    }

    public static void onAgreeEvent() {
        List<PrivacyTipEventListener> privacyTipEventListeners = PrivacyServiceImpl.getInstance().getPrivacyTipEventListeners();
        if (privacyTipEventListeners == null || privacyTipEventListeners.isEmpty()) {
            return;
        }
        for (PrivacyTipEventListener listener: privacyTipEventListeners) {
            // A listener that throws ends the loop, so listeners registered after it miss the
            // event.
            listener.onAgree();
        }
    }

    public static void onDisagreeEvent() {
        List<PrivacyTipEventListener> privacyTipEventListeners = PrivacyServiceImpl.getInstance().getPrivacyTipEventListeners();
        if (privacyTipEventListeners == null || privacyTipEventListeners.isEmpty()) {
            return;
        }
        for (PrivacyTipEventListener listener: privacyTipEventListeners) {
            listener.onDisagree();
        }
    }
}
