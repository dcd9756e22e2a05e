/*
 * Holds one flash-sale entry for the mall, with its identifiers, two prices, three quantity
 * counts, a reminder flag, a limit time window and display text. Every field is public and also
 * has a getter and setter that only return or assign it. There is no validation and no field is
 * derived from another, so the class enforces no relation between the sale price and the normal
 * price, or between the sold count and either stock. It is Serializable with a fixed version id.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallSpikeBean implements Serializable {
    /**
     * Fixed at 1L, so Java serialization treats compatible field edits as the same class version;
     * changing the value makes earlier serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 1L;

    /**
     * 秒杀唯一标识
     */
    public String id;
    /**
     * 需要出售的秒杀商品详情id
     */
    public String spikeSkuId;

    /**
     * 正常售价
     */
    public double normalPrice;
    /**
     * 秒杀价格
     */
    public double spikePrice;
    /**
     * 已售数量
     */
    public int sellCounts;
    /**
     * 秒杀库存
     */
    public int spikeStock;
    /**
     * 普通库存
     */
    public int stock;
    /**
     * 是否已设置提醒
     */
    public int hasNotify;
    /**
     * 限制开始时间
     */
    public String limitedStartTime;
    /**
     * 限制结束时间
     */
    public String limitedEndTime;
    /**
     * 秒杀区间
     */
    public String code;
    /**
     * Has no doc comment; like code, it is a free String stored and returned exactly as set.
     */
    public String name;
    /**
     * 商品名称
     */
    public String itemName;
    /**
     * 商品首页图
     */
    public String mainImage;
    /**
     * 商品id
     */
    public String itemId;
    /**
     * 秒杀商品状态
     */
    public int spikeStatus;

    public String getId() {
        return id;
    }

    public String getSpikeSkuId() {
        return spikeSkuId;
    }

    /**
     * Prices are kept as double, so a decimal such as 9.9 is held only approximately, and sums of
     * several prices can carry small rounding remainders.
     */
    public double getNormalPrice() {
        return normalPrice;
    }

    public double getSpikePrice() {
        return spikePrice;
    }

    /**
     * sellCounts, spikeStock and stock are independent ints; for example, setSellCounts(12) leaves
     * both stock fields unchanged, because nothing here relates them.
     */
    public int getSellCounts() {
        return sellCounts;
    }

    public int getSpikeStock() {
        return spikeStock;
    }

    public int getStock() {
        return stock;
    }

    /**
     * hasNotify is an int rather than a boolean and is 0 on a new instance; the class does not
     * restrict it to particular values.
     */
    public int getHasNotify() {
        return hasNotify;
    }

    /**
     * The limit start and end are raw Strings; nothing here parses them or checks their order, so
     * an end earlier than the start is stored as given.
     */
    public String getLimitedStartTime() {
        return limitedStartTime;
    }

    public String getLimitedEndTime() {
        return limitedEndTime;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * spikeStatus is an unrestricted int that defaults to 0; this class attaches no meaning to its
     * values.
     */
    public int getSpikeStatus() {
        return spikeStatus;
    }

    /**
     * Setters assign directly with no null or range checks, so a null id or a negative stock is
     * stored as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setSpikeSkuId(String spikeSkuId) {
        this.spikeSkuId = spikeSkuId;
    }

    public void setNormalPrice(double normalPrice) {
        this.normalPrice = normalPrice;
    }

    public void setSpikePrice(double spikePrice) {
        this.spikePrice = spikePrice;
    }

    public void setSellCounts(int sellCounts) {
        this.sellCounts = sellCounts;
    }

    public void setSpikeStock(int spikeStock) {
        this.spikeStock = spikeStock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setHasNotify(int hasNotify) {
        this.hasNotify = hasNotify;
    }

    public void setLimitedStartTime(String limitedStartTime) {
        this.limitedStartTime = limitedStartTime;
    }

    public void setLimitedEndTime(String limitedEndTime) {
        this.limitedEndTime = limitedEndTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSpikeStatus(int spikeStatus) {
        this.spikeStatus = spikeStatus;
    }
}
