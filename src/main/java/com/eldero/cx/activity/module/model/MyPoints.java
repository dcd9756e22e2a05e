/*
 * Holds four ints, a boolean and three strings, each with a getter and setter that store or return
 * the value unchanged.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping a member changes it and breaks loading of older serialized
 * instances.
 */
public class MyPoints implements Serializable{
    /**
     * currentNum and totalNum are independent; nothing keeps currentNum within totalNum or
     * computes per from them.
     */
    private int currentNum;
    private String id;
    private int per;
    private int perTime;
    private boolean rateStatus;
    private String subTitle;
    private String title;
    private int totalNum;

    public int getCurrentNum(){
        return currentNum;
    }

    public String getId(){
        return id;
    }

    public int getPer(){
        return per;
    }

    public int getPerTime(){
        return perTime;
    }

    public String getSubTitle(){
        return subTitle;
    }

    public String getTitle(){
        return title;
    }

    public int getTotalNum(){
        return totalNum;
    }

    public boolean isRateStatus(){
        return rateStatus;
    }

    public void setCurrentNum(int currentNum){
        this.currentNum = currentNum;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setPer(int per){
        this.per = per;
    }

    public void setPerTime(int perTime){
        this.perTime = perTime;
    }

    public void setRateStatus(boolean rateStatus){
        this.rateStatus = rateStatus;
    }

    public void setSubTitle(String subTitle){
        this.subTitle = subTitle;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setTotalNum(int totalNum){
        this.totalNum = totalNum;
    }
}
