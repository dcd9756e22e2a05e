package com.eldero.cx.activity.module.event;

/**
 * Posted with the new like state of an article.
 */
public class PraiseStateEvent {

    private final String id;
    private final int praiseSign;

    public PraiseStateEvent(String id, int praiseSign) {
        this.id = id;
        this.praiseSign = praiseSign;
    }

    public String getId() {
        return id;
    }

    public int getPraiseSign() {
        return praiseSign;
    }
}
