/*
 * Describes one tab by an int title, an int icon and the Class of its fragment, all fixed by the
 * constructor.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MainTabBean implements Serializable {
    private Class<?> fragment;
    private int icon;
    private int title;

    /**
     * Parameter order is title, icon, fragment; both ints share a type, so swapping them still
     * compiles.
     */
    public MainTabBean(int title, int icon, Class<?> fragment) {
        this.title = title;
        this.icon = icon;
        this.fragment = fragment;
    }

    public Class<?> getFragment() {
        return fragment;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }
}
