/*
 * Shows the face-recognition agreement and tells the listener whether the user agreed or
 * cancelled.
 */
package com.alibaba.gov.android.api.dialog;

import android.content.Context;

public interface IFaceProtocolService {
    void show(Context context, OnProtocolListener listener);
}
