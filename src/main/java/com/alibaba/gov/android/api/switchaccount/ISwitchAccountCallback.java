package com.alibaba.gov.android.api.switchaccount;

/**
 * 切换账号回调
 */
public interface ISwitchAccountCallback {
    /**
     * 切换政务号（法人/个人）的执行结果
     * @param isSwitchSuccess true 切换成功  false 切换失败
     */
    public void onSwitchCallback(boolean isSwitchSuccess);

}
