/*
 * Follows a privacy tip: shown with extras, then agreed or disagreed.
 */
package com.alibaba.gov.android.api.privacy;

import android.os.Bundle;

public interface PrivacyTipEventListener {
    void onShow(Bundle extras);

    void onAgree();

    void onDisagree();
}
