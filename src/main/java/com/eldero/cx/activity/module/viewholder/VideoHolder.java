/*
 * Fills one video item with its title, the author's avatar and the praise, comment and share
 * counts. The video view, thumbnail and player container are exposed as public fields that
 * bindData leaves untouched. The constructor tags the item view with this holder.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.dkvideo.TikTokView;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class VideoHolder extends BaseViewHolder {
    @BindView(R.id.tiktok_View)
    public TikTokView mTikTokView;
    @BindView(R.id.iv_thumb)
    public ImageView thumb;
    @BindView(R.id.container)
    public FrameLayout mPlayerContainer;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_praise)
    public TextView tvPraise;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    public int position;

    public VideoHolder(@NonNull View itemView) {
        super(itemView);
        // Afterwards, getTag() on the item view returns this holder, so code that holds only the
        // View can reach these fields.
        itemView.setTag(this);
    }

    public void bindData(PgcNewsBean pgcNewsBean, Context context) {
        tvTitle.setText(TextUtils.isEmpty(pgcNewsBean.getTitle()) ? "" : pgcNewsBean.getTitle());
        // The content text is reset to empty on each bind and given a scrolling movement method,
        // which lets long text scroll inside the view's bounds.
        tvContent.setText("");
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        ImageLoader.loadAvatar(context, pgcNewsBean.getAvatar(), civHead);
        // A praiseSign of 1 marks the praise view selected, and any other value clears that state.
        // Both branches show the same count; for example, zan 12 gives the text 12.
        if (pgcNewsBean.getPraiseSign() == 1) {
            tvPraise.setSelected(true);
            tvPraise.setText(String.valueOf(pgcNewsBean.getZan()));
        } else {
            tvPraise.setSelected(false);
            tvPraise.setText(String.valueOf(pgcNewsBean.getZan()));
        }
        tvComment.setText(String.valueOf(pgcNewsBean.getComment()));
        tvShare.setText(String.valueOf(pgcNewsBean.getShare()));
    }

    @Override
    public void recycle() {

    }
}
