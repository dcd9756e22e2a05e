/*
 * Draws a run of text at its own pixel size, measured with that size and centred vertically within
 * the line it sits in.
 */
package com.alibaba.gov.android.sitemid.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class VerticalCenterSpan extends ReplacementSpan {

    private float fontSizePx;

    public VerticalCenterSpan(float fontSizePx) {
        this.fontSizePx = fontSizePx;
    }

    /**
     * Width comes from measuring the run with the resized paint. fm is left untouched, so the
     * surrounding text still sets the line height.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence charSequence = text.subSequence(start, end);
        Paint p = getCustomTextPaint(paint);
        return (int) p.measureText(charSequence.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        CharSequence charSequence = text.subSequence(start, end);
        Paint p = getCustomTextPaint(paint);

        // For y 100, ascent -40, descent 10, top 50 and bottom 110, the text centre is 85 and the
        // line centre 80, so the baseline moves up to 95.
        Paint.FontMetricsInt metricsInt = p.getFontMetricsInt();

        // shift the baseline so the text's vertical center matches the line's center
        int transY = y - ((y + metricsInt.descent + y + metricsInt.ascent) / 2 - (bottom + top) / 2);
        canvas.drawText(charSequence.toString(), x, transY, p);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // A new TextPaint is built from the passed paint so the size change does not alter the
        // paint used for the rest of the text.
        TextPaint textPaint = new TextPaint(srcPaint);

        textPaint.setTextSize(fontSizePx);
        return textPaint;
    }

}
