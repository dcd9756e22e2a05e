/*
 * Shows a dialog layer in one of two modes: photo requirements (isError false) or an
 * identity-check failure (isError true) with a retry button. showPhotoError picks the localized
 * strings for the mode and hands them, together with the stored callback, to updateDialogContent.
 * updateDialogContent fills the example image, close icon and title, and in error mode only, the
 * subtitle, hint and button. The callback must be stored through setOnClickListener before
 * showPhotoError is called, because the button's listener captures the callback passed in at that
 * moment. Both the close icon and the retry button hide the overlay with INVISIBLE, so it keeps
 * its layout space.
 */
package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.ui.custom.DocConfig;

import com.veldavan.face.DTFSdkManager;
import com.veldavan.face.ocr.OCRConfigManager;
import com.veldavan.face.util.ParamUtils;
import com.veldavan.face.util.ResourceStringUtil;
import com.veldavan.face.util.SystemUtils;

import java.util.Locale;

public class OcrPhotoRequiredOverlay extends FrameLayout {
    public final ImageView mCloseImage;
    public IDTUICallBack.MessageBoxCallBack mCallback;

    public OcrPhotoRequiredOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable makes the overlay consume taps itself, so while it is visible, touches
        // do not reach the views underneath it.
        setClickable(true);
        // Inflation must come before the lookups below, since mCloseImage and every later
        // findViewById search the children added here. The layout id comes from getLayoutId, so a
        // subclass that overrides it changes what is found.
        LayoutInflater.from(context).inflate(getLayoutId(), this);

        mCloseImage = findViewById(R.id.ocr_identity_error_page_close);
        if (mCloseImage != null) {
            mCloseImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only hides the overlay and does not notify the callback, unlike the
                    // retry button.
                    setVisibility(INVISIBLE);
                }
            });
        }
    }

    public void showPhotoError(boolean isError, String type) {
        if (isError) {
            String dialogTitle = ResourceStringUtil.getString(getContext(), R.string.dtf_ocr_idcard_identity_error, "dialogIdentityFailTitle");
            String bizTitle = ResourceStringUtil.getString(getContext(), R.string.dtf_ocr_idcard_photo_unsatisfied, "dialogIdentityFailRequireTitle");
            String bizMsg = ResourceStringUtil.getString(getContext(), R.string.dtf_ocr_idcard_photo_unsatisfied_tips, "dialogIdentityFailRequireMsg");
            String okText;
            // Only the exact string camera selects the retake text; null or any other type falls
            // to the re-upload text.
            if ("camera".equals(type)){
                okText =ResourceStringUtil.getString(getContext(), R.string.dtf_ocr_idcard_re_take_photo, "dialogIdentityFailRetry");
            }else {
                okText =ResourceStringUtil.getString(getContext(), R.string.dtf_ocr_idcard_re_upload, "dialogIdentityFailReUpload");
            }
            updateDialogContent(true, dialogTitle, bizTitle, bizMsg, okText, mCallback);
        } else {
            // Requirements mode needs only a title. The empty strings are never shown, because
            // updateDialogContent returns before using them.
            String dialogTitle = ResourceStringUtil.getString(getContext(), R.string.dtf_ocr_take_requirements, "takeRequireTitle");
            String bizTitle = "";
            String bizMsg = "";
            String okText = "";
            updateDialogContent(false, dialogTitle, bizTitle, bizMsg, okText, mCallback);
        }
    }

    public void updateDialogContent(boolean isError, String dialogTitle, String bizTitle, String bizMsg, String okText, IDTUICallBack.MessageBoxCallBack callback) {
        //证件示例图
        ImageView exampleImage = findViewById(R.id.img_ocr_identity_take_photo_require);
        if (exampleImage != null) {
            Bitmap bitmap;
            if (isError) {
                bitmap = OCRConfigManager.getIdentityFailImage();
            } else {
                bitmap = OCRConfigManager.getTakeRequireImage();
            }
            if (bitmap != null) {
                exampleImage.setImageBitmap(bitmap);
            } else {
                // With no configured bitmap, the built-in image is chosen by language. The English
                // image is used unless the SDK language is unset or one of the three Chinese tags,
                // and the system language is also empty or starts with zh. For example, SDK zh-CN
                // with system en gives English, and SDK en gives English regardless of the system.
                // Only the system language is lowercased; the SDK tags are compared
                // case-sensitively.
                String sysLang = SystemUtils.getSystemLanguage().toLowerCase(Locale.ENGLISH);
                String curLang = DTFSdkManager.getInstance().getLanguage();
                //非中文检测到英文则设置英文图
                if (TextUtils.isEmpty(curLang) ||
                        ("zh-CN".equals(curLang) || "zh-HK".equals(curLang) || "zh-TW".equals(curLang))) {
                    if (TextUtils.isEmpty(sysLang) || sysLang.startsWith("zh")) {
                        exampleImage.setImageResource(R.mipmap.dtf_ocr_take_photo_require);
                    } else {
                        exampleImage.setImageResource(R.mipmap.dtf_ocr_take_photo_require_en);
                    }
                } else {
                    exampleImage.setImageResource(R.mipmap.dtf_ocr_take_photo_require_en);
                }
            }
        }
        //关闭按钮
        if (mCloseImage != null) {
            Bitmap closeBitmap;
            if (isError) {
                closeBitmap = OCRConfigManager.getIdentityFailCloseImage();
            } else {
                closeBitmap = OCRConfigManager.getTakeRequireCloseImage();
            }
            // Without a configured close bitmap, the icon already on the view is left as is.
            if (closeBitmap != null) {
                mCloseImage.setImageBitmap(closeBitmap);
            }
        }


        //修改弹窗标题
        TextView titleView = findViewById(R.id.dtf_ocr_identity_error_title);
        if (titleView != null) {
            titleView.setText(dialogTitle);
            DocConfig config = OCRConfigManager.getDocConfig();
            Context context = DTFSdkManager.getInstance().getContext();
            int normalTitleColor = R.color.dtf_ocr_black_text;
            // Each colour getter takes a colour resource id as its fallback and returns the colour
            // to apply. The error and requirements modes read separate config entries.
            titleView.setTextColor(isError ? config.getDialogIdentifyFailTitleColor(context, normalTitleColor)
                    : config.getTakeRequestTitleColor(context, normalTitleColor));
        }

        View bottomView = findViewById(R.id.ll_identify_err);
        if (bottomView != null) {
            // The bottom block that holds the retry button appears only in error mode.
            bottomView.setVisibility(isError ? VISIBLE : GONE);
        }

        // Requirements mode stops here, so the subtitle, hint and button keep whatever they held
        // from an earlier error display.
        if (!isError) {
            return;
        }

        //修改弹窗标题下方的文本
        TextView bizTitleView = findViewById(R.id.dtf_ocr_identity_error_request_title);
        if (bizTitleView != null) {
            bizTitleView.setText(bizTitle);

            bizTitleView.setTextColor(OCRConfigManager.getDocConfig().getDialogIdentifyFailTxtColor(DTFSdkManager.getInstance().getContext(), R.color.dtf_ocr_black_text));
        }

        //补充提示文本
        TextView bizHintTextView = findViewById(R.id.dtf_ocr_identity_error_request_tips);
        if (bizHintTextView != null) {
            bizHintTextView.setText(bizMsg);
            bizHintTextView.setTextColor(OCRConfigManager.getDocConfig().getDialogIdentifyFailHintColor(DTFSdkManager.getInstance().getContext(), R.color.dtf_ocr_gray_text));
        }

        //按钮
        TextView okTextView = findViewById(R.id.ocr_identity_error_retry);
        if (okTextView != null) {
            okTextView.setText(okText);
            okTextView.setTextColor(ParamUtils.getResId("dtf_ocr_theme"));
            // The button ends with the config colour, or the theme colour looked up by name as the
            // fallback.
            okTextView.setTextColor(OCRConfigManager.getDocConfig().getDialogIdentifyFailConfirmColor(DTFSdkManager.getInstance().getContext(), ParamUtils.getResId("dtf_ocr_theme")));
            okTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null callback, a tap does nothing, not even hiding the overlay.
                    // Otherwise the overlay hides before onOK runs, so the callback can show it
                    // again.
                    if (callback != null) {
                        setVisibility(INVISIBLE);
                        callback.onOK();
                    }
                }
            });
        }
    }

    public int getLayoutId() {
        return R.layout.dtf_ocr_section_layout_photo_required;
    }

    /**
     * This overloads View.setOnClickListener by parameter type. It only stores the message-box
     * callback, which attaches to nothing until showPhotoError runs.
     */
    public void setOnClickListener(IDTUICallBack.MessageBoxCallBack callback) {
        this.mCallback = callback;
    }

}
