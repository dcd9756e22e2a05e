/*
 * Row holder that shows the title of one ThemeLabel in tvName.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ThemeLabel;

public class DialogHomeTabSetHolder extends BaseViewHolder {

    @BindView(R.id.tv_name)
    public TextView tvName; //标签名

    public DialogHomeTabSetHolder(@NonNull View itemView) {
        super(itemView);
    }


    public void bindLabel(ThemeLabel themeLabel, Context context) {
        // Unlike the other holders, this passes the title straight to setText with no empty check,
        // and the context argument is unused.
        tvName.setText(themeLabel.getTitle());
    }


    @Override
    public void init() {

    }
}
