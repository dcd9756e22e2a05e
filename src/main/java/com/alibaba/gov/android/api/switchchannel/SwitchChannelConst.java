package com.alibaba.gov.android.api.switchchannel;

/**
 * 切换渠道状态常量Const
 *
 */
public interface SwitchChannelConst {

    /**
     * 自然人渠道
     */
    public static final int CHANNEL_PERSON = 1;


    /**
     * 法人渠道
     */
    public static final int CHANNEL_LEGAL = 2;

    /**
     * 切换渠道事件
     */
    public static final String SWITCH_CHANNEL_EVENT = "switch_channel";

}
