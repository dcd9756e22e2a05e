/*
 * Binds a ThemeLabel into a transformerslayout item that shows only a background icon. initViews
 * looks up the three views by id, and bindData loads the label's circle icon, hides both text
 * views and still assigns the title text.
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
import com.eldero.cx.activity.utils.Utils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.transformerslayout.holder.Holder;

import java.util.List;

/**
 * Unlike the ButterKnife holders, this one looks up its views itself in initViews.
 */
public class FriendFunctionHolder extends Holder<ThemeLabel> {
    public ImageView ivBg;
    public TextView tvTitle;
    public TextView tvContent;

    public FriendFunctionHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The fields stay null until this runs, so bindData depends on it having been called first.
     */
    @Override
    public void initViews(View itemView) {
        ivBg = itemView.findViewById(R.id.iv_bg);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bindData(Context context, List<ThemeLabel> data, @Nullable ThemeLabel themeLabel, int position) {
        // A null label leaves the item as it was, including any image or text from an earlier
        // bind.
        if (themeLabel == null) {
            return;
        }

        // Utils.modifyFriendFunction runs on the image view before the icon load starts.
        Utils.modifyFriendFunction(context, ivBg);
        ImageLoader.load(context, themeLabel.getCircleIcon(), ivBg);

        // Both text views are hidden on every bind. The title text is still set, with an empty
        // title becoming "".
        tvTitle.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        tvTitle.setText(!TextUtils.isEmpty(themeLabel.getTitle()) ? themeLabel.getTitle() : "");
    }
}
