/*
 * Carries one boolean shoppingRefresh flag given to the constructor and exposed through a public
 * field as well as isShoppingRefresh and setShoppingRefresh.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventShoppingRefresh {
    public boolean shoppingRefresh;

    public EventShoppingRefresh(boolean shoppingRefresh) {
        this.shoppingRefresh = shoppingRefresh;
    }

    public boolean isShoppingRefresh() {
        return shoppingRefresh;
    }

    public void setShoppingRefresh(boolean shoppingRefresh) {
        this.shoppingRefresh = shoppingRefresh;
    }
}
