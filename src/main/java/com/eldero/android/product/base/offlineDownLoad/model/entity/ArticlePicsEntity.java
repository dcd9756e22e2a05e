package com.eldero.android.product.base.offlineDownLoad.model.entity;

/**
 * A picture of a downloaded picture article: its title and caption.
 */
public class ArticlePicsEntity {
    private String titleText;
    private String titleSubText;

    public String getTitleText() {
        return titleText;
    }

    public String getTitleSubText() {
        return titleSubText;
    }
}
