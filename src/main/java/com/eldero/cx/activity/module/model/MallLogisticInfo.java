/*
 * One logistics step, as a status text and its time, both read-only Strings.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallLogisticInfo implements Serializable {
    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
