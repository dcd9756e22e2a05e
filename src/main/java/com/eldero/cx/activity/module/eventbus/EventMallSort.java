/*
 * Holds two strings, a sort column and keywords, stored as passed with no null or empty check.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventMallSort {
    private String mSortColumn;
    private String mKeyWords;

    /**
     * Sort column comes first, then keywords; both are String, so swapping them still compiles.
     */
    public EventMallSort(String msortColumn,String mkeyWords) {
        mSortColumn = msortColumn;
        mKeyWords = mkeyWords;
    }

    public String getmSortColumn() {
        return mSortColumn;
    }

    public void setmSortColumn(String mSortColumn) {
        this.mSortColumn = mSortColumn;
    }

    public String getmKeyWords() {
        return mKeyWords;
    }

    public void setmKeyWords(String mKeyWords) {
        this.mKeyWords = mKeyWords;
    }
}
