/*
 * Groups SkuInfo tickets with one StoreInfo. The store id sits apart from the tickets, so building
 * a ticket's payload needs both getSkuInfoList and getStoreInfo. Both nested classes are
 * Serializable, so the whole object can be serialized.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallCode implements Serializable {
    private List<SkuInfo> skuInfoList;
    private StoreInfo storeInfo;

    public List<SkuInfo> getSkuInfoList() {
        return skuInfoList;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    /** One write-off ticket: the QR payload is front + "?code=" + code + "&storeId=" + store id. */
    public static class SkuInfo implements Serializable {
        private String front;
        private String code;
        private String goodsName;
        /**
         * num and usedNum are independent ints; nothing here keeps usedNum at or below num.
         */
        private int num;
        private int usedNum;

        public String getFront() {
            return front;
        }

        public String getCode() {
            return code;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getNum() {
            return num;
        }

        public int getUsedNum() {
            return usedNum;
        }
    }

    /**
     * Exposes only an id. getStoreInfo returns null when this part is absent, so callers must
     * check before reading the id.
     */
    public static class StoreInfo implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
