/*
 * Plain data holder that fastjson fills from the "foundation" object. It holds five string style
 * values (background colour, back icon, close icon, title size, title colour) and five optional
 * menu entries (comment, subscribe, share, favorite, more). Each menu entry is described by a
 * MenuBean.
 */
package com.alibaba.gov.android.common.view.titleconfig;

/**
 * TitleBarConfigBean 动态下发配置后的数据模型bean
 */
public class TitleBarConfigBean {
    /**
     * Colours and sizes are kept as the raw strings delivered; nothing here parses or validates
     * them, so callers convert them themselves.
     */
    private String backgroundColor;
    private String backIcon;
    private String closeIcon;
    private String titleSize;
    private String titleColor;
    /**
     * Each menu entry stays null when its key is absent from the delivered JSON, which is how
     * TitleBarConfig can return null for a single menu.
     */
    private MenuBean comment;
    private MenuBean subscribe;
    private MenuBean share;
    private MenuBean favorite;
    private MenuBean more;


    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackIcon() {
        return backIcon;
    }

    public void setBackIcon(String backIcon) {
        this.backIcon = backIcon;
    }

    public String getCloseIcon() {
        return closeIcon;
    }

    public void setCloseIcon(String closeIcon) {
        this.closeIcon = closeIcon;
    }

    public String getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(String titleSize) {
        this.titleSize = titleSize;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public MenuBean getComment() {
        return comment;
    }

    public void setComment(MenuBean comment) {
        this.comment = comment;
    }

    public MenuBean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(MenuBean subscribe) {
        this.subscribe = subscribe;
    }

    public MenuBean getShare() {
        return share;
    }

    public void setShare(MenuBean share) {
        this.share = share;
    }

    public MenuBean getFavorite() {
        return favorite;
    }

    public void setFavorite(MenuBean favorite) {
        this.favorite = favorite;
    }

    public MenuBean getMore() {
        return more;
    }

    public void setMore(MenuBean more) {
        this.more = more;
    }

    /**
     * Declared static so fastjson can create it without an enclosing TitleBarConfigBean instance;
     * it carries a type string and two icon URL strings for one menu entry.
     */
    public static class MenuBean {
        private String type;
        private String iconUrl1;
        private String iconUrl2;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIconUrl1() {
            return iconUrl1;
        }

        public void setIconUrl1(String iconUrl1) {
            this.iconUrl1 = iconUrl1;
        }

        public String getIconUrl2() {
            return iconUrl2;
        }

        public void setIconUrl2(String iconUrl2) {
            this.iconUrl2 = iconUrl2;
        }
    }
}
