/*
 * Carries seven independent boolean flags, one per operation, each read through an is-getter and
 * written through a setter. Nothing ties the flags together, so any combination is allowed.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * 按钮实体类
 */
public class AllowOperationVO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Every flag is a primitive boolean, so a flag never set reads false rather than null; to
     * callers, an absent flag and an explicit false look the same.
     */
    private boolean cancel;
    private boolean evaluate;
    private boolean pay;
    private boolean refund;
    private boolean rog;
    private boolean showLogistics;
    private boolean take;

    public boolean isCancel() {
        return cancel;
    }

    public boolean isEvaluate() {
        return evaluate;
    }

    public boolean isPay() {
        return pay;
    }

    public boolean isRefund() {
        return refund;
    }

    public boolean isRog() {
        return rog;
    }

    public boolean isShowLogistics() {
        return showLogistics;
    }

    public boolean isTake() {
        return take;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setEvaluate(boolean evaluate) {
        this.evaluate = evaluate;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public void setRefund(boolean refund) {
        this.refund = refund;
    }

    public void setRog(boolean rog) {
        this.rog = rog;
    }

    public void setShowLogistics(boolean showLogistics) {
        this.showLogistics = showLogistics;
    }

    public void setTake(boolean take) {
        this.take = take;
    }
}
