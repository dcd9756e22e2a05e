package com.eldero.cx.activity.module.event;

/**
 * Posted by the goods page after an exchange; the points mall hears it as a {@link PointsExchangeEvent}.
 */
public class ExchangeSuccessEvent extends PointsExchangeEvent {

    public ExchangeSuccessEvent(long goodsId, int points) {
        super(goodsId, points);
    }
}
