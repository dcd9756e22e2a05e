/*
 * A vertical text ticker. It inflates a layout holding a ViewFlipper, starts it flipping with
 * push-from-bottom and push-to-top animations, and later fills it with one single-line TextView
 * per AppAdBean title. Clicking a line passes that bean to the ItemClickListener. stopMarquee
 * tears the flipper down, after which fillItems can no longer be used.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.AppAdBean;

import java.util.List;

/**
 * 类描述：跑马灯
 */
public class ZXMarqueeTextView extends LinearLayout {

    private ViewFlipper viewFlipper;
    private View rootView;
    private Context context;
    private List<AppAdBean> adList;
    private ItemClickListener itemClickListener;

    public ZXMarqueeTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ZXMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    /**
     * Looks the bean up in the list captured when the line was built, so a click reports the entry
     * from the fillItems call that created that line.
     */
    private void performItemClick(List<AppAdBean> list, int postion, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(list.get(postion));
        }
    }

    public void initView() {

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_marquee_textview, null);
        LayoutParams wrap = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(rootView, wrap);

        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.core_anim_push_bottom_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.core_anim_push_top_out));
        // Flipping starts here, before any items exist; lines added later by fillItems are rotated
        // automatically.
        viewFlipper.startFlipping();
    }

    public void fillItems(List<AppAdBean> list) {
        // An empty list keeps whatever lines are already shown; a null list throws.
        if (list.size() == 0) {
            return;
        }
        viewFlipper.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int postion = i;

            TextView textView = new TextView(context);
            LayoutParams textViewparams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 16.0f);
            textView.setLayoutParams(textViewparams);
            textView.setCompoundDrawablePadding(10);
            textView.setGravity(Gravity.CENTER_VERTICAL);

            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(context.getResources().getColor(R.color.core_text_color_primary));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            textView.setText(list.get(i).getTitle());
            textView.setOnClickListener(v -> {
                performItemClick(list, postion, v);
            });

            // These wrap-height params replace the weighted ones set above when the line is added
            // to the flipper.
            textViewparams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewFlipper.addView(textView, textViewparams);
        }
    }

    /**
     * Stops the rotation, drops all lines and clears both references. fillItems must not be called
     * afterwards, since it would dereference the null flipper. A second call does nothing.
     */
    public void stopMarquee() {
        if (rootView != null) {
            if (viewFlipper != null) {
                viewFlipper.stopFlipping();
                viewFlipper.removeAllViews();
                viewFlipper = null;
            }
            rootView = null;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setList(List<AppAdBean> adList) {
        this.adList = adList;
        fillItems(adList);
    }

    public interface ItemClickListener {
        void onItemClick(AppAdBean bean);
    }

}
