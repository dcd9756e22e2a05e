package com.alibaba.gov.android.api.login;

import android.content.Context;

/**
 * 法人登录服务（对外）
 */
public interface ILegalLoginService {
    /**
     * 法人登录
     *
     * @param context      调用登录页面的上下文
     * @param nickName     昵称
     * @param token        法人令牌
     * @param pageId       用于标记法人接口调用所在的页面id
     * @param needAutoSave 标识是否自动保存法人令牌token
     * @param needWaitTime 标识是否需要等待
     */
    void login(Context context, String nickName, String token, int pageId, boolean needAutoSave, boolean needWaitTime);

    /**
     * 登录成功
     */
    void loginSuccess(boolean nedRegisterWebViewClient);
}
