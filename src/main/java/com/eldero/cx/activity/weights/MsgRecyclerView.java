/*
 * Adds a pull-to-refresh header to a vertical list by wrapping the caller's adapter. setAdapter
 * wraps the inner adapter in HeaderAdapter, which puts the single MsgHeadView at position 0 and
 * hands other positions and holder callbacks to the inner adapter. It also registers
 * ForwardingDataObserver on the inner adapter to relay its change notices. onTouchEvent grows the
 * header while the first row is fully visible and the finger moves down. On release it either
 * starts a refresh through OnLoadingListener or collapses the header, and isRefreshing stays set
 * until resetHead is called.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MsgRecyclerView extends RecyclerView {
    /**
     * View type reported for position 0; onCreateViewHolder answers it with a holder around the
     * one headView instead of asking the inner adapter.
     */
    public static final int VIEW_TYPE_HEAD = 100001;
    /**
     * Finger travel is divided by this factor, so a 90 px downward move grows the header by 50 px.
     */
    private static final float DRAG_RATIO = 1.8f;
    private HeaderAdapter headerAdapter;
    private MsgHeadView headView;
    private LinearLayoutManager layoutManager;
    /**
     * Gets onRefresh when a release passes the header's natural height. When it is null, the
     * header still snaps to that height but no refresh state is entered.
     */
    public OnLoadingListener loadingListener;
    /**
     * Set only when a refresh starts and cleared only by resetHead. While it is true, drags do not
     * grow the header and releases leave its height as it is.
     */
    private boolean isRefreshing = false;
    /**
     * -1 means no DOWN has been seen for this gesture, so a MOVE without one adds nothing.
     */
    private float lastRawY = -1;

    /**
     * A single observer instance, so setAdapter can unregister it from the old inner adapter
     * before registering it on the new one.
     */
    private final AdapterDataObserver dataObserver = new ForwardingDataObserver();

    /**
     * 初始化视图，设置布局管理器和头部视图。
     *
     * 该方法在调用时执行一系列操作，以确保RecyclerView正确初始化并显示头部视图。
     * 它首先创建并设置LinearLayoutManager作为RecyclerView的布局管理器，
     * 然后实例化自定义的头部视图MsgHeadView。
     */
    private void initViews(){
        // 创建并设置 LinearLayoutManager 为 RecyclerView 的布局管理器
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        // Replaces the default animator only to change which holders may be reused when an item
        // changes.
        setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull ViewHolder viewHolder, @NonNull List<Object> payloads) {
                // The one headView can't sit in two holders, so a changed header row is rebound in place.
                return viewHolder.getItemViewType() == VIEW_TYPE_HEAD || super.canReuseUpdatedViewHolder(viewHolder, payloads);
            }
        });
        // 实例化头部视图 MsgHeadView
        headView = new MsgHeadView(getContext());
    }

    /**
     * 重置头部视图的可见高度和刷新状态
     * 此方法用于在头部视图需要重置时被调用，它将视图的可见高度设置为0，
     * 并将刷新状态标志为false，表示视图已不在刷新状态
     */
    public void resetHead(){
        // Collapses the header at once, without animation, and leaves refresh state so the next
        // pull can start another refresh; nothing else in this class clears isRefreshing.
        headView.setVisibleHeight(0);
        isRefreshing = false;
    }

    /**
     * 获取适配器
     *
     * @return Adapter 返回的适配器实例，用于管理RecyclerView中的数据展示
     */
    @Override
    public Adapter getAdapter() {
        // Hands out the caller's own adapter, not the wrapper, so outside code never sees the
        // header row. It returns null until setAdapter has run.
        return headerAdapter == null ? null : headerAdapter.getWrappedAdapter();
    }

    /**
     * 处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // getAction is not masked, so a second finger's pointer-down and pointer-up match no case
        // and leave lastRawY unchanged.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is the movement since the previous event, not since DOWN, so the header grows
                // in small steps that add up to the whole drag.
                float dy = lastRawY == -1 ? 0 : e.getRawY() - lastRawY;
                lastRawY = e.getRawY();
                // The limit is checked before growing, so the height can end slightly past twice
                // headHeight; e.g. with headHeight 100, a height of 199 plus a 9 px move gives
                // 204.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                        && dy > 0
                        && !isRefreshing
                        && headView.getVisibleHeight() <= headView.getHeadHeight() * 2) {
                    // The int cast drops the fraction on each step, so moves under 1.8 px add
                    // nothing.
                    headView.setVisibleHeight((int) (headView.getVisibleHeight() + dy / DRAG_RATIO));
                }
                break;
            case MotionEvent.ACTION_UP:
                lastRawY = -1;
                // Only acts while the header row is fully visible; a release after scrolling into
                // the list leaves the header height unchanged.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    // Releasing past the natural height starts a refresh and snaps the header to
                    // exactly headHeight; otherwise, unless a refresh is running, the header collapses.
                    if (!isRefreshing && headView.getVisibleHeight() > headView.getHeadHeight()) {
                        if (loadingListener != null) {
                            loadingListener.onRefresh();
                            isRefreshing = true;
                        }
                        // Snaps to exactly headHeight whether or not a listener is set; e.g. a
                        // release at 160 with headHeight 100 leaves 100 visible.
                        headView.setVisibleHeight(headView.getHeadHeight());
                    } else if (!isRefreshing) {
                        resetHead();
                    }
                }
                break;
        }
        // Every event also goes on to RecyclerView's own scroll and fling handling, and that
        // result is returned.
        return super.onTouchEvent(e);
    }

    /**
     * 设置适配器
     *
     * @param adapter 适配器
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Detaches the observer from the old inner adapter so that adapter's later changes stop
        // reaching this list.
        if (headerAdapter != null && headerAdapter.getWrappedAdapter() != null) {
            headerAdapter.getWrappedAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        // A new wrapper is made even for null, so getAdapter then returns null through
        // getWrappedAdapter.
        headerAdapter = new HeaderAdapter(adapter);
        super.setAdapter(adapter == null ? null : headerAdapter);
        // A null adapter clears the list; the forwarding observer relays the inner
        // adapter's changes to the wrapper.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Forces a full refresh of the wrapper right after the swap.
        dataObserver.onChanged();
    }

    /**
     * 设置加载监听器
     *
     * @param listener 实现OnLoadingListener接口的对象，用于处理加载事件
     */
    public void setLoadingListener(OnLoadingListener listener){
        this.loadingListener = listener;
    }

    /**
     * 构造函数
     */
    public MsgRecyclerView(Context context) {
        this(context,null);
    }

    /**
     * 构造函数
     */
    public MsgRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * 构造函数
     */
    public MsgRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化view
        initViews();
    }

    //定义适配器
    public class HeaderAdapter extends Adapter<RecyclerView.ViewHolder> {
        /**
         * Adapter supplied by the caller. It is null when setAdapter got null, and then the
         * wrapper is not attached to the list.
         */
        private Adapter adapter;
        public HeaderAdapter(@Nullable Adapter adapter) {
            this.adapter = adapter;
        }

        /**
         * 获取已包装的Adapter实例
         *
         * @return 返回被包装的Adapter对象
         */
        public Adapter getWrappedAdapter() {
            return adapter;
        }

        /**
         * 获取列表项的数量
         * @return 返回列表项数量加1，以包括头部项
         */
        @Override
        public int getItemCount() {
            // One extra row for the header; e.g. an inner adapter with 5 items gives 6 rows,
            // positions 0 to 5.
            return adapter.getItemCount() + 1;
        }


        /**
         * 获取列表项的视图类型
         *
         * @param position 列表项的位置
         * 如果位置为0，则返回特定的视图类型
         * 否则，从适配器中获取正常的视图类型
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_HEAD;
            }
            return adapter.getItemViewType(position);
        }

        /**
         * 当视图回收失败时调用此方法
         *
         * @param holder 包含需要处理的视图的ViewHolder对象
         */
        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            // Holder callbacks, including those for header holders, go to the inner adapter
            // unchanged.
            return adapter.onFailedToRecycleView(holder);
        }

        /**
         * 当一个视图从容器中分离时调用
         *
         * @param holder 正在分离的视图的ViewHolder
         *               它包含了关于该视图的所有元数据
         *               此方法允许适配器处理视图分离的情况
         */
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            adapter.onViewDetachedFromWindow(holder);
        }

        /**
         * 当一个视图被回收时调用
         *
         * @param holder 被回收的视图的ViewHolder对象
         */
        @Override
        public void onViewRecycled(ViewHolder holder) {
            adapter.onViewRecycled(holder);
        }

        /**
         * 注册一个适配器数据观察者
         *
         * @param observer 要注册的观察者对象，该对象将接收适配器数据变化的回调
         */
        @Override
        public void registerAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            // Observers registered on the wrapper, including the one RecyclerView registers when
            // the wrapper is attached, go onto the inner adapter instead.
            adapter.registerAdapterDataObserver(observer);
        }

        /**
         * 注销一个观察者对象，使其不再接收数据适配器的更新通知
         *
         * @param observer 需要注销的观察者对象，该对象实现了AdapterDataObserver接口
         *                 当数据发生变化时，该观察者将不再收到通知
         */
        @Override
        public void unregisterAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            adapter.unregisterAdapterDataObserver(observer);
        }

        /**
         * 创建并返回视图持有者对象
         *
         * @param parent  视图的父容器
         * @param viewType 视图的类型，用于决定具体创建哪种视图
         * @return 创建的视图持有者对象，可能是头部视图持有者或由适配器创建的视图持有者
         *
         * 此方法根据给定的视图类型来决定创建哪种类型的视图，
         * 如果是特定的头部视图类型，则创建并返回头部视图持有者；
         * 否则，使用适配器的默认方法创建并返回视图持有者
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_HEAD) {
                // Every header holder wraps the same headView, and the parent passed in is not
                // used.
                return new HeaderViewHolder(MsgRecyclerView.getHeadView(MsgRecyclerView.this));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        /**
         * 绑定视图持有者
         * @param holder 视图持有者，用于显示数据项
         * @param position 数据项在列表中的位置
         * 如果数据项的位置是0，则不进行任何操作
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position == 0) {
                // The header has no data to bind; its height changes only through touch handling
                // and resetHead.
                return;
            }
            adapter.onBindViewHolder(holder, position);
        }

        //定义内部头部viewholder类
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 获取HeaderAdapter实例
     */
    public static HeaderAdapter getHeaderAdapter(MsgRecyclerView view) {
        // These static accessors let the inner classes reach the outer instance's private fields.
        return view.headerAdapter;
    }

    /**
     * 获取头部View实例
     */
    public static MsgHeadView getHeadView(MsgRecyclerView view) {
        return view.headView;
    }

    //数据观察者类，内部适配器数据发生变化的时候及时通知包装适配器更新RecyclerView
    public class ForwardingDataObserver extends AdapterDataObserver {

        /**
         * Private, so only the field initializer in this class creates an instance.
         */
        private ForwardingDataObserver() {
        }

        /**
         * 当数据集发生变化时调用此方法以通知RecyclerView进行相应的更新
         */
        @Override
        public void onChanged() {
            // Only onChanged checks for a missing wrapper, because setAdapter calls it directly.
            // The range callbacks run only after registration, and by then setAdapter has created
            // a wrapper.
            if (MsgRecyclerView.getHeaderAdapter(MsgRecyclerView.this) != null) {
                MsgRecyclerView.getHeaderAdapter(MsgRecyclerView.this).notifyDataSetChanged();
            }
        }

        /**
         * 当项目范围发生变化时调用此方法以通知适配器有数据更新
         *
         * @param positionStart 从哪一个位置开始更改项目范围
         * @param itemCount 更改的项目范围的总数
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            MsgRecyclerView.getHeaderAdapter(MsgRecyclerView.this).notifyItemRangeChanged(positionStart, itemCount);
        }

        /**
         * 当项目范围发生变化时调用此方法以通知适配器更新部分项目信息
         *
         * @param positionStart 起始位置，表示项目范围变化的开始位置
         * @param itemCount 项目数量，表示需要更新的项目个数
         * @param payload 负载信息，用于传递额外的信息给适配器
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            MsgRecyclerView.getHeaderAdapter(MsgRecyclerView.this).notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        /**
         * 当项目范围被插入时调用此方法
         *
         * @param positionStart 插入项的起始位置
         * @param itemCount 被插入项的数量
         */
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            MsgRecyclerView.getHeaderAdapter(MsgRecyclerView.this).notifyItemRangeInserted(positionStart, itemCount);
        }

        /**
         * 当项目范围被移动时调用此接口方法
         *
         * @param fromPosition 移动前的起始位置
         * @param toPosition 移动后的目标位置
         * @param itemCount 需要移动的项目数量
         */
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            MsgRecyclerView.getHeaderAdapter(MsgRecyclerView.this).notifyItemMoved(fromPosition, toPosition);
        }

        /**
         * 当数据项范围被移除时调用此回调方法
         *
         * @param positionStart 数据项移除的起始位置
         * @param itemCount 被移除数据项的数量
         */
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            MsgRecyclerView.getHeaderAdapter(MsgRecyclerView.this).notifyItemRangeRemoved(positionStart, itemCount);
        }

    }

    //下拉刷新监听器
    public interface OnLoadingListener {
        /**
         * Called at most once per release, and only when no refresh is running; the list stays in
         * refresh state until resetHead is called.
         */
        void onRefresh();
    }
}
