package com.eldero.cx.activity.module.event;

/**
 * Posted with the words of a new search; the result pages search them.
 */
public class SearchEvent {

    private final String searchText;

    public SearchEvent(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }
}
