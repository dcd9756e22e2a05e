/*
 * Lets the user choose a points-deduction rule from a list in a bottom sheet and hands the choice
 * to a listener on confirm. Item taps toggle the select flag on the adapter's rule objects.
 * Confirm scans those same objects for a flagged rule, calls the listener and dismisses.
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
import com.eldero.cx.activity.module.adapter.MallPointRulesAdapter;
import com.eldero.cx.activity.module.model.MallPointRules;

import java.util.List;

/**
 * desc: 积分抵扣选择dialog页面
 */
public class MallUsePointsDialog extends Dialog implements View.OnClickListener {
    public RecyclerView recyclerView;
    public TextView pointsNumText;
    public MallPointRulesAdapter adapter;
    public Context context;
    public OnSubmitClickListener listener;


    public MallUsePointsDialog(Context context, List<MallPointRules>mallPointRulesBeans) {
        super(context, R.style.TianqueAlertDialog);
        this.context = context;
        setContentView(R.layout.dialog_mall_use_points);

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
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        pointsNumText=((TextView) findViewById(R.id.tv_points_num));
        recyclerView=((RecyclerView) findViewById(R.id.rcv_points));
        adapter=new MallPointRulesAdapter(context,mallPointRulesBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // A tap flips the tapped rule's flag and clears the flag on rules with other ids, so
        // tapping the chosen rule again deselects it. The full refresh is needed because several
        // rows can change.
        adapter.setOnItemClickListener((view1, position) -> {
            for (MallPointRules itemBean : adapter.getData()) {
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
                // With no rule flagged, the listener gets this blank rule instead of null. If
                // several are flagged, the last one in list order wins.
                MallPointRules selectPick=new MallPointRules();
                for (MallPointRules itemBean : adapter.getData()) {
                    if (itemBean.isSelect()) {
                        selectPick=itemBean;
                    }
                }
                if (listener != null) {
                    listener.onSubmit(selectPick);
                }
                dismiss();
                break;
            }
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called once per confirm with the chosen rule, or a blank rule when none is selected.
     */
    public interface OnSubmitClickListener {
        void onSubmit(MallPointRules selectPick);
    }

}
