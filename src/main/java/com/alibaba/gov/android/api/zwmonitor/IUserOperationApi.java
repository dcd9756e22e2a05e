package com.alibaba.gov.android.api.zwmonitor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable, so implementations must keep their fields serializable.
 */
public interface IUserOperationApi extends Serializable {

    /**
     * 启动app
     * @param token 移动推送传递的token
     */
    void appIn(HashMap<String, String> token);

    /**
     * 页面停留时间
     *
     * @param pageName 页面名称
     * @param status   '0'页面开始，'1'页面结束
     */
    void pageIn(String pageName, HashMap<String, String> status);

    /**
     * 页面停留时间
     *
     * @param pageName 页面名称
     * @param status   '0'页面开始，'1'页面结束
     */
    void pageOut(String pageName, HashMap<String, String> status);



    /**
     * 页面滑动停留事件
     * @param pageName 页面名称
     * @param controlId 对哪个控件滑动
     * @param startTime 滑动开始时间戳（单位：毫秒）
     * @param endTime 滑动结束时间戳（单位：毫秒）
     * @param extendMap 扩展参数Map
     */
    void scrollStart(String pageName, String controlId, long startTime, long endTime, HashMap<String, String> extendMap) ;

    /**
     * 页面滑动停留事件
     * @param pageName 页面名称
     * @param controlId 对哪个控件滑动
     * @param startTime 滑动开始时间戳（单位：毫秒）
     * @param endTime 滑动结束时间戳（单位：毫秒）
     * @param extendMap 扩展参数Map
     */
    void scrollEnd(String pageName, String controlId, long startTime, long endTime, HashMap<String, String> extendMap) ;

    /**
     * 点击事件
     *
     * @param pageName   页面名称
     * @param controlId  当前点击控件的Id
     * @param additional 其他参数,自定义参数，没有则传null
     */
    void click(String pageName, String controlId, HashMap<String, String> additional);

    /**
     * 曝光事件
     *
     * @param pageName   页面名称
     * @param module     当前曝光模块
     * @param additional 其他参数,自定义参数，没有则传null
     */
    void exposure(String pageName, String module, HashMap<String, String> additional);

    /**
     * 更新页面名称
     *
     */
    void updatePageName(String pageName);

    /**
     * 更新页面自定义参数，传null表示置空
     */
    void updatePageProperties(String pageName, Map<String, String> properties);

}
