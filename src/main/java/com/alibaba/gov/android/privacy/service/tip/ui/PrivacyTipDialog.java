/*
 * Shows the privacy agreement as a dialog fragment whose text comes from the "privacy" app config:
 * a format string with the policy URL filled in, parsed as HTML, with each link rewritten to open
 * through the router service. The agree and quit buttons report the event to
 * PrivacyServiceImplHelper and then to the caller's IPrivacyCallback, but only agree dismisses the
 * dialog. getInstance hands out a shared static instance that onDismiss clears. Heights are capped
 * so that the dialog fits the screen and the scroll area fits inside the dialog.
 */
package com.alibaba.gov.android.privacy.service.tip.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.privacy.IPrivacyCallback;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.external.library.privacy.R;
import com.alibaba.gov.android.foundation.base.fragment.BaseDialogFragment;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.privacy.service.tip.service.PrivacyServiceImplHelper;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class PrivacyTipDialog extends BaseDialogFragment {

    private static final String TAG = PrivacyTipDialog.class.getName();
    private ScrollViewWithMaxHeight mScrollView;
    /**
     * Target dialog height in dp; getWindowHeight and initViews convert it to pixels.
     */
    private int mHeight = 480;

    private TextView mDialogContentTv;
    private TextView mQuitTv;
    private TextView mAgreeTv;
    private IPrivacyCallback mPrivacyCallback;

    /**
     * Shared instance from getInstance, reset to null in onDismiss so that the next call builds a
     * new dialog.
     */
    private static PrivacyTipDialog sInstance;

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.gov_privacy_tip_dialog_layout;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        mQuitTv = root.findViewById(R.id.gov_privacy_tv_dialog_quit);
        mAgreeTv = root.findViewById(R.id.gov_privacy_tv_dialog_agree);
        mDialogContentTv = root.findViewById(R.id.gov_privacy_tv_dialog_content);
        // Html.fromHtml turns anchor tags into URLSpans, and getClickableHtml then swaps them for
        // router-backed spans.
        mDialogContentTv.setText(getClickableHtml(Html.fromHtml(getContent())));
        mDialogContentTv.setLinksClickable(true);
        // Without LinkMovementMethod, taps on the text never reach ClickableSpan.onClick.
        mDialogContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mScrollView = root.findViewById(R.id.gov_privacy_scrollview);
        // mHeight is in dp, so both terms are converted to pixels; 200dp are kept for the title
        // and buttons.
        mScrollView.setMaxHeight(ScreenUtil.dp2px(mHeight) - ScreenUtil.dp2px(200));
    }

    @Override
    protected void setListeners() {
        mQuitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quit reports disagreement but leaves the dialog open; what follows is up to the
                // callback.
                PrivacyServiceImplHelper.onDisagreeEvent();
                if (mPrivacyCallback != null) {
                    mPrivacyCallback.onDisagree();
                }
            }
        });

        mAgreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyServiceImplHelper.onAgreeEvent();
                if (mPrivacyCallback != null) {
                    mPrivacyCallback.onAgree();
                }
                // Dismissal runs after the callback and, through onDismiss, also clears sInstance.
                dismiss();
            }
        });
    }

    public void show(FragmentManager fm, String tag, IPrivacyCallback privacyCallback) {
        // A second call while the dialog is visible does nothing, so the first callback stays in
        // place.
        if (!isShowing()) {
            PrivacyServiceImplHelper.show();
            this.mPrivacyCallback = privacyCallback;
            this.show(fm, tag);
        }
    }


    private boolean isShowing() {
        // Before the dialog is created, getDialog returns null, so this returns false.
        return getDialog() != null && getDialog().isShowing();
    }

    public static PrivacyTipDialog getInstance() {
        if (sInstance == null) {
            sInstance = new PrivacyTipDialog();
        }
        return sInstance;
    }

    @Override
    protected int getWindowHeight() {
        // The screen height minus a 20dp margin is the upper bound. For example, at density 3 the
        // 480dp target is 1440px, and on a 1200px screen the result is 1200 - 60 = 1140px.
        int realHeight = ScreenUtil.getRealScreenHeight() - ScreenUtil.dp2px(20);
        int dialogHeight = ScreenUtil.dp2px(mHeight);
        return dialogHeight <= realHeight ? dialogHeight : realHeight;
    }

    private String getContent() {
        String privacyUrl = "";
        String txt = "";
        try {
            // A null config causes getString to throw, which is caught below and leaves txt empty.
            JSONObject jsonObject = (JSONObject) AppConfig.getConfig("privacy");
            privacyUrl = jsonObject.getString("privacyUrl");
            txt = jsonObject.getString("privacyText");
            // A URL with no scheme is treated as relative and prefixed with baseHost, so "/policy"
            // becomes baseHost + "/policy".
            if (!isUri(privacyUrl)) {
                String baseHost = AppConfig.getString("baseHost");
                privacyUrl = baseHost + privacyUrl;
            }
        } catch (Exception e) {
            // Failures are logged only, and txt and privacyUrl keep whatever values they had
            // reached.
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        // privacyText works as a format string whose %s receives the URL; empty text gives empty
        // dialog content.
        return String.format(txt, privacyUrl);
    }

    private CharSequence getClickableHtml(Spanned html) {
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(html);
        // The spans are collected into an array first, so the removals done inside the loop cannot
        // disturb iteration.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, html.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan span) {
        int start = clickableHtmlBuilder.getSpanStart(span);
        int end = clickableHtmlBuilder.getSpanEnd(span);
        // Start, end and flags are read before the URLSpan is removed, so the new spans cover
        // exactly the old link range.
        int flags = clickableHtmlBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = span.getURL();
                IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                if (routerService != null) {
                    // The link opens through the router instead of the view intent that URLSpan
                    // fires by default.
                    routerService.goToUri(getActivity(), url);
                }
            }
        };
        clickableHtmlBuilder.setSpan(clickable, start, end, flags);
        ForegroundColorSpan styleSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        clickableHtmlBuilder.setSpan(styleSpan, start, end, flags);
        // Removing the original URLSpan keeps it from also handling the tap.
        clickableHtmlBuilder.removeSpan(span);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        sInstance = null;
    }

    private boolean isUri(String uriString) {
        Uri uri = null;
        try {
            uri = Uri.parse(uriString);
        } catch (Exception e) {
            return false;
        }
        if (!TextUtils.isEmpty(uri.getScheme())) {
            return true;
        }
        return false;
    }
}
