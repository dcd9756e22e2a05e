/*
 * Holds two long amounts, amount and ownAmount, each with a plain getter and setter; they are
 * stored independently, so neither is derived from or bounded by the other.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallUserBalance implements Serializable {

    private static final long serialVersionUID = 1L;

    private long              amount;
    private long              ownAmount;

    public long getAmount(){
        return amount;
    }

    public long getOwnAmount(){
        return ownAmount;
    }

    public void setAmount(long amount){
        this.amount = amount;
    }

    public void setOwnAmount(long ownAmount){
        this.ownAmount = ownAmount;
    }

}
