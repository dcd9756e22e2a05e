/*
 * Serializable settings for an online coupon claim page: activity name and description, a
 * percentage, a rule picture, a location-limit flag with several alternative description texts,
 * version fields, and the list of Coupon entries. Each method is a plain getter or setter with no
 * checks, so any combination of nulls and defaults can be held. Callers choose which description
 * text to show; nothing here picks between locationDesc, andriodLocationDesc and cxDesc.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * 惠民消费券线上领券页配置
 */
public class ConsumerCoupon implements Serializable {
    /**
     * A fixed id of 1 lets serialized instances be read back after fields are added or removed,
     * instead of failing on a recomputed id.
     */
    private static final long serialVersionUID = 1L;
    private String id; // 主键
    private String activityName; // 活动名称
    private String description;//活动描述信息
    /**
     * Stored as a plain int with no bounds, so 0 when unset and values above 100 are kept as
     * given.
     */
    private int intoPercent; // 比例
    private String rulePic; // 规则图片
    /**
     * False by default, so an object that never had this set behaves as not location-limited.
     */
    private boolean limitLocation;//是否位置屏蔽
    private String toastDesc;

    public String getToastDesc() {
        return toastDesc;
    }

    public void setToastDesc(String toastDesc) {
        this.toastDesc = toastDesc;
    }

    private String locationDesc;//惠民消费券线上领券位置屏蔽描述 源生

    public String getLocationDesc() {
        return locationDesc;
    }

    public void setLocationDesc(String locationDesc) {
        this.locationDesc = locationDesc;
    }

    private String andriodLocationDesc;//惠民消费券线上领券位置屏蔽描述 安卓

    public String getAndriodLocationDesc() {
        return andriodLocationDesc;
    }

    public void setAndriodLocationDesc(String andriodLocationDesc) {
        this.andriodLocationDesc = andriodLocationDesc;
    }

    private String cxDesc;//惠民消费券线上领券平台屏蔽对应描述 传信

    public String getCxDesc() {
        return cxDesc;
    }

    public void setCxDesc(String cxDesc) {
        this.cxDesc = cxDesc;
    }

    /**
     * The accessors are isVersion() and setVersion(boolean), so bean-style tools see a property
     * named version, while the field itself is called isVersion.
     */
    private boolean isVersion;
    private String versionNum;
    private String androidUrl;
    private String versionDesc;

    public boolean isVersion() {
        return isVersion;
    }

    public void setVersion(boolean version) {
        isVersion = version;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    /**
     * getCoupons returns this same list reference, so a caller that edits it edits this object; it
     * is null until setCoupons is called.
     */
    private List<Coupon> coupons;//线上领券

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRulePic() {
        return rulePic;
    }

    public void setRulePic(String rulePic) {
        this.rulePic = rulePic;
    }

    public int getIntoPercent() {
        return intoPercent;
    }

    public void setIntoPercent(int intoPercent) {
        this.intoPercent = intoPercent;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isLimitLocation() {
        return limitLocation;
    }

    public void setLimitLocation(boolean limitLocation) {
        this.limitLocation = limitLocation;
    }
}
