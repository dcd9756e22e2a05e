/*
 * Replacement span that draws its text at a fixed pixel size and shifts it so its glyphs sit
 * centred vertically within the line. getSize and draw both measure with a copy of the line's
 * paint resized to that size, so the width reserved matches what is drawn.
 */
package com.alibaba.gov.android.sitemid.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class VerticalCenterSpan extends ReplacementSpan {
    /**
     * Size in pixels, applied through TextPaint.setTextSize.
     */
    private float fontSizePx;

    public VerticalCenterSpan(float fontSize) {
        super();
        fontSizePx = fontSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence label = text.subSequence(start, end);
        TextPaint tp = getCustomTextPaint(paint);
        return (int) tp.measureText(label.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence label = text.subSequence(start, end);
        TextPaint tp = getCustomTextPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = tp.getFontMetricsInt();
        // Baseline moves by the gap between the text's centre and the line's centre; with top 0,
        // bottom 40, y 30, ascent -20, descent 5: (30+5+30-20)/2 = 22 (integer division), line
        // centre 20, so text draws at y 28.
        canvas.drawText(label.toString(), x, y - ((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - (bottom + top) / 2), tp);
    }

    /**
     * A copy keeps the caller's paint size unchanged for the rest of the line.
     */
    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint tp = new TextPaint(srcPaint);
        tp.setTextSize(fontSizePx);
        return tp;
    }
}
