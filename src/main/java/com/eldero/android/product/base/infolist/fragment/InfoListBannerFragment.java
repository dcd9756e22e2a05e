/*
 * Displays a news list whose header holds a sized banner carousel with dot indicators, plus three
 * shortcut panels that open fixed pages in a web view. newInstance stores the two content IDs and
 * the search flag in arguments; initView reads them, builds the header and wires list refresh,
 * paging and clicks. On first visibility the presenter is asked for banner and list data, and it
 * answers through the show* callbacks, which fill the two adapters and switch between progress,
 * content and empty views. bannerList, viewpagerPoi and textViews are shared between the banner
 * callbacks, pagerselectdian and the page listener, so the dots follow the current page.
 */
package com.eldero.android.product.base.infolist.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenghj.android.utilslibrary.DensityUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseLazyFragment;
import com.eldero.android.platform.widget.AutoScrollViewPager;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.platform.widget.TopPromptMessage;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.WebviewActivity;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.base.infolist.adapter.InfolistBannerAdapter;
import com.eldero.android.product.base.infolist.mvp.InfoListConstract;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListPresenter;
import com.eldero.android.product.config.BaseConfig;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * Description:新闻列表栏目页
 */
public class InfoListBannerFragment extends BaseLazyFragment<InfoListConstract.Presenter> implements InfoListConstract.View {

    /**
     * Argument keys shared by newInstance, which writes them, and initView, which reads them back.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String BANNER_ID = "BANNER_ID";
    public static final String IS_SEARCH = "IS_SEARCH";
    /**
     * resourceId feeds the main list requests and bannerId the banner requests; both stay null if
     * no arguments were set.
     */
    private String resourceId, bannerId;
    /**
     * Zero hides the search bar and any other value shows it.
     */
    private int isSearch;
    /**
     * Latest banner data from either banner callback; it sizes the dot array and is the divisor
     * for the page-to-dot mapping.
     */
    private List<InfoListEntity.InfoEntity> bannerList;
    private InfoListAdapter mListAdapter;
    private InfolistBannerAdapter mBannerAdapter;
    private AutoScrollViewPager bannerVp;
    private TextView bannerTitle; // 轮播组件文字控件
    private LinearLayout dianLinear;// 轮播组件下面的点
    /**
     * Dot views built by pagerselectdian, one slot per banner; slots stay null when no activity
     * was attached at build time.
     */
    private TextView[] textViews;
    /**
     * Last page index reported by onPageScrolled; it may exceed the banner count, so readers
     * reduce it modulo bannerList.size().
     */
    private int viewpagerPoi = 0;// viewpager滑动到哪个位置
    /**
     * Container for the dots, hidden until pagerselectdian runs with more than one banner.
     */
    private RelativeLayout item_relative1;

    @ViewInject(R.id.search_rl)
    private RelativeLayout searchRl;

    @ViewInject(R.id.infolist)
    private SingleLayoutListView infoLv;

    @ViewInject(R.id.info_progressbar)
    private ProgressBar infoPb;

    @ViewInject(R.id.info_nodata_tv)
    private TextView nodataTv;
    @ViewInject(R.id.list_topmessage)
    private TopPromptMessage listtopmessage;

    /**
     * Builds the fragment with its configuration in a Bundle, so initView can read it back from
     * getArguments.
     */
    public static InfoListBannerFragment newInstance(String resourceId, String bannerId, int isSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);
        bundle.putString(BANNER_ID, bannerId);
        bundle.putInt(IS_SEARCH, isSearch);
        InfoListBannerFragment infoListBannerFragment = new InfoListBannerFragment();
        infoListBannerFragment.setArguments(bundle);
        return infoListBannerFragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // Shows the spinner and hides the empty text until a callback decides which view fits the
        // data.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        if (BaseConfig.ISAUTO) {
            bannerVp.startAutoScroll();
        }
        // Banner calls pass bannerId with the banner count and true, list calls pass resourceId
        // with the list count and false; the query pair runs before the refresh pair.
        presenter.queryInfoList(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.queryInfoList(resourceId, BaseConfig.LIST_COUNT, false);
        presenter.requestRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
        bannerVp.setCurrentItem(3);
    }

    @Override
    public void onUserInvisible() {
        // Stops the carousel and any video or audio playback while the fragment is hidden, so
        // nothing keeps playing off screen.
        if (BaseConfig.ISAUTO) {
            bannerVp.stopAutoScroll();
        }
        JCVideoPlayer.releaseAllVideos();
        mListAdapter.stopAudio();
    }

    @Override
    protected void onUserVisible() {
        if (BaseConfig.ISAUTO) {
            bannerVp.startAutoScroll();
        }
        // Redraws the banner pages when the fragment becomes visible again after being hidden.
        mBannerAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = this.getArguments();
        // Without arguments the IDs stay null and isSearch stays 0, so the search bar is hidden.
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID);
            bannerId = bundle.getString(BANNER_ID);
            isSearch = bundle.getInt(IS_SEARCH, 0);
        }
        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);
        // The header must exist before the adapters are set, because it creates bannerVp, which is
        // given its adapter two lines later.
        prepareHeadView();
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);
        mBannerAdapter = new InfolistBannerAdapter(getActivity());
        bannerVp.setAdapter(mBannerAdapter);
        mListAdapter = new InfoListAdapter(getActivity());
        infoLv.setAdapter(mListAdapter);
        // Pull to refresh reloads both banners and list from the first page.
        infoLv.setOnRefreshListener(() -> {
            presenter.requestRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
            presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
        });
        infoLv.setOnLoadListener(() -> {
            // The last item loaded serves as the paging cursor: its orderId, topId and time go to
            // requestMore. With an empty list nothing is requested and the load-more state is
            // ended at once, so the footer does not stay busy.
            if (mListAdapter.getList().size() > 0) {
                InfoListEntity.InfoEntity infoEntity = mListAdapter.getList().get(mListAdapter.getCount() - 1);
                String orderId = String.valueOf(infoEntity.getOrderId());
                String topId = String.valueOf(infoEntity.getTopId());
                String time = infoEntity.getTime();
                presenter.requestMore(resourceId, topId, orderId, time, 2, BaseConfig.LIST_COUNT);
            } else {
                infoLv.onLoadMoreComplete();
            }
        });
        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            // Rapid repeated taps are ignored so one item does not open twice.
            if (DoubleClickUtils.isDoubleClick()) return;
            // List positions are shifted by two against the adapter: position 2 opens adapter item
            // 0, and taps at positions 0 and 1 do nothing.
            if (position >= 2) {
                ListIntentMethod.intentActivity(getActivity(), mListAdapter.getList().get(position - 2), "");
            }
        });
    }

    private void prepareHeadView() {
        // Inflated with infoLv as parent but not attached, so the layout params fit the list; it
        // is attached later through addHeaderView.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_viewpager, infoLv, false);
        bannerVp = (AutoScrollViewPager) headView.findViewById(R.id.infolist_banner_viewpager);
        // The interval and border mode set here are replaced by the calls just before
        // addHeaderView; the later values are the ones in effect.
        bannerVp.setInterval(2000);
        bannerVp.setSlideBorderMode(3);
        bannerVp.setOffscreenPageLimit(3);
        bannerVp.setCurrentItem(3);
        LinearLayout ll_read = (LinearLayout) headView.findViewById(R.id.ll_left_pic);
        LinearLayout ll_tv = (LinearLayout) headView.findViewById(R.id.ll_middle_pic);
        LinearLayout ll_broadcast = (LinearLayout) headView.findViewById(R.id.ll_right_pic);
        ll_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three shortcut panels opens a fixed address in WebviewActivity with
                // its own title.
                WebviewActivity.intentActivity(InfoListBannerFragment.this.getActivity(), "http://epaper.example/wapindex.asp", "读报", "", "");
            }
        });
        ll_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivity.intentActivity(InfoListBannerFragment.this.getActivity(), "https://live.example/tv/watch-live-501.html?corpId=sample", "电视", "", "");
            }
        });
        ll_broadcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivity.intentActivity(InfoListBannerFragment.this.getActivity(), "https://live.example/radio/watch-live-256.html?corpId=sample", "广播", "", "");
            }
        });
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams para;
        para = bannerVp.getLayoutParams();
        // Height is 9/16 of the screen width, divided first: a 1080 px screen gives 1080/16 = 67,
        // then 67*9 = 603 px, slightly under the exact 607.
        para.height = screenWidth / 16 * 9;
        para.width = screenWidth;
        bannerVp.setLayoutParams(para);
        bannerTitle = (TextView) headView.findViewById(R.id.infolist_banner_text);
        RelativeLayout bannerRl = (RelativeLayout) headView.findViewById(R.id.infolist_banner_rl);
        item_relative1 = (RelativeLayout) headView.findViewById(R.id.item_relative1);
        item_relative1.setVisibility(View.GONE);
        dianLinear = (LinearLayout) headView.findViewById(R.id.dian);
        // The same 16:9 height is applied to the banner's RelativeLayout so the container matches
        // the pager.
        int bigheight = screenWidth / 16 * 9;
        RelativeLayout.LayoutParams bigParams = new RelativeLayout.LayoutParams(screenWidth, bigheight);
        bannerRl.setLayoutParams(bigParams);
        bannerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Dots are updated during scrolling rather than in onPageSelected, so the
                // highlight moves as soon as a drag starts.
                viewpagerPoi = position;
                if (textViews != null && bannerList != null && bannerList.size() > 0) {
                    for (int i = 0; i < textViews.length; i++) {
                        // Stops at the first null slot, which pagerselectdian leaves when no
                        // activity was attached.
                        if (textViews[i] == null) {
                            break;
                        }
                        // The page index can run past the banner count, so the dot index is taken
                        // modulo bannerList.size(). With 3 banners, page 7 lights dot 1. The outer
                        // check ensures bannerList is non-null and non-empty whenever this line
                        // runs.
                        if (i == viewpagerPoi % bannerList.size()) {
                            // The active dot is a 16dp by 4dp bar with a 4dp right margin.
                            int size = DensityUtils.dp2px(4);
                            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(size * 4, size);
                            layout.setMargins(0, 0, size, 0);
                            textViews[i].setLayoutParams(layout);
                            textViews[i].setBackgroundResource(R.drawable.infolist_banner_select);
                        } else {
                            // Inactive dots are 4dp squares with a 4dp right margin.
                            int size = DensityUtils.dp2px(2);
                            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(size * 2, size * 2);
                            layout.setMargins(0, 0, size * 2, 0);
                            textViews[i].setLayoutParams(layout);
                            textViews[i].setBackgroundResource(R.drawable.infolist_banner_normal);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // These values replace the 2000 ms interval and border mode 3 set at the top of this
        // method.
        bannerVp.setInterval(BaseConfig.BANNER_INTERVAL);
        bannerVp.setSlideBorderMode(1);
        infoLv.addHeaderView(headView);
    }

    // 轮播位置的点
    public void pagerselectdian() {
        // Rebuilds every dot from scratch, so an earlier, longer banner list leaves no extra dots
        // behind. It reads bannerList.size(), so callers run it only when bannerList is non-null
        // with more than one entry.
        dianLinear.removeAllViews();
        item_relative1.setVisibility(View.VISIBLE);
        textViews = new TextView[bannerList.size()];
        for (int i = 0; i < bannerList.size(); i++) {
            if (getActivity() == null) {
                continue;
            }
            // The first dots are a bit smaller than the ones onPageScrolled sets: the active one
            // is 8dp by 2dp and the others 2dp squares, each with a 4dp right margin, until the
            // first scroll resizes them.
            if (i == viewpagerPoi % bannerList.size()) {
                int size = DensityUtils.dp2px(2);
                TextView textView = new TextView(getActivity());
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(size * 4, size);
                layout.setMargins(0, 0, size * 2, 0);
                textView.setLayoutParams(layout);
                textViews[i] = textView;
                textViews[i].setBackgroundResource(R.drawable.infolist_banner_select);
            } else {
                int size = DensityUtils.dp2px(2);
                TextView textView = new TextView(getActivity());
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(size, size);
                layout.setMargins(0, 0, size * 2, 0);
                textView.setLayoutParams(layout);
                textViews[i] = textView;
                textViews[i].setBackgroundResource(R.drawable.infolist_banner_normal);
            }
            dianLinear.addView(textViews[i]);
        }
    }

    // 让合适的控件显示
    private void showInfo() {
        // A network check only adds a toast; the spinner and empty text are hidden whether or not
        // it is connected.
        if (!NetworkUtils.isConnected())
            ToastUtils.showShort(R.string.net_error);
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    /**
     * Same as showInfo, except the empty-data text is shown.
     */
    private void showNodata() {
        if (!NetworkUtils.isConnected())
            ToastUtils.showShort(R.string.net_error);
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter() {
        this.presenter = new InfoListPresenter();
    }

    @Override
    public void showLocalList(List<InfoListEntity.InfoEntity> list) {
        showInfo();
        // Local list data replaces the adapter contents and always takes the content view, even if
        // the list is empty.
        mListAdapter.notifyRefresh(list);
    }

    @Override
    public void showRefreshList(List<InfoListEntity.InfoEntity> list) {
        // Ends both refresh and load-more states, since a refresh can arrive while paging is still
        // in progress.
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        infoLv.onLoadMoreComplete();
        mListAdapter.notifyRefresh(list);
        // The empty check reads the adapter after notifyRefresh, so it sees the data just loaded.
        if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreInfoList(List<InfoListEntity.InfoEntity> list) {
        // A null or empty page shows the no-more toast and sets the load-failed flag to true; a
        // non-empty page clears it.
        if (list != null && list.size() > 0) {
            infoLv.setLoadFailed(false);
        } else {
            ToastUtils.showShort(R.string.infolist_withbanner_nomoreinfo);
            infoLv.setLoadFailed(true);
        }
        infoLv.onLoadMoreComplete();
        mListAdapter.notifyMore(list);
    }

    @Override
    public void showLocalBanner(List<InfoListEntity.InfoEntity> list) {
        showInfo();
        bannerList = list;
        // Dots appear only for more than one banner; with zero or one banner the dot container
        // keeps its earlier state.
        if (bannerList != null && bannerList.size() > 1) {
            pagerselectdian();
        }
        mBannerAdapter.notifyChanged(bannerList);
    }

    @Override
    public void showBannerList(List<InfoListEntity.InfoEntity> list) {
        bannerList = list;
        if (bannerList != null && bannerList.size() > 1) {
            pagerselectdian();
        }
        mBannerAdapter.notifyChanged(bannerList);
        // The view choice depends on the banner data alone, so an empty banner reply shows the
        // empty text even when the list holds items.
        if (bannerList != null && bannerList.size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showRefreshError() {
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        // After a failed refresh the content view stays if either the list or the banners still
        // hold data; only when both are empty is the empty text shown.
        if ((mListAdapter.getList() != null && mListAdapter.getList().size() > 0) || (bannerList != null && bannerList.size() > 0)) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreError() {
        if (!NetworkUtils.isConnected())
            ToastUtils.showShort(R.string.net_error);
        // The load-failed flag is cleared on error, which differs from the empty-page case in
        // showMoreInfoList.
        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();
    }

    @Override
    public void showTopMessage(String msg) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showview(R.color.prompt_text_color1, 0, msg, R.color.prompt_text_color2, 0);
        // The prompt hides itself 2000 ms after being shown.
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE), 2000);
    }

    /**
     * Converts dp to pixels, rounding to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0,
     * so 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null when initView never ran, so audio is released only when it exists.
        if (mListAdapter != null) {
            mListAdapter.releaseAudio();
        }
        // Pauses pending Glide image requests bound to the application context.
        Glide.with(getActivity().getApplicationContext()).pauseRequests();
    }
}
