/*
 * Shows the ID-card photo slot for the front or back side, along with the tip texts, a
 * sample-requirements button and a shutter button styled from OCRConfigManager. The constructor
 * looks up each child, styles it and routes photo and requirement clicks to the photoClickListener
 * field, which setOnClickListener fills in later. Clicks made before a listener is set are
 * ignored. showPhoto puts either the captured bitmap or the side's default image into the slot and
 * resizes the slot to a fixed height-to-width ratio. It fills the tip texts only while no bitmap
 * is shown.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavan.face.ocr.R;

import com.veldavan.face.DTFSdkManager;
import com.veldavan.face.ocr.OCRConfigManager;
import com.veldavan.face.ocr.contract.OCRContentView;
import com.veldavan.face.ocr.view.OcrViewUtils;
import com.veldavan.face.util.ParamUtils;
import com.veldavan.face.util.ResourceStringUtil;

import com.veldavan.face.ocr.verify.BaseOcrView;

/**
 * OCR人像面、国徽面的拍照界面View
 */
public class OCRPhotoView extends BaseOcrView implements OCRContentView.CardPhotoView {

    /**
     * Read at click time rather than captured by the handlers, so a listener set after
     * construction still receives clicks from both the photo slot and the requirement button.
     */
    public OcrPhotoClickListener photoClickListener;

    public final TextView requireButton;
    public final TextView topTipsView;
    public final TextView bottomTipsView;

    public final Drawable frontDefaultDrawable;
    public final Drawable backDefaultDrawable;

    public OCRPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // Children are looked up after super(...) returns, and findViewById yields null when the
        // layout has no such id, so every branch below checks before using the view.
        final ImageView photoImageView = (ImageView) findViewById(R.id.ocr_take_photo_img_content);
        if (photoImageView != null){
            photoImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoClickListener != null) {
                        photoClickListener.onPhotoClick();
                    }
                }
            });
        }

        //样例按键
        requireButton = (TextView) findViewById(R.id.ocr_take_photo_require_button);
        if (requireButton != null){
            requireButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoClickListener != null) {
                        photoClickListener.onPhotoRequired();
                    }
                }
            });
            // The color comes from the UI config, which is given the SDK context and the id that
            // ParamUtils resolves from the name dtf_ocr_theme.
            requireButton.setTextColor(OCRConfigManager.getUiConfig().getTakeRequestColor(DTFSdkManager.getInstance().getContext(), ParamUtils.getResId("dtf_ocr_theme")));
        }

        //提示文字
        topTipsView = (TextView) findViewById(R.id.ocr_take_photo_top_tips);
        if (topTipsView != null){
            topTipsView.setTextColor(OCRConfigManager.getUiConfig().getInfoTipsColor(DTFSdkManager.getInstance().getContext(), R.color.dtf_ocr_black_text));
        }
        bottomTipsView = (TextView) findViewById(R.id.ocr_take_photo_bottom_tips);
        if (bottomTipsView != null) {
            bottomTipsView.setTextColor(OCRConfigManager.getUiConfig().getBottomTipsColor(DTFSdkManager.getInstance().getContext(), R.color.dtf_ocr_gray_text));
        }

        //拍照按钮
        View takePhotoButton = findViewById(R.id.ocr_take_photo_take_button);
        if (takePhotoButton != null) {
            OcrViewUtils.setButtonImage(takePhotoButton, OCRConfigManager.getTakeButtonImage());
        }

        //读取默认身份证正反面图片
        frontDefaultDrawable = OCRConfigManager.getFrontDefaultDrawable();
        backDefaultDrawable = OCRConfigManager.getBackDefaultDrawable();
    }

    @Override
    public void setOnClickListener(OcrPhotoClickListener Listener) {
        this.photoClickListener = Listener;
    }

    @Override
    public void showPhoto(final boolean isFront, final Bitmap bitmap) {
        // This is the same view as the clickable photo slot: an ImageView gets the bitmap as its
        // image, and any other view type gets it as a background drawable.
        final View contentView = findViewById(R.id.ocr_take_photo_img_content);
        if (contentView != null) {
            if (bitmap != null){
                if (contentView instanceof ImageView){
                    ((ImageView) contentView).setImageBitmap(bitmap);
                } else {
                    contentView.setBackground(new BitmapDrawable(DTFSdkManager.getInstance().getContext().getResources(), bitmap));
                }
            }else {
                // A null bitmap means nothing has been captured for this side yet, so the side's
                // default picture is shown instead.
                if (isFront){
                    OcrViewUtils.setDefaultImage(contentView, frontDefaultDrawable, R.mipmap.dtf_ocr_idcard_front_default);
                }else {
                    OcrViewUtils.setDefaultImage(contentView, backDefaultDrawable, R.mipmap.dtf_ocr_idcad_back_default);
                }
            }

            //调整控件比例
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    int height = (int) (contentView.getWidth() * 0.60655737F);
                    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                    layoutParams.height = height;
                    contentView.setLayoutParams(layoutParams);
                }
            });
        }

        //只有拍照前，才进行个性化文字的配置
        if (bitmap == null){

            String topContent = ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(),
                    isFront? R.string.dtf_ocr_top_tips_front : R.string.dtf_ocr_top_tips_back,
                    isFront? "frontInfoTips" : "backInfoTips");
            String bottomContent = ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(),
                    isFront? R.string.dtf_ocr_bottom_tips_front : R.string.dtf_ocr_bottom_tips_back,
                    isFront? "frontInfoBottomTips" : "backInfoBottomTips");

            if (topTipsView != null) {
                topTipsView.setText(topContent);
            }
            if (bottomTipsView != null){
                bottomTipsView.setText(bottomContent);
            }
            if (requireButton != null){
                requireButton.setText(ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_take_requirements, "takeRequireTxt"));
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_section_layout_photo;
    }
}
