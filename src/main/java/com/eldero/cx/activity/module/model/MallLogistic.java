/*
 * Holds tracking data for one shipment: a shipper, a logistic code and a list of MallLogisticInfo
 * entries. The list is stored and returned as the same reference, in whatever order it was given.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * 物流详情实体类
 */
public class MallLogistic implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<MallLogisticInfo> infoVOS;
    private String logisticCode;
    private String shipper;

    public List<MallLogisticInfo> getInfoVOS() {
        return infoVOS;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public String getShipper() {
        return shipper;
    }

    public void setInfoVOS(List<MallLogisticInfo> infoVOS) {
        this.infoVOS = infoVOS;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public void setShipper(String shipper) {
        this.shipper = shipper;
    }
}
