/*
 * Holds the display data for one entry: an avatar, about text, a title, one picture and a list of
 * pictures, an int type, and jump settings made of jumpType, a jumpValue string and a JumpData
 * object. Most fields have a getter and a setter. userId and accountId have only getters, so code
 * outside the class can read them but cannot assign them.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class ZhangXinHaoBean implements Serializable {
    /**
     * avatar :
     * about :
     * title :
     * type :
     * jumpType :
     * jumpValue :
     * jumpData :
     * pic :
     */
    private static final long serialVersionUID = 1L;
    private String avatar;
    private String about;
    private String title;
    private int type;
    /**
     * jumpType, jumpValue and jumpData are stored side by side; this class does not decide which
     * of them applies for a given jumpType.
     */
    private int jumpType;
    private String jumpValue;
    private JumpData jumpData;
    private String pic;
    private String zhangxinhaoId;

    public String getZhangxinhaoId() {
        return zhangxinhaoId;
    }

    public void setZhangxinhaoId(String zhangxinhaoId) {
        this.zhangxinhaoId = zhangxinhaoId;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    /**
     * picList is declared after its accessors but is an ordinary field. It stays null until
     * setPicList is called, and it keeps a reference to the list passed in, not a copy.
     */
    private List<String> picList;
    private String userId;
    private String accountId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }

    public JumpData getJumpData() {
        return jumpData;
    }

    public void setJumpData(JumpData jumpData) {
        this.jumpData = jumpData;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccountId() {
        return accountId;
    }
}
