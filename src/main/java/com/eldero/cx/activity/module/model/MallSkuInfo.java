/*
 * Groups a shop, a list of MallSku entries and a check flag, each with a getter and setter, plus
 * five strings exposed through getters only, so no setter here can assign code, front, goodsName,
 * num or usedNum.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallSkuInfo implements Serializable {

    private static final long    serialVersionUID = 1L;
    private boolean              check;
    private MallShop      shop;
    private List<MallSku> skuList;
    private String code;
    private String front;
    private String goodsName;
    /**
     * num and usedNum are String here; arithmetic needs parsing, and Integer.parseInt throws on
     * null or non-digit text.
     */
    private String num;
    private String usedNum;

    public MallShop getShop(){
        return shop;
    }

    public List<MallSku> getSkuList(){
        return skuList;
    }

    public boolean isCheck(){
        return check;
    }

    public void setCheck(boolean check){
        this.check = check;
    }

    public void setShop(MallShop shop){
        this.shop = shop;
    }

    public void setSkuList(List<MallSku> skuList){
        this.skuList = skuList;
    }

    public String getCode() {
        return code;
    }

    public String getFront() {
        return front;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getNum() {
        return num;
    }

    public String getUsedNum() {
        return usedNum;
    }
}
