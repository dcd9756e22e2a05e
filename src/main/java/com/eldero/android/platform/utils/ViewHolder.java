package com.eldero.android.platform.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child of an adapter's item view once and keeps it in the item view's tag.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag(view.getId() == View.NO_ID ? 0x7f7f0001 : view.getId());
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(view.getId() == View.NO_ID ? 0x7f7f0001 : view.getId(), holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
