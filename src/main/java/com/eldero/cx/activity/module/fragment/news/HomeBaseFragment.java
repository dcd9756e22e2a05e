/*
 * Builds the home screen: a header with skin images, a weather chip, a search button, a draggable
 * floating-ball button, and a swipeable tab pager. initView styles the header from the config
 * cached in AdCache, decides whether the floating ball shows, and calls setupViewPager. initData
 * starts the weather request, whose callback fills the chip and stores the result in weather.
 * Clicks from the weather chip, search button and floating ball all go through doOnClick.
 * currentTab is shared by setupViewPager and the page listener, and the last tab chosen is stored
 * in AdCache so a later setup can select it again.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.SearchNewActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerHomeBaseAdapter;
import com.eldero.cx.activity.module.model.FloatBallBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.WeatherBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.ViewPagerFixedIsCanScroll;

import com.eldero.cx.activity.utils.StringHelper;
import com.eldero.cx.activity.module.dialog.FloatBallDialog;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ResponseCallback;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.AppBootStatistics;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.CountDownUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

import retrofit2.Response;

public class HomeBaseFragment extends BaseFragment {
    @BindView(R.id.iv_party_building)
    public ImageView ivPartyBuilding;
    @BindView(R.id.iv_url)
    public ImageView ivUrl;
    @BindView(R.id.rl_weather)
    public RelativeLayout rlWeather;
    @BindView(R.id.iv_weather)
    public ImageView ivWeather;
    @BindView(R.id.tv_weather)
    public TextView tvWeather;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPagerFixedIsCanScroll viewPager;
    @BindView(R.id.dragging_btn_float_ball)
    public DraggingButton draggingBtnFloatBall;

    private List<ThemeLabel> themeLabels = new ArrayList<>();
    private int currentTab = 0;
    private WeatherBean weather;
    private FloatBallBean currentFloatBall;

    @Override
    public void doOnClick(View v) {
        // Dispatches on view id; initView registers this fragment as the click listener for these
        // three views.
        if (v.getId() == R.id.iv_search) {
            SearchNewActivity.start(getActivity());
        } else if (v.getId() == R.id.rl_weather) {
            // The chip does nothing until a weather response has arrived and carried a jump
            // target; the service click is recorded before the browser opens.
            if (weather != null && !TextUtils.isEmpty(weather.getJumpValue())) {
                AdJumpUtils.recordServiceClick(getActivity(), weather.getServiceId());
                SimpleBrowserActivity.startBrowser(getActivity(),"长兴天气", PriceUtils.formatUrl(weather.getJumpValue()), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
            }
        } else if (v.getId() == R.id.dragging_btn_float_ball) {
            // currentFloatBall comes from the cache in initView and may be null, in which case
            // showFloatBallDialog does nothing.
            showFloatBallDialog(currentFloatBall);
        }
    }

    /**
     * 处理悬浮球点击跳转
     */
    private void handleFloatBallClick(FloatBallDialog floatBallDialog, FloatBallBean data) {
        // Null data returns early without dismissing, so the dialog stays open.
        if (data == null) {
            return;
        }
        // The dialog is dismissed only after the jump call returns.
        AdJumpUtils.jump(getContext(), data.getId(), data.getTitle(), data.getJumpType(), data.getJumpValue(), data.getJumpData(), null, null);
        floatBallDialog.dismiss();
    }

    /**
     * 显示悬浮球弹框
     */
    private void showFloatBallDialog(FloatBallBean data) {
        if (data != null) {
            FloatBallDialog dialog = new FloatBallDialog(getContext(), data);
            // The back key does not close the dialog, but a touch outside it does.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnJumpListener(data1 -> {
                //跳转
                handleFloatBallClick(dialog, data1);
            });
            dialog.show();
        }
    }

    /**
     * The result is kept in the weather field because doOnClick needs its jump value and service
     * id later.
     */
    private void loadWeather() {
        ApiClient.getInstance().getWeather(new ResponseCallback<BaseResponse<WeatherBean>>(getActivity()) {

            @Override
            public void onFailure(String message, int code) {
                ToastUtils2.show(message == null ? "获取常用服务失败" : message);
            }

            @Override
            public void onError(String throwable) {
                ToastUtils2.show(throwable == null ? "获取常用服务失败" : throwable);
            }

            @Override
            public void onSuccess(Response<BaseResponse<WeatherBean>> response) {
                // The response can arrive after the fragment has left its activity; touching the
                // views or context then would fail, so the result is dropped.
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                weather = response.body().getResult();
                if (weather != null) {
                    // The chip's visibility depends only on the icon, so a response with a
                    // temperature but an empty icon hides the whole chip.
                    rlWeather.setVisibility(!TextUtils.isEmpty(weather.getIcon()) ? View.VISIBLE : View.GONE);
                    ImageLoader.load(getContext(), weather.getIcon(), ivWeather, R.drawable.icon_app_home_weather);
                    // An empty temperature falls back to the fixed placeholder text.
                    tvWeather.setText(!TextUtils.isEmpty(weather.getTemp()) ? weather.getTemp() : "--℃");
                }
            }
        });
    }

    @Override
    public void initData() {
        loadWeather();
    }

    @Override
    public void initView() {
        //判断党建title是否显示
        ivPartyBuilding.setVisibility(CountDownUtils.isPartyBuildingShow() ? View.VISIBLE : View.GONE);
        // Both header images load the same skin URL; without a cached home config each shows its
        // bundled drawable.
        ImageLoader.load(getContext(), AdCache.getHomeConfig() != null ? AdCache.getHomeConfig().getSkin().getAndroidImageUrl() : null, ivPartyBuilding, R.drawable.icon_app_home_title_bg_party_building);
        //判断链接是否显示
        ivUrl.setVisibility(CountDownUtils.isUrlShow() ? View.VISIBLE : View.GONE);
        ImageLoader.load(getContext(), AdCache.getHomeConfig() != null ? AdCache.getHomeConfig().getSkin().getAndroidImageUrl() : null, ivUrl, R.drawable.app_icon_default);
        // A resource id of 0 clears the chip background when neither header image is shown.
        rlWeather.setBackgroundResource(CountDownUtils.isPartyBuildingShow() || CountDownUtils.isUrlShow() ? R.drawable.shape_bg_solid_title_weather_radius_party_building : 0);
        magicIndicator.setBackgroundResource(CountDownUtils.isPartyBuildingShow() || CountDownUtils.isUrlShow() ? R.drawable.shape_bg_solid_title_search_radius_party_building : R.drawable.shape_bg_solid_title_search_radius);

        rlWeather.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        draggingBtnFloatBall.setOnClickListener(this);

        // The ball shows only if it is cached, its isShow flag is exactly 1, and its position list
        // is non-empty and contains "home"; otherwise it is hidden.
        currentFloatBall = AdCache.getFloatBall();
        if (currentFloatBall != null
                && currentFloatBall.getIsShow() == 1
                && !CollectionUtils.isNullOrEmpty(currentFloatBall.getPosition())
                && StringHelper.contains(currentFloatBall.getPosition(), "home")) {
            ImageLoader.loadInto(getContext(), currentFloatBall.getIcon(), draggingBtnFloatBall);
            draggingBtnFloatBall.setVisibility(View.VISIBLE);
        } else {
            draggingBtnFloatBall.setVisibility(View.GONE);
        }

        setupViewPager();
    }

    private void setupViewPager() {
        if (viewPager == null) return;

        // Cleared first so that running setup again does not append a second set of labels.
        themeLabels.clear();
        String[] title = new String[]{"新闻", "服务"};
        // The fixed tabs get ids equal to their index, "0" and "1".
        for (int i = 0; i < title.length; i++) {
            ThemeLabel label = new ThemeLabel();
            label.setId(String.valueOf(i));
            label.setTitle(title[i]);
            themeLabels.add(label);
        }

        // An optional tab from the home config is put in front with id "-1", which shifts the
        // fixed tabs right. currentTab becomes 1 so that the default selection is still the first
        // fixed tab.
        if (AdCache.getHomeConfig() != null && AdCache.getHomeConfig().getHomeOtherTop() != null) {
            ThemeLabel label = new ThemeLabel();
            label.setId("-1");
            label.setTitle(AdCache.getHomeConfig().getHomeOtherTop().getTitle());
            label.setUrl(AdCache.getHomeConfig().getHomeOtherTop().getUrl());
            themeLabels.add(0, label);
            currentTab = 1;
        }

        // Restores the last tab by title. For example, with the extra tab present and "服务" stored,
        // the match is at index 2. With no match, the default found above stays.
        if (!TextUtils.isEmpty(AdCache.getLastHomeTab())) {
            for (int i = 0; i < themeLabels.size(); i++) {
                if (TextUtils.equals(AdCache.getLastHomeTab(), themeLabels.get(i).getTitle())) {
                    currentTab = i;
                    break;
                }
            }
        }

        // themeLabels is handed to the adapter, the indicator navigator and the page listener, so
        // all three read the same list and order.
        ViewPagerHomeBaseAdapter adapter = new ViewPagerHomeBaseAdapter(getChildFragmentManager(), viewPager);
        adapter.setData(themeLabels);
        viewPager.setAdapter(adapter);
        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setHomeBaseNavigator(getContext(), themeLabels, viewPager));
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!CollectionUtils.isEmpty(themeLabels)) {
                    // The "-1" tab never updates currentTab or the stored last tab, so a restored
                    // selection never lands on it. Sending the pager back to currentTab therefore
                    // returns to the previously selected fixed tab.
                    if (TextUtils.equals("-1", themeLabels.get(position).getId())) {
                        AppBootStatistics.onEvent(getActivity(), "zhenggaoPage");
                        // Not allowed to stay on this tab: go back to the previous one
                        if (!UserManager.checkLogin(getContext())) {
                            viewPager.setCurrentItem(currentTab);
                        }
                    } else {
                        currentTab = position;
                        // Stored by title rather than index, because the index of a fixed tab
                        // depends on whether the extra tab exists.
                        AdCache.setLastHomeTab(themeLabels.get(position).getTitle());
                        // Analytics events are chosen by title, so renaming a tab stops its event.
                        if (TextUtils.equals("新闻", themeLabels.get(position).getTitle())) {
                            AppBootStatistics.onEvent(getActivity(), "newsPage");
                        } else if (TextUtils.equals("服务", themeLabels.get(position).getTitle())) {
                            AppBootStatistics.onEvent(getActivity(), "servicePage");
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Applies the default or restored selection after the adapter, indicator and listener are
        // in place.
        viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_base;
    }
}
