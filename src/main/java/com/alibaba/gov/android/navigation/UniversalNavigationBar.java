/*
 * Custom title bar that inflates its own layout, styles it from a shared title-bar config, and
 * manages two right-hand menu slots. Construction runs init, which looks up the child views and
 * applies the config, and then setDefaultListener, which needs those views. Back and close both
 * finish the host Activity until their handlers are replaced. showSubscribeBtn and showShareBtn
 * record a flag and a new image view, then call refreshMenuViews. That method lays the views out
 * across the two slots and moves any overflow into a MenuPopupWindow opened from the second slot.
 */
package com.alibaba.gov.android.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.gov.android.api.navigationbar.IUniversalNavigationBar;
import com.alibaba.gov.android.common.view.titleconfig.TitleBarConfig;
import com.alibaba.gov.android.common.view.titleconfig.TitleBarConfigBean;

import java.util.ArrayList;
import java.util.List;

public class UniversalNavigationBar extends LinearLayout implements IUniversalNavigationBar {
    private RelativeLayout mTitleContainer;
    private View statusBarAdjustView;
    private View mBackLayout;
    private ImageView mBackImageView;
    private View mCloseLayout;
    private TextView mTitleTextView;

    private FrameLayout mFlMenuOne;
    private FrameLayout mFlMenuTwo;

    private ViewStub mCustomMenuViewStub;

    /**
     * Positions in the merged menu list: index 0 fills the first slot when there are two or more
     * views, and index 1 fills the second slot.
     */
    private static final int mMenuOneIndex = 0;
    private static final int mMenuTwoIndex = 1;

    /**
     * Holds the last popup created by the more button so that a second tap can close it.
     */
    private MenuPopupWindow mMenuPopupWindow;
    private ViewGroup universalNavigationBarView;


    //分享菜单按钮
    private boolean showShareMenuView;
    private ImageView shareMenuView;
    //订阅菜单按钮
    private boolean showSubscribeMenuView = false;
    private ImageView subscribeMenuView;

    public UniversalNavigationBar(Context context) {
        this(context, null);
    }

    public UniversalNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. init must run before setDefaultListener because the listeners
     * are set on views that init looks up.
     */
    public UniversalNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        setDefaultListener();
    }

    /**
     * 控件的初始化
     *
     * @param context
     */
    private void init(Context context) {
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            ViewGroup contentView = ((Activity) context).findViewById(Window.ID_ANDROID_CONTENT);
        }

        // Inflated against this view for its layout params but not attached here;
        // getUniversalNavigationBarView returns it.
        universalNavigationBarView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.universal_navigation_bar, this, false);
        mTitleContainer = universalNavigationBarView.findViewById(R.id.rl_head);
        statusBarAdjustView = universalNavigationBarView.findViewById(R.id.h5_status_bar_adjust_view);
        mBackLayout = universalNavigationBarView.findViewById(R.id.rl_back);
        mBackImageView = (ImageView) universalNavigationBarView.findViewById(R.id.iv_back);
        mCloseLayout = universalNavigationBarView.findViewById(R.id.rl_close);
        mTitleTextView = (TextView) universalNavigationBarView.findViewById(R.id.tv_title);
        mFlMenuOne = (FrameLayout) universalNavigationBarView.findViewById(R.id.menu_one);
        mFlMenuTwo = (FrameLayout) universalNavigationBarView.findViewById(R.id.menu_two);
        mCustomMenuViewStub = (ViewStub) universalNavigationBarView.findViewById(R.id.gov_foundation_custom_menu);

        //通过业务配置动态调整UI
        dynamicChangeViaConfig();
    }

    private void dynamicChangeViaConfig() {
        //背景色
        String backgroundColor = TitleBarConfig.getInstance().getBackgroundColor();
        // Each setting is applied only when its config value is non-empty, so the layout defaults
        // stay otherwise.
        if (!TextUtils.isEmpty(backgroundColor)) {
            mTitleContainer.setBackgroundColor(Color.parseColor(backgroundColor));
        }

        //返回按钮图标
        String backIcon = TitleBarConfig.getInstance().getBackIcon();
        if (!TextUtils.isEmpty(backIcon)) {
            mBackImageView.setImageURI(Uri.parse(backIcon));
        }

        //Title size
        String titleSize = TitleBarConfig.getInstance().getTitleSize();
        if (!TextUtils.isEmpty(titleSize)) {
            // A size that fails to parse as a float is skipped silently. The value is taken in
            // scaled pixels, the TextView default unit.
            try {
                mTitleTextView.setTextSize(Float.parseFloat(titleSize));
            } catch (Exception e) {
            }
        }

        //标题颜色
        String titleColor = TitleBarConfig.getInstance().getTitleColor();
        if (!TextUtils.isEmpty(titleColor)) {
            // Unlike the size, colour strings are parsed without a guard, so they must be in a
            // form Color.parseColor accepts.
            mTitleTextView.setTextColor(Color.parseColor(titleColor));
        }

    }

    private void setDefaultListener() {
        // Both default handlers finish the host only when the context is an Activity. In any other
        // context the taps do nothing.
        mBackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) UniversalNavigationBar.this.getContext()).finish();
                }
            }
        });
        mCloseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) UniversalNavigationBar.this.getContext()).finish();
                }
            }
        });
    }

    public ViewGroup getUniversalNavigationBarView() {
        return universalNavigationBarView;
    }

    /**
     * Replaces the default finish handler rather than adding to it.
     */
    public void setBackBtnOnClickListener(OnClickListener onClickListener) {
        mBackLayout.setOnClickListener(onClickListener);
    }

    public void setCloseBtnOnClickListener(OnClickListener onClickListener) {
        mCloseLayout.setOnClickListener(onClickListener);
    }

    public void setCloseBtnVisibility(int visibility) {
        mCloseLayout.setVisibility(visibility);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * @param isSubscribe 是否是正在订阅： true表示正在订阅状态，false表示取消订阅状态
     */
    @Override
    public void showSubscribeBtn(boolean isSubscribe, OnClickListener subscribeBtnOnClickListener) {
        showSubscribeMenuView = true;

        // isSubscribe picks the icon, the accessibility description, and which of the two config
        // icons overrides it: iconUrl1 when true, iconUrl2 when false.
        int resId = isSubscribe ? R.mipmap.subscribe_icon : R.mipmap.no_subscribe_icon;

        subscribeMenuView = NavMenuTools.getRectangleImageView(getContext(), resId);
        if (isSubscribe) {
            subscribeMenuView.setContentDescription("订阅");
        } else {
            subscribeMenuView.setContentDescription("取消订阅");
        }

        TitleBarConfigBean.MenuBean subscribeConfig = TitleBarConfig.getInstance().getSubscribe();
        if (subscribeConfig != null) {
            // 正在订阅： true表示正在订阅状态，false表示取消订阅状态
            String iconUrl = isSubscribe ? subscribeConfig.getIconUrl1() : subscribeConfig.getIconUrl2();
            if (!TextUtils.isEmpty(iconUrl)) {
                subscribeMenuView.setImageURI(Uri.parse(iconUrl));
            }
        }

        subscribeMenuView.setOnClickListener(subscribeBtnOnClickListener);
        // Passing null rebuilds the slots from only the subscribe and share views, so views given
        // to an earlier refreshMenuViews call are not kept.
        refreshMenuViews(null);
    }

    @Override
    public void showShareBtn(String title, String content, String url) {
        showShareMenuView = true;
        // Each call builds a new view and listener, so the latest title, content and url are the
        // ones shared.
        shareMenuView = NavMenuTools.getSquareImageView(getContext(), R.mipmap.share_icon);
        shareMenuView.setContentDescription("分享");
        shareMenuView.setOnClickListener(new ShareBtnOnClickListener(getContext(), this, title, content, url));
        refreshMenuViews(null);
    }

    @Override
    public String getTitle() {
        return mTitleTextView.getText().toString();
    }

    /**
     * 设置自定义菜单 ViewStub 的布局并展开显示
     */
    public void setCustomViewStubLayout(int customView) {
        // A ViewStub can be inflated only once, so a second call throws IllegalStateException.
        mCustomMenuViewStub.setLayoutResource(customView);
        mCustomMenuViewStub.inflate();
        mCustomMenuViewStub.setVisibility(View.VISIBLE);
    }

    /**
     * 设置调整StatusBar的View的高度并显示
     */
    public void setStatusBarAdjustViewHeight(int height) {
        // The cast requires the adjust view's parent to be a LinearLayout, and the height is given
        // in pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarAdjustView.getLayoutParams();
        layoutParams.height = height;
        statusBarAdjustView.setLayoutParams(layoutParams);
        statusBarAdjustView.setVisibility(VISIBLE);
    }

    /**
     * 设置标题栏右侧的菜单视图，超过两个时收进“更多”弹窗
     */
    @Deprecated
    @Override
    public void refreshMenuViews(final List<View> childViewList) {
        List<View> copyChildViews = null;
        // A given list is used as is, so the subscribe and share views are appended to the
        // caller's own list. They always come after any caller views, with subscribe before share.
        if (null == childViewList) {
            copyChildViews = new ArrayList<>();
        } else {
            copyChildViews = childViewList;
        }
        if (showSubscribeMenuView) {
            copyChildViews.add(subscribeMenuView);
        }
        if (showShareMenuView) {
            copyChildViews.add(shareMenuView);
        }
        // One view goes into the second slot, with the first slot hidden. Two views fill both
        // slots in order. Three or more put the first view in slot one, a more icon in slot two,
        // and the rest into the popup. For example, one custom view plus subscribe and share
        // leaves subscribe and share in the popup.
        switch (copyChildViews.size()) {
            case 0:
                mFlMenuOne.setVisibility(GONE);
                mFlMenuTwo.setVisibility(GONE);
                setChildView(mFlMenuOne, null);
                setChildView(mFlMenuTwo, null);
                break;
            case 1:
                setChildView(mFlMenuOne, null);
                setChildView(mFlMenuTwo, copyChildViews.get(mMenuOneIndex));
                break;
            case 2:
                setChildView(mFlMenuOne, copyChildViews.get(mMenuOneIndex));
                setChildView(mFlMenuTwo, copyChildViews.get(mMenuTwoIndex));
                break;
            default:
                setChildView(mFlMenuOne, copyChildViews.get(mMenuOneIndex));
                setChildView(mFlMenuTwo, createMoreImage());
                // subList returns a view backed by the merged list, not a copy.
                final List<View> popupMenus = copyChildViews.subList(mMenuOneIndex + 1, copyChildViews.size());
                mFlMenuTwo.setContentDescription("更多");
                mFlMenuTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap while the popup is showing closes it. Otherwise a fresh popup is
                        // built each time, anchored under the second slot.
                        if (mMenuPopupWindow != null && mMenuPopupWindow.isPopupWindowShow()) {
                            mMenuPopupWindow.hidePopupWindow();
                        } else {
                            mMenuPopupWindow = new MenuPopupWindow(
                                    getContext(), mFlMenuTwo, popupMenus, "#D8D8D8", "#FF000000");
                            mMenuPopupWindow.showPopupWindow();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 创建更多的按钮图像
     */
    private ImageView createMoreImage() {
        // The more icon gets a 44x44 dp box, larger than the 24x24 and 44x24 boxes used for share
        // and subscribe.
        return NavMenuTools.getResizedImageView(getContext(), R.mipmap.more_icon, 44, 44);
    }

    private void setChildView(FrameLayout frameLayout, View childView) {
        // 如果该FrameLayout内已经存在View，则先移除
        if (frameLayout.getChildCount() != 0) {
            frameLayout.removeAllViews();
        }
        // A null child leaves the slot empty and GONE. The removal above also frees the old view
        // so it can be placed in another slot or in the popup.
        if (null == childView) {
            frameLayout.setVisibility(GONE);
            return;
        }
        FrameLayout.LayoutParams chileParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chileParams.gravity = Gravity.CENTER_VERTICAL;
        frameLayout.setVisibility(VISIBLE);
        frameLayout.addView(childView, chileParams);
    }
}
