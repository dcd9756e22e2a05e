package com.alibaba.gov.android.api.switchaccount;

import android.content.Context;

/**
 * 切换账号服务接口，提供了个人和法人之间切换的能力
 */
public interface ISwitchAccountService {

    /**
     * 切换政务号（法人/个人）的执行
     * @param context 上下文
     * @param fromScene  来源场景
     * @param switchAccountCallback  isSwitchSuccess true 切换成功  false 切换失败
     */
    public void start(Context context, int fromScene, ISwitchAccountCallback switchAccountCallback);

    /**
     * 切换政务号（法人/个人）的执行
     * @param context 上下文
     * @param fromScene  来源场景
     * @param notifyFail  是否抛出 切换失败的状态给调用方
     * @param switchAccountCallback  isSwitchSuccess true 切换成功  false 切换失败
     */
    public void start(Context context, int fromScene, boolean notifyFail, ISwitchAccountCallback switchAccountCallback);

    /**
     * 去启动要进行身份识别 界面
     * @param context
     */
    public void startLevelAuth(Context context);
}
