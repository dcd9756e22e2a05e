/*
 * Groups ordered items into one shipment: the carrier, the tracking number, and the
 * MallShoppingBean entries inside that parcel. Accessors only read and write the public fields.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallOrderPackage implements Serializable {

    /**
     * expressCompany : 快递公司
     * expressNo : 快递单号
     * itemList : 包裹商品列表
     */

    public String expressCompany;
    public String expressNo;
    /**
     * Nothing here links this list to MallOrderBean.itemList or checks that the packages together
     * cover the whole order.
     */
    public List<MallShoppingBean> itemList;

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public List<MallShoppingBean> getItemList() {
        return itemList;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setItemList(List<MallShoppingBean> itemList) {
        this.itemList = itemList;
    }
}
