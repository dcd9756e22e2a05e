/*
 * Pairs an int sortType with a sortName string. Both come from the constructor and can be replaced
 * separately through setters, and nothing here keeps them consistent with each other or limits the
 * int's range.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventTakeawaySort {

    public int sortType;
    public String sortName;

    public EventTakeawaySort(int sortType, String sortName) {
        this.sortType = sortType;
        this.sortName = sortName;
    }


    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }


    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }
}
