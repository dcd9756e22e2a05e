/*
 * Describes one entry with an icon, a title and an id, plus a jump target given three ways:
 * jumpType, jumpValue and a nested JumpData. The class only stores these values; how the three
 * jump fields combine is decided by whoever reads them.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * 个人中心服务实体类
 */
public class AppMineServiceBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String icon;
    private String id;
    private JumpData jumpData;
    /**
     * Primitive int, so an unset jump type reads as 0 and cannot be told apart from an explicit 0.
     */
    private int jumpType;
    private String jumpValue;
    private String title;

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public JumpData getJumpData() {
        return jumpData;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpData(JumpData jumpData) {
        this.jumpData = jumpData;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
