/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A dark cover over the camera preview with a clear rounded window where the card goes. */
public class RectMaskView extends View {
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rectLeft, rectTop, rectWidth, rectHeight, roundCx;

    public RectMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        canvas.drawRoundRect(new RectF(rectLeft, rectTop, rectLeft + rectWidth, rectTop + rectHeight), roundCx, roundCx, clear);
    }

    public void setRectLeft(int left) { rectLeft = left; }
    public void setRectTop(int top) { rectTop = top; }
    public void setRectWidth(int width) { rectWidth = width; }
    public void setRectHeight(int height) { rectHeight = height; }
    public void setRectRoundCx(int cx) { roundCx = cx; }
    public float getRectLeft() { return rectLeft; }
    public float getRectTop() { return rectTop; }
    public float getRectWidth() { return rectWidth; }
    public float getRectHeigth() { return rectHeight; }
}
