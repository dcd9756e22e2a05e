/*
 * Draws text itself line by line, with line height taken from the glyph bounds of the text rather
 * than from font metrics. onMeasure lets the TextView build its Layout, copies size and color onto
 * a separate paint, and measures the bounds of the whole text. It then splits the text into the
 * Layout's lines and sizes the view from those results. onDraw paints each stored line at a fixed
 * step without calling the TextView's own drawing, and the line spacing values are read once at
 * construction.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class NoPaddingTextView extends AppCompatTextView {
    private final String tag = NoPaddingTextView.class.getSimpleName();
    private TextPaint paint;
    private Rect textBounds;
    private int layoutWidth = -1;
    private String[] lines;
    /**
     * Copied from the TextView at construction, so later spacing changes are not picked up.
     */
    private float lineSpacingExtra = 0;
    private float lineSpacingMultiplier = 1;

    /**
     * 根据布局拆分文本行
     *
     * @param layout 布局对象，用于获取文本行的起始和结束位置
     */
    private void splitLines(Layout layout){
        lines = new String[layout.getLineCount()];
        for(int i=0;i< layout.getLineCount(); i++){
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            // Each line keeps the characters the Layout gives it, including a trailing space or
            // newline.
            lines[i] = getText().subSequence(lineStart, lineEnd).toString();
        }
    }

    /**
     * 测量文本的尺寸
     *
     * @param widthMeasureSpec 宽度的测量规范
     * @param heightMeasureSpec 高度的测量规范
     * @param layoutWidth 布局的宽度
     * @param lines 文本的行数
     * @param textHeight 文本的高度
     * @return 返回包含宽度和高度的数组
     */
    private int[] measureSize(int widthMeasureSpec, int heightMeasureSpec
            , int layoutWidth
            , int lines
            , int textHeight){

        // 获取宽高的测量模式和尺寸
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Unless the mode is EXACTLY, width is the Layout width minus the bounds' left offset, and
        // height is lines times textHeight plus extra times multiplier per gap; e.g. 3 lines of 20
        // px with extra 4 and multiplier 1.5 give 60 + 12 = 72.
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 根据宽度测量的模式获取最终的宽度布局
        widthSize = widthMode == MeasureSpec.EXACTLY ? widthSize : layoutWidth - textBounds.left;
        // 根据高度测量的模式获取最终的高度布局
        heightSize = heightMode == MeasureSpec.EXACTLY ? heightSize : lines > 1 ? (int) (lineSpacingExtra * lineSpacingMultiplier * (lines - 1)) + lines * textHeight : textHeight * lines;
        return new int[]{widthSize, heightSize};
    }

    /**
     * 初始化画笔和文本边界
     *
     * @param context 上下文
     * @param attrs 属性集
     *
     * 此方法用于初始化自定义视图所需的画笔和文本边界对象，以及设置行间距相关属性
     */
    private void initPaint(Context context, AttributeSet attrs) {
        // A separate paint, so drawing uses only the size and color copied in onMeasure, not the
        // TextView's typeface or other paint settings.
        paint = new TextPaint();
        textBounds = new Rect();
        lineSpacingExtra = getLineSpacingExtra();
        lineSpacingMultiplier = getLineSpacingMultiplier();
    }

    /**
     * 记录本次测量时的布局宽度
     *
     * @param layout 指定的布局对象，用于获取布局的实际宽度
     */
    private void captureLayoutWidth(Layout layout) {
        // Taken on every measure, so new text or a change in available width updates it.
        layoutWidth = layout.getWidth();
    }

    /**
     * 逐行绘制已拆分的文本
     *
     * 此方法通过计算文本的行高和间距，在画布上逐行绘制文本
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 获取字体高度
        int textHeight = -textBounds.top + textBounds.bottom;
        // 计算总行高
        float totalTextHeight = textHeight + (lineSpacingExtra * lineSpacingMultiplier);

        // Lines start at x 0, and line i's baseline sits at -bounds.top plus i steps; e.g. top
        // -15, height 20, extra 4 and multiplier 1.5 give baselines 15, 41 and 67.
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            Log.e(tag, "LINE[" + (i + 1) + "]=" + line);
            canvas.drawText(line, 0, -textBounds.top + totalTextHeight * i, paint);
        }
    }

    /**
     * 测量视图的尺寸
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // With no Layout yet, the TextView's own measured size stands and the stored lines stay as
        // they were.
        if (layout != null) {
            String text = TextUtils.isEmpty(getText()) ? "" : getText().toString();
            int textLength = text.length();

            // Bounds are measured over the whole text as a single run, after the size and color
            // are copied onto the paint.
            paint.setTextSize(getTextSize());
            paint.setColor(getCurrentTextColor());
            paint.getTextBounds(text, 0, textLength, textBounds);
            splitLines(layout);
            // 获取字体高度
            int textHeight = -textBounds.top + textBounds.bottom;
            captureLayoutWidth(layout);
            int[] size = measureSize(widthMeasureSpec, heightMeasureSpec, layoutWidth, layout.getLineCount(), textHeight);
            // Replaces the size that super.onMeasure computed.
            setMeasuredDimension(size[0], size[1]);
        }
    }

    /**
     * NoPaddingTextView 构造函数
     */
    public NoPaddingTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so the spacing getters return the values from the XML attributes.
        initPaint(context, attrs);
    }

    /**
     * NoPaddingTextView 构造函数
     */
    public NoPaddingTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }
}
