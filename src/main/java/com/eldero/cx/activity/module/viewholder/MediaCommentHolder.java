/*
 * Fills a comment row from a MediaCommentBean: the author's avatar, name and comment text. The
 * fields are package-private and are assigned by MediaCommentHolder_ViewBinding in the same
 * package.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MediaCommentBean;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

public class MediaCommentHolder extends BaseViewHolder {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public MediaCommentHolder(View view) {
        super(view);
    }

    @Override
    protected void initView() {

    }
    /**
     * The name gets a trailing colon, so "Ann" shows as "Ann:". A missing name shows a fixed
     * fallback label that also ends in a colon, and empty content shows nothing. The avatar
     * address goes to ImageLoader with civHead as the target.
     */
    public void initData(MediaCommentBean bean, Context context){
        ImageLoader.loadImageDefaulUser(context,bean.getUserFace(),civHead);
        tvName.setText(!TextUtils.isEmpty(bean.getUserNickName()) ? bean.getUserNickName()+":" : "神秘用户:");
        tvContent.setText(!TextUtils.isEmpty(bean.getContent()) ? bean.getContent() : "");

    }
}
