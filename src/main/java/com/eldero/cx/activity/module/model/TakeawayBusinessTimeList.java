/*
 * A start and end pair, both kept as strings with only getters, so any time parsing is left to the
 * caller.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class TakeawayBusinessTimeList implements Serializable {
    private String end;
    private String start;

    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }
}
