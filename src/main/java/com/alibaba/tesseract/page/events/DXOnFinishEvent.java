/*
 * A DX event that carries one string value alongside its id. DXPropsEventHandler casts the
 * incoming event to this type in its grid-field branch to read that value.
 */
package com.alibaba.tesseract.page.events;

import com.taobao.android.dinamicx.expression.event.DXEvent;

public class DXOnFinishEvent extends DXEvent {

    private String value;

    public DXOnFinishEvent(long eventId, String value) {
        super(eventId);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public long getEventId() {
        return super.getEventId();
    }

    @Override
    public void setEventId(long l) {
        super.setEventId(l);
    }
}
