/*
 * A watermark overlay that inflates layout_watermask into itself and shows a user name, after a
 * fixed label, in its tv_name text view.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.cx.activity.R;

public class WaterMaskView extends RelativeLayout {
    private TextView infoNameView;

    public WaterMaskView(Context context) {
        this(context, null);
    }

    public WaterMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_watermask, this, true);
        infoNameView = findViewById(R.id.tv_name);
    }

    public void setInfoName(String name) {
        // The name is appended as given. Through string concatenation, a null name becomes the
        // text "null".
        infoNameView.setText("掌心长兴用户：" + name);
    }

}
