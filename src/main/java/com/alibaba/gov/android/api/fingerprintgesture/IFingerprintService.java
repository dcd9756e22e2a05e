package com.alibaba.gov.android.api.fingerprintgesture;

import android.content.Context;

/**
 * IFingerprintService
 *
 *
 */
public interface IFingerprintService {

    /**
     * authenticate.
     *
     * @param builder builder
     */
    void authenticate(FingerprintBuilder builder);

    /**
     * checkSupport
     *
     * @return FingerprintSupportResult
     */
    int checkSupport(Context context);
}
