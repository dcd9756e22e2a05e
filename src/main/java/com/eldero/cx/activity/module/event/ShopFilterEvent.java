package com.eldero.cx.activity.module.event;

/**
 * Posted with the sort column and keywords that a shop list filters by.
 */
public class ShopFilterEvent {

    private final String sortColumn;
    private final String keyWords;

    public ShopFilterEvent(String sortColumn, String keyWords) {
        this.sortColumn = sortColumn;
        this.keyWords = keyWords;
    }

    public String getSortColumn() {
        return sortColumn;
    }

    public String getKeyWords() {
        return keyWords;
    }
}
