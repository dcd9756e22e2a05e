/*
 * Draws a three-step progress bar for the capture flow: card front, card back, then liveness. Each
 * step has a marker whose background shows it as active, idle or done, and a label whose colour
 * shows whether it is reached. Two connecting lines run between the markers. The marker drawables
 * and all colours are read from the config once, in the constructor. setStage then maps a stage to
 * line colours, marker backgrounds and label colours and applies them in one pass, with a
 * configured drawable winning over the built-in resource for each marker.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.R;

import com.veldavan.face.DTFSdkManager;
import com.veldavan.face.ocr.OCRConfigManager;
import com.veldavan.face.ocr.contract.OCRContentView;
import com.veldavan.face.util.ParamUtils;
import com.veldavan.face.util.ResourceStringUtil;

import com.veldavan.face.ocr.verify.BaseOcrView;

public class OCRGuideStageView extends BaseOcrView implements OCRContentView.GuideStageView {

    /**
     * Despite their names these are TextViews used as step markers. Only their backgrounds change,
     * and for finished steps, their text.
     */
    public final TextView frontImageView;
    public final TextView backImageView;
    public final TextView livenessImageView;

    public final TextView frontTextView;
    public final TextView backTextView;
    public final TextView livenessTextView;

    public final int selectedTxtColor;
    public final int defaultTxtColor;
    public final int lineSelectedColor;
    public final int lineDefaultColor;

    /**
     * Any of these may be null when not configured, in which case setStage falls back to an icon
     * resource.
     */
    public final Drawable stageActiveDrawable;
    public final Drawable stageIdleDrawable;
    public final Drawable stageDoneDrawable;

    public OCRGuideStageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The labels are set on contentView before the fields below are assigned, so updateTips
        // cannot use those fields. A null contentView skips the labels.
        updateTips(contentView);
        frontImageView = findViewById(R.id.img_stage_idcard_front);
        backImageView = findViewById(R.id.img_stage_idcard_back);
        livenessImageView = findViewById(R.id.img_stage_liveness);
        frontTextView = findViewById(R.id.txt_stage_idcard_front);
        backTextView = findViewById(R.id.txt_stage_idcard_back);
        livenessTextView = findViewById(R.id.txt_stage_liveness);

        stageActiveDrawable = OCRConfigManager.getStageActiveDrawable();
        stageIdleDrawable = OCRConfigManager.getStageIdleDrawable();
        stageDoneDrawable = OCRConfigManager.getStageDoneDrawable();

        selectedTxtColor = OCRConfigManager.getDocConfig().getStageSelectedTxtColor(DTFSdkManager.getInstance().getContext(), R.color.dtf_ocr_black_text);
        defaultTxtColor = OCRConfigManager.getDocConfig().getStageDefaultTxtColor(DTFSdkManager.getInstance().getContext(), R.color.dtf_ocr_gray_text);

        lineSelectedColor = OCRConfigManager.getDocConfig().getStageLineSelectedColor(DTFSdkManager.getInstance().getContext(), ParamUtils.getResId("dtf_ocr_theme"));
        lineDefaultColor = OCRConfigManager.getDocConfig().getStageLineDefaultColor(DTFSdkManager.getInstance().getContext(), R.color.dtf_ocr_gray_line);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_section_layout_stage;
    }

    /**
     * Takes the view to search so it can work on contentView during construction. Each label is
     * set only if its child exists.
     */
    public void updateTips(View view) {
        if (view == null) {
            return;
        }
        TextView text = view.findViewById(R.id.txt_stage_idcard_front);
        if (text != null) {
            text.setText(ResourceStringUtil.getString(getContext(), R.string.dtf_ocr_bottom_tips_front_simple, "stageFrontTips"));
        }
        text = view.findViewById(R.id.txt_stage_idcard_back);
        if (text != null) {
            text.setText(ResourceStringUtil.getString(getContext(), R.string.dtf_ocr_bottom_tips_back_simple, "stageBackTips"));
        }
        text = view.findViewById(R.id.txt_stage_liveness);
        if (text != null) {
            text.setText(ResourceStringUtil.getString(getContext(), R.string.dtf_face_name, "stageLivenessTips"));
        }
    }

    @Override
    public void setStage(OCRConst.OCRStage stage) {
        View lineView1 = findViewById(R.id.ocr_stage_line_left);
        View lineView2 = findViewById(R.id.ocr_stage_line_right);

        // These zero defaults stay when the stage matches none of the three branches. Lines and
        // labels then get colour 0, which is fully transparent, and markers get background
        // resource 0, which clears the background.
        int left = 0;
        int right = 0;
        Drawable frontDrawable = null;
        Drawable backDrawable = null;
        Drawable liveDrawable = null;

        int resIdFront = 0;
        int resIdBack = 0;
        int resIdLive = 0;

        int frontTextColor = 0;
        int backTextColor = 0;
        int liveTextColor = 0;

        // Front stage: neither line is reached, front is active, the other two are idle, and only
        // the front label is highlighted.
        if (OCRConst.OCRStage.DTFOCRVerifyFront == stage) {
            //正面阶段
            left = lineDefaultColor;
            right = left;

            frontDrawable = stageActiveDrawable;
            backDrawable = stageIdleDrawable;
            liveDrawable = stageIdleDrawable;

            resIdFront = ParamUtils.getResId("comm_stage_icon");
            resIdBack = R.mipmap.dtf_comm_stage_gray_icon;
            resIdLive = R.mipmap.dtf_comm_stage_gray_icon;

            frontTextColor = selectedTxtColor;
            backTextColor = defaultTxtColor;
            liveTextColor = defaultTxtColor;
        } else if (OCRConst.OCRStage.DTFOCRVerifyBack == stage) {
            left = lineSelectedColor;
            right = lineDefaultColor;

            frontDrawable = stageDoneDrawable;
            backDrawable = stageActiveDrawable;
            liveDrawable = stageIdleDrawable;

            resIdFront = ParamUtils.getResId("comm_stage_finish_icon");
            resIdBack = ParamUtils.getResId("comm_stage_icon");
            resIdLive = R.mipmap.dtf_comm_stage_gray_icon;

            // A finished marker loses its text, so only the done background shows.
            frontImageView.setText("");
            frontTextColor = selectedTxtColor;
            backTextColor = selectedTxtColor;
            liveTextColor = defaultTxtColor;

        } else if (OCRConst.OCRStage.DTFOCRVerifyTransition == stage) {
            // Transition stage: both lines are reached, both card steps are done, liveness is
            // active, and all three labels are highlighted.
            left = lineSelectedColor;
            right = left;

            frontDrawable = stageDoneDrawable;
            backDrawable = stageDoneDrawable;
            liveDrawable = stageActiveDrawable;

            resIdFront = ParamUtils.getResId("comm_stage_finish_icon");
            resIdBack = ParamUtils.getResId("comm_stage_finish_icon");
            resIdLive = ParamUtils.getResId("comm_stage_icon");

            frontImageView.setText("");
            backImageView.setText("");
            frontTextColor = selectedTxtColor;
            backTextColor = selectedTxtColor;
            liveTextColor = selectedTxtColor;

        }

        if (lineView1 != null) {
            //设置横线的颜色
            lineView1.setBackgroundColor(left);
        }

        if (lineView2 != null) {
            lineView2.setBackgroundColor(right);
        }

        // A configured drawable takes precedence. Otherwise the icon id chosen above is applied;
        // the themed ids are looked up by name through ParamUtils.
        if (frontImageView != null) {
            if (frontDrawable != null) {
                frontImageView.setBackground(frontDrawable);
            } else {
                frontImageView.setBackgroundResource(resIdFront);
            }
        }

        if (backImageView != null) {
            if (backDrawable != null) {
                backImageView.setBackground(backDrawable);
            } else {
                backImageView.setBackgroundResource(resIdBack);
            }
        }

        if (livenessImageView != null) {
            if (liveDrawable != null) {
                livenessImageView.setBackground(liveDrawable);
            } else {
                livenessImageView.setBackgroundResource(resIdLive);
            }
        }

        if (frontTextView != null) {
            frontTextView.setTextColor(frontTextColor);
        }

        if (backTextView != null) {
            backTextView.setTextColor(backTextColor);
        }

        if (livenessTextView != null) {
            livenessTextView.setTextColor(liveTextColor);
        }
    }

}
