/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.verify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/** A part of the OCR screen that inflates its own layout (getLayoutID) into itself. */
public abstract class BaseOcrView extends FrameLayout {
    public final View contentView;

    public BaseOcrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = LayoutInflater.from(context).inflate(getLayoutID(), this, true);
    }

    public abstract int getLayoutID();
}
