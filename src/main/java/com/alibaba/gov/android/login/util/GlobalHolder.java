package com.alibaba.gov.android.login.util;

import com.alibaba.gov.android.api.login.IAuthForLevelCallback;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.IThirdPartVerifyCallback;
import com.alibaba.gov.android.api.login.IVerifyAPI;

/**
 * Holds the callbacks of the login or verify flow in progress, for the pages that finish it.
 */
public class GlobalHolder {
    public static ILoginCallback sLoginCallback;
    public static IThirdPartVerifyCallback sThirdPartVerifyCallback;
    public static IVerifyAPI sVerifyAPI;
    public static IAuthForLevelCallback sAuthForLevelCallback;
}
