/*
 * Opens the message center from a context and marks one message read by its id.
 */
package com.alibaba.gov.android.api.messagecenter;

import android.content.Context;

public interface IEGMessageCenterService {
    void showMessageCenter(Context context);

    void setMsgRead(String msgId);
}
