/*
 * Shows a list of order items in a bottom-anchored, full-width dialog and lets the user pick one
 * for after-sale handling. Tapping a row records that item, rewrites every item's selected flag by
 * id and refreshes the list. The confirm button hands the recorded item to the registered submit
 * listener and closes the dialog. The close icon only dismisses it.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.adapter.MallNewAfterGoodsAdapter;
import com.eldero.cx.activity.module.model.OrderItems;

import java.util.List;

/**
 *  自定义对话框
 *
 */
public class MallNewAfterGoodsDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvTitle;
    private RecyclerView rcvService;
    /**
     * Last tapped item. It stays null until a row is tapped, so confirming before any tap passes
     * null to the listener.
     */
    private OrderItems mSelectOrder;

    private MallNewAfterGoodsAdapter mMallAfterTypeAdapter;
    private OnSubmitClickListener mSubmitClickListener;

    public MallNewAfterGoodsDialog(Context context, List<OrderItems> datas) {
        super(context, R.style.TianqueAlertDialog);
        this.mContext = context;
        setContentView(R.layout.dialog_mall_after_other);
        //设置window背景
        Window dialogWindow = getWindow();
        // Skipped when no window is available, leaving the dialog theme's own sizing and
        // placement.
        if(dialogWindow != null){
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.alpha = 1f;
            attributes.dimAmount = 0.6f;

            attributes.gravity = Gravity.BOTTOM;
            attributes.width=WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height= WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(attributes);
        }
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        rcvService = findViewById(R.id.rcv_service);

        tvTitle.setText("选择商品");

        //线性布局
        mMallAfterTypeAdapter = new MallNewAfterGoodsAdapter(mContext, datas);
        rcvService.setLayoutManager(new LinearLayoutManager(mContext));
        rcvService.setAdapter(mMallAfterTypeAdapter);

        // TextUtils.equals treats two null ids as equal. With ids A, B, null, null, tapping the
        // third row marks both null-id rows selected and clears A and B.
        mMallAfterTypeAdapter.setOnItemClickListener((view, position) -> {
            mSelectOrder = mMallAfterTypeAdapter.getData().get(position);
            for (OrderItems orderItems : mMallAfterTypeAdapter.getData()) {
                orderItems.setSelect(TextUtils.equals(orderItems.getId(), mSelectOrder.getId()));
            }
            mMallAfterTypeAdapter.notifyDataSetChanged();
        });

    }

    public interface OnSubmitClickListener{
        void onSubmitClick(OrderItems selectData);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                // The listener is optional, and the dialog closes whether or not one is set.
                if (mSubmitClickListener != null)
                    mSubmitClickListener.onSubmitClick(mSelectOrder);

                this.dismiss();
                break;
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener submitClickListener){
        this.mSubmitClickListener = submitClickListener;
    }
}
