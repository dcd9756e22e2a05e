package com.eldero.android.platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a refresh header row (so the first item is at position 1) and a load-more
 * footer: onRefresh runs from {@link #pull2RefreshManually()} or a
 * pull at the top, onLoadMore from the footer (a tap, or a scroll that stops at the end when auto load is on).
 * The owner calls onRefreshComplete / onLoadMoreComplete when its data has come, and
 * setLoadFailed(true) to show that the last page could not be loaded.
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean canRefresh, canLoadMore, autoLoadMore, loadFailed;
    private boolean refreshing, loadingMore;
    private boolean moveToFirstItemAfterRefresh = true;
    private final TextView header;
    private final TextView footer;
    private float downY;

    public SingleLayoutListView(Context context) {
        this(context, null);
    }

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setText("加载更多");
        footer.setOnClickListener(v -> loadMore());
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (canLoadMore && getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        } else if (!canLoadMore) {
            removeFooterView(footer);
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setMoveToFirstItemAfterRefresh(boolean move) {
        moveToFirstItemAfterRefresh = move;
    }

    public void setDoRefreshOnUIChanged(boolean doRefresh) {
    }

    /** Footer text: "no more" once the last load failed, otherwise "load more". */
    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
        footer.setText(loadFailed ? "没有更多了" : "加载更多");
    }

    public void pull2RefreshManually() {
        refresh();
    }

    /** Shows the refreshing header for a load the owner starts itself (the listener isn't called). */
    public void goRefresh() {
        if (canRefresh) {
            refreshing = true;
            header.setPadding(0, 30, 0, 30);
            header.setText("正在刷新...");
        }
    }

    private void refresh() {
        if (canRefresh && !refreshing && refreshListener != null) {
            refreshing = true;
            header.setPadding(0, 30, 0, 30);
            header.setText("正在刷新...");
            refreshListener.onRefresh();
        }
    }

    private void loadMore() {
        if (canLoadMore && !loadingMore && !refreshing && !loadFailed && loadMoreListener != null) {
            loadingMore = true;
            footer.setText("加载中...");
            loadMoreListener.onLoadMore();
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setPadding(0, 0, 0, 0);
        header.setText("");
        if (moveToFirstItemAfterRefresh) {
            setSelection(0);
        }
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
        if (!loadFailed) {
            footer.setText("加载更多");
        }
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        if (ev.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == android.view.MotionEvent.ACTION_UP
                && getFirstVisiblePosition() == 0 && ev.getY() - downY > 150) {
            refresh();
        }
        return super.onTouchEvent(ev);
    }

    /** A scroll by the user that stops at the end loads more; layout passes and setSelection don't. */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && autoLoadMore && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
