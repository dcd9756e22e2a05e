/*
 * Points-mall product as PointsMallHolder reads it: id, title, body, a picture list whose first
 * entry becomes the row image, a points price and a count shown as the number left. num is the
 * only field with a setter, so it is the only value that can change after loading.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class PointsMallBean implements Serializable {
    private String body;
    private String id;
    private int num;
    /**
     * May be null or empty; PointsMallHolder checks it with CollectionUtils before reading index
     * 0.
     */
    private List<String> picList;
    private int point;
    private String title;

    public String getBody() {
        return body;
    }

    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<String> getPicList() {
        return picList;
    }

    public int getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }
}
