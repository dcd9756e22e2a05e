/*
 * Aggregates a goods detail: banner pictures, the SKU shown, its spec list, promotion data with an
 * int promotion type, a marketEnable switch and a MallModularConfigDTO carrying two background
 * images. Accessors store and return references as given, so the lists are shared with the caller
 * and may be null.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情实体类
 */
public class MallDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<MallNewBannerBean> bannerList;
    private MallSku goodsSkuShowVo;
    /**
     * Primitive boolean read through isMarketEnable; unset reads false.
     */
    private boolean marketEnable;
    private MallModularConfigDTO modularConfigDTO;
    private MallPromotionBaseEntity promotionBaseEntity;
    /**
     * Primitive int, default 0; nothing in this class checks it against promotionBaseEntity.
     */
    private int promotionType;
    /**
     * Specs keep whatever order the list holds; this class does no sorting or deduplication.
     */
    private List<MallSpecs> specs;

    public List<MallNewBannerBean> getBannerList() {
        return bannerList;
    }

    public MallSku getGoodsSkuShowVo() {
        return goodsSkuShowVo;
    }

    public MallModularConfigDTO getModularConfigDTO() {
        return modularConfigDTO;
    }

    public MallPromotionBaseEntity getPromotionBaseEntity() {
        return promotionBaseEntity;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public List<MallSpecs> getSpecs() {
        return specs;
    }

    public boolean isMarketEnable() {
        return marketEnable;
    }

    public void setBannerList(List<MallNewBannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setGoodsSkuShowVo(MallSku goodsSkuShowVo) {
        this.goodsSkuShowVo = goodsSkuShowVo;
    }

    public void setMarketEnable(boolean marketEnable) {
        this.marketEnable = marketEnable;
    }

    public void setModularConfigDTO(MallModularConfigDTO modularConfigDTO) {
        this.modularConfigDTO = modularConfigDTO;
    }

    public void setPromotionBaseEntity(MallPromotionBaseEntity promotionBaseEntity) {
        this.promotionBaseEntity = promotionBaseEntity;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setSpecs(List<MallSpecs> specs) {
        this.specs = specs;
    }
}
