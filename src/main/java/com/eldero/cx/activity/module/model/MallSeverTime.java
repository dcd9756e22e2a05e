/*
 * Wraps a single time string taken from the server; it is only stored and returned, never parsed
 * or compared with the local clock.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallSeverTime implements Serializable {
    public static final long serialVersionUID = 1L;

    public String currentTime;//当前时间(后端返回)

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
