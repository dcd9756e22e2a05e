package com.alibaba.gov.android.api.switchchannel;

/**
 * 切换渠道回调接口
 *
 */
public interface ISwitchChannelCallback {

    /**
     * 切换渠道的回调方法
     *
     * @param currentChannel
     * {@link SwitchChannelConst#CHANNEL_PERSON}, {@link SwitchChannelConst#CHANNEL_LEGAL}
     */
    public void onChannel(int currentChannel);

}
