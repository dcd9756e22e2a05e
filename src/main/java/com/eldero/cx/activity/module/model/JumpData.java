/*
 * Describes where a jump leads: url and path, a service id and name, a goods id, a wxAppId and
 * several int flags (appletsSign, corpSign, needRealName, wxType). The banner, floating button,
 * service and boot beans in this package embed it. It only stores values and has no toString, so
 * it prints in Object's default form.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * 描述 : banner跳转实体类
 */
public class JumpData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int appletsSign;
    private int corpSign;
    /**
     * goodsId is the only public field, so code can set it directly without setGoodsId; both paths
     * write the same field.
     */
    public String goodsId;
    /**
     * Primitive int flag; unset reads 0, and nothing here limits it to 0 or 1.
     */
    private int needRealName;
    private String path;
    private String serviceId;
    private String serviceName;
    private String url;
    private String wxAppId;
    private int wxType;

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

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getUrl() {
        return url;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public int getWxType() {
        return wxType;
    }

    public void setAppletsSign(int appletsSign) {
        this.appletsSign = appletsSign;
    }

    public void setCorpSign(int corpSign) {
        this.corpSign = corpSign;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setNeedRealName(int needRealName) {
        this.needRealName = needRealName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public void setWxType(int wxType) {
        this.wxType = wxType;
    }
}
