/*
 * Read-only holder for a user's profile figures: fan, follow and praise counts, points,
 * distributable points, level title and icon, signature and sex. Counts and points are Strings, so
 * any arithmetic must first parse them and handle null or non-numeric text; sex is the only int
 * and reads 0 when unset.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class FocusAndFansNum implements Serializable {
    private String distributablePoints;
    private String fansNum;
    private String focusNum;
    private String levelIcon;
    private String levelTitle;
    private String personalSignature;
    private String points;
    private int sex;
    private String totalPraiseNum;

    public String getDistributablePoints() {
        return distributablePoints;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getFocusNum() {
        return focusNum;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public String getPoints() {
        return points;
    }

    public int getSex() {
        return sex;
    }

    public String getTotalPraiseNum() {
        return totalPraiseNum;
    }
}
