/*
 * Shows text with the font's extra top and bottom space and left bearing removed, by placing an
 * AppCompatTextView subclass inside a LinearLayout. On each measure, the inner view compares the
 * font metrics with the glyph bounds of its current text and sets negative top and right margins
 * of that size on its own layout params. On draw it shifts the canvas so the glyphs meet the left
 * edge and the metrics' bottom. The outer layout adds the inner view's horizontal padding to its
 * measured width, and setText requests a layout so the margins follow the text.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends LinearLayout {
    /**
     * 内部实际显示文本的视图
     */
    private MyTextViewInner textView;

    /**
     * 初始化文本视图的方法
     *
     * 该方法根据提供的属性集和默认样式，创建并配置一个文本视图实例
     * 如果提供了属性集和默认样式，则使用这些参数创建文本视图；
     * 如果只提供了属性集，没有提供有效的默认样式，则仅使用属性集；
     * 如果没有提供属性集，则创建一个默认的文本视图
     *
     * @param attrs 属性集，用于配置文本视图的属性
     * @param defStyleAttr 默认样式，用于指定文本视图的默认样式
     */
    private void initTextView(AttributeSet attrs, int defStyleAttr) {
        // A defStyleAttr of 0 means no default style attribute, so the shorter constructor is
        // used; with no attributes at all the inner view is built from the context alone.
        if (attrs != null && defStyleAttr > 0) {
            textView = new MyTextViewInner(getContext(), attrs, defStyleAttr);
        } else if (attrs != null) {
            textView = new MyTextViewInner(getContext(), attrs);
        } else {
            textView = new MyTextViewInner(getContext());
        }
        setPadding(0, 0, 0, 0);
        // Added with LinearLayout's default params, which are MarginLayoutParams, so the inner
        // onMeasure can cast them and set margins.
        addView(textView);
    }

    /**
     * 获取TextView实例
     *
     * @return 返回MyTextView持有的TextView实例
     */
    public TextView getTextView(){
        // Text and styling are set on this inner view; the outer layout holds no text of its own.
        return textView;
    }

    /**
     * 重写onMeasure方法以自定义视图的度量测量逻辑
     *
     * @param widthMeasureSpec 宽度度量规范
     * @param heightMeasureSpec 高度度量规范
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds the inner padding to LinearLayout's own result; e.g. 200 px measured with 8 px
        // padding on each side reports 216.
        setMeasuredDimension(getMeasuredWidth() + textView.getPaddingLeft() + textView.getPaddingRight(), getMeasuredHeight());
    }

    /**
     * MyTextView 构造函数
     */
    public MyTextView(Context context) {
        super(context);
        initTextView(null, 0);
    }

    /**
     * MyTextView 构造函数
     */
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextView(attrs, 0);
    }

    /**
     * MyTextView 构造函数
     */
    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTextView(attrs, defStyle);
    }

    /**
     * MyTextViewInner类继承自AppCompatTextView，用于自定义文本的绘制和布局。
     * 该类允许调整基线位置，优化文本渲染，确保文本在不同设备上的显示一致性。
     */
    public class MyTextViewInner extends AppCompatTextView {

        /**
         * Reused on each measure and draw to avoid allocation; both hold values for the text as of
         * the last call.
         */
        private Paint.FontMetricsInt fontMetricsInt;
        private Rect textBounds;
        /**
         * Never changed in the code shown, so the draw shift runs on every frame.
         */
        private boolean isAdjustBaseline = true;

        /**
         * 重写onDraw方法以自定义视图的绘制
         *
         * @param canvas 画布对象，用于绘制视图内容
         */
        @Override
        public void onDraw(Canvas canvas) {
            if(isAdjustBaseline){
                if (fontMetricsInt == null) {
                    fontMetricsInt = new Paint.FontMetricsInt();
                }
                getPaint().getFontMetricsInt(fontMetricsInt);
                if(null == textBounds){
                    textBounds = new Rect();
                }
                getPaint().getTextBounds(getText().toString(),0,getText().length(),textBounds);
                // Shifts left by the glyphs' left bearing and down by the gap under the lowest
                // glyph; e.g. bounds left 2 and bottom 4 with metrics bottom 9 translate by (-2,
                // 5).
                canvas.translate(-textBounds.left,fontMetricsInt.bottom-textBounds.bottom);
            }
            super.onDraw(canvas);
        }

        /**
         * 设置视图的测量方式
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (fontMetricsInt == null) {
                fontMetricsInt = new Paint.FontMetricsInt();
            }
            getPaint().getFontMetricsInt(fontMetricsInt);
            if(null == textBounds){
                textBounds = new Rect();
            }
            getPaint().getTextBounds(getText().toString(),0,getText().length(),textBounds);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // Negative top margin equal to the gap below the glyphs plus the gap above them; e.g.
            // metrics top -38 and bottom 10 with bounds top -30 and bottom 2 give -8 + -8 = -16.
            params.topMargin = -(fontMetricsInt.bottom-textBounds.bottom)+(fontMetricsInt.top-textBounds.top);
            // getMeasuredWidth is read before super.onMeasure runs, so it is the width from the
            // previous measure pass.
            params.rightMargin = -(textBounds.left + (getMeasuredWidth()-textBounds.right));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        /**
         * 重写setText方法，用于设置显示的文本内容。
         */
        @Override
        public void setText(CharSequence text, BufferType type) {
            super.setText(text, type);
            // New text changes the glyph bounds, so a layout pass recomputes the margins.
            requestLayout();
        }

        /**
         * MyTextViewInner 构造函数
         */
        public MyTextViewInner(@NonNull Context context) {
            super(context);
        }

        /**
         * MyTextViewInner 构造函数
         */
        public MyTextViewInner(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * MyTextViewInner 构造函数
         */
        public MyTextViewInner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }
}
