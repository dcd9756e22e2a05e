/*
 * Shows a list whose rows each hold a grid, built by MyAddView, for one resource entry.
 * notifyChange swaps in a new list and refreshes the view. getView inflates a fresh row layout for
 * each position.
 */
package com.eldero.android.product.application.cxproject.fuwu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.light.view.MyAddView;

import java.util.ArrayList;
import java.util.List;

public class FuwuMoreRightAdapter extends BaseAdapter {
    /**
     * Starts empty rather than null, so getCount returns 0 before notifyChange is first called; a
     * null list passed in later also gives 0.
     */
    private List<ColumnEntity.ResourceEntity> list = new ArrayList<>();
    private Activity activity;
    private MyAddView myaddView;
    public FuwuMoreRightAdapter(Activity activitys) {
        this.activity=activitys;
    }

    public void notifyChange(List<ColumnEntity.ResourceEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return  (list!=null&&list.size()>0)?list.size():0;
    }

    @Override
    public Object getItem(int i) {
        return (list!=null&&list.size()>0)?list:null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        myaddView = new MyAddView(activity);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.fuwu_right, null);
        LinearLayout add_grad_view = ViewHolder.get(rootView, R.id.add_grad_view);
        // The container is cleared before the single grid for this position is added, so a row
        // never carries views left over from another entry.
        add_grad_view.removeAllViews();
        if (list!=null) {
            add_grad_view.addView(myaddView.LifeAddGradView(list.get(position)));
        }
        return rootView;
    }

}
