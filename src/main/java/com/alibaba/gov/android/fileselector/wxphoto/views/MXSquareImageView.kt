/*
 * An image view whose measured height follows its width, scaled by ratio_height over ratio_width.
 * With both ratios at 1.0 it lays out square.
 */
package com.alibaba.gov.android.fileselector.wxphoto.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.roundToInt

class MXSquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var ratio_width = 1.0f
    private var ratio_height = 1.0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is scaled only when both ratios are positive. For example, width 300 × 1.0 /
        // 1.0 rounds to 300. Otherwise the standard image view measurement applies.
        if (ratio_width > 0 && ratio_height > 0) {
            setMeasuredDimension(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    (MeasureSpec.getSize(widthMeasureSpec) * ratio_height / ratio_width).roundToInt(),
                    MeasureSpec.EXACTLY
                )
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
