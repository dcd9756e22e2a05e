package com.alibaba.gov.android.api.switchchannel;

import android.content.Context;
import android.view.View;

/**
 * 切换渠道服务接口
 * 渠道指的是：自然人/法人/自然人+法人
 *
 */
public interface ISwitchChannelService {
    /**
     * 拉起渠道选择的弹窗
     * @param context  上下文
     * @param callback  回调
     */
    public void start(Context context, ISwitchChannelCallback callback);

    /**
     * 拉起渠道选择的弹窗
     * @param context
     * @param parent
     * @param callback  点击回调
     */
    public void start(Context context , View parent, ISwitchChannelClickCallBack callback);

    /**
     * Same dialog as the other overloads, shown without any callback.
     */
    public void start(Context context , View parent);

    /**
     * 获取当前用户所处的是哪个渠道，
     * @return
     */
    public int getUserChannel();
}
