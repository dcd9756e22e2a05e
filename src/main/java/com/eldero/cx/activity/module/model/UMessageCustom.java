package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class UMessageCustom implements Serializable {
    private int contentType;
    private ContentTypeData contentTypeData;
    private String contentTypeId;
    private JumpData jumpData;
    private int jumpType;
    private String jumpValue;

    public int getContentType() {
        return contentType;
    }

    public ContentTypeData getContentTypeData() {
        return contentTypeData;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public JumpData getJumpData() {
        return jumpData;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public static class ContentTypeData implements Serializable {
        private String appId;
        private String appletsSign;
        private String corpSign;
        private String goodsId;
        private String needRealName;
        private String path;
        private String promotionId;
        private String promotionType;
        private String serviceId;
        private String skuId;
        private String url;
        private String wxType;

        public String getAppId() {
            return appId;
        }

        public String getAppletsSign() {
            return appletsSign;
        }

        public String getCorpSign() {
            return corpSign;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getNeedRealName() {
            return needRealName;
        }

        public String getPath() {
            return path;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getUrl() {
            return url;
        }

        public String getWxType() {
            return wxType;
        }
    }
}
