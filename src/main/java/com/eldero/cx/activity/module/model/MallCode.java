package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallCode implements Serializable {
    private List<MallSkuInfo> skuInfoList;
    private StoreInfo storeInfo;

    public List<MallSkuInfo> getSkuInfoList() {
        return skuInfoList;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public static class StoreInfo implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
