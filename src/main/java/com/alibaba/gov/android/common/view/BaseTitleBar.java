/*
 * Inflates a fixed layout into itself to form a title bar, applies optional styling from the
 * TitleBarConfig singleton, and wires the back controls to finish the hosting Activity. Callers
 * customize it through the view getters, through setters for the title, back image, back text and
 * right text, and through the show and hide methods.
 */
package com.alibaba.gov.android.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.gov.android.common.view.titleconfig.TitleBarConfig;
import com.alibaba.gov.android.foundation.R;

public class BaseTitleBar extends LinearLayout {
    private ImageView mBackImageView;
    private TextView mBackTextView;
    private TextView mTitleTextView;
    private TextView mRightTextView;
    private ViewStub mCustomMenuViewStub;
    private RelativeLayout mTitleContainer;
    private View mViewLine;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run first, because setListener attaches listeners to views that init looks up.
        init();
        setListener();
    }

    private void init() {
        // Attaching to this bar makes the ids below resolve among this view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.gov_foundation_common_title_bar, this, true);

        mTitleContainer = findViewById(R.id.gov_foundation_rl_head);

        mBackImageView = findViewById(R.id.gov_foundation_iv_back);
        mBackTextView = findViewById(R.id.gov_foundation_tv_back);
        mTitleTextView = findViewById(R.id.gov_foundation_tv_title);
        mRightTextView = findViewById(R.id.gov_foundation_tv_right);
        mCustomMenuViewStub = findViewById(R.id.gov_foundation_custom_menu);
        mViewLine = findViewById(R.id.gov_foundation_view_line_head);
        // Each config value overrides the layout default only when it is non-empty.
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, and nothing
        // here catches it.
        String value = TitleBarConfig.getInstance().getBackgroundColor();
        if (!TextUtils.isEmpty(value)) {
            mTitleContainer.setBackgroundColor(Color.parseColor(value));
        }
        String backIcon = TitleBarConfig.getInstance().getBackIcon();
        if (!TextUtils.isEmpty(backIcon)) {
            // The icon string is parsed as a URI and handed to ImageView.setImageURI.
            mBackImageView.setImageURI(Uri.parse(backIcon));
        }
        String titleSize = TitleBarConfig.getInstance().getTitleSize();
        if (!TextUtils.isEmpty(titleSize)) {
            try {
                // A title size that is not a number is ignored and the layout size is kept;
                // setTextSize(float) treats the value as sp.
                float fontSize = Float.parseFloat(titleSize);
                mTitleTextView.setTextSize(fontSize);
            } catch (Exception e) {

            }

        }
        String titleColor = TitleBarConfig.getInstance().getTitleColor();
        if (!TextUtils.isEmpty(titleColor)) {
            mTitleTextView.setTextColor(Color.parseColor(titleColor));
        }
    }

    private void setListener() {
        mBackTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context is finished; with any other context, such as a
                // ContextThemeWrapper around an Activity, the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        mBackImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public ImageView getBackImageView() {
        return mBackImageView;
    }

    public TextView getBackTextView() {
        return mBackTextView;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    /**
     * A ViewStub can be inflated once; after that it has left the hierarchy, and a second inflate
     * call throws.
     */
    public ViewStub getCustomMenuViewStub() {
        return mCustomMenuViewStub;
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setBackImg(Bitmap bitmap) {
        mBackImageView.setImageBitmap(bitmap);
    }

    public void setRightTextView(String text) {
        mRightTextView.setText(text);
    }

    public void setBackTextView(String text) {
        if (mBackTextView != null) {
            mBackTextView.setText(text);
        }
    }

    public void hideTitleBar() {
        setVisibility(GONE);
    }

    /**
     * Each call shows the bar and sets the divider line's visibility to match showLine.
     */
    public void showTitleBar(boolean showLine) {
        setVisibility(VISIBLE);
        if (!showLine) {
            mViewLine.setVisibility(GONE);
        } else {
            mViewLine.setVisibility(VISIBLE);
        }
    }
}
