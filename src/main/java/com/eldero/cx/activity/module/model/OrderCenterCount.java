/*
 * Carries three int counts, expressHome, selfLifting and useAtStore, each with a getter and
 * setter; all start at 0, and nothing here sums them or rejects negative values.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class OrderCenterCount implements Serializable {

    /**
     * Fixed at 1L to keep serialized instances loadable across compatible changes.
     */
    private static final long serialVersionUID = 1L;
    private int               expressHome;
    private int               selfLifting;
    private int               useAtStore;

    public int getExpressHome(){
        return expressHome;
    }

    public int getSelfLifting(){
        return selfLifting;
    }

    public int getUseAtStore(){
        return useAtStore;
    }

    public void setExpressHome(int expressHome){
        this.expressHome = expressHome;
    }

    public void setSelfLifting(int selfLifting){
        this.selfLifting = selfLifting;
    }

    public void setUseAtStore(int useAtStore){
        this.useAtStore = useAtStore;
    }

}
