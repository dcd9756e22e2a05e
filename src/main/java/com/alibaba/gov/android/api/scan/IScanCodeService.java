/*
 * Starts a code scan from a context and reports the result to the listener.
 */
package com.alibaba.gov.android.api.scan;

import android.content.Context;

public interface IScanCodeService {
    void start(Context context, IScanCodeListener scanCodeListener);
}
