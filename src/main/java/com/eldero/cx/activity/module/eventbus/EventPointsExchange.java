package com.eldero.cx.activity.module.eventbus;

/**
 * Posted after a points-mall product is exchanged, with the points it cost.
 */
public class EventPointsExchange {
    public String productId;
    public int points;

    public EventPointsExchange(String productId, int points) {
        this.productId = productId;
        this.points = points;
    }

    public String getProductId() {
        return productId;
    }

    public int getPoints() {
        return points;
    }
}
