/*
 * Serializable payload of QRResultData holding an int width and an imgStream string.
 */
package com.fenvilin.library.provider.net.entity;

import java.io.Serializable;

public class ResultData implements Serializable {

    /**
     * Primitive int, so an unset width reads as 0 rather than null.
     */
    public int width;

    public String imgStream;

    public String getImgStream() {
        return imgStream;
    }

    public int getWidth() {
        return width;
    }

    public void setImgStream(String imgStream) {
        this.imgStream = imgStream;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Labelled QRResultData, the same label as its wrapper.
        return "QRResultData{" +
                "imgStream='" + imgStream + '\'' +
                ", width=" + width +
                '}';
    }
}
