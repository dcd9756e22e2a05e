package com.alibaba.gov.android.api.site;

/**
 * 站点切换数据模型
 */
public class SiteModel {

    /**
     * 样式code
     */
    public String metaCode;

    /**
     * 站点code
     */
    public String code;

    /**
     * 站点名称
     */
    public String name;

    /**
     * 站点adCode
     */
    public String adCode;

    /**
     * 城市等级
     */
    public int level;

    /**
     * 是否是默认站点
     */
    public boolean isDefault;

    /**
     * 是否不可点击
     */
    public boolean disable;

    /**
     * 是否是code叶子节点
     */
    public boolean isLeaf;

}
