/*
 * Renders one notification row in one of two styles that is fixed at construction. Style 1 hides
 * the avatar block and shows title, content and created time, with a dot driven by hasRead. Any
 * other style shows the sender's avatar, name, content and a trimmed create time, with a dot
 * driven by isRead.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

public class NotifyHolder extends BaseViewHolder {

    @BindView(R.id.rl_image)
    public RelativeLayout rlImage;
    @BindView(R.id.iv_image)
    public CircleImageView ivImage;
    @BindView(R.id.view_num)
    public View viewNum;
    @BindView(R.id.view_num_mall)
    public View viewNumMall;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    /**
     * Set once by the constructor and read on every bindData call; only the value 1 selects the
     * text-only style.
     */
    public int type;

    public NotifyHolder(@NonNull View view,int type) {
        super(view);
        this.type = type;
    }

    @Override
    public void onRecycled() {

    }

    public void bindData(NotifyBean notifyBean, Context context) {
        // In this mode the unread dot shows when hasRead is 0; the other mode tests isRead the
        // same way.
        if (type == 1){
            rlImage.setVisibility(View.GONE);
            viewNumMall.setVisibility(notifyBean.getHasRead() == 0 ? View.VISIBLE : View.GONE);
            // A null or empty title, content or time becomes empty text, so a recycled row does
            // not keep an old value.
            tvTitle.setText(!TextUtils.isEmpty(notifyBean.getTitle()) ? notifyBean.getTitle() : "");
            tvContent.setText(!TextUtils.isEmpty(notifyBean.getContent()) ? notifyBean.getContent() : "");
            tvTime.setText(!TextUtils.isEmpty(notifyBean.getCreatedTime()) ? notifyBean.getCreatedTime() : "");
        } else {
            rlImage.setVisibility(View.VISIBLE);
            viewNumMall.setVisibility(View.GONE);
            // Only null falls back to the default head image; an empty face string is still handed
            // to the loader.
            if (notifyBean.getUserFace() != null){
                ImageLoader.loadAvatar(context,notifyBean.getUserFace(),ivImage);
            } else {
                ivImage.setImageResource(R.drawable.icon_default_user_head);
            }
            // This dot shows while isRead is 0, so a read notice hides it.
            viewNum.setVisibility(notifyBean.getIsRead() == 0 ? View.VISIBLE : View.GONE);
            tvTitle.setText(!TextUtils.isEmpty(notifyBean.getUserName()) ? notifyBean.getUserName() : "神秘用户");
            tvContent.setText(!TextUtils.isEmpty(notifyBean.getContent()) ? notifyBean.getContent() : "暂无内容");
            // A non-empty time that contains 000+0000 and is longer than ten characters shows only
            // characters 0 to 9. Any other non-empty value shows unchanged, and an empty value
            // shows nothing.
            tvTime.setText(!TextUtils.isEmpty(notifyBean.getCreateDatetime()) ? notifyBean.getCreateDatetime().contains("000+0000") && notifyBean.getCreateDatetime().length() > 10 ? notifyBean.getCreateDatetime().substring(0, 10) : notifyBean.getCreateDatetime() : "");
        }
    }
}
