package com.eldero.android.product.application.cxproject.zhh;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;

/**
 * The points popup ("我的积分" +100): a title and the points just earned (the Dialog twin of
 * JFGetDialogFragment).
 */
public class JFGetDialog extends Dialog {
    private String title;
    private String score;

    public JFGetDialog(Activity activity, String title, String score) {
        super(activity, R.style.Translucent_Dialog);
        this.title = title;
        this.score = score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_jifen_get);
        setData(title, score);
    }

    public void setData(String title, String score) {
        this.title = title;
        this.score = score;
        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        TextView tvScore = findViewById(R.id.tv_dialog_score);
        if (tvTitle != null) {
            tvTitle.setTypeface(BaseConfig.TYPEFACE);
            tvTitle.setText(title);
        }
        if (tvScore != null) {
            tvScore.setTypeface(BaseConfig.TYPEFACE);
            tvScore.setText(score);
        }
    }
}
