/*
 * Presents after-sale refund reasons as a single-choice list in a bottom sheet that uses the same
 * layout and window setup as the goods picker. Tapping a row stores that reason, marks every
 * reason whose id equals it as selected and clears the rest, then redraws the list. The confirm
 * button passes the stored reason to the submit listener, if one is registered, and then
 * dismisses. The close icon dismisses without calling the listener.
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
import com.eldero.cx.activity.module.adapter.MallNewAfterSaleReasonAdapter;
import com.eldero.cx.activity.module.model.MallAfterSaleReason;

import java.util.List;

/**
 *  自定义对话框
 *
 */
public class MallNewAfterTypeDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvTitle;
    private RecyclerView rcvService;
    /**
     * Holds the reason from the latest tap. It is null until the first tap and is not seeded from
     * any selected flags the passed reasons already carry.
     */
    private MallAfterSaleReason mMallAfterSaleReason;

    private MallNewAfterSaleReasonAdapter mMallNewAfterSaleReasonAdapter;
    private OnSubmitClickListener mSubmitClickListener;

    public MallNewAfterTypeDialog(Context context, List<MallAfterSaleReason> afterSaleReasons) {
        super(context, R.style.TianqueAlertDialog);
        this.mContext = context;
        setContentView(R.layout.dialog_mall_after_other);
        //设置window背景
        Window dialogWindow = getWindow();
        if(dialogWindow != null){
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.alpha = 1f;
            // Dims the content behind the dialog to 60 percent while the dialog itself stays fully
            // opaque. Bottom gravity and match-parent width pin it to the bottom edge across the
            // full screen width.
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

        tvTitle.setText("退款原因");

        //线性布局
        mMallNewAfterSaleReasonAdapter = new MallNewAfterSaleReasonAdapter(mContext, afterSaleReasons);
        rcvService.setLayoutManager(new LinearLayoutManager(mContext));
        rcvService.setAdapter(mMallNewAfterSaleReasonAdapter);

        // Selection is recomputed over the whole list on each tap, so tapping the chosen reason
        // again keeps it selected rather than toggling it off.
        mMallNewAfterSaleReasonAdapter.setOnItemClickListener((view, position) -> {
            mMallAfterSaleReason = mMallNewAfterSaleReasonAdapter.getData().get(position);
            for (MallAfterSaleReason afterSaleReason : mMallNewAfterSaleReasonAdapter.getData()) {
                afterSaleReason.setSelect(TextUtils.equals(afterSaleReason.getId(), mMallAfterSaleReason.getId()));
            }
            mMallNewAfterSaleReasonAdapter.notifyDataSetChanged();
        });

    }

    public interface OnSubmitClickListener{
        void onSubmitClick(MallAfterSaleReason selectValue);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                // Receives null when confirm is pressed before any reason is tapped.
                if (mSubmitClickListener != null)
                    mSubmitClickListener.onSubmitClick(mMallAfterSaleReason);

                this.dismiss();
                break;
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener submitClickListener){
        this.mSubmitClickListener = submitClickListener;
    }
}
