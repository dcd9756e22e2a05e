/*
 * Serializable group of services shown under one heading, with a title, icons, a selection flag, a
 * "zlb" link set, the ServiceBaseBean entries it contains and the AppAdBean ads that go with it.
 * All state lives in plain fields behind getters and setters.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class ServiceItemBean implements Serializable{
    private static final long serialVersionUID = 1L;
    private String icon;
    private String id;
    private int isSelect; //0未选择，1已选择
    private String title;
    private String zlbIcon;
    /**
     * An int flag that travels with zlbIcon and zlbUrl; nothing in this class interprets it.
     */
    private int zlbSign;
    private String zlbUrl;
    private List<ServiceBaseBean> serviceList;
    private List<AppAdBean> appAdBeans;
    /**
     * Starts at -1 rather than 0, so a group whose heading sign was never set can be told apart
     * from one set to 0.
     */
    private int headSign = -1;

    public int getHeadSign() {
        return headSign;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    /**
     * The accessors are named ServiceAdBeans but read and write the appAdBeans field, so code must
     * use getServiceAdBeans and setServiceAdBeans to reach the ad list.
     */
    public List<AppAdBean> getServiceAdBeans(){return appAdBeans;}

    public List<ServiceBaseBean> getServiceList() {
        return serviceList;
    }

    public String getTitle() {
        return title;
    }

    public String getZlbIcon() {
        return zlbIcon;
    }

    public int getZlbSign() {
        return zlbSign;
    }

    public String getZlbUrl() {
        return zlbUrl;
    }

    public void setHeadSign(int headSign) {
        this.headSign = headSign;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setServiceAdBeans(List<AppAdBean> appAdBeans) {
        this.appAdBeans = appAdBeans;
    }

    public void setServiceList(List<ServiceBaseBean> serviceList) {
        this.serviceList = serviceList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZlbIcon(String zlbIcon) {
        this.zlbIcon = zlbIcon;
    }

    public void setZlbSign(int zlbSign) {
        this.zlbSign = zlbSign;
    }

    public void setZlbUrl(String zlbUrl) {
        this.zlbUrl = zlbUrl;
    }
}
