/*
 * Shows a bottom sheet of pickup points and reports the user's choice to a listener. The
 * constructor flags the entries whose id matches the given pickup point id. It then wires item
 * taps to a toggle that clears every entry with a different id. Confirming scans the adapter's
 * data for a flagged entry and passes the whole list plus that entry to the listener, then
 * dismisses. Set the listener before the user confirms; with no listener the choice is not
 * reported anywhere.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Activity;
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
import com.eldero.cx.activity.module.adapter.MallPickUpGoodsAdapter;
import com.eldero.cx.activity.module.model.MallPickUpBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;

import java.util.List;

import retrofit2.Response;

/**
 * desc: 自提点选择dialog页面
 */
public class MallPickUpGoodsDialog extends Dialog implements View.OnClickListener {
    public RecyclerView recyclerView;
    public TextView titleText;
    public MallPickUpGoodsAdapter adapter;
    public Context context;
    public OnSubmitClickListener listener;


    public MallPickUpGoodsDialog(Context context, List<MallPickUpBean>mallPickUpBeans,String pickUpPointId) {
        super(context, R.style.TianqueAlertDialog);
        this.context = context;
        setContentView(R.layout.dialog_mall_after_other);

        // getWindow() can be null before the dialog is attached. When it is present, the sheet is
        // pinned to the bottom at full width and content height, with the background dimmed to
        // 0.6.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1f; // 设置透明度
            layoutParams.dimAmount = 0.6f; // 设置窗口外黑暗度
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        titleText=((TextView) findViewById(R.id.tv_title));
        recyclerView=((RecyclerView) findViewById(R.id.rcv_service));
        // This overwrites the select flag on every bean passed in. TextUtils.equals treats two
        // nulls as equal, so a null pickUpPointId flags the entries whose id is also null.
        for (int i = 0; i < mallPickUpBeans.size(); i++) {
            mallPickUpBeans.get(i).setSelect(TextUtils.equals(mallPickUpBeans.get(i).getId(),pickUpPointId));
        }
        titleText.setText("自提点");
        adapter=new MallPickUpGoodsAdapter(context,mallPickUpBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // A tap flips the tapped entry's flag and clears the flag on entries with other ids, so
        // tapping the selected entry again leaves nothing selected. The full refresh is needed
        // because several rows can change at once.
        adapter.setOnItemClickListener((view1, position) -> {
            for (MallPickUpBean itemBean : adapter.getData()) {
                if (TextUtils.equals(itemBean.getId(),adapter.getData().get(position).getId())) {
                    itemBean.setSelect(!adapter.getData().get(position).isSelect());
                } else {
                    itemBean.setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ok: {
                // Starting from an empty bean means the listener never receives null. When nothing
                // is flagged it gets this blank object, and when several are flagged the last one
                // in list order wins.
                MallPickUpBean selectPickUpBean=new MallPickUpBean();
                for (MallPickUpBean itemBean : adapter.getData()) {
                    if (itemBean.isSelect()) {
                        selectPickUpBean=itemBean;
                    }
                }
                if (listener != null) {
                    listener.onSubmit(adapter.getData(),selectPickUpBean);
                }
                dismiss();
                break;
            }
        }
    }

    private void loadData() {
        TqProgressDialog.showDialog(context);
        // The callback is built with the context cast to Activity, so this throws
        // ClassCastException unless the dialog was created from an Activity.
        FastNetWorkMall.getInstance().getPickPoint(new ResponseCallBack<BaseResponse<List<MallPickUpBean>>>((Activity) context) {
            @Override
            public void onFailed(String msg, int code) {

            }

            @Override
            public void onSucceed(Response<BaseResponse<List<MallPickUpBean>>> response) {
                // The new list replaces the adapter data as returned. Its select flags are not
                // matched against any pickup point id the way the constructor does.
                List<MallPickUpBean> mallPickUpBeans=response.body().getData();
                adapter.setData(mallPickUpBeans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNetworkError(String msg) {

            }
        });
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter's current list and the chosen entry, which is a blank bean when none is
     * selected.
     */
    public interface OnSubmitClickListener {
        void onSubmit(List<MallPickUpBean>mallPickUpBeans,MallPickUpBean selectPickUpBean);
    }

}
