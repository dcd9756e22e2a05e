/*
 * Pairs an id string with a search-activity flag; neither constructor checks the id for null.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventShare {
    private String id;
    private boolean isSearchActivity;

    /**
     * Leaves the flag false, giving the same result as calling the two-argument form with false.
     */
    public EventShare(String id) {
        this.id = id;
        this.isSearchActivity = false;
    }

    public EventShare(String id, boolean isSearchActivity) {
        this.id = id;
        this.isSearchActivity = isSearchActivity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSearchActivity() {
        return isSearchActivity;
    }

    public void setSearchActivity(boolean searchActivity) {
        isSearchActivity = searchActivity;
    }
}
