package com.eldero.cx.activity.module.model;

/** A collected or read news item, with the list's edit-mode selection. */
public class CollectionBean extends NewsBean {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
