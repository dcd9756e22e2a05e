/*
 * Shows the name and certificate number read from a document in two editable fields, so the user
 * can check and correct them before continuing. The constructor sets titles, hints, colours and
 * icons from the config with built-in fallbacks, and wires two clear buttons to one shared
 * listener. setInfo fills the fields, and getInfo reads back whatever they hold at that moment,
 * including user edits.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.R;

import com.veldavan.face.DTFSdkManager;
import com.veldavan.face.ocr.OCRConfigManager;
import com.veldavan.face.ocr.contract.OCRContentView;
import com.veldavan.face.ocr.view.OcrViewUtils;
import com.veldavan.face.util.ParamUtils;
import com.veldavan.face.util.ResourceStringUtil;

import com.veldavan.face.ocr.verify.BaseOcrView;

public class OCRInfoView extends BaseOcrView implements OCRContentView.OCRInfoView {

    /**
     * Both clear buttons share this listener, which maps the tapped button's id to its field. Any
     * other id leaves viewId at -1, for which findViewById returns null, so nothing is cleared.
     */
    public final OnClickListener cleanClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = -1;

            if (v.getId() == R.id.iv_clean_name) {
                viewId = R.id.ocr_identity_info_name;
            } else if (v.getId() == R.id.iv_clean_no) {
                viewId = R.id.ocr_identity_info_idcard;
            }

            // The cast assumes both mapped ids belong to EditText fields in the layout.
            EditText textView = (EditText) findViewById(viewId);
            if (textView != null) {
                textView.setText("");
            }
        }
    };

    public OCRInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //姓名标题
        TextView nameTitle = findViewById(R.id.dtf_ocr_idcard_name_title);
        if (nameTitle != null) {
            nameTitle.setText(ResourceStringUtil.getString(context, R.string.dtf_ocr_idcard_info_certname, "certNameTitle"));
            // The fallback is passed as a colour resource id; the getter turns it, or the
            // configured value, into the colour applied.
            int defaultTxtColor = R.color.dtf_ocr_black_text;
            nameTitle.setTextColor(OCRConfigManager.getDocConfig().getInfoCertNameColor(DTFSdkManager.getInstance().getContext(), defaultTxtColor));
        }

        //身份证号码标题
        TextView certNoTitle = findViewById(R.id.dtf_ocr_idcard_number_title);
        if (certNoTitle != null) {
            certNoTitle.setText(ResourceStringUtil.getString(context, R.string.dtf_ocr_idcard_info_certno, "certNoTitle"));
            int defaultTxtColor = R.color.dtf_ocr_black_text;
            certNoTitle.setTextColor(OCRConfigManager.getDocConfig().getInfoCertNoColor(DTFSdkManager.getInstance().getContext(), defaultTxtColor));
        }

        //检查提示文本
        TextView resultCheckTips = findViewById(R.id.dtf_ocr_identity_recheck_tip);
        if (resultCheckTips != null) {
            resultCheckTips.setText(ResourceStringUtil.getString(context, R.string.dtf_ocr_idcard_info_confirm, "resultCheckTips"));
            resultCheckTips.setTextColor(OCRConfigManager.getDocConfig().getInfoNoticeTxtColor(DTFSdkManager.getInstance().getContext(), ParamUtils.getResId("dtf_ocr_theme")));
        }

        //清除输入框内容的资源
        Drawable cleanDrawable = OCRConfigManager.getCleanDrawable();

        View ivCleanName = findViewById(R.id.iv_clean_name);
        if (ivCleanName != null) {
            ivCleanName.setOnClickListener(cleanClickListener);
            // The name button keeps its layout background unless a clean drawable is configured.
            if (cleanDrawable != null) {
                OcrViewUtils.setBackground(ivCleanName, cleanDrawable);
            }
        }

        ImageView ivCleanNo = findViewById(R.id.iv_clean_no);
        if (ivCleanNo != null) {
            ivCleanNo.setOnClickListener(cleanClickListener);
            OcrViewUtils.setBackground(ivCleanNo, cleanDrawable);
        }

        //结果确认背景颜色
        LinearLayout noticeContainer = findViewById(R.id.ll_notice_container);
        if (noticeContainer != null) {
            // Unlike the other colour lookups, the fallback here is given as a resource name
            // string.
            noticeContainer.setBackgroundColor(OCRConfigManager.getDocConfig().getInfoNoticeBgColor(DTFSdkManager.getInstance().getContext(), "dtf_ocr_notice_bg"));
        }

        //结果确认icon
        View noticeIconView = findViewById(R.id.iv_notice_icon);
        if (noticeIconView != null) {
            Drawable noticeIconDrawable = OCRConfigManager.getNoticeIconDrawable();
            // Without a configured icon, the built-in one is looked up by name.
            if (noticeIconDrawable == null) {
                noticeIconView.setBackgroundResource(ParamUtils.getResId("dtf_ocr_icon_notice"));
            } else {
                OcrViewUtils.setBackground(noticeIconView, noticeIconDrawable);
            }
        }

        //姓名输入框
        EditText nameEdit = findViewById(R.id.ocr_identity_info_name);
        if (nameEdit != null) {
            int defaulColor = R.color.dtf_ocr_black_text;
            nameEdit.setTextColor(OCRConfigManager.getDocConfig().getResultCertNameColor(DTFSdkManager.getInstance().getContext(), defaulColor));
            int defaultHinColor = R.color.dtf_ocr_result_hint;
            nameEdit.setHintTextColor(OCRConfigManager.getDocConfig().getInfoHintColor(DTFSdkManager.getInstance().getContext(), defaultHinColor));
            // The hint text and hint colour show whenever the field is empty, for example after
            // its clear button is tapped.
            nameEdit.setHint(ResourceStringUtil.getString(context, R.string.dtf_ocr_info_name_hint, "certNameHint"));
        }

        //身份证号码输入框
        EditText certNoEdit = findViewById(R.id.ocr_identity_info_idcard);
        if (certNoEdit != null) {
            int defaulColor = R.color.dtf_ocr_black_text;
            certNoEdit.setTextColor(OCRConfigManager.getDocConfig().getResultCertNoColor(DTFSdkManager.getInstance().getContext(), defaulColor));
            int defaultHinColor = R.color.dtf_ocr_result_hint;
            certNoEdit.setHintTextColor(OCRConfigManager.getDocConfig().getInfoHintColor(DTFSdkManager.getInstance().getContext(), defaultHinColor));
            certNoEdit.setHint(ResourceStringUtil.getString(context, R.string.dtf_ocr_info_no_hint, "certNoHint"));
        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_section_layout_idcard_infos;
    }

    @Override
    public void setInfo(String name, String certNo) {
        // Both fields are looked up as TextView, so either field type works. Passing null to
        // setText shows an empty field.
        TextView nameView = findViewById(R.id.ocr_identity_info_name);
        if (nameView != null) {
            nameView.setText(name);
        }
        TextView certNoView = findViewById(R.id.ocr_identity_info_idcard);
        if (certNoView != null) {
            certNoView.setText(certNo);
        }
    }

    @Override
    public OCRInfo getInfo() {
        // Each call returns a fresh OCRInfo. A field missing from the layout leaves its member
        // untouched rather than failing.
        OCRInfo info = new OCRInfo();
        TextView nameView = findViewById(R.id.ocr_identity_info_name);
        if (nameView != null) {
            // This reads the current text, so edits made after setInfo are included.
            info.certName = nameView.getText().toString();
        }
        TextView certNoView = findViewById(R.id.ocr_identity_info_idcard);
        if (certNoView != null) {
            info.certNo = certNoView.getText().toString();
        }
        return info;
    }
}
