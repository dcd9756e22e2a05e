/*
 * Rotates the titles of a list of FriendModuleContentList items through two stacked TextViews,
 * sliding the shown one up and out while the other slides up into place. setTipList binds the
 * first title and starts the cycle. Each time the incoming slide ends, tryShowNextTip calls
 * switchTip, which binds the next title to the view about to enter and starts both animations.
 * tipIndex is shared by getNextTip and switchTip, and its parity decides which view enters. Taps
 * report the bound item to an optional TipClickListener.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.FriendModuleContentList;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * Description: 好友文本轮播效果
 */
public class LooperFriendModuleNoticeTextView extends FrameLayout {

    /**
     * Used as the start offset of both slides, so each title stays still for 3000 ms and then
     * moves for 800 ms.
     */
    private static final int TIP_INTERVAL_MS = 3000;
    private static final int ANIM_DURATION_MS = 800;
    /**
     * 下一条提示的序号
     */
    private int tipIndex = 0;

    private long lastSwitchTime; // 最后切换的时间戳

    /**
     * 文本集合
     */
    private List<FriendModuleContentList> tipList;
    private Animation outAnimation;
    private Animation inAnimation;

    private TextView firstTextView;
    private TextView secondTextView;
    private int textColor;
    private float textSize;

    public LooperFriendModuleNoticeTextView(Context context) {
        super(context);
        initAttributes(context, null);
        setupAnimations();
    }

    public LooperFriendModuleNoticeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        setupAnimations();
    }

    public LooperFriendModuleNoticeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        setupAnimations();
    }

    private void setupAnimations() {
        // Offsets are multiples of the view's own height. The leaving view moves from 0 to -1, up
        // out of sight, and the entering one from 1 to 0, up from below.
        outAnimation = createSlideAnimation(0f, -1f);
        inAnimation = createSlideAnimation(1f, 0f);

        // Only the incoming animation drives the loop; its end is the one trigger for the next
        // switch.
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
            // Reads this view's attributes through the LooperThemeTextView styleable. Index 0 is
            // the text color and index 1 the text size, whose default is 14 sp converted to
            // pixels.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LooperThemeTextView);
            textColor = ta.getColor(0, textColor);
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

    private FriendModuleContentList getNextTip() {
        if (isListEmpty(tipList)) {
            return null;
        }
        // Reads, then increments, wrapping with a modulo. For example, with 3 tips, tipIndex 4
        // yields item 1 and leaves tipIndex at 5.
        int index = tipIndex++ % tipList.size();
        return tipList.get(index);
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
        // Titles are kept to one line and cut with an ellipsis at the end.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return textView;
    }


    private void bindTip(TextView textView) {
        FriendModuleContentList nextTip = getNextTip();
        // With a null or empty list, the view keeps its old text and listener.
        if (nextTip != null) {
            textView.setText(nextTip.getTitle());
            // The lambda captures this tip, so a tap reports the item bound at that time.
            textView.setOnClickListener(v -> dispatchItemClick(nextTip, v));
        }
    }

    private void switchTip() {
        // Traced from setTipList: binding the first view uses index 0 and leaves tipIndex at 1.
        // This call then binds the second view with item 1 and slides it in, and the next call
        // sees 2 and binds the first view again. The outgoing view is brought to the front of the
        // frame.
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
        if (now - lastSwitchTime < 1000L) {
            return;
        }

        lastSwitchTime = now;

        switchTip();
    }

    public void setItemClickListener(TipClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private TipClickListener itemClickListener;

    private void dispatchItemClick(FriendModuleContentList item, View view) {
        // Taps do nothing until a listener is set.
        if (itemClickListener != null) {
            itemClickListener.onTipClick(item);
        }
    }

    private Animation createSlideAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY
        );
        animation.setDuration(ANIM_DURATION_MS);
        animation.setStartOffset(TIP_INTERVAL_MS);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * 设置提示文本列表
     */
    public void setTipList(List<FriendModuleContentList> tipList) {
        this.tipList = tipList;
        // Restarting at 0 makes the list's first title show first, whatever was playing before.
        tipIndex = 0;
        // 初始化第一个提示
        bindTip(firstTextView);
        //显示下一个提示
        switchTip();
    }

    public interface TipClickListener {
        void onTipClick(FriendModuleContentList theme);
    }
}
