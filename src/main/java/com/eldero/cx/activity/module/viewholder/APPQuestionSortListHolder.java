/*
 * Row holder for a question-category list. It has the title text and four plain Views bound, and
 * bindTitle fills only the title from a WorkWXBean.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.WorkWXBean;

public class APPQuestionSortListHolder extends BaseViewHolder {


    @BindView(R.id.view_radius_top)
    public View viewRadiusTop;
    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.rl_bottom)
    public View rlBottom;
    @BindView(R.id.view_radius_bottom)
    public View viewRadiusBottom;
    @BindView(R.id.tv_title)
    public TextView tvTitle;


    public APPQuestionSortListHolder(@NonNull View itemView) {
        super(itemView);
    }


    /**
     * A null or empty title is shown as an empty string. The context argument is not used, and the
     * four other views are left as they are.
     */
    public void bindTitle(WorkWXBean workWXBean, Context context) {
        tvTitle.setText(!TextUtils.isEmpty(workWXBean.getTitle()) ? workWXBean.getTitle() : "");
    }


    @Override
    public void init() {

    }
}
