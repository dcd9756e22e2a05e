/*
 * Row holder for one points task. bindPoints fills the title, the per-task points line, a progress
 * bar and a status line from a MyPoints item. It then sets the action button's text and background
 * from the item's completion flag.
 */
package com.eldero.cx.activity.module.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MyPoints;

public class MyPointsHolder extends BaseViewHolder {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.pb_score)
    public ProgressBar pbScore;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_operation)
    public TextView tvOperation;

    public MyPointsHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycle() {
    }

    @SuppressLint("SetTextI18n")
    public void bindPoints(MyPoints info, Context context) {
        tvTitle.setText(info.getTitle());
        tvContent.setText(info.getPer() + "分/" + info.getSubTitle());
        // A total of zero or less hides the progress bar and shows only the points earned, which
        // also keeps the division below from dividing by zero.
        if (info.getTotalNum() > 0) {
            pbScore.setVisibility(View.VISIBLE);
            // Progress is a whole percentage. For 3 done out of 5 it is 3 * 100 / 5 = 60, and
            // multiplying before dividing keeps the result from truncating to 0.
            pbScore.setProgress(info.getCurrentNum() * 100 / info.getTotalNum());
            // perTime picks the cap wording: 0 total, 1 daily, 2 monthly, 3 yearly. Any other
            // value sets no status text, so the line keeps whatever a previous bind left.
            if (info.getPerTime() == 0) {
                tvStatus.setText("已获得" + info.getPer() * info.getCurrentNum() + "分/总上限为" + info.getPer() * info.getTotalNum() + "分");
            } else if (info.getPerTime() == 1) {
                tvStatus.setText("已获得" + info.getPer() * info.getCurrentNum() + "分/每日上限" + info.getPer() * info.getTotalNum() + "分");
            } else if (info.getPerTime() == 2) {
                tvStatus.setText("已获得" + info.getPer() * info.getCurrentNum() + "分/每月上限" + info.getPer() * info.getTotalNum() + "分");
            } else if (info.getPerTime() == 3) {
                tvStatus.setText("已获得" + info.getPer() * info.getCurrentNum() + "分/每年上限" + info.getPer() * info.getTotalNum() + "分");
            }
        } else {
            pbScore.setVisibility(View.GONE);
            tvStatus.setText("已获得" + info.getPer() * info.getCurrentNum() + "分");
        }
        // The check-in task is matched by its exact title text and gets its own pair of done and
        // not-done labels; every other task uses the generic pair.
        if (TextUtils.equals("签到", info.getTitle())) {
            tvOperation.setText(info.isRateStatus() ? "已签到" : "去签到");
        } else {
            tvOperation.setText(info.isRateStatus() ? "已完成" : "去看看");
        }
        tvOperation.setBackgroundDrawable(info.isRateStatus() ? context.getResources().getDrawable(R.drawable.shape_bg_solid_grey_btn)
                : context.getResources().getDrawable(R.drawable.shape_bg_solid_orange));
    }
}
