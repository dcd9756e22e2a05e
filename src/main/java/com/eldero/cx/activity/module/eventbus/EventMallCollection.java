/*
 * Carries one collection string given at construction, and nothing here checks it for null or
 * empty.
 */
package com.eldero.cx.activity.module.eventbus;

public class EventMallCollection {
    public String collection;

    public EventMallCollection(String collection) {
        this.collection = collection;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }
}
