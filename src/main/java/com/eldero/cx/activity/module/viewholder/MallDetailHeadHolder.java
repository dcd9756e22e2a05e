/*
 * Header row of the product detail screen, as its Chinese comment says. It holds three groups of
 * container, label and plain view, which MallDetailHeadHolder_ViewBinding fills in, and it writes
 * nothing into them itself.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.MallDetailComment;

//商品详情 头部
public class MallDetailHeadHolder extends BaseMallDetailCommentHolder {

    /**
     * Each group (notes, detail, evaluate) is bound by id. No method in this class sets or reads
     * these fields.
     */
    @BindView(R.id.rl_notes)
    public RelativeLayout rlNotes;
    @BindView(R.id.tv_notes)
    public TextView tvNotes;
    @BindView(R.id.view_notes)
    public View viewNotes;

    @BindView(R.id.rl_detail)
    public RelativeLayout rlDetail;
    @BindView(R.id.tv_detail)
    public TextView tvDetail;
    @BindView(R.id.view_detail)
    public View viewDetail;

    @BindView(R.id.rl_evaluate)
    public RelativeLayout rlEvaluate;
    @BindView(R.id.tv_evaluate)
    public TextView tvEvaluate;
    @BindView(R.id.view_evaluate)
    public View viewEvaluate;

    private Context context;

    public MallDetailHeadHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * Left empty, so binding a MallDetailComment changes none of the header views.
     */
    @Override
    public void bindComment(MallDetailComment comment) {
    }
}
