/*
 * Holds a mall switch and a mall URL as plain strings; the switch is text rather than a boolean,
 * so callers must compare strings, and nothing here validates either value.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * Description : 开关
 */
public class MallSwitch implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mallSwitch; //是否开启商城业务
    private String mallUrl;      //商城链接

    public String getMallSwitch() {
        return mallSwitch;
    }

    public void setMallSwitch(String mallSwitch) {
        this.mallSwitch = mallSwitch;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }
}
