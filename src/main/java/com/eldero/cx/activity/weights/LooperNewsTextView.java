/*
 * Rotates news titles in one line by stacking two TextViews and sliding one up out of view while
 * the other slides in from below. Each swap waits 3000 ms and then moves for 800 ms. The end of
 * the incoming animation starts the next swap, so the loop runs by itself once setTipList is
 * called. A shared index walks the list in a round robin. Its parity picks which view gets the
 * next title, and a tap on a view reports the NewsBean shown there.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.NewsBean;

import java.util.List;

public class LooperNewsTextView extends FrameLayout {
    /**
     * Applied as each animation's start offset, so this is the pause before every swap.
     */
    private static final int ANIM_DELAYED_MILLIONS = 3000;
    private static final int ANIM_DURATION = 800;

    //动画 ： 平移
    private Animation anim_in, anim_out;
    //内外两个TextView
    private TextView tv_tip_in, tv_tip_out;
    private List<NewsBean> tipList;
    /**
     * Counts the titles taken so far. Its parity chooses the view that gets the next title, and
     * getNextTip advances it.
     */
    private int curTipIndex = 0;
    
    private int textColor;
    private float textSize;
    private int textStyle;

    public LooperNewsTextView(Context context) {
        super(context);
        initTipFrame(context, null);
        initAnimation();
    }

    public LooperNewsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTipFrame(context, attrs);
        initAnimation();
    }

    public LooperNewsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTipFrame(context, attrs);
        initAnimation();
    }

    private void initTipFrame(Context context, AttributeSet attrs) {
        textColor = Color.WHITE;
        // Without attributes, 11 is applied later as pixels. With attributes, the default is 11sp
        // converted to pixels.
        textSize = 11;
        textStyle = Typeface.NORMAL;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LooperThemeTextView);
            // Styleable entries are read by index 0, 1 and 2, so their order in the declaration
            // must be color, size, style.
            textColor = typedArray.getColor(0, textColor);
            textSize = typedArray.getDimension(1, SizeUtils.sp2px(textSize));
            textStyle = typedArray.getInteger(2, textStyle);
            typedArray.recycle();
        }

        // 初始化公告文本
        tv_tip_out = newTextView();
        tv_tip_in = newTextView();
        addView(tv_tip_in);
        // tv_tip_out is added last, so it starts on top.
        addView(tv_tip_out);
    }

    private TextView newTextView() {
        TextView textView = new TextView(getContext());
        FrameLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL
        );
        textView.setLayoutParams(layoutParams);
        textView.setCompoundDrawablePadding(10);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textColor);
        textView.setTypeface(null, textStyle);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return textView;
    }

    private void initAnimation() {
        //1、设置动画
        anim_out = newAnimation(0f, -1f);
        // Values are fractions of the view's own height, so the outgoing view rises by its full
        // height and the incoming one starts one height below.
        anim_in = newAnimation(1f, 0f);

        anim_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the incoming animation drives the loop, because both animations share the
                // same offset and duration.
                updateTipAndPlayAnimationWithCheck();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private Animation newAnimation(float valueFrom, float valueTo) {
        //动画 ： 纵向平移
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, valueFrom,
                Animation.RELATIVE_TO_SELF, valueTo
        );
        anim.setDuration(ANIM_DURATION);
        anim.setStartOffset(ANIM_DELAYED_MILLIONS);
        anim.setInterpolator(new DecelerateInterpolator());
        return anim;
    }

    private long lastTimeMillis;

    private void updateTipAndPlayAnimationWithCheck() {
        // 防止短时间重复设置动画
        if (System.currentTimeMillis() - lastTimeMillis < 1000) {
            return;
        }
        lastTimeMillis = System.currentTimeMillis();
        updateTipAndPlayAnimation();
    }

    private void updateTipAndPlayAnimation() {
        // With three titles after setTipList, the index is 2 here. tv_tip_out gets title 2, and
        // tv_tip_in, showing title 1, slides out.
        if (curTipIndex % 2 == 0) {
            updateTip(tv_tip_out);
            tv_tip_in.startAnimation(anim_out);
            tv_tip_out.startAnimation(anim_in);
            bringChildToFront(tv_tip_in);
        } else {
            updateTip(tv_tip_in);
            tv_tip_out.startAnimation(anim_out);
            tv_tip_in.startAnimation(anim_in);
            bringChildToFront(tv_tip_out);
        }
    }

    private void updateTip(TextView textView) {
        NewsBean entity = getNextTip();
        // With an empty list nothing changes and the index does not advance, so the same views
        // keep swapping their old text.
        if (entity != null) {
            textView.setText(entity.getTitle());
            // The lambda captures this title, so a later tap reports it even after the list is
            // replaced.
            textView.setOnClickListener((v) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity);
                }
            });
        }
    }

    private NewsBean getNextTip() {
        if (isListEmpty(tipList)) {
            return null;
        }

        // Post-increment returns the current slot and then advances: three titles give 0, 1, 2, 0.
        return tipList.get(curTipIndex++ % tipList.size());
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public void setTipList(List<NewsBean> titles) {
        // Restarts at the first title. Title 0 goes into tv_tip_out and title 1 into tv_tip_in,
        // then the first swap is queued directly, without the 1000 ms check.
        tipList = titles;
        curTipIndex = 0;
        updateTip(tv_tip_out);
        updateTipAndPlayAnimation();
    }

    public interface onItemClickListener {
        void onItemClick(NewsBean entity);
    }

    public void setItemClickListener(onItemClickListener listener){
        this.onItemClickListener = listener;
    }

    /**
     * Read at tap time, so a listener set after setTipList still receives clicks.
     */
    private onItemClickListener onItemClickListener;
}
