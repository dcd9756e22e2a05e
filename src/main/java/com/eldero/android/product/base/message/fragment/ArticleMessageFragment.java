/*
 * Shows a list of article entries with pull-to-refresh and load-more, driven by MessagePresenter
 * through the MessageConstract view callbacks. initData asks the presenter for cached entries and
 * then for a network refresh. Refresh results go to the adapter's notifyRefresh and load-more
 * results to notifyMore, and each callback ends the list's matching loading state. Load-more pages
 * by the time of the last shown entry. A failed refresh with no entries attaches an empty-state
 * view next to the list, and leaving the view stops all video players and the adapter's audio.
 */
package com.eldero.android.product.base.message.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.platform.base.BaseFragment;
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

public class ArticleMessageFragment extends BaseFragment<MessageConstract.Presenter> implements MessageConstract.View {

    @ViewInject(R.id.infolist)
    SingleLayoutListView infoLv;
    private InfoListAdapter mListAdapter;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        JCVideoPlayer.releaseAllVideos();
        // 停止音频
        mListAdapter.releaseAudio();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_message_article;
    }

    @Override
    protected void initView() {
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);

        // The adapter is created here, and onDestroyView and the listeners below rely on it
        // existing.
        mListAdapter = new InfoListAdapter(getActivity());
        infoLv.setAdapter(mListAdapter);

        infoLv.setOnRefreshListener(() -> {
            ((MessageConstract.Presenter)presenter).requestRefresh();
        });
        infoLv.setOnLoadListener(() -> {
            // With no entries there is no last time to page from, so the load-more state is ended
            // without a request.
            if (mListAdapter.getList().size() == 0) {
                infoLv.onLoadMoreComplete();
            } else {
                // Takes the last entry as getCount() - 1. With 20 entries, the time of entry 19 is
                // sent as the paging key.
                InfoListEntity.InfoEntity infoEntity = mListAdapter.getList().get(mListAdapter.getCount() - 1);
                String time = infoEntity.getTime();
                ((MessageConstract.Presenter)presenter).requestMore(time);
            }
        });

        // The click position is shifted down by one before indexing the adapter's list, so
        // position 1 opens entry 0.
        infoLv.setOnItemClickListener((parent, view, position, id) ->
                ListIntentMethod.intentActivity(getActivity(), mListAdapter.getList().get(position-1), ""));
    }

    @Override
    protected void initData() {
        presenter.queryInfoList();//加载缓存文章
        presenter.requestRefresh();//加载网络文章
    }
    @Override
    public void setPresenter() {
        presenter = new MessagePresenter();
    }
    
    @Override
    public void showRefreshList(List<InfoListEntity.InfoEntity> list) {
        // Ends the refresh state before handing the new list to the adapter.
        infoLv.onRefreshComplete();
        mListAdapter.notifyRefresh(list);
    }

    @Override
    public void showMoreInfoList(List<InfoListEntity.InfoEntity> list) {
        // Clears any earlier load-failed flag, so a successful page is not shown as failed.
        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();
        mListAdapter.notifyMore(list);
    }

    @Override
    public void showRefreshError() {
        infoLv.onRefreshComplete();
        // The empty view appears only when the adapter's list exists and is empty. A failed
        // refresh keeps any entries already shown.
        if (mListAdapter != null && mListAdapter.getList() != null && mListAdapter.getList().size() == 0){
            showEmptyView();
        }
    }

    @Override
    public void showMoreError() {
        // Sets the failed flag before ending load-more, so the list's final state reflects the
        // failure.
        infoLv.setLoadFailed(true);
        infoLv.onLoadMoreComplete();
    }

    public void showEmptyView(){
        // The empty view is added to the list's parent, because a list view does not draw its own
        // empty view. It is added only once per list view.
        if (infoLv.getEmptyView() != null) {
            return;
        }
        // infoLv is passed only to build layout params and is not attached. The next line replaces
        // those params with match_parent (-1) in both directions.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.message_nodata_bg, infoLv, false);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        TextView hitTv = emptyView.findViewById(R.id.nodata_msg_tv);
        hitTv.setText(R.string.default_message_hint);
        ((ViewGroup)infoLv.getParent()).addView(emptyView);
        infoLv.setEmptyView(emptyView);
    }
}
