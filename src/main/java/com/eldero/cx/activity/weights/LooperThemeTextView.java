/*
 * Rotates ThemeLabel titles through two stacked TextViews, sliding the shown one up and out while
 * the other slides in from below. Each title stays still for 2000 ms, then slides for 1000 ms,
 * shows up to two lines, and has no click handling. setTipList binds the first title and calls
 * switchTip. The end of each incoming slide calls tryShowNextTip, which switches again unless the
 * last switch was under 1000 ms ago. The parity of tipIndex picks which view receives the next
 * title.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.ThemeLabel;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * 数据轮播
 */
public class LooperThemeTextView extends FrameLayout {

    /**
     * Start offset of both slides, that is, how long each title stays still before moving.
     */
    private static final int TIP_START_OFFSET_MS = 2000;
    /**
     * Slide length, also reused by tryShowNextTip as the minimum gap between switches.
     */
    private static final int TIP_ANIM_DURATION_MS = 1000;
    /**
     * 下一条提示的序号
     */
    private int tipIndex = 0;

    private long lastSwitchTime; // 最后切换的时间戳

    /**
     * 文本集合
     */
    private List<ThemeLabel> tipList;
    private Animation outAnimation;
    private Animation inAnimation;

    private TextView firstTextView;
    private TextView secondTextView;
    private int textColor;
    private float textSize;

    public LooperThemeTextView(Context context) {
        super(context);
        initAttributes(context, null);
        setupAnimations();
    }

    public LooperThemeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        setupAnimations();
    }

    public LooperThemeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        setupAnimations();
    }

    private void setupAnimations() {
        // Offsets are multiples of the view's own height. The leaving view moves from 0 to -1, and
        // the entering one from 1 to 0.
        outAnimation = createSlideAnimation(0f, -1f);
        inAnimation = createSlideAnimation(1f, 0f);

        // Only the incoming animation's end triggers the next switch, which keeps the loop
        // running.
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                tryShowNextTip();
            }
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // 初始化默认值
        textColor = Color.WHITE;
        // Without attrs the size stays 14, and createTextView applies it as 14 pixels.
        textSize = 14f;

        // 获取自定义属性（如果有）
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LooperThemeTextView);
            // Index 0 is the text color; if it is missing, white is kept.
            textColor = ta.getColor(0, textColor);
            // Index 1 is the text size; without it the default 14 is converted by SizeUtils.i.
            textSize = ta.getDimension(1, SizeUtils.sp2px(textSize));
            ta.recycle();
        }
        // 初始化两个文本视图
        firstTextView = createTextView();
        secondTextView = createTextView();
        // The second view is added first, so the first view is drawn on top at the start.
        addView(secondTextView);
        addView(firstTextView);
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    private Animation createSlideAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY
        );
        animation.setDuration(TIP_ANIM_DURATION_MS);
        animation.setStartOffset(TIP_START_OFFSET_MS);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL
        );
        textView.setLayoutParams(lp);
        textView.setCompoundDrawablePadding(10);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Titles may wrap to two lines, then end with an ellipsis.
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return textView;
    }


    private void bindTip(TextView textView) {
        ThemeLabel nextTip = getNextTip();
        // With a null or empty list, the view keeps its old text.
        if (nextTip != null) {
            textView.setText(nextTip.getTitle());
        }
    }

    private ThemeLabel getNextTip() {
        if (isListEmpty(tipList)) {
            return null;
        }
        // Reads, then increments, wrapping with a modulo. For example, with 2 labels, tipIndex 3
        // yields item 1 and leaves tipIndex at 4.
        int index = tipIndex++ % tipList.size();
        return tipList.get(index);
    }

    private void switchTip() {
        // After setTipList, tipIndex is 1, so the second view gets item 1 and slides in. The next
        // call sees 2 and fills the first view. The outgoing view is then brought to the front.
        if (tipIndex % 2 == 0) {
            bindTip(firstTextView);
            secondTextView.startAnimation(outAnimation);
            firstTextView.startAnimation(inAnimation);
            bringChildToFront(secondTextView);
        } else {
            bindTip(secondTextView);
            firstTextView.startAnimation(outAnimation);
            secondTextView.startAnimation(inAnimation);
            bringChildToFront(firstTextView);
        }
    }


    private void tryShowNextTip() {
        long now = System.currentTimeMillis();

        // 如果间隔太短，不允许播放
        if (now - lastSwitchTime < TIP_ANIM_DURATION_MS) {
            return;
        }

        lastSwitchTime = now;

        switchTip();
    }

    public void setTextColor(int textColor) {
        // Stored for later views and applied to both views already made.
        this.textColor = textColor;
        firstTextView.setTextColor(textColor);
        secondTextView.setTextColor(textColor);
    }

    /**
     * 设置提示文本列表
     */
    public void setTipList(List<ThemeLabel> tipList) {
        this.tipList = tipList;
        // Restarting at 0 makes the first label show first, whatever was playing before.
        tipIndex = 0;
        // 初始化第一个提示
        bindTip(firstTextView);
        //显示下一个提示
        switchTip();
    }
}
