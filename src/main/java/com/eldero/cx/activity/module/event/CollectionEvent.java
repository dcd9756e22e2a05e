package com.eldero.cx.activity.module.event;

/**
 * Posted when goods were added to or removed from the collection.
 */
public class CollectionEvent {

    private final int itemId;

    public CollectionEvent(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
