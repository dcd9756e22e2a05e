/*
 * Shows a takeaway listing split into category pages, with a search box and a three-way sort
 * column above them. The launching intent, normally built by start(), supplies a parent category
 * id and coordinates. initData then fetches that category's children, puts a combined "全部" entry
 * in front of them and builds one pager page plus one indicator tab per entry. The search button
 * and the sort columns never rebuild the pager. They post an EventTakeawaySort on the default
 * EventBus carrying the shared sortType and searchKeyword fields, so any subscriber can reload.
 */
package com.eldero.cx.activity.module.activity.takeaway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerTakeawaySortAdapter;
import com.eldero.cx.activity.module.eventbus.EventTakeawaySort;
import com.eldero.cx.activity.module.model.TakeawayCategory;
import com.eldero.cx.activity.network.FastNetWorkTakeaway;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixed;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class TakeawaySortActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.et_search)
    public EditTextWithDel etSearch;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.ll_sort_column)
    public LinearLayout llSortColumn;
    @BindView(R.id.rl_default)
    public RelativeLayout rlDefault;
    @BindView(R.id.tv_default)
    public TextView tvDefault;
    @BindView(R.id.iv_default)
    public ImageView ivDefault;
    @BindView(R.id.rl_volume)
    public RelativeLayout rlVolume;
    @BindView(R.id.tv_volume)
    public TextView tvVolume;
    @BindView(R.id.iv_volume)
    public ImageView ivVolume;
    @BindView(R.id.rl_distance)
    public RelativeLayout rlDistance;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.iv_distance)
    public ImageView ivDistance;
    @BindView(R.id.view_pager)
    public ViewPagerFixed viewPager;
    ////外卖分类id
    public String categoryId;
    ////经纬度
    public String longitude, latitude;
    ////排序方式 0:默认 1：销量 2：距离
    public int sortType = 0;
    ////搜索关键字
    public String searchKeyword;

    @Override
    public int setParentView() {
        return R.layout.activity_takeaway_sort;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Edge swipe-to-close is turned off for this screen only.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // These keys must match the ones written in start(); an extra that was never put in reads
        // as null and is passed on as is.
        categoryId = getIntent().getStringExtra("key_id");
        latitude = getIntent().getStringExtra("key_lat");
        longitude = getIntent().getStringExtra("key_lon");

        initTitleBar();
        // The activity itself is the listener, so all four views end up in doOnClick, which tells
        // them apart by view id.
        ivSearch.setOnClickListener(this);
        rlDefault.setOnClickListener(this);
        rlVolume.setOnClickListener(this);
        rlDistance.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void doOnClick(View v) {
        if (v.getId() == R.id.iv_search) {
            // The keyword is stored so that later sort changes in selectTab resend it; an empty
            // box posts an empty string, not null.
            searchKeyword = etSearch.getText().toString();
            EventBus.getDefault().post(new EventTakeawaySort(sortType, searchKeyword));
        } else if (v.getId() == R.id.rl_default) {
            selectTab(0);
        } else if (v.getId() == R.id.rl_volume) {
            selectTab(1);
        } else if (v.getId() == R.id.rl_distance) {
            selectTab(2);
        }
    }

    @Override
    public void initData() {
        loadCategories();
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("掌心外卖");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    /**
     * Nothing on screen changes on a network error or a failed response, because both callbacks
     * are empty.
     */
    private void loadCategories() {
        FastNetWorkTakeaway.getInstance().queryCategoryList(false, "", categoryId, new ResponseCallBack<BaseResponse<List<TakeawayCategory>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<TakeawayCategory>>> response) {
                // A null result is ignored completely: no tabs and no pages are created.
                if (response.body().getResult() != null) {
                    List<TakeawayCategory> msg = response.body().getResult();
                    if (!CollectionUtils.isEmpty(msg)) {
                        // The child ids are joined into one comma-separated id for the "全部" tab;
                        // for example ids 3 and 7 give "3,7," and the substring drops the trailing
                        // comma to give "3,7".
                        String ids = "";
                        for (TakeawayCategory category : msg) {
                            ids += category.getId() + ",";
                        }
                        TakeawayCategory s = new TakeawayCategory();
                        s.setId(ids.substring(0, ids.length() - 1));
                        s.setName("全部");
                        // Inserting at index 0 makes the combined entry the first tab and the
                        // first page.
                        msg.add(0, s);
                    } else {
                        // With no children, the "全部" tab falls back to the parent categoryId, so
                        // one page is still shown.
                        TakeawayCategory s = new TakeawayCategory();
                        s.setId(categoryId);
                        s.setName("全部");
                        msg.add(0, s);
                    }
                    // The indicator is hidden when "全部" is the only entry, that is, when the
                    // server returned no children.
                    magicIndicator.setVisibility(msg.size() < 2 ? View.GONE : View.VISIBLE);
                    llSortColumn.setVisibility(View.VISIBLE);
                    setupViewPager(msg);
                }
            }

            @Override
            public void onNetworkError(String msg) {

            }

            @Override
            public void onFailed(String msg, int code) {

            }
        });
    }

    /**
     * 设置ViewPager的数据
     */
    private void setupViewPager(List<TakeawayCategory> categories) {
        // Returns early if the pager reference has already been cleared, so the request callback
        // does not dereference null.
        if (viewPager == null) {
            return;
        }
        // sortType and searchKeyword are passed in once, with their values at setup time; later
        // changes reach the pages only through EventBus posts.
        ViewPagerTakeawaySortAdapter adapter = new ViewPagerTakeawaySortAdapter(getSupportFragmentManager(), viewPager, longitude, latitude, sortType, searchKeyword);
        adapter.setData(categories);
        viewPager.setAdapter(adapter);
        // The navigator is built from the same list as the adapter, so tab i and page i refer to
        // the same category.
        magicIndicator.setNavigator(MagicIndicatorSetNavigator.takeawaySortNavigator(this, categories, viewPager));
        // Binding lets the indicator follow pager scrolls, and the navigator is given the pager so
        // that tabs can drive it.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Launches this screen with the extras that initView reads back; lat and lon are kept as
     * strings all the way through.
     */
    public static void start(Activity activity, String id, String lat, String lon) {
        Intent intent = new Intent(activity, TakeawaySortActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_lat", lat);
        intent.putExtra("key_lon", lon);
        activity.startActivity(intent);
    }

    /**
     * Highlights only the column whose index equals tabType (0 default, 1 volume, 2 distance) with
     * the app_top_bg colour and matching arrow, and resets the other two. For example, tabType 1
     * colours only tvVolume and ivVolume. It then posts the new sort together with the last
     * searched keyword, not the text currently typed in the box. Tapping the tab that is already
     * selected posts again.
     */
    private void selectTab(int tabType) {
        sortType = tabType;
        tvDefault.setTextColor(sortType == 0 ? getResources().getColor(R.color.app_top_bg) : getResources().getColor(R.color.core_text_color_primary));
        ivDefault.setImageResource(sortType == 0 ? R.drawable.icon_down_app_top_bg : R.drawable.icon_down_primary);
        tvVolume.setTextColor(sortType == 1 ? getResources().getColor(R.color.app_top_bg) : getResources().getColor(R.color.core_text_color_primary));
        ivVolume.setImageResource(sortType == 1 ? R.drawable.icon_down_app_top_bg : R.drawable.icon_down_primary);
        tvDistance.setTextColor(sortType == 2 ? getResources().getColor(R.color.app_top_bg) : getResources().getColor(R.color.core_text_color_primary));
        ivDistance.setImageResource(sortType == 2 ? R.drawable.icon_down_app_top_bg : R.drawable.icon_down_primary);
        EventBus.getDefault().post(new EventTakeawaySort(sortType, searchKeyword));
    }
}
