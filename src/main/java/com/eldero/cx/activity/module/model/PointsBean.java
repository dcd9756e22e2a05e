/*
 * Read-only holder for one points record: created and display times, title, description, and the
 * amount both as an int (point) and as text (points). It has no setters or constructor arguments,
 * so its fields are filled only by a reflective deserializer or Java serialization.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class PointsBean implements Serializable {
    private String createdTime;
    private String description;
    private int point;
    private String points;
    private String time;
    private String title;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDescription() {
        return description;
    }

    public int getPoint() {
        return point;
    }

    public String getPoints() {
        return points;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
