package com.alibaba.gov.android.privacy.service.util;

import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

/**
 * Remembers that the user went through the privacy tip and agreed.
 */
public class PrivacyTipUtil {
    private static final String KEY_PRIVACY_TIP_OPENED = "key_alibaba_gov_privacy_tip_opened";

    public static boolean privacyTipPageAlreadyOpened() {
        return SharedPreferencesUtil.getBoolean(KEY_PRIVACY_TIP_OPENED, false);
    }

    public static void markPrivacyTipPageOpened() {
        SharedPreferencesUtil.putBoolean(KEY_PRIVACY_TIP_OPENED, true);
    }
}
