/*
 * Click result for the channel picker: onOk for confirm, onCancel otherwise.
 */
package com.alibaba.gov.android.api.switchchannel;

public interface ISwitchChannelClickCallBack {
    /**
     * 确定回调
     */
    void onOk();

    /**
     * 取消回调
     */
    void onCancel();
}
