/*
 * Shows a live-broadcast review screen built from one list view that has refresh and load-more
 * turned off and two header views: a 16:9 picture for the current entry above a grid of past
 * entries. initData asks the presenter for the column's resources. successed takes the first
 * item's picture and video URL for the header, drops the first two items and hands the rest to the
 * grid adapter. Tapping the picture opens the video URL in a share web view, and tapping a grid
 * cell saves that cell's picture URL to preferences and opens the entry. successed and both click
 * handlers use the views and the grid adapter created in initView.
 */
package com.eldero.android.product.application.cxproject.zhibo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenghj.android.utilslibrary.JLog;
import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ScreenUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.platform.widget.MyGridView;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.MyWebviewShareActivity;
import com.eldero.android.product.application.cxproject.zhibo.adapter.ZBReviewGridViewAdapter;
import com.eldero.android.product.application.cxproject.zhibo.mvp.ZBReviewConstract;
import com.eldero.android.product.application.cxproject.zhibo.mvp.ZBReviewPresenter;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.config.BaseConfig;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播回顾 Fragment
 */
public class ZBReviewFragment extends BaseFragment<ZBReviewConstract.Presenter> implements ZBReviewConstract.View,View.OnClickListener {
    // 回顾图片
    private ImageView iv_now_pic;

    //  正在直播的名称
    private TextView tv_main_title;

    private TextView tv_top_title;

    @ViewInject(R.id.info_progressbar)
    private ProgressBar progressBar;

    //  头布局View
    private View headView;

    //  body布局View
    private View bodyView;

    //  更多回顾 Gridview
    private MyGridView myGridView;

    @ViewInject(R.id.info_nodata_tv)
    private TextView tv_noMsg;

    @ViewInject(R.id.infolist)
    private SingleLayoutListView singleLayoutListView;

    private ZBReviewGridViewAdapter zbReviewGridViewAdapter;

    private List<ColumnEntity.ResourceEntity> allList;

    private List<ColumnEntity.ResourceEntity> reviewList;

    /**
     * Static, so each newInstance call overwrites it for every instance of this fragment.
     */
    public static String title = "";

    /**
     * Starts empty, and onClick opens nothing while it is empty, so a tap on the picture before
     * data arrives is ignored.
     */
    private String videoUrl = "";

    /**
     * Picture URL of the first resource; it is loaded into the header and also passed to the share
     * screen.
     */
    private String headBgPicUrl;

    /**
     * Stores both arguments in static fields and the column id in the instance's arguments too;
     * initData reads it from there, so each instance keeps its own column.
     */
    public static ZBReviewFragment newInstance(String resourceid, String titles) {
        ZB_REVIEW_COLUMN_ID = resourceid;
        title = titles;
        ZBReviewFragment zbReviewFragment = new ZBReviewFragment();
        Bundle args = new Bundle();
        args.putString("resourceid", resourceid);
        zbReviewFragment.setArguments(args);
        return zbReviewFragment;
    }


    /**
     * Fallback column id for initData when the fragment has no arguments; each newInstance call
     * overwrites it.
     */
    public static String ZB_REVIEW_COLUMN_ID = "";

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_zhibo_review;
    }

    @Override
    protected void initView() {

        // Created before addBodyView runs, because that method attaches this adapter to the grid.
        zbReviewGridViewAdapter = new ZBReviewGridViewAdapter(getActivity());
        singleLayoutListView.setCanRefresh(false);
        singleLayoutListView.setCanLoadMore(false);
        singleLayoutListView.setAutoLoadMore(false);
        // The list's own adapter stays empty here; all visible content comes from the two header
        // views.
        InfoListAdapter adapter = new InfoListAdapter(getActivity());
        singleLayoutListView.setAdapter(adapter);

        // Head first, then body, so the picture sits above the grid.
        addHeadView();

        addBodyView();

    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // Arguments are null when the fragment is not built through newInstance, so the static id
        // is used then.
        String columnId = args != null ? args.getString("resourceid", ZB_REVIEW_COLUMN_ID) : ZB_REVIEW_COLUMN_ID;
        presenter.requestZBReviewInfo(columnId);
    }

    @Override
    public void setPresenter() {
        presenter = new ZBReviewPresenter();
    }

    @Override
    public void successed(List<ColumnEntity.ResourceEntity> list) {
        progressBar.setVisibility(View.GONE);
        tv_noMsg.setVisibility(View.GONE);
        allList = list;
        // At least three items are needed. For example, with five items the first supplies the
        // picture and video, the first two are removed, and the other three go to the grid. With
        // zero to two items a toast is shown and the grid keeps its old data.
        if (allList != null && list.size() >= 3) {
            headBgPicUrl = allList.get(0).getCateimgUrl();
            videoUrl = allList.get(0).getVideourl();
            Glide.with(getActivity()).load(headBgPicUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(iv_now_pic);
            // Two removals at index 0 drop the original items 0 and 1, and they change the
            // presenter's list in place.
            allList.remove(0);
            allList.remove(0);
            // reviewList is the same list object, so grid positions index it directly in the item
            // click handler.
            reviewList = allList;
            zbReviewGridViewAdapter.notifyChange(reviewList);
        } else {
            ToastUtils.showShort("未获取相关数据");
        }
    }

    @Override
    public void failed() {
        progressBar.setVisibility(View.GONE);
        // The no-data text appears only if no earlier successful load left items on screen.
        if (allList == null || allList.size() <= 0) {
            tv_noMsg.setVisibility(View.VISIBLE);
        }
    }

    public void addHeadView() {
        // 头布局
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.payreview_child_head, null);
        iv_now_pic = (ImageView) headView.findViewById(R.id.iv_zb_now);
        tv_main_title = (TextView) headView.findViewById(R.id.tv_main_title);
        tv_main_title.setTypeface(BaseConfig.TYPEFACE);
        // Screen width minus 20dp. For example, if 20dp is 60px on a 1080px screen, the width is
        // 1020 and the height is 1020/16*9 = 63*9 = 567, because integer division truncates before
        // the multiply.
        int width = ScreenUtils.getScreenWidth() - DensityUtil.dip2px(20);
        JLog.i("zhh", "pic width===" + width);
        iv_now_pic.getLayoutParams().height = width / 16 * 9;
        iv_now_pic.setOnClickListener(this);
        singleLayoutListView.addHeaderView(headView);
    }

    public void addBodyView() {
        // body布局
        bodyView = LayoutInflater.from(getActivity()).inflate(R.layout.payreview_chile_body, null);
        tv_top_title = (TextView) bodyView.findViewById(R.id.tv_top_title);
        tv_top_title.setTypeface(BaseConfig.TYPEFACE);
        myGridView = (MyGridView) bodyView.findViewById(R.id.gv_zb_ago);
        myGridView.setAdapter(zbReviewGridViewAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes reviewList, which is the list last given to the grid
                // adapter. The cell's picture URL is stored under default_video_pic before the
                // entry is opened.
                SPUtils.init().putString("default_video_pic", reviewList.get(position).getCateimgUrl());
                WrapFragmentActivity.intent(getActivity(), reviewList.get(position));
            }
        });
        singleLayoutListView.addHeaderView(bodyView);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_zb_now:
                // videoUrl is only set by successed, so this check also covers a load that failed
                // or returned too few items.
                if(!"".equals(videoUrl)){
                    MyWebviewShareActivity.intentActivity(getActivity(), videoUrl, "正在直播", "", "",headBgPicUrl);
                }
                break;
        }


    }
}
