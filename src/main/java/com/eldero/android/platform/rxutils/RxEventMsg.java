package com.eldero.android.platform.rxutils;

/**
 * One event on the {@link RxBus}: its tag and what it carries.
 */
public class RxEventMsg {
    private final String tag;
    public final Object content;

    public RxEventMsg(String tag, Object content) {
        this.tag = tag;
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public Object getContent() {
        return content;
    }
}
