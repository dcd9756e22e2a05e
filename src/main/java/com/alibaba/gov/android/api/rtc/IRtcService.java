/*
 * Video-meeting contract: init with the Application first, then joinMeet opens a meeting by id.
 */
package com.alibaba.gov.android.api.rtc;

import android.app.Application;
import android.content.Context;

public interface IRtcService {

    /**
     * 初始化sdk
     */
    void init(Application application);

    /**
     * 跳转视频会议页面
     */
    void joinMeet(Context context, String meetId);
}
