/*
 * Carries one boolean afterSaleCancel flag given at construction. The field is public, so it can
 * be read or changed directly or through the accessors.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventMallAfterCancel {
    public boolean afterSaleCancel;

    public EventMallAfterCancel(boolean afterSaleCancel) {
        this.afterSaleCancel = afterSaleCancel;
    }

    public boolean isAfterSaleCancel() {
        return afterSaleCancel;
    }

    public void setAfterSaleCancel(boolean afterSaleCancel) {
        this.afterSaleCancel = afterSaleCancel;
    }
}
