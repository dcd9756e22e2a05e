/*
 * Overlays a full-size loading view with a spinning image onto the activity's content container,
 * and removes it again. show() builds the overlay only when the activity is not finishing and no
 * overlay is attached, so repeated calls while it is visible do nothing. dismiss() removes the
 * overlay and clears both view references, which lets the next show() build a fresh one. The
 * overlay has an empty click listener, so it takes taps meant for views underneath.
 */
package com.alibaba.gov.android.foundation.base.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.GLog;

class ActivityPageLoading implements IBaseLoading {

    private ImageView mLoadingIv;
    private View mLoadingView;
    private final String TAG = "PageLoading";
    private Activity mActivity;
    // 当前Activity的根布局
    private ViewGroup mActivityContentView;

    ActivityPageLoading(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void show() {
        // A finishing activity is skipped so no overlay is added to a window that is going away.
        if (mActivity != null && !mActivity.isFinishing()) {
            showLoadingInternal();
        }
    }

    @Override
    public void dismiss() {
        try {
            if (mActivityContentView != null && mLoadingView != null) {
                mActivityContentView.removeView(mLoadingView);
                // Both references must be cleared here, because showLoadingInternal only builds a
                // new overlay when both are null.
                mLoadingView = null;
                mActivityContentView = null;
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * 缺点：当Activity的ContentView发生变化时，则需要立即关闭Loading，然重建。
     */
    private void showLoadingInternal() {
        try {
            // Both references being null means nothing is shown, which keeps a second show() from
            // stacking another overlay.
            if (mActivityContentView == null && mLoadingView == null && mActivity != null) {
                mActivityContentView = getActivityContentView();
                // Passing the container with attachToRoot false resolves the layout against it
                // without attaching; it is attached below with MATCH_PARENT params.
                mLoadingView = LayoutInflater.from(mActivity).inflate(R.layout.gov_foundation_loading_layout, mActivityContentView, false);
                mLoadingIv = mLoadingView.findViewById(R.id.gov_foundation_loading_iv);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // An empty listener makes the overlay clickable, so it consumes touches instead of
                // letting them reach the page beneath.
                mLoadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ignore
                    }
                });
                mActivityContentView.addView(mLoadingView, params);
                applyLoading();
            }
        } catch (Exception e) {
            mActivityContentView = null;
            mActivityContentView = null;
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * 获取Activity的根布局内容
     */
    private ViewGroup getActivityContentView() {
        ViewGroup container;
        // BaseActivity pages use their own content frame; any other activity falls back to the
        // platform content view.
        if (mActivity instanceof BaseActivity) {
            container = mActivity.findViewById(R.id.gov_foundation_fl_content);
        } else {
            container = mActivity.findViewById(android.R.id.content);
        }
        return container;
    }

    private void applyLoading() {
        mLoadingIv.setVisibility(View.VISIBLE);
        // The animation is loaded and started again on every new overlay.
        mLoadingIv.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.gov_foundation_anim_progress));
    }
}
