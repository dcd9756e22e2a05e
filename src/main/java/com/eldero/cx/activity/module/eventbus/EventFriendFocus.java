/*
 * Holds a name, a count and a focused flag. The two-argument constructor leaves focused false,
 * while the three-argument one sets all three. Every field is public and can be changed directly
 * or through its setter after construction.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventFriendFocus {
    public String name;
    public int count;
    public boolean focused;

    public EventFriendFocus(String name, int count) {
        this.name = name;
        this.count = count;
        this.focused = false;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isFocused() {
        return focused;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public EventFriendFocus(String name, int count, boolean focused) {
        this.name = name;
        this.count = count;
        this.focused = focused;
    }
}
