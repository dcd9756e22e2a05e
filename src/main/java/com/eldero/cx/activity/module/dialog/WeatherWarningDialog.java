/*
 * Shows a weather warning popup with a background image picked from the warning level, a title, a
 * remotely loaded image and scrollable body text. The constructor only stores its arguments. The
 * view is built in onCreate through init, so the arguments take effect only when the dialog is
 * first shown. The close icon is the only control that dismisses the dialog through onClick.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class WeatherWarningDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private int mLevel;
    private String mTitle;
    private String mUrl;
    private String mContent;

    private ImageView ivClose;

    public WeatherWarningDialog(Context context,int level,String title,String url,String content) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mLevel = level;
        this.mTitle = title;
        this.mUrl = url;
        this.mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.app_dialog_weather_warning, null);
        setContentView(view);

        ImageView ivBg = view.findViewById(R.id.iv_bg);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ivClose = view.findViewById(R.id.iv_close);

        // Levels 1, 3 and 4 map to the blue, orange and red images; every other value, including 0
        // and 2, falls back to yellow.
        if(mLevel == 1)
            ivBg.setImageResource(R.drawable.icon_weather_warning_blue);
        else if(mLevel == 3)
            ivBg.setImageResource(R.drawable.icon_weather_warning_orange);
        else if(mLevel == 4)
            ivBg.setImageResource(R.drawable.icon_weather_warning_red);
        else
            ivBg.setImageResource(R.drawable.icon_weather_warning_yellow);

        tvTitle.setText(mTitle);
        ImageLoader.loadImage(mContext,mUrl,ivImage);

        // Two placeholder characters are prepended and painted transparent over the range 0 to 2.
        // This indents the first line by two characters without changing mContent.
        SpannableStringBuilder s = new SpannableStringBuilder("缩进" + mContent);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        s.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(s);
        // Content longer than the view can scroll inside the TextView.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        ivClose.setOnClickListener(this);

        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // The dialog is sized to 90% of the screen in both directions; for example, a 1080 x
            // 1920 px screen gives 972 x 1728 px.
            attributes.width = (int) (dm.widthPixels * 0.9);
            attributes.height = (int) (dm.heightPixels * 0.9);
            window.setAttributes(attributes);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
