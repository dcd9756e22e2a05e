/*
 * A code-entry widget that draws a row of single-character boxes and lays one EditText over them
 * to take all the typing. The EditText's own text is hidden by a transparent colour, a tiny size
 * and no background. After each change, a text watcher copies character i into box i and calls the
 * completion listener once the length reaches codeLength. The number of boxes, their size, the gap
 * between them, the colour, text size, background and input type come from styled attributes read
 * once in the constructor. requestRelayout marks the view so that the next onMeasure spreads the
 * boxes evenly across the measured width.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldero.cx.activity.R;
import com.luck.picture.lib.utils.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 验证码输入控件
 */
public class VerCodeInputView extends FrameLayout {

    /**
     * 验证码位数
     */
    private int codeLength;

    /**
     * 每个item的宽度
     */
    private int itemWidth;

    /**
     * 每个item的高度
     */
    private int itemHeight;

    /**
     * item之间的间距
     */
    private int itemMargin;

    /**
     * 输入字体颜色
     */
    private int textColor;

    /**
     * 输入的字体大小，单位sp
     */
    private int textSize;

    /**
     * 输入item背景
     */
    private int itemBackgroundRes;

    /**
     * 输入框  数字/字符 模式
     */
    private int inputType;

    /**
     * 接收输入焦点的编辑框控件
     */
    private EditText editText;

    /**
     * Holds one box for each code position, from left to right. Box i shows character i of the
     * EditText's text.
     */
    private List<TextView> itemViews;

    /**
     * Only requestRelayout sets this flag, and onMeasure clears it once the width is positive, so
     * each request leads to at most one relayout.
     */
    private boolean needsRelayout = false;

    public VerCodeInputView(Context context) {
        this(context, null);
    }

    public VerCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by index from the VerCodeInputView styleable, and the fallback applies
     * when an attribute is absent. With the fallbacks you get 6 boxes 43dp wide with 7.5dp gaps.
     * The height is copied from the width, so the boxes are square.
     */
    public VerCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.VerCodeInputView, defStyleAttr,
                0);
        codeLength = typedArray.getInteger(3, 6);
        itemWidth = typedArray.getDimensionPixelSize(8, DensityUtil.dip2px(context, 43f));
        itemHeight = itemWidth;
        itemMargin = typedArray.getDimensionPixelSize(4, DensityUtil.dip2px(context, 7.5f));
        textColor = typedArray.getColor(5, Color.parseColor("#333333"));
        textSize = typedArray.getInteger(6, 18);
        itemBackgroundRes = typedArray.getResourceId(1, R.drawable.icon_app_login_code);
        inputType = typedArray.getInt(7, EditorInfo.TYPE_CLASS_NUMBER);
        typedArray.recycle();
        itemViews = new ArrayList<>(codeLength);
        initViews();

    }

    private void initGestureDetector() {
        new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        return true;
                    }
                });
    }

    private void initViews() {
        itemViews = new ArrayList<>(codeLength);
        // 初始化每一个数字view
        LinearLayout linearLayout = new LinearLayout(getContext());
        FrameLayout.LayoutParams llLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(llLayoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The row is added first and the EditText second, so in this FrameLayout the EditText lies
        // on top and receives touches and focus.
        addView(linearLayout);
        for (int i = 0; i < codeLength; i++) {
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            // Only the gaps between boxes get a margin, so the row spans codeLength * itemWidth +
            // (codeLength - 1) * itemMargin. With the fallbacks this is 6 * 43 + 5 * 7.5 =
            // 295.5dp.
            if (i != codeLength - 1) {
                layoutParams.rightMargin = itemMargin;
            }
            layoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setGravity(Gravity.CENTER);
            // The boxes only display text. The length limit of 1 and the input type just match
            // each box to a single character.
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            textView.setInputType(inputType);
            textView.setBackgroundResource(itemBackgroundRes);
            // The ids 0 to codeLength - 1 are the box positions.
            textView.setId(i);
            linearLayout.addView(textView);
            itemViews.add(textView);
        }

        //接收输入焦点的editText布局
        editText = new EditText(getContext());
        // The EditText spans the full width at box height, so a tap anywhere along the row lands
        // on it.
        FrameLayout.LayoutParams editLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        editText.setLayoutParams(editLayoutParams);
        // A tiny text size keeps the typed characters from showing through, while the boxes
        // display them instead.
        editText.setTextSize(0.01f);
        try {
            // Replaces the cursor drawable through the private TextView field. If the field cannot
            // be reached, the exception is printed and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, R.drawable.app_selector_login_code_bg_edit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Limits the real input to codeLength characters, which is also the length that triggers
        // onComplete.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        editText.setInputType(inputType);
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.core_transparent));
        editText.setBackground(null);
        editText.addTextChangedListener(textWatcher);
        editText.setFocusableInTouchMode(true);
        // Focus and the soft keyboard are requested during construction.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        addView(editText);
        initGestureDetector();
    }

    /**
     * 重新调整布局
     */
    private void relayoutItems(int maxWidth) {
        if (maxWidth <= 0) { // didn't properly initialize yet
            return;
        }

        // The spare width is what the boxes leave over. For example, a width of 1080px with 6
        // boxes of 129px leaves 306px, which gives 61px gaps, because integer division drops the
        // remainder. With a single box or no spare room, the current gaps are kept.
        int remainingSpace = maxWidth - codeLength * itemWidth;
        if (remainingSpace <= 0 || codeLength <= 1) { // View is too small
            return;
        }

        itemMargin = remainingSpace / (codeLength - 1);
        int size = itemViews.size();
        for (int i = 0; i < size; i++) {
            View lv = itemViews.get(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
            // The last box gets no right margin, so the row fills the measured width except for
            // the dropped remainder.
            if (i != codeLength - 1) {
                layoutParams.rightMargin = itemMargin;
            }
            layoutParams.gravity = Gravity.CENTER;
            lv.setLayoutParams(layoutParams);
            lv.getLayoutParams().height = itemHeight;
            lv.getLayoutParams().width = itemWidth;
        }
        editText.getLayoutParams().height = itemHeight;
    }

    /**
     * Takes effect in the next measure pass that has a positive width.
     */
    public void requestRelayout() {
        this.needsRelayout = true;
        this.requestLayout();
    }

    /**
     * 获取输入内容
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    public interface OnCompleteListener {
        void onComplete(String content);
    }

    public OnCompleteListener onCompleteListener;

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = editText.getText() == null ? "" : editText.getText().toString();
            // While there is any input, the cursor and the long-press menu are hidden. They return
            // only when the field is emptied.
            if (content.length() > 0) {
                editText.setLongClickable(false);
                editText.setCursorVisible(false);
            } else {
                editText.setLongClickable(true);
                editText.setCursorVisible(true);
            }
            // Runs on every change that leaves at least codeLength characters, so replacing the
            // last character of a full code calls onComplete again.
            if (null != onCompleteListener && content.length() >= codeLength) {
                onCompleteListener.onComplete(content);
            }
            int size = itemViews.size();
            // Every box is refreshed each time, and all boxes lose their selected state. For
            // example, the text "12" with 6 boxes puts "1" and "2" in the first two boxes and
            // clears the other four.
            for (int i = 0; i < size; i++) {
                TextView textView = itemViews.get(i);
                textView.setSelected(false);
                if (i < content.length()) {
                    textView.setText(String.valueOf(content.charAt(i)));
                } else {
                    textView.setText("");
                }
            }
        }
    };
    
    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The relayout runs after the superclass has measured, so getMeasuredWidth holds the width
        // from this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (needsRelayout && width > 0) {
            needsRelayout = false;
            relayoutItems(width);
        }
    }

}
