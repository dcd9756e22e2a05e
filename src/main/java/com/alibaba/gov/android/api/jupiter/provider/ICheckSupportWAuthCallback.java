/*
 * Callback that receives one boolean saying whether the 默看 feature is supported.
 */
package com.alibaba.gov.android.api.jupiter.provider;

public interface ICheckSupportWAuthCallback {
    /**
     * 检测是否支持默看
     */
    void onCheck(boolean support);
}
