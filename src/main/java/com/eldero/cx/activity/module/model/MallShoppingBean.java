/*
 * One goods line for a cart or order: the item and its chosen spec, prices, purchase count, stock,
 * store and pick-up details. Most fields are read-only and arrive filled. The second constructor
 * builds a line directly from a chosen spec. After construction, buyCounts, isSelect and
 * pickPointId are the only fields a caller can change. Prices are held as strings, even when they
 * are built from doubles.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallShoppingBean implements Serializable {
    private int buyCounts;
    private List<String> carouselImages;
    private int checkStatus;
    private String code;
    private String detailHtmlStr;
    private int hasFreeShip;
    private String id;
    /**
     * isSelect is an int flag, not a boolean; it starts at 0 and changes only through setIsSelect.
     */
    private int isSelect;
    private String itemId;
    private String itemName;
    private String itemSkuValues;
    private String mainImage;
    private String mainSpuId;
    private String name;
    private String normalPrice;
    private String pickPointId;
    /**
     * pickPointList holds the offered points, while pickPointId holds the chosen point's id and is
     * set separately, so the caller must keep the two in step.
     */
    private List<MallPickUpBean> pickPointList;
    /**
     * A separate nested record, not an entry of pickPointList.
     */
    private SelfPickPoint selfPickPoint;
    private String sellCounts;
    private String sellStatus;
    /**
     * showQRCode, hasFreeShip and checkStatus are int flags whose codes are not defined here.
     */
    private int showQRCode;
    private String skuNormalPrice;
    private String spikePrice;
    private String status;
    private int stock;
    private String storeId;
    /**
     * Kept as received; nothing here recomputes it when buyCounts changes.
     */
    private String subTotalAmount;

    /**
     * Leaves every field at its default: null for references and 0 for ints.
     */
    public MallShoppingBean() {
    }

    /** One line of an order built on the goods page: the chosen spec of the goods, its prices, count and stock. */
    public MallShoppingBean(String itemId, String skuId, java.util.Map<String, String> skuValues, String itemName, String mainImage,
                            double normalPrice, double spikePrice, int buyCounts, int stock) {
        this.itemId = itemId;
        // The sku id goes into id, so getId returns the spec's id, while itemId keeps the item's
        // id.
        this.id = skuId;
        // A fresh Gson turns the spec map into a JSON object string, so a map of colour to red
        // becomes {"colour":"red"}; a null map becomes the text null.
        this.itemSkuValues = new com.google.gson.Gson().toJson(skuValues);
        this.itemName = itemName;
        this.mainImage = mainImage;
        // One normal price fills both normalPrice and skuNormalPrice, and String.valueOf on a
        // double always keeps a decimal part, so 12 becomes 12.0.
        this.normalPrice = String.valueOf(normalPrice);
        this.skuNormalPrice = String.valueOf(normalPrice);
        // Stored the same way, so 9.9 stays 9.9.
        this.spikePrice = String.valueOf(spikePrice);
        this.buyCounts = buyCounts;
        // Fields not set here, such as storeId, status and pickPointId, stay null, and the int
        // flags stay 0.
        this.stock = stock;
    }

    public int getBuyCounts() {
        return buyCounts;
    }

    /**
     * No bounds check: zero, negative or above-stock counts are stored as given.
     */
    public void setBuyCounts(int buyCounts) {
        this.buyCounts = buyCounts;
    }

    public List<String> getCarouselImages() {
        return carouselImages;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getCode() {
        return code;
    }

    public String getDetailHtmlStr() {
        return detailHtmlStr;
    }

    public int getHasFreeShip() {
        return hasFreeShip;
    }

    public String getId() {
        return id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemSkuValues() {
        return itemSkuValues;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getMainSpuId() {
        return mainSpuId;
    }

    public String getName() {
        return name;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public String getPickPointId() {
        return pickPointId;
    }

    public void setPickPointId(String pickPointId) {
        this.pickPointId = pickPointId;
    }

    public List<MallPickUpBean> getPickPointList() {
        return pickPointList;
    }

    public SelfPickPoint getSelfPickPoint() {
        return selfPickPoint;
    }

    public String getSellCounts() {
        return sellCounts;
    }

    public String getSellStatus() {
        return sellStatus;
    }

    public int getShowQRCode() {
        return showQRCode;
    }

    public String getSkuNormalPrice() {
        return skuNormalPrice;
    }

    public String getSpikePrice() {
        return spikePrice;
    }

    public String getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getSubTotalAmount() {
        return subTotalAmount;
    }

    /**
     * Static nested record for one self pick-up point; it holds no reference to the outer line.
     */
    public static class SelfPickPoint implements Serializable {
        private String address;
        private String name;
        private String openTime;
        private String phone;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getPhone() {
            return phone;
        }
    }
}
