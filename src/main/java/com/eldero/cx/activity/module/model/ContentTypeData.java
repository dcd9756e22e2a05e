/*
 * Serializable, read-only fields for one content target: ids for goods, SKU, promotion and
 * service, an app id, path and URL, and int flags such as appletsSign, corpSign, needRealName,
 * wxType and promotionType. Nothing here checks the flags or which fields are filled, so a reader
 * must handle null strings and int fields left at 0.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class ContentTypeData implements Serializable {
    private String appId;
    private int appletsSign;
    private int corpSign;
    private String goodsId;
    private int needRealName;
    private String path;
    private String promotionId;
    private int promotionType;
    private String serviceId;
    private String skuId;
    private String url;
    private int wxType;

    public String getAppId() {
        return appId;
    }

    public int getAppletsSign() {
        return appletsSign;
    }

    public int getCorpSign() {
        return corpSign;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getNeedRealName() {
        return needRealName;
    }

    public String getPath() {
        return path;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getUrl() {
        return url;
    }

    public int getWxType() {
        return wxType;
    }
}
