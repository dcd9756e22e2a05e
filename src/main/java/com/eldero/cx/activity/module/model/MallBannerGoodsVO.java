/*
 * Read-only pair of a goods id and its picture, both Strings that stay null when unset.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallBannerGoodsVO implements Serializable {
    private String goodsId;
    private String pic;

    public String getGoodsId() {
        return goodsId;
    }

    public String getPic() {
        return pic;
    }
}
