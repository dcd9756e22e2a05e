/*
 * Pairs two string totals with a list of JiFenEntity records. The CXJFInfoConstract view receives
 * it in showJiFen, and its model callbacks deliver it.
 */
package com.eldero.android.product.application.cxproject.mycenter.base;

import java.util.List;

public class MyJiFenEntity {

    public String getAllscore() {
        return allscore;
    }

    public void setAllscore(String allscore) {
        this.allscore = allscore;
    }

    private String allscore;

    private String todayAllScore;

    public String getTodayAllScore() {
        return todayAllScore;
    }

    public void setTodayAllScore(String todayAllScore) {
        this.todayAllScore = todayAllScore;
    }

    public List<JiFenEntity> getToday() {
        return today;
    }

    public void setToday(List<JiFenEntity> today) {
        this.today = today;
    }

    /**
     * setToday stores the caller's list reference itself, so later changes to that list show
     * through getToday.
     */
    private List<JiFenEntity> today;
}
