/*
 * Shows a bottom-sheet list of share targets and reports which one the user picked. Construction
 * inflates the layout, hides rows whose share item is not registered with ShareFactoryHelper, and
 * sends every row click to onClick. onClick only records a share-type string in mShareType and
 * dismisses. The dismiss listener installed in setListener then hands that string to the
 * OnDialogDismissListener set through Builder.
 */
package com.alibaba.gov.android.share.uikit;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.share.R;
import com.alibaba.gov.android.share.common.data.ShareItem;
import com.alibaba.gov.android.share.common.helper.ShareFactoryHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {

    private LinearLayout mShareToWechatLayout;
    private TextView mCancelTv;
    private LinearLayout mCopyLinkLayout;
    private LinearLayout mShareToWeiboLayout;
    private LinearLayout mShareToWechatFriendLayout;
    private LinearLayout mDingTalkLayout;
    /**
     * Share-type string handed to the dismiss callback; null on a fresh dialog until a row or the
     * cancel text is tapped.
     */
    private String mShareType;
    private OnDialogDismissListener mOnDialogDismissListener;

    public ShareDialog(Activity context) {
        super(context);
        init();

    }

    private void init() {
        initView();
        setListener();

    }

    private void initView() {
        View rootView = getLayoutInflater().inflate(R.layout.share_dialog_share_dialog_content, null);
        setContentView(rootView);

        // Clears the sheet container's background so only the inflated content's own background
        // shows; a parent that is missing or not a ViewGroup is caught and logged instead of
        // failing construction.
        try {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            viewGroup.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mShareToWechatLayout = findViewById(R.id.rl_share_wechat);
        mShareToWechatFriendLayout = findViewById(R.id.rl_share_wechat_friend);
        mShareToWeiboLayout = findViewById(R.id.rl_share_weibo);
        mCopyLinkLayout = findViewById(R.id.rl_share_link);
        mDingTalkLayout = findViewById(R.id.rl_share_dingtalk);
        mCancelTv = findViewById(R.id.tv_cancel);
        mShareToWechatLayout.setOnClickListener(this);
        mCopyLinkLayout.setOnClickListener(this);
        mShareToWeiboLayout.setOnClickListener(this);
        mDingTalkLayout.setOnClickListener(this);
        mShareToWechatFriendLayout.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);

        // Copy-link and cancel are not checked here, so they stay as laid out whatever is
        // registered.
        updateViewVisibility(mShareToWechatLayout, "WeChatShare");
        updateViewVisibility(mShareToWechatFriendLayout, "WeChatMomentsShare");
        updateViewVisibility(mShareToWeiboLayout, "WeiboShare");
        updateViewVisibility(mDingTalkLayout, "DingTalkShare");
    }

    /**
     * Shows the row only when ShareFactoryHelper returns a current item for shareName; otherwise
     * GONE removes it from the layout entirely.
     */
    private void updateViewVisibility(View view, String shareName) {
        ShareItem shareItem = ShareFactoryHelper.getCurrentShareItem(shareName);
        view.setVisibility(shareItem != null ? View.VISIBLE : View.GONE);
    }

    private void setListener() {
        // Every dismissal passes through here, including ones not started by onClick, such as
        // swiping the sheet away; those report whatever mShareType currently holds.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDismiss(mShareType);
                }
            }
        });

    }

    private void registerOnItemClickListener(View view, ShareItem data) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareType = data.getType();
                dismiss();
            }
        });
    }

    /**
     * Views are matched by identity. Cancel sends an empty string, so the listener can tell an
     * explicit cancel (empty) from a dismissal with no tap on a fresh dialog (null).
     */
    @Override
    public void onClick(View view) {

        if (view == mDingTalkLayout) {
            mShareType = "DingTalkShare";
        }

        if (view == mCopyLinkLayout) {
            mShareType = "CopyLinkShare";
        }

        if (view == mShareToWechatFriendLayout) {
            mShareType = "WeChatMomentsShare";
        }

        if (view == mShareToWechatLayout) {
            mShareType = "WeChatShare";
        }

        if (view == mShareToWeiboLayout) {
            mShareType = "WeiboShare";
        }

        if (view == mCancelTv) {
            mShareType = "";
        }

        dismiss();
    }

    public interface OnDialogDismissListener {
        void onDismiss(String shareType);
    }

    /**
     * The dialog, with its layout and visibility checks, is created in the constructor; build
     * returns that same instance on every call.
     */
    public static class Builder {
        private ShareDialog mDialog;

        public Builder(Activity context) {
            mDialog = new ShareDialog(context);
        }

        public Builder setOnDismissListener(OnDialogDismissListener listener) {
            mDialog.mOnDialogDismissListener = listener;
            return this;
        }

        public ShareDialog build() {
            return mDialog;
        }
    }
}
