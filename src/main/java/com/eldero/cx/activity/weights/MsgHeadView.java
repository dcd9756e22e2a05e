/*
 * Builds a pull-down header whose inflated content row is shown through an adjustable height.
 * During construction the content row is added with height 0 and then measured with no limits, so
 * headHeight holds the row's natural height while nothing is visible yet. Callers read and write
 * the visible height, which is the content row's own layout height and is clamped at zero. The
 * animation helper moves that same height to a target over 300 ms through setVisibleHeight.
 */
package com.eldero.cx.activity.weights;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.eldero.cx.activity.R;

public class MsgHeadView extends LinearLayout {
    private static final String TAG = MsgHeadView.class.getSimpleName();
    /**
     * Inflated content row; its LayoutParams height is the visible height, so it must be added
     * before getVisibleHeight or setVisibleHeight is used.
     */
    private LinearLayout contentView;
    /**
     * Natural height of the content row, measured once during construction and not updated
     * afterwards.
     */
    private int headHeight;

    /**
     * 初始化视图和布局参数
     *
     * 此方法用于初始化当前视图组件的相关UI元素和布局参数这包括加载布局文件、设置布局参数、
     * 处理padding以及初始化高度等关键步骤
     */
    private void initView() {
        // 加载指定的布局文件，并将结果转换为LinearLayout
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.msg_head_view, null);

        // 设置当前视图的布局参数
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        // The header asks for the full width and only as much height as its content row currently
        // shows.
        setLayoutParams(layoutParams);

        // 设置视图的padding
        setPadding(0, 0, 0, 0);

        // 将内容视图添加到布局中
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        // 设置布局的重心
        setGravity(Gravity.BOTTOM);

        // 初始化测量
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED in both directions lets the row report its full natural size even though its
        // layout height is 0; e.g. a 120 px row gives headHeight 120 while 0 px is visible.
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        // 计算并设置当前视图的高度
        headHeight = contentView.getMeasuredHeight();
    }

    /**
     * 以动画方式调整可见高度
     *
     * @param visibleHeight 目标可见高度，用于设置动画的结束值
     *
     * 此方法通过属性动画逐步调整视图的高度，以达到平滑过渡的效果
     * 动画更新时调用setVisibleHeight方法来更新视图
     */
    private void animateVisibleHeight(int visibleHeight) {
        // 创建一个ValueAnimator，以当前可见高度为起始值，目标可见高度为结束值
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), visibleHeight);
        // 设置动画的时长并开始动画
        animator.setDuration(300).start();
        // 添加动画监听器，动画更新时调用setVisibleHeight方法来更新视图
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame carries an Integer between the start height and the target, because
                // the animator was built with ofInt.
                int animatedValue = (Integer) animation.getAnimatedValue();
                setVisibleHeight(animatedValue);
            }
        });
        // 启动动画
        animator.start();
    }

    /**
     * 获取头部高度
     *
     * @return int 表示头部的高度
     */
    public int getHeadHeight() {
        return headHeight;
    }

    /**
     * 获取可见高度
     *
     * @return int 表示可见高度的值
     */
    public int getVisibleHeight() {
        // Returns the height last stored in the row's params, not a measured height; it starts at
        // 0.
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        return lp.height;
    }

    /**
     * 设置可见高度
     *
     * @param height 表示可见高度的整数值，单位为像素
     *               如果高度小于0，则将高度设置为0
     */
    public void setVisibleHeight(int height) {
        // 高度最小值为0
        if (height < 0) height = 0;
        // Clamping keeps the params from holding a negative value, which LayoutParams would read
        // as MATCH_PARENT (-1) or WRAP_CONTENT (-2).
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = height;
        // Setting the params again requests a layout, so the new height shows on screen.
        contentView.setLayoutParams(lp);
    }

    /**
     * 构造函数，用于创建MsgHeadView的实例
     *
     * @param context Context 表示当前视图的上下文
     */
    public MsgHeadView(Context context) {
        this(context,null);
    }

    /**
     * 构造方法，用于创建MsgHeadView实例
     *
     * @param context Context对象，表示当前的环境
     * @param attrs AttributeSet对象，包含了从XML布局文件中提取的属性
     *
     * 此方法委托给三参数构造方法
     */
    public MsgHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * 构造方法，用于创建MsgHeadView实例
     *
     * @param context Context对象，表示当前的环境
     * @param attrs AttributeSet对象，包含了从XML布局文件中提取的属性
     * @param defStyleAttr int类型，用于指定样式属性的资源ID
     *
     * 此方法首先调用父类的构造方法来初始化视图的基本特性，
     * 然后调用initView方法来完成视图的初始化工作
     */
    public MsgHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super, so getContext and addView work on a fully built layout.
        initView();
    }
}
