/*
 * Describes one pick-up address with its id, address text, center, phone, pick time and a business
 * remark, plus a selection flag. isSelect is the only boolean; every other field is a string
 * stored unchanged.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * 描述 :
 * 自提地址实体类
 */
public class MallPickAddressInfoVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String businessRemark;
    /**
     * The field is named isSelect, but its accessors are isSelect() and setSelect(boolean), so
     * under JavaBeans naming the property is select; unset, it reads false.
     */
    private boolean isSelect;
    private String pickAddress;
    private String pickAddressCenter;
    private String pickAddressId;
    private String pickPhone;
    private String pickTime;

    public String getBusinessRemark() {
        return businessRemark;
    }

    public String getPickAddress() {
        return pickAddress;
    }

    public String getPickAddressCenter() {
        return pickAddressCenter;
    }

    public String getPickAddressId() {
        return pickAddressId;
    }

    public String getPickPhone() {
        return pickPhone;
    }

    public String getPickTime() {
        return pickTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBusinessRemark(String businessRemark) {
        this.businessRemark = businessRemark;
    }

    public void setPickAddress(String pickAddress) {
        this.pickAddress = pickAddress;
    }

    public void setPickAddressCenter(String pickAddressCenter) {
        this.pickAddressCenter = pickAddressCenter;
    }

    public void setPickAddressId(String pickAddressId) {
        this.pickAddressId = pickAddressId;
    }

    public void setPickPhone(String pickPhone) {
        this.pickPhone = pickPhone;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    /**
     * The parameter is named select, so the field can be assigned without a this qualifier.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
