/*
 * Stores one item's data as a mutable Serializable bean of strings, ints, doubles, booleans, lists
 * and nested objects. Every field is private and has one getter and one setter that return or
 * store the value unchanged, with no validation, copying or conversion. No field is computed from
 * another, so a caller that changes one, such as price, must set any related field itself. Fields
 * never set keep Java defaults: 0, 0.0, false or null.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallSku implements Serializable {

    /**
     * Fixed at 1L, so Java serialization accepts streams written by earlier builds as long as
     * field changes stay compatible; altering it makes those streams fail with
     * InvalidClassException.
     */
    private static final long            serialVersionUID = 1L;
    /**
     * buyCount, num, salesNum and the double quantity are four separate counters; no setter
     * updates one from another.
     */
    private int                          buyCount;
    /**
     * Defaults to false; isCheck and setCheck make JavaBeans tools see a property named check.
     */
    private boolean                      check;
    /**
     * endTime and startTime are kept as raw text; nothing here parses them, checks their format or
     * orders them.
     */
    private String                       endTime;
    /**
     * Plain text with no link to other fields; setting it does not change check or any other flag.
     */
    private String                       errorMessage;
    /**
     * The list reference is stored and returned as given, so edits made through the setter's
     * argument or the getter's result change this object's list too, and the getter returns null
     * until set.
     */
    private List<String>                 goodsGalleryList;
    private String                       goodsId;
    private String 						 goodsName;
    private boolean                      goodsRefundSign;
    private int                          goodsType;
    private String                       id;
    private String                       intro;
    private int                          marketEnable;
    private int                          num;
    /**
     * originalPrice and price are independent doubles; nothing compares them or keeps price at or
     * below originalPrice.
     */
    private double 						 originalPrice;
    /**
     * perLimit and startLimit accept any int; no check here keeps buyCount between them or rejects
     * negatives.
     */
    private int                          perLimit;
    /**
     * A single pickAddressInfoVO and a list of the same type, set independently: assigning one
     * neither adds it to nor selects it from the other.
     */
    private MallPickAddressInfoVO pickAddressInfoVO;
    private List<MallPickAddressInfoVO> pickAddressSelectList;
    private double 						 price;
    /**
     * When non-null, priceDetailDTO, purchaseRules and the pickAddress objects must themselves be
     * Serializable, or writing a MallSku with ObjectOutputStream throws NotSerializableException.
     */
    private PriceDetailDTO               priceDetailDTO;
    private MallPurchaseRules            purchaseRules;
    private double 						  quantity;
    private int                          salesNum;
    private String                       shareUrl;
    private String                       simpleSpecs;
    private int                          startLimit;
    private String                       startTime;
    private String                       storeId;
    private String                       storeName;
    /**
     * totalPrice is not derived from price and buyCount here: it holds whatever setTotalPrice last
     * stored, or 0.0.
     */
    private double                       totalPrice;

    public int getBuyCount(){
        return buyCount;
    }

    public String getEndTime(){
        return endTime;
    }

    public String getErrorMessage(){
        return errorMessage;
    }

    public List<String> getGoodsGalleryList(){
        return goodsGalleryList;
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

    public String getIntro(){
        return intro;
    }

    public int getMarketEnable(){
        return marketEnable;
    }

    public int getNum(){
        return num;
    }

    public double getOriginalPrice(){
        return originalPrice;
    }

    public int getPerLimit(){
        return perLimit;
    }

    public MallPickAddressInfoVO getPickAddressInfoVO(){
        return pickAddressInfoVO;
    }

    public List<MallPickAddressInfoVO> getPickAddressSelectList(){
        return pickAddressSelectList;
    }

    public double getPrice(){
        return price;
    }

    public PriceDetailDTO getPriceDetailDTO(){
        return priceDetailDTO;
    }

    public MallPurchaseRules getPurchaseRules(){
        return purchaseRules;
    }

    public double getQuantity(){
        return quantity;
    }

    public int getSalesNum(){
        return salesNum;
    }

    public String getShareUrl(){
        return shareUrl;
    }

    public String getSimpleSpecs(){
        return simpleSpecs;
    }

    public int getStartLimit(){
        return startLimit;
    }

    public String getStartTime(){
        return startTime;
    }

    public String getStoreId(){
        return storeId;
    }

    public String getStoreName(){
        return storeName;
    }

    public double getTotalPrice(){
        return totalPrice;
    }

    public boolean isCheck(){
        return check;
    }

    public boolean isGoodsRefundSign(){
        return goodsRefundSign;
    }

    public void setBuyCount(int buyCount){
        this.buyCount = buyCount;
    }

    public void setCheck(boolean check){
        this.check = check;
    }

    public void setEndTime(String endTime){
        this.endTime = endTime;
    }

    public void setErrorMessage(String errorMessage){
        this.errorMessage = errorMessage;
    }

    public void setGoodsGalleryList(List<String> goodsGalleryList){
        this.goodsGalleryList = goodsGalleryList;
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

    public void setIntro(String intro){
        this.intro = intro;
    }

    public void setMarketEnable(int marketEnable){
        this.marketEnable = marketEnable;
    }

    public void setNum(int num){
        this.num = num;
    }

    public void setOriginalPrice(double originalPrice){
        this.originalPrice = originalPrice;
    }

    public void setPerLimit(int perLimit){
        this.perLimit = perLimit;
    }

    public void setPickAddressInfoVO(MallPickAddressInfoVO pickAddressInfoVO){
        this.pickAddressInfoVO = pickAddressInfoVO;
    }

    public void setPickAddressSelectList(List<MallPickAddressInfoVO> pickAddressSelectList){
        this.pickAddressSelectList = pickAddressSelectList;
    }

    public void setPrice(double price){
        this.price = price;
    }

    public void setPriceDetailDTO(PriceDetailDTO priceDetailDTO){
        this.priceDetailDTO = priceDetailDTO;
    }

    public void setPurchaseRules(MallPurchaseRules purchaseRules){
        this.purchaseRules = purchaseRules;
    }

    public void setQuantity(double quantity){
        this.quantity = quantity;
    }

    public void setSalesNum(int salesNum){
        this.salesNum = salesNum;
    }

    public void setShareUrl(String shareUrl){
        this.shareUrl = shareUrl;
    }

    public void setSimpleSpecs(String simpleSpecs){
        this.simpleSpecs = simpleSpecs;
    }

    public void setStartLimit(int startLimit){
        this.startLimit = startLimit;
    }

    public void setStartTime(String startTime){
        this.startTime = startTime;
    }

    public void setStoreId(String storeId){
        this.storeId = storeId;
    }

    public void setStoreName(String storeName){
        this.storeName = storeName;
    }

    public void setTotalPrice(double totalPrice){
        this.totalPrice = totalPrice;
    }

}
