/*
 * Item holder for a Holder-based layout of ThemeLabel entries. Its views are found by hand with
 * findViewById rather than through @BindView. initViews must run before bindData, because ivBg and
 * tvTitle are assigned only there. bindData then fills the image and title for one entry.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.weights.transformerslayout.holder.Holder;

import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.List;

public class FriendFunctionAddHolder extends Holder<ThemeLabel> {

    private ImageView ivBg;
    private TextView tvTitle;

    public FriendFunctionAddHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(View itemView) {
        ivBg = itemView.findViewById(R.id.iv_bg);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(Context context, List<ThemeLabel> source, @Nullable ThemeLabel data, int position) {
        // A null entry returns early and leaves the views as they were, so a reused item keeps its
        // previous image and title.
        if (data == null) {
            return;
        }
        // The icon goes to the loader even when it is null; no default drawable is set here,
        // unlike the other label holder.
        ImageLoader.loadImage(context, data.getIcon(), ivBg);
        tvTitle.setText(!TextUtils.isEmpty(data.getTitle()) ? data.getTitle() : "");
    }
}
