package com.eldero.android.product.base.columnwithinfo.fragment;

/**
 * A card channel: its sub-columns with their items, as in ColumnInfoListFragment.
 */
public class CardInfoListFragment extends ColumnInfoListFragment {

    public static CardInfoListFragment newInstance(String cataId) {
        return withArguments(new CardInfoListFragment(), cataId);
    }
}
