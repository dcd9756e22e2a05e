package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (2.x): a row that names its item type.
 */
public interface MultiItemEntity {
    int getItemType();
}
