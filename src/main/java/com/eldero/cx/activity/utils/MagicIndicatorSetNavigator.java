/*
 * Builds MagicIndicator CommonNavigator tab bars for several screens, each bound to a caller's
 * ViewPager and a list of labels or categories. Every factory creates a fresh navigator, sets its
 * layout flags, and installs an anonymous CommonNavigatorAdapter. That adapter's getCount reads
 * the caller's list. Its getTitleView builds one title view per position, with selected and
 * deselected styling and a click that moves the ViewPager to that position. Its getIndicator
 * returns either a LinePagerIndicator or null. Nothing is shared between calls: each navigator
 * owns its adapter, and each adapter holds only the captured list, context and ViewPager.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.MallNewClassify;
import com.eldero.cx.activity.module.model.TakeawayCategory;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import q.rorbin.badgeview.QBadgeView;

/**
 * Holds only static factory methods and no fields, so calls are independent and the class needs no
 * instance.
 */
public class MagicIndicatorSetNavigator {

    /**
     * 订单导航条
     */
    public static CommonNavigator setMallNewOrderNavigator(Context context,List<ThemeLabel> themeLabels,ViewPager viewPager){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Skim-over is turned on in every factory here, so titles passed over during a multi-page
        // jump also get transition callbacks. Adjust mode is left off, so titles keep their own
        // widths and the bar can scroll.
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The caller's list is read live rather than copied. Its current size decides how
                // many titles are built, and an empty list produces an empty bar.
                return themeLabels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                // A new title view is built on every call for a position. Nothing is cached, so
                // styling set here is rebuilt whenever the adapter is refreshed.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                //自定义布局
                commonPagerTitleView.setContentView(R.layout.layout_common_pager_mall_order_title);
                QBadgeView bvBadge = new QBadgeView(context);
                // These lookups must come after setContentView, because the views exist only once
                // the custom layout has been inflated into the title view.
                RelativeLayout rv_view = commonPagerTitleView.findViewById(R.id.rl_view);
                TextView tv_img = commonPagerTitleView.findViewById(R.id.tv_img);
                TextView tv_title = commonPagerTitleView.findViewById(R.id.tv_title);
                // The title text picks the icon background by exact string match. A title matching
                // none of the six labels keeps whatever background the layout gives tv_img.
                // Renaming a label in the data without updating this chain silently drops its
                // icon.
                if(TextUtils.equals("全部",themeLabels.get(position).getTitle())){
                    tv_img.setBackgroundResource(R.drawable.shape_mall_new_order_all);
                }else if(TextUtils.equals("待付款",themeLabels.get(position).getTitle())){
                    tv_img.setBackgroundResource(R.drawable.shape_mall_new_order_dfk);
                }else if(TextUtils.equals("待核销",themeLabels.get(position).getTitle())){
                    tv_img.setBackgroundResource(R.drawable.shape_mall_new_order_dhx);
                }else if(TextUtils.equals("待收货",themeLabels.get(position).getTitle())){
                    tv_img.setBackgroundResource(R.drawable.shape_mall_new_order_dsh);
                }else if(TextUtils.equals("待评价",themeLabels.get(position).getTitle())){
                    tv_img.setBackgroundResource(R.drawable.shape_mall_new_order_dpj);
                }else if(TextUtils.equals("退款/售后",themeLabels.get(position).getTitle())){
                    tv_img.setBackgroundResource(R.drawable.shape_mall_new_order_tksh);
                }
                //计算宽度
                if (context != null) {
                    // Sizes each tab from the screen width, because adjust mode is off for this
                    // bar and the widths would otherwise follow the content.
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(outMetrics);
                    int width = outMetrics.widthPixels;
                    // The 60 subtracted here is raw pixels, not dp, so the share of the screen it
                    // removes varies with density.
                    int px = 30 + 30;
                    if (width > 0) {
                        width = width - px;
                        // Each tab gets one fifth of the remaining width. On a 1080-pixel-wide
                        // screen, (1080 - 60) / 5 = 204 pixels per tab, with integer division
                        // dropping any remainder. If there are more than five titles, the extra
                        // ones extend past the screen and the bar scrolls.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/5, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rv_view.setLayoutParams(layoutParams);
                    }
                }
                //红点
                bvBadge.setBadgeBackgroundColor(context.getResources().getColor(R.color.mall_order_dot));
                // Binds the badge to the tab's container rather than to the text, so the top-end
                // gravity and offsets place it relative to the whole tab.
                bvBadge.bindTarget(rv_view);
                bvBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
                // The label's getStart value is shown as the badge count for this tab.
                bvBadge.setBadgeNumber(themeLabels.get(position).getStart());
                // With exact mode off, the badge abbreviates large counts instead of printing them
                // in full.
                bvBadge.setExactMode(false);
                bvBadge.setShowShadow(false);
                bvBadge.setBadgeTextSize(9,true);
                // The offsets, like the text size above, are given in dp because the flag is true.
                // They nudge the badge 8 horizontally and 3 vertically from the top-end corner.
                bvBadge.setGravityOffset(8,3,true);
                //标题
                tv_title.setText(themeLabels.get(position).getTitle());
                // Selection styling is a two-state switch. onSelected marks the icon view
                // selected, which its drawable can react to, and tints the title. onDeselected
                // must restore both, or a tab would keep the highlighted look after losing focus.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv_img.setSelected(true);
                        tv_title.setTextColor(context.getResources().getColor(R.color.app_top_bg));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_img.setSelected(false);
                        tv_title.setTextColor(context.getResources().getColor(R.color.core_text_color_primary));
                    }

                    // The enter and leave hooks are empty, so the style changes all at once on
                    // selection instead of fading while the page is dragged.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // The click handler captures this position. Tapping a tab only changes the
                // ViewPager's page, and the selection styling follows from the library's
                // callbacks.
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn, so the selected tab is shown only by
                // its icon state and title color.
                return null;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        return commonNavigator;
    }

    /**
     * 搜索导航条
     * @return CommonNavigator
     */
    public static CommonNavigator setSearchNavigator(Context context, List<ThemeLabel> themeLabels, ViewPager viewPager){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode makes the titles share the bar's width evenly instead of scrolling, which
        // suits a short, fixed list.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return themeLabels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                // ClipPagerTitleView draws its text in the base color and paints the clip color
                // over a growing part of it as a page scrolls in. The highlight therefore slides
                // across the text rather than switching abruptly.
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(themeLabels.get(position).getTitle());
                clipPagerTitleView.setTextColor(context.getResources().getColor(R.color.core_text_color_five));
                clipPagerTitleView.setClipColor(context.getResources().getColor(R.color.app_top_bg));
                // This title view takes its text size in pixels, so 15 sp is converted for the
                // device's density first.
                clipPagerTitleView.setTextSize(SizeUtils.sp2px(15));
                clipPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line indicator tracks the scroll position beneath the titles, in the same
                // color used as the clip color.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(context.getResources().getColor(R.color.app_top_bg));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        return commonNavigator;
    }

    /**
     * 商城首页导航条
     * @return CommonNavigator
     */
    public static CommonNavigator setMallHomeNavigator(Context context, List<MallNewClassify> mallNewClassifies, ViewPager viewPager){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode is used only for short lists. With 3 categories they split the width evenly;
        // with 4 or more, each keeps its natural width and the bar scrolls.
        if(mallNewClassifies.size() < 4){
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mallNewClassifies.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // load custom layout
                commonPagerTitleView.setContentView(R.layout.layout_common_pager_title);
                TextView tv_name = commonPagerTitleView.findViewById(R.id.tv_name);
                TextView tv_content = commonPagerTitleView.findViewById(R.id.tv_content);
                // This screen reads getCategoryName and getDesc from MallNewClassify, while the
                // sort navigator reads getName and getDescription from the same type. Each screen
                // depends on the getters its data actually fills.
                tv_name.setText(mallNewClassifies.get(position).getCategoryName());
                tv_content.setText(mallNewClassifies.get(position).getDesc());
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected state enlarges both lines and puts a background drawable
                        // behind the description. Every property changed here has a matching reset
                        // in onDeselected.
                        tv_name.setTextColor(context.getResources().getColor(R.color.black));
                        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                        tv_content.setTextColor(context.getResources().getColor(R.color.white));
                        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                        tv_content.setBackgroundResource(R.drawable.shape_notify_sort_label);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_name.setTextColor(context.getResources().getColor(R.color.core_text_color_primary));
                        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                        tv_content.setTextColor(context.getResources().getColor(R.color.core_text_color_secondary));
                        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        // A resource id of 0 removes the background set on selection. Without it,
                        // the label shape would stay on tabs that have lost selection.
                        tv_content.setBackgroundResource(0);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        return commonNavigator;
    }

    /**
     * 商品分类导航条
     */
    public static CommonNavigator setMallSortNavigator(Context context,List<MallNewClassify> mallNewClassifies,ViewPager viewPager){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mallNewClassifies.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // load custom layout
                commonPagerTitleView.setContentView(R.layout.layout_common_pager_title);
                TextView tv_name = commonPagerTitleView.findViewById(R.id.tv_name);
                TextView tv_content = commonPagerTitleView.findViewById(R.id.tv_content);
                // This uses getName and getDescription, unlike the home navigator, which reads
                // other fields of the same model.
                tv_name.setText(mallNewClassifies.get(position).getName());
                tv_content.setText(mallNewClassifies.get(position).getDescription());
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // This styling matches the mall home navigator exactly. The two differ
                        // only in which MallNewClassify fields are shown and in adjust mode.
                        tv_name.setTextColor(context.getResources().getColor(R.color.black));
                        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                        tv_content.setTextColor(context.getResources().getColor(R.color.white));
                        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                        tv_content.setBackgroundResource(R.drawable.shape_notify_sort_label);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_name.setTextColor(context.getResources().getColor(R.color.core_text_color_primary));
                        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                        tv_content.setTextColor(context.getResources().getColor(R.color.core_text_color_secondary));
                        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        tv_content.setBackgroundResource(0);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        return commonNavigator;
    }

    /**
     * 店铺内部分类
     */
    public static CommonNavigator setMallShopSortNavigator(Context context, List<MallNewClassify> mallNewClassifies, ViewPager viewPager){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mallNewClassifies.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                // This title view is a ClipPagerTitleView despite the variable name, so it takes
                // setClipColor and needs no custom layout.
                ClipPagerTitleView commonPagerTitleView = new ClipPagerTitleView(context);
                commonPagerTitleView.setText(mallNewClassifies.get(position).getName());
                commonPagerTitleView.setTextColor(context.getResources().getColor(R.color.core_text_color_five));
                commonPagerTitleView.setClipColor(context.getResources().getColor(R.color.app_top_bg));
                commonPagerTitleView.setTextSize(SizeUtils.sp2px(15));
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(context.getResources().getColor(R.color.app_top_bg));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        return commonNavigator;
    }

    /**
     * 外卖分类导航条
     */
    public static CommonNavigator takeawaySortNavigator(Context context, List<TakeawayCategory> categories, ViewPager viewPager){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setSkimOver(true);
        // The adapter is passed in directly rather than held in a local. It has the same setup as
        // the search and shop-sort bars but reads TakeawayCategory names.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(categories.get(position).getName());
                titleView.setTextColor(context.getResources().getColor(R.color.core_text_color_five));
                titleView.setClipColor(context.getResources().getColor(R.color.app_top_bg));
                titleView.setTextSize(SizeUtils.sp2px(15));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(context.getResources().getColor(R.color.app_top_bg));
                return indicator;
            }
        });
        return commonNavigator;
    }

    /**
     * 商城购物导航条
     */
    public static CommonNavigator setMallShoppingBaseNavigator(Context context,List<ThemeLabel> themeLabels,ViewPager viewPager){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the bar, with no scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return themeLabels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // load custom layout
                commonPagerTitleView.setContentView(R.layout.layout_common_pager_mall_shopping_title);
                TextView tv_title = commonPagerTitleView.findViewById(R.id.tv_title);
                View view_divider = commonPagerTitleView.findViewById(R.id.view_divider);
                tv_title.setText(themeLabels.get(position).getTitle());
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title grows to 16 sp and shows its divider.
                        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        tv_title.setTextColor(context.getResources().getColor(R.color.black));
                        view_divider.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                        tv_title.setTextColor(context.getResources().getColor(R.color.core_text_color_secondary));
                        // GONE rather than INVISIBLE removes the divider from layout, so an
                        // unselected tab's height can differ from a selected one's.
                        view_divider.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        return commonNavigator;
    }
    /**
     * 首页基础导航条
     */
    public static CommonNavigator setHomeBaseNavigator(Context context, List<ThemeLabel> themeLabels, ViewPager viewPager){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return themeLabels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // load custom layout
                commonPagerTitleView.setContentView(R.layout.layout_common_pager_home_base);
                TextView tv_title = commonPagerTitleView.findViewById(R.id.tv_title);
                View view_divider = commonPagerTitleView.findViewById(R.id.view_divider);
                tv_title.setText(themeLabels.get(position).getTitle());
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Only the divider visibility changes here. Text size and color stay as
                        // the layout defines them for both states.
                        view_divider.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        view_divider.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        return commonNavigator;
    }

    /**
     * 首页推荐列表导航条
     */
    public static CommonNavigator setHomeRecommendNavigator(Context context, List<ThemeLabel> themeLabels, ViewPager viewPager){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return themeLabels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // load custom layout
                commonPagerTitleView.setContentView(R.layout.layout_common_pager_home_recommend_title);
                TextView tv_title = commonPagerTitleView.findViewById(R.id.tv_title);
                ImageView iv_img = commonPagerTitleView.findViewById(R.id.iv_img);
                tv_title.setText(themeLabels.get(position).getTitle());
                // The icon view is hidden when the label has no icon, and the title's left margin
                // below drops to 0 to match.
                iv_img.setVisibility(TextUtils.isEmpty(themeLabels.get(position).getIcon())? View.GONE : View.VISIBLE);
                // The icon is loaded even when empty, with icon_home_title_hot passed as the
                // fallback drawable. The visibility set just above decides whether it is shown.
                ImageLoader.loadDefaultImage(context,themeLabels.get(position).getIcon(),iv_img,R.drawable.icon_home_title_hot);
                // New layout params replace the title's params from the layout XML, so any rules
                // defined there for tv_title no longer apply.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                // The title's left margin depends on the icon. An empty icon gives 0; otherwise
                // SizeUtils.dp2px(10) shifts the text right, for example 30 pixels on a 3x-density
                // screen.
                layoutParams.setMargins(TextUtils.isEmpty(themeLabels.get(position).getIcon())? 0 :SizeUtils.dp2px(10),0,0,0);
                tv_title.setLayoutParams(layoutParams);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected color is decided each time a tab is selected. When
                        // TimeUtils.betweenRedTheme() returns true, it is home_size_red; otherwise
                        // it is app_top_bg. The same tab can therefore change color between
                        // selections.
                        tv_title.setTextColor(TimeUtils.betweenRedTheme()?context.getResources().getColor(R.color.home_size_red) : context.getResources().getColor(R.color.app_top_bg));

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_title.setTextColor(context.getResources().getColor(R.color.core_text_color_five));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        return commonNavigator;
    }

    /**
     *首页掌上号码基础
     */
    public static CommonNavigator setHomePalmNumberBaseNavigator(Context context, List<ThemeLabel> themeLabels, ViewPager viewPager){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode is off, so titles keep their own widths and the bar scrolls when they
        // overflow.
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return themeLabels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // load custom layout
                commonPagerTitleView.setContentView(R.layout.layout_common_pager_home_plam_number_base);
                TextView tv_title = commonPagerTitleView.findViewById(R.id.tv_title);
                tv_title.setText(themeLabels.get(position).getTitle());
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected and deselected states differ only in text color.
                        tv_title.setTextColor(context.getResources().getColor(R.color.app_top_bg));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_title.setTextColor(context.getResources().getColor(R.color.friend_new_or_hot_n));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        return commonNavigator;
    }
}
