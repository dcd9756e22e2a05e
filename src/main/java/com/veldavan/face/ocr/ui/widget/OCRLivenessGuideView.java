/*
 * Shows the step that hands over to liveness: a title, an explanatory message and a guide picture.
 * All three are filled once in the constructor from the config and localized strings, with
 * built-in fallbacks.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavan.face.ocr.R;

import com.veldavan.face.DTFSdkManager;
import com.veldavan.face.ocr.OCRConfigManager;
import com.veldavan.face.util.ResourceStringUtil;

import com.veldavan.face.ocr.verify.BaseOcrView;

public class OCRLivenessGuideView extends BaseOcrView {

    public OCRLivenessGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //引导标题
        TextView nameTitle = findViewById(R.id.dtf_ocr_goto_liveness_title);
        if (nameTitle != null) {
            // Both the text and the colour resolve against the SDK manager's context rather than
            // the view's own.
            nameTitle.setText(ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_face_name, "livenessTips"));
            int defaultTxtColor = R.color.dtf_ocr_black_text;
            nameTitle.setTextColor(OCRConfigManager.getDocConfig().getLivenessTipsColor(DTFSdkManager.getInstance().getContext(), defaultTxtColor));
        }

        //引导说明
        TextView livenessTitle = findViewById(R.id.dtf_ocr_goto_liveness_message);
        if (livenessTitle != null) {
            livenessTitle.setText(ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_take_photo_tips, "livenessMsg"));
            int defaultTxtColor = R.color.dtf_ocr_liveness_hint;
            livenessTitle.setTextColor(OCRConfigManager.getDocConfig().getLivenessMsgColor(DTFSdkManager.getInstance().getContext(), defaultTxtColor));
        }

        //引导图片
        ImageView livenessGuide = findViewById(R.id.iv_liveness_guide);
        if (livenessGuide != null) {
            // Without a configured bitmap, the picture from the layout stays.
            Bitmap livenessGuideImage = OCRConfigManager.getLivenessGuideImage();
            if (livenessGuideImage != null) {
                livenessGuide.setImageBitmap(livenessGuideImage);
            }
        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_layout_liveness_guide;
    }
}
