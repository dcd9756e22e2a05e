package com.eldero.cx.activity.module.event;

/**
 * Posted when goods were exchanged for points: the goods and the points spent.
 */
public class PointsExchangeEvent {

    private final long goodsId;
    private final int points;

    public PointsExchangeEvent(long goodsId, int points) {
        this.goodsId = goodsId;
        this.points = points;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public int getPoints() {
        return points;
    }
}
