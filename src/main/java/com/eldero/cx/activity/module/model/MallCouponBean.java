/*
 * Describes a coupon as plain data. It holds the coupon's ids and text, a type code, usage counts,
 * two prices, a validity window kept as strings, a status and a received flag, and optional item
 * or category codes. MallOrderBean uses this same type for the coupon applied to an order. The
 * isSelect flag is only stored and returned here. Accessors pass values straight through with no
 * checks, so any relation between the prices, counts and dates must be kept by whoever fills the
 * bean.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallCouponBean implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * id : 1
     * couponId : 1
     * itemCode 商品编码(eleOrder)
     * name :
     * content :
     * type : 1
     * usedCount : 1
     * availableCount :
     * limitedPrice :
     * discountedPrice :
     * limitedStartTime
     * limitedEndTime
     * status :  1有效 2过期
     * hasReceived : 1
     * catCode : 品类编码(mallTicket)
     * catName : 品类名称
     */
    public String id, couponId, name, content, limitedStartTime, limitedEndTime, itemCode, catCode, catName;
    /**
     * Each int defaults to 0 when not set. Status uses 1 and 2 as its documented values, so a 0
     * there means the status was never filled in.
     */
    public int type, usedCount, availableCount, status, hasReceived;
    /**
     * Both prices are stored as given. Nothing here compares them with each other or applies them
     * to an amount, so a coupon whose discountedPrice exceeds its limitedPrice is accepted
     * unchanged.
     */
    public double limitedPrice, discountedPrice;
    /**
     * Defaults to false. Only setSelect changes it after construction, apart from direct field
     * writes.
     */
    public boolean isSelect;//是否选中优惠券（用于使用优惠券）

    public int getAvailableCount() {
        return availableCount;
    }


    public String getCatCode() {
        return catCode;
    }

    public String getCatName() {
        return catName;
    }

    public String getContent() {
        return content;
    }

    public String getCouponId() {
        return couponId;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public int getHasReceived() {
        return hasReceived;
    }

    public String getId() {
        return id;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getLimitedEndTime() {
        return limitedEndTime;
    }

    public double getLimitedPrice() {
        return limitedPrice;
    }

    public String getLimitedStartTime() {
        return limitedStartTime;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Because the accessor pair is isSelect() and setSelect, JavaBeans introspection exposes a
     * property named "select", while the field itself is named isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public int getType() {
        return type;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public void setCatCode(String catCode) {
        this.catCode = catCode;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setHasReceived(int hasReceived) {
        this.hasReceived = hasReceived;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setLimitedEndTime(String limitedEndTime) {
        this.limitedEndTime = limitedEndTime;
    }

    public void setLimitedPrice(double limitedPrice) {
        this.limitedPrice = limitedPrice;
    }

    public void setLimitedStartTime(String limitedStartTime) {
        this.limitedStartTime = limitedStartTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parameter name differs from the field, which is why the assignment needs no this
     * qualifier.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }
}
