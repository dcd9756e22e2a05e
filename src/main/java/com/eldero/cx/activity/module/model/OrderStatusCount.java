/*
 * Holds nine int counters with a getter and setter each, storing and returning values unchanged;
 * no total is kept, so a caller needing one adds the nine itself.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class OrderStatusCount implements Serializable{

    /**
     * Fixed at 1L, so serialized instances load across compatible changes such as adding a
     * counter.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The explicit = 0 initializers equal Java's default for int fields, so a new instance reports
     * zero for every counter whether or not they are written; removing them changes nothing.
     */
    private int               afterSale     = 0;
    private int               cancelled     = 0;
    private int               completed     = 0;
    private int               take          = 0;
    private int               unDelivered   = 0;
    private int               unEvaluate    = 0;
    private int               unPaid        = 0;
    private int               unReceived    = 0;
    private int               unSelfLifting = 0;

    public int getAfterSale(){
        return afterSale;
    }

    public int getCancelled(){
        return cancelled;
    }

    public int getCompleted(){
        return completed;
    }

    public int getTake(){
        return take;
    }

    public int getUnDelivered(){
        return unDelivered;
    }

    public int getUnEvaluate(){
        return unEvaluate;
    }

    public int getUnPaid(){
        return unPaid;
    }

    public int getUnReceived(){
        return unReceived;
    }

    public int getUnSelfLifting(){
        return unSelfLifting;
    }

    /**
     * No setter rejects negative values or checks the counters against each other.
     */
    public void setAfterSale(int afterSale){
        this.afterSale = afterSale;
    }

    public void setCancelled(int cancelled){
        this.cancelled = cancelled;
    }

    public void setCompleted(int completed){
        this.completed = completed;
    }

    public void setTake(int take){
        this.take = take;
    }

    public void setUnDelivered(int unDelivered){
        this.unDelivered = unDelivered;
    }

    public void setUnEvaluate(int unEvaluate){
        this.unEvaluate = unEvaluate;
    }

    public void setUnPaid(int unPaid){
        this.unPaid = unPaid;
    }

    public void setUnReceived(int unReceived){
        this.unReceived = unReceived;
    }

    public void setUnSelfLifting(int unSelfLifting){
        this.unSelfLifting = unSelfLifting;
    }

}
