/*
 * Wraps one scrollable child inside a ViewPager2 so that drags meant for the child are not taken
 * by the pager. On each intercept pass it finds the nearest ViewPager2 ancestor. If the first
 * child can scroll either way along the pager's orientation, it blocks parent interception on
 * DOWN. Past the touch slop it lets the parent intercept again unless the gesture runs along the
 * pager's axis and the child can still scroll that way. A separate cache keeps findViewById
 * results by id until it is cleared.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import java.util.HashMap;

public class NestedScrollableHost extends FrameLayout {

    private float downX;
    private float downY;

    /**
     * Field initializers run after the FrameLayout constructor, so getContext is already set here.
     */
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    private final boolean canChildScroll(int orientation, float delta) {
        // The sign is negated, so a finger moving in the positive direction (right or down) asks
        // whether the child can scroll back toward its start; e.g. delta 12 gives direction -1.
        int direction = -((int) Math.signum(delta));
        switch (orientation) {
            case ViewPager2.ORIENTATION_HORIZONTAL: {
                View child = this.getChild();
                return child != null ? child.canScrollHorizontally(direction) : false;
            }
            case ViewPager2.ORIENTATION_VERTICAL: {
                View child = this.getChild();
                return child != null ? child.canScrollVertically(direction) : false;
            }
            default:
                return false;
        }
    }

    // 根据子视图能否沿父 ViewPager2 方向滚动，决定是否允许父容器拦截触摸事件
    private final void handleTouch(MotionEvent ev) {
        ViewPager2 pager2 = this.getParentViewPager();
        if (pager2 != null) {
            int orientation = pager2.getOrientation();
            // A child that cannot scroll either way along the pager's axis leaves the event alone,
            // so the pager handles it normally.
            if (this.canChildScroll(orientation, -1.0F) || this.canChildScroll(orientation, 1.0F)) {
                // On DOWN the parent is blocked from intercepting until the gesture direction is
                // known.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    this.downX = ev.getX();
                    this.downY = ev.getY();
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    // Measured from DOWN, not from the previous event, so the decision uses total
                    // travel.
                    float dx = ev.getX() - this.downX;
                    float dy = ev.getY() - this.downY;
                    boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                    // Movement along the pager's axis counts at half, so it must travel twice as
                    // far; e.g. with slop 16 on a horizontal pager, 33 px across or 17 px down
                    // passes.
                    float scaleX = 1.0F * (isVpHorizontal ? 0.5F : 1.0F);
                    float scaleY = 1.0F * (isVpHorizontal ? 1.0F : 0.5F);
                    if (this.touchSlop < Math.abs(dx) * scaleX || this.touchSlop < Math.abs(dy) * scaleY) {
                        // True when, after scaling, the gesture runs mainly across the pager's
                        // axis; the parent may then intercept it.
                        if (isVpHorizontal == Math.abs(dy) * scaleY > Math.abs(dx) * scaleX) {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (this.canChildScroll(orientation, isVpHorizontal ? dx : dy)) {
                            // Along the pager's axis the child keeps the gesture while it can
                            // still scroll in the drag direction.
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            // The child has reached its edge in this direction, so the pager may
                            // take over.
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
        }
    }

    private final View getChild() {
        return this.getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    private final ViewPager2 getParentViewPager() {
        ViewParent parent = this.getParent();
        // Only View parents are walked; reaching a parent that is not a View ends the search with
        // null.
        if (!(parent instanceof View)) {
            parent = null;
        }
        while (parent != null && !(parent instanceof ViewPager2)) {
            parent = parent.getParent();
            if (!(parent instanceof View)) {
                parent = null;
            }
        }

        // Null when there is no ViewPager2 ancestor, and handleTouch then does nothing.
        return (ViewPager2) parent;
    }

    /**
     * Raw map from view id to the view found for it; findCachedViewById fills it lazily.
     */
    private HashMap childViewCache;

    /**
     * 清除子视图缓存。
     *
     * 本函数通过清空childViewCache来移除不再需要的子视图缓存。
     */
    public void clearViewCache(){
        // Cached views are never checked against the current hierarchy, so this must be called
        // after children change.
        if(childViewCache != null){
            childViewCache.clear();
        }
    }

    /**
     * 根据ID查找并缓存子视图。
     *
     * 本函数首先检查childViewCache是否为空，如果是空的，则创建一个新的缓存。
     * 然后，它尝试在缓存中查找与给定ID匹配的视图。如果视图不存在于缓存中，
     * 则通过findViewById方法在当前视图中查找，并将找到的视图存储到缓存中。
     *
     * @param id 子视图的唯一标识符。这是必须的参数，用于在缓存和视图层次结构中唯一标识一个子视图。
     * @return 返回找到的或缓存的子视图。如果找不到对应ID的视图，则返回null。
     */
    public View findCachedViewById(int id){
        if(childViewCache == null){
            childViewCache = new HashMap<Integer,View>();
        }
        View view = (View) childViewCache.get(id);
        if(view == null){
            view = findViewById(id);
            // A null result is stored as well, but a stored null counts as a miss, so missing ids
            // are looked up again on every call.
            childViewCache.put(id,view);
        }
        return view;
    }

    /**
     * 拦截触摸事件
     *
     * @param ev 触摸事件
     * @return 如果事件被拦截并处理，则返回true；否则返回false
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        this.handleTouch(ev);
        // Only the parent's interception is adjusted; this view's own intercept result is
        // FrameLayout's.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 构造函数，初始化NestedScrollableHost
     *
     * @param context 上下文
     */
    public NestedScrollableHost(@NonNull Context context) {
        super(context);
    }

    /**
     * 构造函数，初始化NestedScrollableHost
     *
     * @param context 上下文
     * @param attrs 属性集
     */
    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
