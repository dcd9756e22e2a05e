package com.alibaba.gov.android.api.dynamicres;

/**
 * Coordinate 坐标。在获取和更新动态资源时使用。
 */
public class Coordinate {


    /**
     * 应用 ID。
     * 例如 IT 项目传入当前应用的 AppId(项目appId）; 天然应用传入 Portal ID
     */
    public String appId;


    /**
     * 模块 ID。
     * 例如 IT 项目传入模块 AppId(模块appId）, 天然应用传入 梯级
     */
    public String moduleId;


    /**
     * 页面 ID。
     * 例如 IT 项目传入 ViewId, 天然应用传入 Page ID
     */
    public String pageId;
}
