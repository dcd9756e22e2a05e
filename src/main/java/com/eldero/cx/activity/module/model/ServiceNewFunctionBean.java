/*
 * Serializable model for one function or theme section, holding its title, icon, selection and
 * heading flags, a single ThemeLabel for its own info and three ThemeLabel lists: all services, a
 * normal sort order and a special sort order. The lists are stored as they are given, so the same
 * label can appear in more than one of them.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class ServiceNewFunctionBean implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Every ThemeLabel of the section. normalSort and specialSort are separate lists with their
     * own references, and nothing here keeps them in step with this one.
     */
    private List<ThemeLabel> allServices;
    /**
     * Unlike ServiceItemBean, where headSign starts at -1, this one starts at the int default of
     * 0.
     */
    private int headSign;
    private String icon;
    private int isSelect;
    private List<ThemeLabel> normalSort;
    private ThemeLabel serviceInfo;
    private List<ThemeLabel> specialSort;
    private String title;
    /**
     * The field names are upper-case, and the accessors getZLBIcon, setZLBIcon, getZLBSign and
     * setZLBSign keep that casing.
     */
    private String ZLBIcon;
    private int ZLBSign;



    public List<ThemeLabel> getAllServices() {
        return allServices;
    }

    public int getHeadSign() {
        return headSign;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public List<ThemeLabel> getNormalSort() {
        return normalSort;
    }
    public ThemeLabel getServiceInfo() {
        return serviceInfo;
    }

    public List<ThemeLabel> getSpecialSort() {
        return specialSort;
    }

    public String getTitle() {
        return title;
    }

    public String getZLBIcon() { return ZLBIcon; }
    public int getZLBSign() {
        return ZLBSign;
    }
    public void setAllServices(List<ThemeLabel> allServices) {
        this.allServices = allServices;
    }

    public void setHeadSign(int headSign) {
        this.headSign = headSign;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setNormalSort(List<ThemeLabel> normalSort) {
        this.normalSort = normalSort;
    }

    public void setServiceInfo(ThemeLabel serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setSpecialSort(List<ThemeLabel> specialSort) {
        this.specialSort = specialSort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZLBIcon(String ZLBIcon) { this.ZLBIcon = ZLBIcon; }
    public void setZLBSign(int ZLBSign) {
        this.ZLBSign = ZLBSign;
    }
}
