package com.alibaba.gov.android.api.tesseractpage;

/**
 * A template event handed on to the page over EventBus: the engine's event and the arguments the
 * template bound to it (the first names the area that sent it).
 */
public class TransformEvent {
    private final Object event;
    private final Object[] args;

    public TransformEvent(Object event, Object[] args) {
        this.event = event;
        this.args = args;
    }

    public Object getEvent() {
        return event;
    }

    public Object[] getArgs() {
        return args;
    }
}
