/*
 * Builds and shows a dropdown menu under a target view from a caller-supplied list of item views,
 * each of which must be an ImageView. showPopupWindow inflates a fresh container, appends each
 * item with 8dp top and bottom margins and a 72dp by 1dp separator between neighbours, then wraps
 * it in an 88dp-wide focusable popup anchored below the target. Dismissing through the inner popup
 * subclass empties the container, so the same item views can be attached again on the next show.
 * isPopupWindowShow and hidePopupWindow act on the most recently created popup.
 */
package com.ali.zw.jupiter.view.widget;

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

import com.ali.zw.jupiter.R;

import java.util.List;

public class MenuPopupWindow {
    private Context mContext;
    private View mTargetView;
    private List<View> mMenuItemBeanList;
    private PopupWindow mPopupWindow;
    private ListView mListView;
    private RightMenuAdapter mRightMenuAdapter;
    private String mBackgroundColor;
    private String mTextColor;
    private LinearLayout mMenuLayout;
    public MenuPopupWindow(Context context,View targetView,List<View> menuItemBeanList,String backgroundColor,String textColor){
        this.mTargetView = targetView;
        this.mContext = context;
        this.mMenuItemBeanList = menuItemBeanList;
        this.mBackgroundColor = backgroundColor;
        this.mTextColor = textColor;
    }

    public void showPopupWindow(){
        mMenuLayout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.jupiter_popup_window_menu,null);
        for(int i = 0;i < mMenuItemBeanList.size() ; i ++){
            // The cast throws ClassCastException if a supplied item is not an ImageView.
            ImageView view = (ImageView)mMenuItemBeanList.get(i);
            LinearLayout.LayoutParams contentViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentViewLp.setMargins(0, dp2px((float)8), 0, dp2px((float)8));
            mMenuLayout.addView(view,contentViewLp);
            // Separators go only between items, so three items get two lines and a single item
            // gets none.
            if(i < mMenuItemBeanList.size()-1) {
                View lineView = new View(mContext);
                lineView.setBackgroundColor(Color.parseColor("#E8E9EC"));
                LinearLayout.LayoutParams lineViewLp = new LinearLayout.LayoutParams(dp2px((float)72), dp2px((float)1));
                lineViewLp.gravity = Gravity.CENTER_HORIZONTAL;
                mMenuLayout.addView(lineView,lineViewLp);
            }
        }
        mPopupWindow = new MyPopupWindow(mContext);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(dp2px((float)88));
        mPopupWindow.setContentView(mMenuLayout);
        // The stored background colour string must be accepted by Color.parseColor, otherwise an
        // IllegalArgumentException is thrown before the popup is shown.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor(mBackgroundColor)));
        // With a background drawable set, being focusable and outside-touchable lets a touch
        // outside the popup or the back key close it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A negative x offset shifts the popup 8dp left of the anchor's left edge.
        int xOffSet = dp2px((float)(-8));
        mPopupWindow.showAsDropDown(mTargetView, xOffSet, 0);
    }

    /**
     * 获取左padding
     */
    private int getLeftPadding(ImageView view){
        // Centres an image horizontally in the 88dp menu width; at density 2 a 100px-wide image
        // gives (176 - 100) / 2 = 38px.
        return (dp2px((float)88) - view.getWidth())/2;
    }

    private int getTopPadding(ImageView view){
        // Same centring against a 40dp row height.
        return (dp2px((float)40) - view.getHeight())/2;
    }
    /**
     * 判断PopupWindow是否处于显示状态
     */
    public boolean isPopupWindowShow() {
        // Returns false before the first showPopupWindow call, because no popup exists yet.
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * 隐藏PopupWindow
     */
    public void hidePopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    class MyPopupWindow extends PopupWindow{
        public MyPopupWindow(LinearLayout linearLayout, int width, int height, boolean isFocus) {
            super(linearLayout, width, height, isFocus);
        }
        public MyPopupWindow(Context context) {
            super(context);
        }
        /**
         * A view can have only one parent, so the item views are detached here; otherwise adding
         * them to the next freshly inflated container would throw IllegalStateException.
         */
        @Override
        public void dismiss() {
            if(mMenuLayout != null){
                mMenuLayout.removeAllViews();
            }
            super.dismiss();
        }
    }

    private int dp2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel; 1dp at density 2.75 gives
        // 3.25, which becomes 3.
        return (int) (dpValue * scale + 0.5f);
    }
}
