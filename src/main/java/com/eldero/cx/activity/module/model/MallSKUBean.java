/*
 * Describes one SKU of a product. It holds its ids, its spec value text, three prices (normal,
 * discount, spike), separate normal and spike stock, and a spike flag. A client-side isSelect flag
 * marks which spec is chosen. Nothing here picks which price or stock applies or changes stock,
 * and the accessors only read and write the public fields.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallSKUBean implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * id : 1
     * itemId : 1
     * itemSpuId : 1
     * value : [{"key":"规格", "option":"温州"}, {"key":"尺寸", "option":"2cm"}]
     * normalPrice : 1
     * discountPrice : 1
     * stock : 1
     * isSpike :  0非秒杀 1秒杀
     * spikePrice :
     * spikeStock :
     */
    public String id, itemId, itemSpuId, value;
    /**
     * All three prices are stored side by side. Choosing between them by isSpike is not done in
     * this class.
     */
    public double normalPrice, discountPrice, spikePrice;
    /**
     * Stock and spikeStock are separate counters, and isSpike defaults to 0, the documented
     * non-spike value.
     */
    public int stock, spikeStock, isSpike;
    /**
     * Defaults to false. Under JavaBeans naming, the isSelect() and setSelect pair exposes it as
     * property "select".
     */
    public boolean isSelect;//是否选中规格

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getId() {
        return id;
    }

    public int getIsSpike() {
        return isSpike;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemSpuId() {
        return itemSpuId;
    }

    public double getNormalPrice() {
        return normalPrice;
    }

    public double getSpikePrice() {
        return spikePrice;
    }

    public int getSpikeStock() {
        return spikeStock;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Returns the raw text. If it holds the array form shown in the doc block, callers must parse
     * it themselves.
     */
    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSpike(int isSpike) {
        this.isSpike = isSpike;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemSpuId(String itemSpuId) {
        this.itemSpuId = itemSpuId;
    }

    public void setNormalPrice(double normalPrice) {
        this.normalPrice = normalPrice;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSpikePrice(double spikePrice) {
        this.spikePrice = spikePrice;
    }

    public void setSpikeStock(int spikeStock) {
        this.spikeStock = spikeStock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
