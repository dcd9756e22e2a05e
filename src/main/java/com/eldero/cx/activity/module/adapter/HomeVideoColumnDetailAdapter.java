/*
 * Feeds a RecyclerView with PgcNewsBean rows, each built from one shared item layout and bound
 * through HomeVideoColumnDetailHolder. The base adapter asks getItemViewType for a type,
 * createViewHolder builds a holder for it, and onBindItem fills that holder. The bind step then
 * shows exactly one of four card containers, chosen by the item's arctype.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.viewholder.HomeVideoColumnDetailHolder;

import java.util.List;

public class HomeVideoColumnDetailAdapter extends BaseRvAdapter<PgcNewsBean> {
    public HomeVideoColumnDetailAdapter(Context context, List<PgcNewsBean> list) {
        super(context, list);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // Without a header view every position, including 0, is a normal item; with one, only
        // position 0 is the header.
        if (getHeaderView() == null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    /**
     * Type 0 gets an anonymous holder whose bindView does nothing, so the header shows its view
     * exactly as given.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new HomeVideoColumnDetailHolder(view);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    /**
     * bindPgcNews runs first, then the layout variant is picked: arctype 1 shows rlZero, 2 rlOne,
     * 3 rlThree and 4 rlBig, and the other three are hidden. Any other arctype changes no
     * visibility, so the containers keep whatever the layout or an earlier bind of this reused
     * holder left.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, PgcNewsBean obj) {
        HomeVideoColumnDetailHolder columnDetailHolder = (HomeVideoColumnDetailHolder) holder;
        columnDetailHolder.bindPgcNews(obj, context);
        if (obj.getArctype() == 1) {
            columnDetailHolder.rlZero.setVisibility(View.VISIBLE);
            columnDetailHolder.rlOne.setVisibility(View.GONE);
            columnDetailHolder.rlThree.setVisibility(View.GONE);
            columnDetailHolder.rlBig.setVisibility(View.GONE);
        } else if (obj.getArctype() == 2) {
            columnDetailHolder.rlZero.setVisibility(View.GONE);
            columnDetailHolder.rlOne.setVisibility(View.VISIBLE);
            columnDetailHolder.rlThree.setVisibility(View.GONE);
            columnDetailHolder.rlBig.setVisibility(View.GONE);
        } else if (obj.getArctype() == 3) {
            columnDetailHolder.rlZero.setVisibility(View.GONE);
            columnDetailHolder.rlOne.setVisibility(View.GONE);
            columnDetailHolder.rlThree.setVisibility(View.VISIBLE);
            columnDetailHolder.rlBig.setVisibility(View.GONE);
        } else if (obj.getArctype() == 4) {
            columnDetailHolder.rlZero.setVisibility(View.GONE);
            columnDetailHolder.rlOne.setVisibility(View.GONE);
            columnDetailHolder.rlThree.setVisibility(View.GONE);
            columnDetailHolder.rlBig.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same layout id is returned whatever viewType is passed.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_video_column_detail;
    }

}
