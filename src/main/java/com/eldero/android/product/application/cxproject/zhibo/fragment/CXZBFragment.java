/*
 * Lazily loaded live-broadcast screen built on a pull-to-refresh list. The list header holds the
 * current live item, a one-item preview grid and three shortcut tiles, while the list body holds
 * past broadcasts. The first time the page becomes visible, and on each pull-to-refresh, it asks
 * the presenter for the channel's column info. showColumnList then sorts the returned columns by
 * spec into three ids and sends follow-up requests. The results come back through the view
 * callbacks, which fill the header views built once in initView and attach fresh adapters.
 */
package com.eldero.android.product.application.cxproject.zhibo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseLazyFragment;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.platform.widget.MyGridView;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.platform.widget.TopPromptMessage;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.MyWebviewShareActivity;
import com.eldero.android.product.application.cxproject.zhibo.adapter.ZhibowangqiAdapter;
import com.eldero.android.product.application.cxproject.zhibo.adapter.ZhiboyugaoAdapter;
import com.eldero.android.product.application.cxproject.zhibo.mvp.CXZBInfoListConstract;
import com.eldero.android.product.application.cxproject.zhibo.mvp.CXZBInfoListPresenter;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class CXZBFragment extends BaseLazyFragment<CXZBInfoListConstract.Presenter>
        implements CXZBInfoListConstract.View, View.OnClickListener {

    @ViewInject(R.id.title_toolbar)
    private TextView tv_title;
    @ViewInject(R.id.infolist)
    private SingleLayoutListView infoLv;
    @ViewInject(R.id.list_topmessage)
    private TopPromptMessage listtopmessage;
    @ViewInject(R.id.info_progressbar)
    private ProgressBar infoPb;
    private MyGridView redian_mygridle;

    private ZhibowangqiAdapter zhibowangqiAdapter;
    private ZhiboyugaoAdapter zhiboyugaoAdapter;
    /**
     * Current live item, set by showparidColumnList. It stays null until that callback runs, and
     * while it is null, tapping the header does nothing.
     */
    private ColumnEntity.ResourceEntity nowzhoboentity;
    private String channelid;
    private String resourceId;
    private ImageView zhibo_top_image;
    private TextView zhibo_top_title;
    private TextView zhibo_top_sub_title;
    private RelativeLayout my_now_zhibo;
    private TextView tv_more;
    /**
     * Past-broadcast rows, shared by reference with zhibowangqiAdapter, so a list tap indexes the
     * same data the list shows.
     */
    private List<ColumnEntity.ResourceEntity> zhibolist = new ArrayList<>();
    /**
     * Preview items; after showLocalList type "2" it holds at most one entry. Whether it is empty
     * decides if onUserVisible asks for a refresh.
     */
    private List<InfoListEntity.InfoEntity> zhiboyugao = new ArrayList<>();
    /**
     * Column ids picked out in showColumnList by spec value. Each stays null when no column
     * carries the matching spec.
     */
    private String zhiboId;
    private String yugaoId;
    private String hotId;
    private ImageView iv_play;
    private RelativeLayout rl_dianshi, rl_dubao, rl_guangbo;

    /**
     * Only CHANNEL_ID is stored in the arguments, and initView reads it back.
     */
    public static CXZBFragment newInstance(String channelid) {
        Bundle bundle = new Bundle();
        bundle.putString("CHANNEL_ID", channelid);
        CXZBFragment infoListBannerFragment = new CXZBFragment();
        infoListBannerFragment.setArguments(bundle);
        return infoListBannerFragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // The column-info requests start here on the first visit; the title is set in the same
        // pass.
        presenter.getColInfo(channelid);
        presenter.requestColUrl(channelid);
        tv_title.setText("直播");
        tv_title.setTypeface(BaseConfig.TYPEFACE);
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
        // When the page returns to view without any preview item, it re-requests the preview with
        // a fixed column id "128". It skips the request if no presenter exists yet.
        if (zhiboyugao == null || zhiboyugao.size() <= 0) {
            if (presenter != null) {
                presenter.requestRefresh("128", BaseConfig.BANNER_LIST_COUNT, false, "2");
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.cx_zhibo_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // RESOURCE_ID is read when a caller supplied it. newInstance does not set it, so on
            // that path it stays null.
            resourceId = bundle.getString("RESOURCE_ID");
            channelid = bundle.getString("CHANNEL_ID");
        }
        prepareSecond();
        infoLv.setCanRefresh(true);
        infoLv.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the same two requests as the first visit. It does nothing when
                // no channel id is set.
                if (presenter != null && channelid != null && !TextUtils.isEmpty(channelid)) {
                    presenter.getColInfo(channelid);
                    presenter.requestColUrl(channelid);
                }
            }
        });
        infoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are ignored and the rest are shifted by two. For example,
                // position 2 maps to zhibolist index 0 and position 5 to index 3.
                if (position > 1 && zhibolist != null && zhibolist.get(position - 2) != null) {
                    MyWebviewShareActivity.intentActivity(getActivity(),zhibolist.get(position - 2).getVideourl(),
                            zhibolist.get(position - 2).getResourceName(), "0", "0",zhibolist.get(position - 2).getCateimgUrl());
                }
            }
        });
    }

    private void prepareSecond() {
        // Inflated without a parent and added as a list header. These views therefore scroll with
        // the list and stay in place when the list adapter is replaced.
        View secondView = LayoutInflater.from(getActivity()).inflate(R.layout.inforlist_second_zhibo_fragmnt, null);
        zhibo_top_image = secondView.findViewById(R.id.zhibo_top_image);
        zhibo_top_title = secondView.findViewById(R.id.zhibo_top_title);
        zhibo_top_sub_title = secondView.findViewById(R.id.zhibo_top_sub_title);
        my_now_zhibo = secondView.findViewById(R.id.my_now_zhibo);
        redian_mygridle = secondView.findViewById(R.id.redian_mygridle);
        tv_more = secondView.findViewById(R.id.tv_zhibo_more);
        iv_play = secondView.findViewById(R.id.iv_play);
        rl_dianshi = secondView.findViewById(R.id.rl_dianshi);
        rl_dubao = secondView.findViewById(R.id.rl_dubao);
        rl_guangbo = secondView.findViewById(R.id.rl_guangbo);
        infoLv.addHeaderView(secondView);
        infoLv.setVisibility(View.VISIBLE);
        zhibo_top_title.setTypeface(BaseConfig.TYPEFACE);
        tv_more.setTypeface(BaseConfig.TYPEFACE);

        TextView tv_txt = secondView.findViewById(R.id.lightapply_txt);
        TextView tv_txt1 = secondView.findViewById(R.id.lightapply_txt1);
        TextView tv_txt2 = secondView.findViewById(R.id.lightapply_txt2);
        TextView class_title = secondView.findViewById(R.id.class_title);
        TextView class_title1 = secondView.findViewById(R.id.tv_yg);
        TextView class_title2 = secondView.findViewById(R.id.class_title2);

        tv_txt.setTypeface(BaseConfig.TYPEFACE);
        tv_txt1.setTypeface(BaseConfig.TYPEFACE);
        tv_txt2.setTypeface(BaseConfig.TYPEFACE);
        class_title.setTypeface(BaseConfig.TYPEFACE);
        class_title1.setTypeface(BaseConfig.TYPEFACE);
        class_title2.setTypeface(BaseConfig.TYPEFACE);
        rl_dianshi.setOnClickListener(this);
        rl_dubao.setOnClickListener(this);
        rl_guangbo.setOnClickListener(this);
        // Opens the current live item only after showparidColumnList has set it and it has a
        // non-empty video URL.
        my_now_zhibo.setOnClickListener(v -> {
            if (nowzhoboentity != null && !TextUtils.isEmpty(nowzhoboentity.getVideourl())) {
                MyWebviewShareActivity.intentActivity(getActivity(), nowzhoboentity.getVideourl(),
                        nowzhoboentity.getResourceName(), "0", "0",nowzhoboentity.getCateimgUrl());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showNodata() {
        // The network-error toast appears only when offline; the progress bar is hidden either
        // way.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter() {
        presenter = new CXZBInfoListPresenter();
    }

    @Override
    public void showLocalList(List<InfoListEntity.InfoEntity> list) {

    }

    @Override
    public void showRefreshList(List<InfoListEntity.InfoEntity> list) {

    }

    @Override
    public void showMoreInfoList(List<InfoListEntity.InfoEntity> list) {
        // A null or empty page marks the load as failed and shows a no-more-items toast. Both
        // branches end the load-more state.
        if (list != null && list.size() > 0) {
            infoLv.setLoadFailed(false);
        } else {
            ToastUtils.showShort(R.string.infolist_withbanner_nomoreinfo);
            infoLv.setLoadFailed(true);
        }
        infoLv.onLoadMoreComplete();
    }

    @Override
    public void showLocalBanner(List<InfoListEntity.InfoEntity> list) {

    }

    @Override
    public void showBannerList(List<InfoListEntity.InfoEntity> list) {

    }

    @Override
    public void showRefreshError() {
        // Clears the failed flag, ends the refresh spinner, then hides the progress bar and shows
        // the offline toast if needed.
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        showNodata();
    }

    @Override
    public void showMoreError() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();
    }

    @Override
    public void showTopMessage(String msg) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showview(R.color.prompt_text_color1, 0, msg, R.color.prompt_text_color2, 0);
        // The prompt hides itself after 2000 ms.
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE), 2000);
    }

    @Override
    public void showColumnList(List<ColumnEntity.ResourceEntity> list) {
        // Each column is matched against the specs "400", "401" and "402". A later match
        // overwrites an earlier one, other specs are ignored, and every column needs a non-null
        // spec.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getSpec().equals("400")) {
                zhiboId = list.get(i).getResourceId();
            } else if (list.get(i).getSpec().equals("401")){
                yugaoId = list.get(i).getResourceId();
            } else if (list.get(i).getSpec().equals("402")){
                hotId = list.get(i).getResourceId();
            }
        }
        // All four requests are sent even when a matching id was not found, in which case null is
        // passed on.
        presenter.getpaircolInfo(zhiboId, "1");//直播
        presenter.gethotColInfo(hotId);
        presenter.requestRefresh(yugaoId, BaseConfig.BANNER_LIST_COUNT, false, "2");
        presenter.queryInfoList(yugaoId, BaseConfig.BANNER_LIST_COUNT, false, "2");
    }

    @Override
    public void noShowColumnList(List<ColumnEntity.ResourceEntity> list) {
        infoLv.onRefreshComplete();
    }

    @Override
    public void showLocalList(List<InfoListEntity.InfoEntity> list, String type) {
        infoLv.onRefreshComplete();
        // Type "1" expects at least one entry and puts its image and title into the live header.
        if (type.equals("1")) {
            InfoListEntity.InfoEntity infoEntity = list.get(0);
            loadImage2_1(zhibo_top_image, infoEntity.getImageurl());
            zhibo_top_title.setText(infoEntity.getInfotitle());
        } else if (type.equals("2")) {
            // Only the first entry is kept, so the grid shows one item at most. A null or empty
            // list leaves the grid empty.
            zhiboyugao.clear();
            if (list != null && list.size() >= 1) {
                zhiboyugao.add(list.get(0));
            }
            // A new adapter is built on the shared zhiboyugao list on each call and attached
            // below, so grid taps read the same list the grid shows.
            zhiboyugaoAdapter = new ZhiboyugaoAdapter(zhiboyugao, getActivity());
            zhiboyugaoAdapter.notifyDataSetChanged();
            final String reousceId = zhiboyugao.size() > 0 ? zhiboyugao.get(0).getResourceId() : null;
            final String title = "直播预告";
            // The "more" link is wired only when the first item has a non-empty resource id;
            // otherwise any earlier listener stays in place.
            if (zhiboyugao != null && reousceId != null && !"".equals(reousceId)) {
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WrapFragmentActivity.intent(getActivity(), reousceId, title, 2, "");
                    }
                });
            }
            redian_mygridle.setAdapter(zhiboyugaoAdapter);
            redian_mygridle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores a tap that DoubleClickUtils judges to be a double click.
                    if (!DoubleClickUtils.isDoubleClick()) {
                        ListIntentMethod.intentActivity(getActivity(), zhiboyugao.get(position), "");
                    }
                }
            });
        } else if (type.equals("3")) {
        }
    }



    @Override
    public void showRefreshList(List<InfoListEntity.InfoEntity> list, String type) {

    }

    @Override
    public void showparidColumnList(List<ColumnEntity.ResourceEntity> list, String type) {
        // Expects a non-empty list. Its first entry becomes the current live item, which fills the
        // header, shows the play icon and enables the header tap.
        nowzhoboentity = new ColumnEntity.ResourceEntity();
        nowzhoboentity = list.get(0);
        loadImage2_1(zhibo_top_image, nowzhoboentity.getCateimgUrl());
        zhibo_top_title.setText(nowzhoboentity.getLivename());
        zhibo_top_sub_title.setText(nowzhoboentity.getLivestates());
        iv_play.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHotCols(List<ColumnEntity.ResourceEntity> list) {
        if (list != null) {
            // Clears the previous list object, then takes the new list by reference and rebuilds
            // the adapter. A null list leaves the current rows untouched.
            zhibolist.clear();
            zhibolist = list;
            zhibowangqiAdapter = new ZhibowangqiAdapter(zhibolist, getActivity());
            infoLv.setAdapter(zhibowangqiAdapter);//直播往期
        }
    }

    private void loadImage2_1(ImageView imageView, String imageUrl) {
        XImageUtils.loadNetImage(imageUrl, imageView);
    }

    @Override
    public void onClick(View v) {
        // Each of the three shortcut tiles opens its own destination; any other view id falls
        // through without action.
        Integer id = v.getId();
        switch (id) {
            case R.id.rl_dianshi:
                WrapFragmentActivity.intent(getActivity(),"看电视");
                break;

            case R.id.rl_dubao:
                // The newspaper tile opens a fixed web page in the share web view, titled "读报".
                MyWebviewShareActivity.intentActivity(getActivity(), "http://epaper.example/wapindex.asp", "读报", "1", "");
                break;

            case R.id.rl_guangbo:
                WrapFragmentActivity.intent(getActivity(),"听广播");
                break;
        }
    }
}
