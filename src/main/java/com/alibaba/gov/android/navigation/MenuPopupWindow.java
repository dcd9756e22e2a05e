/*
 * Builds and shows a drop-down popup below an anchor view, listing menu image views one under
 * another. showPopupWindow inflates a fresh container, fills it from the list with thin
 * separators, and wraps it in a popup whose dismiss empties that container. isPopupWindowShow and
 * hidePopupWindow then act on the last popup shown. The inner popup reads the outer mMenuLayout
 * field, so the two share the container. Detaching the items on dismiss lets the same views be
 * placed again in a later popup.
 */
package com.alibaba.gov.android.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

public class MenuPopupWindow {
    private View mTargetView;
    private Context mContext;
    private List<View> mMenuItemBeanList;

    private String mBackgroundColor;
    private String mTextColor;

    /**
     * 自定义内部类继承PopupWindow，关闭时清空菜单布局
     */
    class MyPopupWindow extends PopupWindow {

        public MyPopupWindow(LinearLayout contentView, int width, int height, boolean focusable) {
            super(contentView, width, height, focusable);
        }

        public MyPopupWindow(Context context) {
            super(context);
        }

        @Override
        public void dismiss() {
            // A view can have only one parent, so clearing the container here frees the item
            // views. A later popup built from the same list can then add them without an
            // IllegalStateException.
            if (mMenuLayout != null) {
                mMenuLayout.removeAllViews();
            }
            super.dismiss();
        }
    }

    private ListView mListView;
    private LinearLayout mMenuLayout;
    private PopupWindow mPopupWindow;
    private RightMenuAdapter mRightMenuAdapter;

    public MenuPopupWindow(Context context, View targetView, List<View> menuItemBeanList,
                           String backgroundColor, String textColor) {
        mTargetView = targetView;
        mContext = context;
        mMenuItemBeanList = menuItemBeanList;
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
    }


    /**
     * 显示PopupWindow
     */
    public void showPopupWindow() {
        mMenuLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.jupiter_popup_window_menu, null);
        // Each list entry must be an ImageView or the cast throws. n items produce n-1 separators;
        // for example, three items give item, line, item, line, item.
        for (int i = 0; i < mMenuItemBeanList.size(); i++) {
            ImageView item = (ImageView) mMenuItemBeanList.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(dp2px(8), dp2px(8), dp2px(8), dp2px(8));

            mMenuLayout.addView(item, params);

            if (i < mMenuItemBeanList.size() - 1) {
                View view = new View(mContext);
                view.setBackgroundColor(Color.parseColor("#E8E9EC"));
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(dp2px(88), dp2px(1));
                lineParams.gravity = Gravity.CENTER_HORIZONTAL;
                mMenuLayout.addView(view, lineParams);
            }
        }

        mPopupWindow = new MyPopupWindow(mContext);
        // 高度包裹内部的内容，宽度固定
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 104 dp matches the 8 dp margins on each side of an item plus the 88 dp separator width:
        // 8 + 88 + 8.
        mPopupWindow.setWidth(dp2px(104));
        mPopupWindow.setContentView(mMenuLayout);
        // The colour string must be in a form Color.parseColor accepts, such as #D8D8D8, or this
        // throws.
        ColorDrawable backColor = new ColorDrawable(Color.parseColor(mBackgroundColor));
        mPopupWindow.setBackgroundDrawable(backColor);
        // Focusable, outside-touchable and a set background together let a tap outside the popup
        // close it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // PopupWindow 的 X 方向偏移
        int offset = dp2px(-8);
        mPopupWindow.showAsDropDown(mTargetView, offset, 0);
    }

    private int getLeftPadding(ImageView imageView) {
        return (dp2px(88) - imageView.getWidth()) / 2;
    }

    private int getTopPadding(ImageView imageView) {
        return (dp2px(40) - imageView.getHeight()) / 2;
    }

    /**
     * mPopupWindow是否显示的标记
     */
    public boolean isPopupWindowShow() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * 隐藏mPopupWindow
     */
    public void hidePopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 像素单位dp转px
     *
     * @param dp dpi
     * @return px
     */
    private int dp2px(float dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Rounds by adding 0.5 before the int cast, which truncates toward zero. At density 3, 8
        // dp gives 24.5 -> 24, and the -8 dp offset gives -23.5 -> -23.
        return (int) (dp * density + 0.5f);
    }

}
