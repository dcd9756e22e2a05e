package com.ali.zw.jupiter.message;

/**
 * An order from a JSAPI plugin to the container screen it was called from (id: that screen's
 * hashCode): 10010 closes it, 10011 sets its title (data: {"title"}).
 */
public class JupiterEvent {
    public final int type;
    public final long id;
    public final Object data;

    public JupiterEvent(int type, long id, Object data) {
        this.type = type;
        this.id = id;
        this.data = data;
    }
}
