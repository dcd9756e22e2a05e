/*
 * Describes a floating button: icon, pic, title, a jump target (jumpType, jumpValue, JumpData), an
 * int show flag and a string-array position, with a toString for logging. toString prints every
 * field and uses Arrays.toString for position, so the array's contents appear instead of its
 * identity.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 首页悬浮按钮实体类
 */
public class FloatBallBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String icon;
    private String id;
    /**
     * Stored as an int rather than a boolean; unset reads 0, and this class does not limit it to
     * particular values.
     */
    private int isShow;
    private JumpData jumpData;
    private int jumpType;
    private String jumpValue;
    private String pic;
    private String[] position;
    private String title;

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIsShow() {
        return isShow;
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

    public String getPic() {
        return pic;
    }

    /**
     * Returns the stored array itself, so writing into it changes this bean's position.
     */
    public String[] getPosition() {
        return position;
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

    public void setIsShow(int isShow) {
        this.isShow = isShow;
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

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPosition(String[] position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // JumpData does not override toString, so jumpData is concatenated in Object's default
        // class-name-and-hash form, or as "null" when unset.
        return "FloatBallBean{" +
                "icon='" + icon + '\'' +
                ", id='" + id + '\'' +
                ", isShow=" + isShow +
                ", jumpType=" + jumpType +
                ", jumpValue='" + jumpValue + '\'' +
                ", jumpData=" + jumpData +
                ", pic='" + pic + '\'' +
                ", position=" + Arrays.toString(position) +
                ", title='" + title + '\'' +
                '}';
    }
}
