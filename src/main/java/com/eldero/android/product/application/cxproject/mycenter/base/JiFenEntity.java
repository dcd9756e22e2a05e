/*
 * Holds five string fields, each read and written through a matching getter and setter with no
 * parsing or checks. MyJiFenEntity keeps a list of these records.
 */
package com.eldero.android.product.application.cxproject.mycenter.base;

public class JiFenEntity {

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTodayGet() {
        return todayGet;
    }

    public void setTodayGet(String todayGet) {
        this.todayGet = todayGet;
    }

    /**
     * The no-argument constructor leaves every field null until a setter runs, so code reading any
     * getter has to allow for null.
     */
    public JiFenEntity(){

    }

    private String state;

    private String todayGet;

    private String scoreType;

    private String submittime;

    private String score;

    public String getScoreType() {
        return scoreType;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    public String getSubmittime() {
        return submittime;
    }

    public void setSubmittime(String submittime) {
        this.submittime = submittime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
