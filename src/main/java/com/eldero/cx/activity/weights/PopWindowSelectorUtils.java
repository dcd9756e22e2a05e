/*
 * Static helpers, each building one SelectorPopupWindow for a screen. Each one hides the soft
 * keyboard from the anchor view, inflates a layout, binds the caller's listener to its rows, marks
 * the current choice where there is one, and shows the popup relative to the anchor. All rows
 * share one listener, so the caller tells them apart by view id. The popup is returned so the
 * caller can dismiss it.
 */
package com.eldero.cx.activity.weights;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.viewholder.FriendFunctionAddHolder;
import com.eldero.cx.activity.utils.DisplayUtils;
import com.eldero.cx.activity.weights.transformerslayout.TransformersLayout;
import com.eldero.cx.activity.weights.transformerslayout.holder.Holder;
import com.eldero.cx.activity.weights.transformerslayout.holder.TransformersHolderCreator;
import com.eldero.cx.activity.weights.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.List;

/**
 * 弹出对话框工具类
 */

public class PopWindowSelectorUtils {

    /**
     * 弹出新搜索选择器
     */
    public static SelectorPopupWindow popMallNewSearchSelector(Activity context,
                                                            View itemView,
                                                            int curIndex,
                                                            View.OnClickListener onClickListener) {

        // The keyboard is hidden before the popup is shown, so the popup does not open over the
        // soft keyboard.
        hideSoftKeyPad(context, itemView);
        SelectorPopupWindow popupWindow =
                new SelectorPopupWindow(context, R.layout.layout_mall_new_search_pop_window)
                        .bindClickEvent(R.id.rl_goods, onClickListener)
                        .bindClickEvent(R.id.rl_shop, onClickListener);

        TextView tvGoods = popupWindow.mMenuView.findViewById(R.id.tv_goods);
        // curIndex 0 marks goods and 1 marks shop. Any other value leaves both labels in the
        // primary color and hides both check icons.
        tvGoods.setTextColor(curIndex == 0 ? context.getResources().getColor(R.color.mall_start_color):
                context.getResources().getColor(R.color.core_text_color_primary));

        TextView tvShop = popupWindow.mMenuView.findViewById(R.id.tv_shop);
        tvShop.setTextColor(curIndex == 1 ? context.getResources().getColor(R.color.mall_start_color):
                context.getResources().getColor(R.color.core_text_color_primary));

        View ivGoods = popupWindow.mMenuView.findViewById(R.id.iv_goods);
        ivGoods.setVisibility(curIndex == 0 ? View.VISIBLE:View.GONE);

        View ivShop = popupWindow.mMenuView.findViewById(R.id.iv_shop);
        ivShop.setVisibility(curIndex == 1 ? View.VISIBLE:View.GONE);

        // -1 asks PopupWindow for its default animation, replacing the AnimBottom style set by the
        // constructor.
        popupWindow.setAnimationStyle(-1);
        popupWindow.showAsDropDown(itemView);

        return popupWindow;
    }

    /**
     * 弹出选择器
     */
    public static SelectorPopupWindow popFriendAddSelector(Activity context,
                                                        View itemView,
                                                        List<ThemeLabel> list,
                                                        OnTransformersItemClickListener itemClickListener) {

        hideSoftKeyPad(context, itemView);
        // The three-argument constructor makes the popup the screen width minus 30dp.
        SelectorPopupWindow popupWindow =
                new SelectorPopupWindow(context, R.layout.layout_pop_friend_add,true);

        TransformersLayout tfLayout = popupWindow.mMenuView.findViewById(R.id.tfl_function);
        // Each ThemeLabel in the list gets a FriendFunctionAddHolder built on
        // item_friend_function_add, and taps go to itemClickListener.
        tfLayout.addOnTransformersItemClickListener(itemClickListener)
                .load(list, new TransformersHolderCreator<ThemeLabel>() {
                    @Override
                    public Holder<ThemeLabel> createHolder(View itemView) {
                        return new FriendFunctionAddHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_friend_function_add;
                    }
                });

        popupWindow.setAnimationStyle(-1);

        // popup高度
        int popupHeight = SizeUtils.dp2px(224f);
        int screenHeight = DisplayUtils.getScreenHeight();

        // 弹窗显示在目标 position上方还是下方
        int measuredHeight = itemView.getMeasuredHeight();
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        // With a 2000 px screen, an anchor top of 1200 and a height of 100, 1250 > 1000, so the
        // popup goes above at 1200 - popupHeight - 7dp. Otherwise it starts 7dp below the anchor's
        // bottom.
        boolean isShowAbove = location[1] + measuredHeight / 2 > screenHeight / 2;
        int offsetY = isShowAbove ? location[1] - popupHeight - SizeUtils.dp2px(7) : location[1] + measuredHeight + SizeUtils.dp2px(7);

        // An x of 15dp, with a width 30dp short of the screen, leaves 15dp on each side.
        popupWindow.showAtLocation(itemView, Gravity.NO_GRAVITY, SizeUtils.dp2px(15), offsetY);

        return popupWindow;
    }

    /**
     * 首页的弹出框
     */
    public static SelectorPopupWindow popHomeMoreSelector(Activity context,
                                                          View itemView,
                                                          View.OnClickListener onClickListener) {
        hideSoftKeyPad(context, itemView);
        SelectorPopupWindow popupWindow =
                new SelectorPopupWindow(context, R.layout.dialog_home_more)
                        .bindClickEvent(R.id.rl_operation, onClickListener)
                        .bindClickEvent(R.id.rl_scan, onClickListener)
                        .bindClickEvent(R.id.rl_coupon, onClickListener);


        popupWindow.setAnimationStyle(-1);
        popupWindow.showAsDropDown(itemView);
        return popupWindow;
    }


    /** *****************************    以下是网售商城弹出框  ****************************** */

    /**
     * 网售商城新订单页面的弹出框
     */
    public static SelectorPopupWindow popMallNewOrderMoreSelector(Activity context,
                                                          View itemView,
                                                          View.OnClickListener onClickListener) {
        hideSoftKeyPad(context, itemView);
        // Binds the same row ids as the home popup, but on the dialog_mall_order_more layout.
        SelectorPopupWindow popupWindow =
                new SelectorPopupWindow(context, R.layout.dialog_mall_order_more)
                        .bindClickEvent(R.id.rl_operation, onClickListener)
                        .bindClickEvent(R.id.rl_scan, onClickListener)
                        .bindClickEvent(R.id.rl_coupon, onClickListener);

                popupWindow.setAnimationStyle(-1);
                popupWindow.showAsDropDown(itemView);
        return popupWindow;
    }


    /**
     * 网售商城订单页面弹出框
     */
    public static SelectorPopupWindow popMallOrderMoreSelector(Activity context,
                                                          View itemView,
                                                          View.OnClickListener onClickListener) {
        hideSoftKeyPad(context, itemView);
        SelectorPopupWindow popupWindow =
                new SelectorPopupWindow(context, R.layout.dialog_home_more)
                        .bindClickEvent(R.id.rl_operation, onClickListener)
                        .bindClickEvent(R.id.rl_scan, onClickListener)
                        .bindClickEvent(R.id.rl_coupon, onClickListener);


        // WRAP_CONTENT replaces the full width from the constructor, so the popup is only as wide
        // as its content.
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimRight);

        int[] location = new int[2];
        itemView.getLocationOnScreen(location);

        // The content was measured in the constructor, so with the anchor at x 900 and a content
        // width of 300 the popup starts at 600. Its right edge meets the anchor's left edge, level
        // with the anchor's top.
        popupWindow.showAtLocation(itemView, Gravity.NO_GRAVITY, location[0] - popupWindow.getContentView().getMeasuredWidth(), location[1]);
        return popupWindow;
    }

    /**
     * 商城搜索综合排序弹出框：综合、价格从低到高、价格从高到低
     */
    public static SelectorPopupWindow showSortPopup(Activity context, View itemView, int sortType,
                                                    View.OnClickListener onClickListener) {
        hideSoftKeyPad(context, itemView);
        SelectorPopupWindow popupWindow =
                new SelectorPopupWindow(context, R.layout.layout_mall_search_sort_pop_window)
                        .bindClickEvent(R.id.rl_multiple, onClickListener)
                        .bindClickEvent(R.id.rl_price_up, onClickListener)
                        .bindClickEvent(R.id.rl_price_down, onClickListener);
        // The array index is the sortType: 0 is multiple, 1 is price up, 2 is price down. A value
        // outside 0 to 2 highlights no row.
        int[] rows = {R.id.tv_multiple, R.id.tv_price_up, R.id.tv_price_down};
        for (int i = 0; i < rows.length; i++) {
            ((TextView) popupWindow.mMenuView.findViewById(rows[i])).setTextColor(context.getResources().getColor(
                    sortType == i ? R.color.mall_start_color : R.color.core_text_color_primary));
        }
        popupWindow.setAnimationStyle(-1);
        popupWindow.showAsDropDown(itemView);
        return popupWindow;
    }

    /**
     * 隐藏软键盘
     */
    private static void hideSoftKeyPad(Context context, View itemView) {
        // A null view, or one not attached to a window, has no token to hide the keyboard from, so
        // nothing is done.
        if(itemView == null){
            return;
        }
        try {
            if(itemView.getWindowToken() == null){
                return;
            }
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any Throwable here is swallowed, so the popup still shows if hiding the keyboard
            // fails.
            imm.hideSoftInputFromWindow(itemView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch(Throwable e){

        }
    }
}
