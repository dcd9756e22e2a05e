/*
 * Stores one order line as a mutable Serializable bean: strings, ints, doubles, two booleans and a
 * nested AllowOperationVO, each reached through a getter and setter that store or return the value
 * unchanged. No field is computed from another and no setter validates its input, so callers keep
 * prices, counts and address fields consistent themselves. Unset fields stay 0, 0.0, false or
 * null.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class OrderItems implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Stored as given; no URL format check is made.
	 */
	private String additionalInfoUrl;
    private int afterSaleStatus;
    /**
     * When non-null this object must be Serializable for the line to serialize; the setter's
     * parameter is named allowOperationVO but writes this field.
     */
    private AllowOperationVO allowOperation;
    /**
     * flowPrice, freightPrice, skuPrice and subTotal are separate doubles; subTotal is not
     * skuPrice times num plus freight here, only what setSubTotal stored.
     */
    private double flowPrice;
    private double freightPrice;
    private String goodsId;
    private String goodsName;
    private boolean goodsRefundSign;
    private int goodsType;
    private String id;
    private String image;
    /**
     * num and usedNum accept any int; nothing here keeps usedNum at or below num.
     */
    private int num;
    /**
     * pickAddress, pickAddressId and pickAddressName are set one by one, so changing the id leaves
     * the other two as they were.
     */
    private String pickAddress;
    private String pickAddressId;
    private String pickAddressName;
    private String skuId;
    private double skuPrice;
    private String sn;
    private String specsValue;
    private double subTotal;
    private int usedNum;
    /**
     * The field is named isSelect, but its accessors isSelect() and setSelect() make JavaBeans
     * introspection report a property named select; tools that read fields and tools that read
     * accessors therefore see different names.
     */
    private boolean isSelect;

    public String getAdditionalInfoUrl(){
        return additionalInfoUrl;
    }

    public int getAfterSaleStatus(){
        return afterSaleStatus;
    }

    public AllowOperationVO getAllowOperation(){
        return allowOperation;
    }

    public double getFlowPrice(){
        return flowPrice;
    }

    public double getFreightPrice(){
        return freightPrice;
    }

    public String getGoodsId(){
        return goodsId;
    }

    public String getGoodsName(){
        return goodsName;
    }

    public int getGoodsType(){
        return goodsType;
    }

    public String getId(){
        return id;
    }

    public String getImage(){
        return image;
    }

    public int getNum(){
        return num;
    }

    public String getPickAddress(){
        return pickAddress;
    }

    public String getPickAddressId(){
        return pickAddressId;
    }

    public String getPickAddressName(){
        return pickAddressName;
    }

    public String getSkuId(){
        return skuId;
    }

    public double getSkuPrice(){
        return skuPrice;
    }

    public String getSn(){
        return sn;
    }

    public String getSpecsValue(){
        return specsValue;
    }

    public double getSubTotal(){
        return subTotal;
    }

    public int getUsedNum(){
        return usedNum;
    }

    public boolean isGoodsRefundSign(){
        return goodsRefundSign;
    }

    public boolean isSelect(){
        return isSelect;
    }

    public void setAdditionalInfoUrl(String additionalInfoUrl){
        this.additionalInfoUrl = additionalInfoUrl;
    }

    public void setAfterSaleStatus(int afterSaleStatus){
        this.afterSaleStatus = afterSaleStatus;
    }

    public void setAllowOperation(AllowOperationVO allowOperationVO){
        this.allowOperation = allowOperationVO;
    }

    public void setFlowPrice(double flowPrice){
        this.flowPrice = flowPrice;
    }

    public void setFreightPrice(double freightPrice){
        this.freightPrice = freightPrice;
    }

    public void setGoodsId(String goodsId){
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName){
        this.goodsName = goodsName;
    }

    public void setGoodsRefundSign(boolean goodsRefundSign){
        this.goodsRefundSign = goodsRefundSign;
    }

    public void setGoodsType(int goodsType){
        this.goodsType = goodsType;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setImage(String image){
        this.image = image;
    }

    public void setNum(int num){
        this.num = num;
    }

    public void setPickAddress(String pickAddress){
        this.pickAddress = pickAddress;
    }

    public void setPickAddressId(String pickAddressId){
        this.pickAddressId = pickAddressId;
    }

    public void setPickAddressName(String pickAddressName){
        this.pickAddressName = pickAddressName;
    }

    /**
     * The parameter is named select, so the plain assignment reaches the field without this.
     */
    public void setSelect(boolean select){
        isSelect = select;
    }

    public void setSkuId(String skuId){
        this.skuId = skuId;
    }

    public void setSkuPrice(double skuPrice){
        this.skuPrice = skuPrice;
    }

    public void setSn(String sn){
        this.sn = sn;
    }

    public void setSpecsValue(String specsValue){
        this.specsValue = specsValue;
    }

    public void setSubTotal(double subTotal){
        this.subTotal = subTotal;
    }

    public void setUsedNum(int usedNum){
        this.usedNum = usedNum;
    }

}
