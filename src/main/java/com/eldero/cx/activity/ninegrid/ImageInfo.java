/*
 * Serializable data for one grid image: a thumbnail URL, a big-image URL read through
 * getPhysicsFullFileName, and a skeleton flag that defaults to false.
 */
package com.eldero.cx.activity.ninegrid;

import java.io.Serializable;

/**
 * 图片数据类
 */

public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
    public boolean useSkeleton = false;

    public String getThumbnailImgUrl() {
        return thumbnailUrl;
    }

    /**
     * Returns bigImageUrl; showImagePreview collects this value for each image it previews.
     */
    public String getPhysicsFullFileName() {
        return bigImageUrl;
    }

    public boolean isUseSkeleton() {
        return useSkeleton;
    }

    public void setThumbnailImgUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setPhysicsFullFileName(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setUseSkeleton(boolean useSkeleton) {
        this.useSkeleton = useSkeleton;
    }
}
