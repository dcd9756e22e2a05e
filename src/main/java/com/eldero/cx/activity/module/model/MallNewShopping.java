/*
 * Gathers a settlement snapshot: the SKU lines, a member address, coupons split into usable and
 * unusable lists, a price detail object, a total price, a cart type and a settleId. Everything is
 * stored as given. This class does no pricing, so price is not recomputed from the SKU list or the
 * coupons.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 :
 * 添加商品实体类
 */
public class MallNewShopping implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The two coupon lists are independent, and nothing here stops a coupon from appearing in
     * both.
     */
    private List<MallCoupon> canUseCoupons;
    private List<MallCoupon> cantUseCoupons;
    private int cartType;
    private MallMemberAddress memberAddress;
    /**
     * Primitive double, so an unset price reads 0.0.
     */
    private double price;
    private PriceDetailDTO priceDetailDTO;
    /**
     * Plain string identifier, neither generated nor checked in this class.
     */
    private String settleId;
    private List<MallSkuInfo> skuInfoList;

    public List<MallCoupon> getCanUseCoupons() {
        return canUseCoupons;
    }

    public List<MallCoupon> getCantUseCoupons() {
        return cantUseCoupons;
    }

    public int getCartType() {
        return cartType;
    }

    public MallMemberAddress getMemberAddress() {
        return memberAddress;
    }

    public double getPrice() {
        return price;
    }

    public PriceDetailDTO getPriceDetailDTO() {
        return priceDetailDTO;
    }

    public String getSettleId() {
        return settleId;
    }

    public List<MallSkuInfo> getSkuInfoList() {
        return skuInfoList;
    }

    public void setCanUseCoupons(List<MallCoupon> canUseCoupons) {
        this.canUseCoupons = canUseCoupons;
    }

    public void setCantUseCoupons(List<MallCoupon> cantUseCoupons) {
        this.cantUseCoupons = cantUseCoupons;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public void setMemberAddress(MallMemberAddress memberAddress) {
        this.memberAddress = memberAddress;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceDetailDTO(PriceDetailDTO priceDetailDTO) {
        this.priceDetailDTO = priceDetailDTO;
    }

    public void setSettleId(String settleId) {
        this.settleId = settleId;
    }

    public void setSkuInfoList(List<MallSkuInfo> skuInfoList) {
        this.skuInfoList = skuInfoList;
    }
}
