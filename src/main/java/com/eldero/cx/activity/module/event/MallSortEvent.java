package com.eldero.cx.activity.module.event;

/**
 * Posted by the sort page; the shop list hears it as a {@link ShopFilterEvent}.
 */
public class MallSortEvent extends ShopFilterEvent {

    public MallSortEvent(String sortColumn, String keyWords) {
        super(sortColumn, keyWords);
    }
}
