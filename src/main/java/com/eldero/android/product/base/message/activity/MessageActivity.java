/*
 * Shows the user's messages in a list that supports pull-to-refresh and automatic load-more. Each
 * gesture is forwarded to MessagePresenter, which answers through the four show callbacks. Those
 * callbacks end the list's spinners and push new data into the adapter. Paging is keyed by the
 * time of the last item in the adapter, and on startup queryInfoList is called before
 * requestRefresh.
 */
package com.eldero.android.product.base.message.activity;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.message.mvp.MessageConstract;
import com.eldero.android.product.base.message.mvp.MessagePresenter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 *  消息列表
 */

public class MessageActivity extends BaseActivity<MessageConstract.Presenter> implements MessageConstract.View {

    @ViewInject(R.id.infolist)
    SingleLayoutListView infoLv;//列表

    /**
     * Created in initView; onDestroy dereferences it, so initView must have run before the
     * activity is destroyed.
     */
    private InfoListAdapter mListAdapter;

    private View mEmptyView;//空页面

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every video player and the adapter's audio so playback does not continue after the
        // screen closes.
        JCVideoPlayer.releaseAllVideos();//关闭视频播放
        mListAdapter.releaseAudio();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_activity;
    }

    @Override
    protected void initView(){
        setStatusBar(false, ContextCompat.getColor(this, R.color.cx_main_color));
        topTitleTv.setText("我的消息");
        infoLv.setCanRefresh(true);//可以刷新
        infoLv.setCanLoadMore(true);//可以加载更多
        infoLv.setAutoLoadMore(true);//自动加载更多

        mListAdapter = new InfoListAdapter(this);
        infoLv.setAdapter(mListAdapter);

        /**
         *  刷新数据
         */
        infoLv.setOnRefreshListener(() -> {
            presenter.requestRefresh();
        });


        /**
         *  加载更多数据
         */
        infoLv.setOnLoadListener(() -> {
            String more = "0";
            // With an empty list there is no item to take a time cursor from, so the load only
            // ends its spinner and sends no request.
            if(mListAdapter.getList().size() == 0) infoLv.onLoadMoreComplete();
            else{
                // The cursor is the last item's time. For example, if the last of 20 items has
                // time T, index 19 is read and requestMore(T) is sent.
                InfoListEntity.InfoEntity infoEntity = (InfoListEntity.InfoEntity) mListAdapter.getList().get(mListAdapter.getCount()-1);
                more = infoEntity.getTime();
                presenter.requestMore(more);
            }
        });

        /**
         * 点击事件
         */
        infoLv.setOnItemClickListener((parent, view, position, id) ->
                ListIntentMethod.intentActivity(MessageActivity.this, (InfoListEntity.InfoEntity) mListAdapter.getList().get(position - 1), ""));

    }

    @Override
    protected void initData() {
        presenter.queryInfoList();
        presenter.requestRefresh();
    }

    @Override
    public void setPresenter() {
        presenter = new MessagePresenter();
    }

    @Override
    public void showRefreshList(List<InfoListEntity.InfoEntity> refreshList){
        infoLv.onRefreshComplete();
        mListAdapter.notifyRefresh(refreshList);
    }

    @Override
    public void showMoreInfoList(List<InfoListEntity.InfoEntity> moreList){
        // Clears the failure flag that showMoreError sets before ending the load-more state.
        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();
        mListAdapter.notifyMore(moreList);
    }

    @Override
    public void showRefreshError(){
        infoLv.onRefreshComplete();
        //列表为空时显示空页面
        if(mListAdapter.getList().size() == 0) showEmptyView();
    }

    @Override
    public void showMoreError() {
        infoLv.setLoadFailed(true);
        infoLv.onLoadMoreComplete();
    }

    /**
     * The first call adds an empty view to the list's parent; later calls reuse it. This runs only
     * from showRefreshError when the adapter holds no items.
     */
    public void showEmptyView(){
        //show empty
        if(mEmptyView != null) return;
        View emptyView = LayoutInflater.from(this).inflate(R.layout.message_nodata_bg, infoLv, false);
        // -1 is MATCH_PARENT, so the empty view fills its parent in both directions.
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        TextView emptyMsg = (TextView) emptyView.findViewById(R.id.nodata_msg_tv);
        emptyMsg.setText(R.string.default_message_hint);
        ((ViewGroup)infoLv.getParent()).addView(emptyView);
        mEmptyView = emptyView;
        infoLv.setEmptyView(emptyView);
    }
}
