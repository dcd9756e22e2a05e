/*
 * Shows one package of an order as a row: the courier line, a copy control, an item count and a
 * horizontal strip of the package's goods. The @BindView fields are filled by the matching
 * _ViewBinding before bindOrderPackage runs. Each bind builds a fresh layout manager and adapter
 * for the inner list, and touches on that list are handed to the row's root view.
 */
package com.eldero.cx.activity.module.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.adapter.MallOrderPackageGoodsAdapter;
import com.eldero.cx.activity.module.model.MallOrderPackage;
import com.eldero.cx.activity.utils.CollectionUtils;

public class MallOrderPackageHolder extends BaseViewHolder {

    @BindView(R.id.tv_logistics)
    public TextView tvLogistics;
    @BindView(R.id.tv_logistics_copy)
    public TextView tvLogisticsCopy;
    @BindView(R.id.rcv_goods)
    public RecyclerView rcvGoods;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.view_bottom)
    public View viewBottom;

    /**
     * Kept so the goods list's touch listener can pass events on to the whole row.
     */
    public View rootView;
    public MallOrderPackageHolder(@NonNull View root) {
        super(root);
        rootView=root;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindOrderPackage(MallOrderPackage mallOrderPackage, Context context) {

        // When the company text equals the fixed label "无需物流", only that label is shown and the
        // copy control is hidden. For any other value the text is "company：number" and the copy
        // control is shown.
        if (TextUtils.equals(mallOrderPackage.getExpressCompany(), "无需物流")) {
            tvLogistics.setText(mallOrderPackage.getExpressCompany());
            tvLogisticsCopy.setVisibility(View.GONE);
        } else {
            tvLogistics.setText(mallOrderPackage.getExpressCompany() + "：" + mallOrderPackage.getExpressNo());
            tvLogisticsCopy.setVisibility(View.VISIBLE);
        }

        // A null or empty item list gives "共0件", and a list of 3 items gives "共3件". The same list
        // is handed to the adapter below unchanged.
        tvNum.setText(!CollectionUtils.isEmpty(mallOrderPackage.getItemList()) ? "共" + mallOrderPackage.getItemList().size() + "件" : "共0件");
        rcvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The cast needs the caller to pass an Activity as context; any other Context type makes
        // this line throw ClassCastException.
        MallOrderPackageGoodsAdapter adapter = new MallOrderPackageGoodsAdapter((Activity) context, R.layout.item_mall_order_package_goods, mallOrderPackage.getItemList());
        rcvGoods.setAdapter(adapter);

        // Forward touches on the goods list to the item's root view
        rcvGoods.setOnTouchListener((v, event) -> {
            // If the root view reports the event as handled, the listener returns true and the
            // RecyclerView's own touch handling is skipped for that event.
            return rootView.onTouchEvent(event);
        });
    }

    /**
     * Empty: nothing is released when this holder is recycled.
     */
    @Override
    public void recycle() {

    }
}
