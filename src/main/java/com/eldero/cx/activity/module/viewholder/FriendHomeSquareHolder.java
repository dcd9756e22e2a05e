/*
 * List row holder for one FriendTopic, showing its icon in a round image view and its title. The
 * views are filled by a FriendHomeSquareHolder_ViewBinding before initData runs.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

public class FriendHomeSquareHolder extends BaseViewHolder {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public FriendHomeSquareHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {

    }

    /**
     * The icon goes straight to the loader even when it is null or empty; a null or empty title
     * shows a placeholder string instead.
     */
    public void initData(FriendTopic bean, Context mContext) {
        ImageLoader.loadImageDefaulUser(mContext, bean.getIcon(), civHead);
        tvTitle.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "暂无标题");
    }
}
