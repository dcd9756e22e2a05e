/*
 * Shows an overlay offering three choices: take a photo, choose from the album, or cancel. The
 * constructor inflates its own layout into itself and gives the container a corner background. It
 * sets each option's text through ResourceStringUtil and its color from the OCR UI config. The two
 * source options forward to photoSourceClickListener and then hide the overlay, while cancel hides
 * it without telling the listener.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavan.face.ocr.R;

import com.veldavan.face.DTFSdkManager;
import com.veldavan.face.common.display.DisplayUtils;
import com.veldavan.face.ocr.OCRConfigManager;
import com.veldavan.face.ocr.contract.OCRContentView;
import com.veldavan.face.util.ResourceStringUtil;

/**
 * 拍照或者选取图片的选择界面的自定义View
 * 拍照、选取图片、取消选择
 */
public class PhotoSourceChooseOverlay extends FrameLayout implements OCRContentView.OcrPhotoSourceContract {


    public PhotoSourceClickListener photoSourceClickListener = null;

    public PhotoSourceChooseOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable, the overlay consumes touches that land outside its options instead of
        // letting them reach the views beneath it.
        setClickable(true);

        inflate(context, R.layout.dtf_layout_ocr_photo_source_choose, this);

        final LinearLayout container = (LinearLayout) findViewById(R.id.ll_container);
        if (container != null) {
            // 8 dp is converted to pixels for the screen density; the radius array passes this
            // value in its first two entries and 0 in the other two.
            int radius = DisplayUtils.dp2px(DTFSdkManager.getInstance().getContext(), 8.0F);
            // Colors are resolved with the constructor's context, while texts use the SDK
            // manager's context.
            int color = OCRConfigManager.getUiConfig().getOcrActionSheetMaskColor(context, R.color.dtf_ocr_white);
            DisplayUtils.setCornerBackground(container, color, new float[]{radius, radius, 0.0F, 0.0F});
        }

        final TextView cancelSelect = (TextView) findViewById(R.id.txt_cancel);
        if (cancelSelect != null) {
            cancelSelect.setText(ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_photo_source_choose_cancel, "chooseCancel"));
            cancelSelect.setTextColor(OCRConfigManager.getUiConfig().getChooseCancelColor(context, R.color.dtf_ocr_choose_photo_source_cancel_txt));
            cancelSelect.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel always hides the overlay, even when no listener is set, and it never
                    // notifies a listener.
                    setVisibility(View.GONE);
                }
            });
        }

        final TextView takePhoto = (TextView) findViewById(R.id.txt_take_photo);
        if (takePhoto != null) {
            takePhoto.setText(ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_take_photo, "chooseTakePhoto"));
            takePhoto.setTextColor(OCRConfigManager.getUiConfig().getChooseTakePhotoColor(context, R.color.dtf_ocr_choose_photo_source_txt));
            takePhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the tap does nothing and the overlay stays visible;
                    // with one, the listener runs while the overlay is still visible, and hiding
                    // follows.
                    if (photoSourceClickListener != null) {
                        photoSourceClickListener.onTakePhoto();
                        setVisibility(View.GONE);
                    }
                }
            });
        }

        final  TextView choosePhoto = (TextView) findViewById(R.id.txt_choose_photo);
        if (choosePhoto != null) {
            choosePhoto.setText(ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_choose_photo_from_album, "chooseFromAlbum"));
            choosePhoto.setTextColor(OCRConfigManager.getUiConfig().getChooseFromAlbumColor(context, R.color.dtf_ocr_choose_photo_source_txt));
            choosePhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The album option follows the same rule as take photo: the listener is called
                    // first, and the overlay hides only when a listener exists.
                    if (photoSourceClickListener != null) {
                        photoSourceClickListener.onChoosePhoto();
                        setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    @Override
    public void setPhotoSourceChooseClickListener(PhotoSourceClickListener photoChooseClickListener) {
        this.photoSourceClickListener = photoChooseClickListener;
    }
}
