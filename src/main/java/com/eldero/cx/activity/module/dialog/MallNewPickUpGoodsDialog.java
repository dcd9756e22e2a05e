/*
 * Lets the user choose a self-pickup point from a list in a bottom sheet, with the point whose id
 * matches the given default already selected. Tapping a row flips its selected flag and clears
 * every point with a different id, so the user can also end up with no point chosen. On confirm
 * the dialog scans the adapter's data for the first selected point and hands it to the submit
 * listener, then dismisses. If nothing is selected, it passes a newly constructed empty point
 * instead.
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
import com.eldero.cx.activity.module.adapter.MallNewPickUpGoodsAdapter;
import com.eldero.cx.activity.module.model.MallPickAddressInfoVO;

import java.util.List;

/**
 *  自定义对话框
 *
 */
public class MallNewPickUpGoodsDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvTitle;
    private RecyclerView rcvService;

    private MallNewPickUpGoodsAdapter mMallPickUpGoodsAdapter;
    private OnSubmitClickListener mSubmitClickListener;

    /**
     * mDefaultPickAddressId may be null. TextUtils.equals then pre-selects only the points whose
     * pickAddressId is also null.
     */
    public MallNewPickUpGoodsDialog(Context context, List<MallPickAddressInfoVO> datas, String mDefaultPickAddressId) {
        super(context, R.style.TianqueAlertDialog);
        this.mContext = context;
        setContentView(R.layout.dialog_mall_after_other);
        //设置window背景
        Window dialogWindow = getWindow();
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

        // Flags are set on the data objects before the adapter is built, so the first render
        // already shows the default choice.
        for (MallPickAddressInfoVO pickAddressInfoVO : datas) {
            pickAddressInfoVO.setSelect(TextUtils.equals(mDefaultPickAddressId, pickAddressInfoVO.getPickAddressId()));
        }
        tvTitle.setText("自提点");

        //线性布局
        mMallPickUpGoodsAdapter = new MallNewPickUpGoodsAdapter(mContext, datas);
        rcvService.setLayoutManager(new LinearLayoutManager(mContext));
        rcvService.setAdapter(mMallPickUpGoodsAdapter);

        // Example: for points A, B and C with B pre-selected, tapping B clears all three. Tapping
        // A next selects A and leaves B and C unselected.
        mMallPickUpGoodsAdapter.setOnItemClickListener((view, position) -> {
            for (MallPickAddressInfoVO pickAddressInfoVO : mMallPickUpGoodsAdapter.getData()) {
                if (TextUtils.equals(pickAddressInfoVO.getPickAddressId(),
                        mMallPickUpGoodsAdapter.getData().get(position).getPickAddressId())) {
                    // The tapped item's flag is read before it is written in this pass, so the
                    // matching item receives the inverse of its old value.
                    pickAddressInfoVO.setSelect(!mMallPickUpGoodsAdapter.getData().get(position).isSelect());
                } else {
                    pickAddressInfoVO.setSelect(false);
                }
            }
            mMallPickUpGoodsAdapter.notifyDataSetChanged();
        });

    }


    public interface OnSubmitClickListener{
        void onSubmitClick(MallPickAddressInfoVO selectValue);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                // Fallback result for when no point is selected, so the listener gets a non-null
                // object rather than null.
                MallPickAddressInfoVO mallPickAddressInfoVO = new MallPickAddressInfoVO();
                for (MallPickAddressInfoVO pickAddressInfoVO : mMallPickUpGoodsAdapter.getData()) {
                    if (pickAddressInfoVO.isSelect()) {
                        mallPickAddressInfoVO = pickAddressInfoVO;
                        break;
                    }
                }

                if (mSubmitClickListener != null)
                    mSubmitClickListener.onSubmitClick(mallPickAddressInfoVO);

                this.dismiss();
                break;
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener submitClickListener){
        this.mSubmitClickListener = submitClickListener;
    }
}
