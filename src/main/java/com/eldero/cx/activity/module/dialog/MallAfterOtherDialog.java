/*
 * Bottom sheet dialog that lets the user pick one refund reason and hands the choice back through
 * OnSubmitClickListener. The reasons come from the caller, or, when the caller passes an empty
 * list, from a network request keyed by typeId that fills the adapter on success. The single
 * selection is kept in the selected field and mirrored into each item's select flag so the adapter
 * can draw it. Closing dismisses without a callback, while confirming reports the whole list and
 * the current choice, then dismisses.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.adapter.MallAfterTypeAdapter;
import com.eldero.cx.activity.module.model.MallAfterOther;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;

import java.util.List;

import retrofit2.Response;

public class MallAfterOtherDialog extends Dialog implements View.OnClickListener {

    public MallAfterTypeAdapter adapter;
    public TextView title;
    public RecyclerView serviceList;
    public OnSubmitClickListener submitListener;
    /**
     * Stays null until the user taps a row, and that null is what the submit callback receives if
     * nothing was chosen.
     */
    public MallAfterOther selected;
    public Context context;

    public MallAfterOtherDialog(Context context, int typeId, List<MallAfterOther> list) {
        super(context, R.style.TianqueAlertDialog);
        this.context = context;
        setContentView(R.layout.dialog_mall_after_other);
        Window window = this.getWindow();
        if (window != null) {
            // Keeps the window fully opaque, dims what lies behind by 0.6, and pins the window to
            // the bottom at full width with its height following the content.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1f;
            lp.dimAmount = 0.6f;
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }


        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        title = findViewById(R.id.tv_title);
        serviceList = findViewById(R.id.rcv_service);

        title.setText("退款原因");
        adapter = new MallAfterTypeAdapter(context, list);
        serviceList.setLayoutManager(new LinearLayoutManager(context));
        serviceList.setAdapter(adapter);

        adapter.setOnItemClickListener((view, position) -> {
            // Tapping the row already selected changes nothing. Otherwise the flag is set on every
            // item whose id equals the new choice, so items sharing an id are all marked, and the
            // whole list is redrawn.
            if (selected == null || !TextUtils.equals(selected.getId(), adapter.getData().get(position).getId())) {
                selected = adapter.getData().get(position);
                for (MallAfterOther beanView : adapter.getData()) {
                    beanView.setSelect(TextUtils.equals(beanView.getId(), selected.getId()));
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Only an empty caller list triggers a fetch; a non-empty list is shown as given.
        if(CollectionUtils.isEmpty(list)){
            loadOthers(typeId);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.tv_ok:
                if (submitListener != null) {
                    submitListener.onSubmit(adapter.getData(), selected);
                }
                this.dismiss();
                break;
        }
    }



    /**
     * 退款原因
     */
    private void loadOthers(int typeId) {
        TqProgressDialog.showDialog(context);
        // The context is cast to Activity here, so a dialog that has to fetch reasons must be
        // created with an Activity.
        FastNetWorkMall.getInstance().getReturnReason(typeId, new ResponseCallBack<BaseResponse<List<MallAfterOther>>>((Activity) context) {
            @Override
            public void onNetworkError(String msg) {

            }

            @Override
            public void onSucceed(Response<BaseResponse<List<MallAfterOther>>> userInfoResponse) {
                // The server result replaces the adapter's data; network errors and failures leave
                // the list as it was.
                List<MallAfterOther> result = userInfoResponse.body().getResult();
                adapter.setData(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String code, int id) {

            }
        });
    }


    public void setSubmitListener(OnSubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface OnSubmitClickListener {
        void onSubmit(List<MallAfterOther> list, MallAfterOther selected);
    }
}
