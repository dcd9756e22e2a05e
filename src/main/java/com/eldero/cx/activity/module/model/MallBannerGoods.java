/*
 * Banner group: a title, a top picture and a list of MallBannerGoodsVO entries, each pairing a
 * goods id with a picture; getGoodsInfos may return null.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallBannerGoods implements Serializable {
    private List<MallBannerGoodsVO> goodsInfos;
    private String title;
    private String topPic;

    public List<MallBannerGoodsVO> getGoodsInfos() {
        return goodsInfos;
    }

    public String getTitle() {
        return title;
    }

    public String getTopPic() {
        return topPic;
    }
}
