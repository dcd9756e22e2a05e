/*
 * Read-only order list entry: status and type codes, service status, sn and store, a goods name,
 * image and count, prices kept as Strings, a remark and a reason, plus nested allowed-operation,
 * price detail and order item values. The nested objects and the list may be null, so callers
 * should check them before reading.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallNewOrder implements Serializable {
    private AllowOperationVO allowOperationVO;
    /**
     * applyRefundPrice and flowPrice are Strings and must be parsed before arithmetic.
     */
    private String applyRefundPrice;
    private String flowPrice;
    private String goodsImage;
    private String goodsName;
    /**
     * num is a String too, so it must be parsed before counting or comparing.
     */
    private String num;
    private List<OrderItems> orderItems;
    /**
     * orderStatus, orderType and serviceStatus are ints that read 0 when unset; their values are
     * not defined here.
     */
    private int orderStatus;
    private int orderType;
    private PriceDetailDTO priceDetailDTO;
    private String reason;
    private String remark;
    private int serviceStatus;
    private String sn;
    private String storeId;
    private String storeName;

    public AllowOperationVO getAllowOperationVO() {
        return allowOperationVO;
    }

    public String getApplyRefundPrice() {
        return applyRefundPrice;
    }

    public String getFlowPrice() {
        return flowPrice;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getNum() {
        return num;
    }

    public List<OrderItems> getOrderItems() {
        return orderItems;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public PriceDetailDTO getPriceDetailDTO() {
        return priceDetailDTO;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getSn() {
        return sn;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }
}
