/*
 * Base activity that runs one fixed creation sequence for each screen. The steps are swipe-back
 * setup, layout inflation, view binding, then EventBus and activity-manager registration, status
 * bar styling, and finally the subclass hooks initView, initData and initListener in that order.
 * After the first layout it searches the view tree for ViewPagers, so swipe-back only intercepts
 * touches while a pager shows its first page. Clicks routed through addClick pass a fast-click
 * check before reaching doOnClick, and the toast helpers read the pause flag kept by onResume and
 * onPause. On save, annotated fields are written to the Bundle by reflection; on destroy, the
 * stored Retrofit call is cancelled and registrations are released.
 */
package com.eldero.cx.activity.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.enums.LoadType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.message.PushAgent;

import com.gyf.immersionbar.ImmersionBar;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.ClickHelper;
import com.eldero.cx.activity.utils.OrientationCompat;
import com.eldero.cx.activity.utils.SoftInputUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.TranslucencyUtils;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Subclasses supply the layout id through setParentView and fill in the three init hooks; the
 * remaining methods are optional overrides.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Subclasses store their in-flight Retrofit request here so that onDestroy can cancel it.
     */
    public Call call;
    /**
     * Set to this activity in onCreate; the ViewPager scan casts it back to Activity, so it is
     * null before onCreate runs.
     */
    public Context mContext;
    /**
     * Starts false, so toastIfResumed shows toasts during creation, before the first onResume.
     */
    public boolean mIsPause = false; //是否调用过pause

    public abstract int setParentView();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initListener();

    /**
     * 是否可滑动返回，默认支持
     */
    public boolean canSwipeBackEnable() {
        return true;
    }

    /**
     * 是否启用沉浸色彩，默认不启用
     */
    public boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * Used when immersion is off: content fits the system windows under a white status bar with
     * dark icons.
     */
    public void initImmersionBarNormal() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    /**
     * Plain ImmersionBar setup, chosen when a subclass returns true from isImmersionBarEnabled.
     */
    public void initImmersionBarAll() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The orientation workaround runs before super.onCreate, only on API 26, and only when
        // OrientationCompat reports that this activity needs it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OrientationCompat.shouldFixOrientation(this)) {
            OrientationCompat.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs before setContentView so that the swipe-back page exists and the one-shot layout
        // listener is registered before the first layout pass.
        doOnCreate(savedInstanceState);
        setContentView(setParentView());//设置布局
        if (AdCache.isPushEnabled()) {
            PushAgent.getInstance(BaseActivity.this).onAppStart();//友盟推送初始化
        }
        // Binding comes after setContentView because ButterKnife looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        // EventBus rejects registration of a class that has no @Subscribe method; onEmptyEvent
        // below guarantees that every subclass has one.
        EventBus.getDefault().register(this);
        FastApp.getInstance().addActivity(this);//添加到管理器
        if (isImmersionBarEnabled()) {
            initImmersionBarAll();
        } else {
            initImmersionBarNormal();
        }
        // The hooks run after binding and bus registration, so initView can already use bound
        // views.
        initView(savedInstanceState);
        initData();
        initListener();
        // A skin type of -1 renders the whole window in grayscale. Saturation 0 removes all
        // colour, and the filter becomes the paint of the decor view's hardware layer, so every
        // child view is drawn through it. getSkin() must be non-null whenever a config exists.
        if (AdCache.getAppConfig() != null && AdCache.getAppConfig().getSkin().getSkinType() == -1) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        // Runs last, so its window flags are set after the immersion bar configuration.
        applyTranslucency();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Completes the swipe-back setup begun in doOnCreate; onDestroy releases it.
        SwipeBackHelper.onPostCreate(this);
    }

    /**
     * Interception starts out allowed here; traversalViewTree later switches it according to the
     * visible ViewPager page.
     */
    public void doOnCreate(Bundle savedInstanceState) {
        SwipeBackHelper.onCreate(this);
        SwipeBackHelper
                .getCurrentPage(this).setSwipeBackEnable(canSwipeBackEnable())
                .setSwipeSensitivity(0.5f)
                .setScrimColor(R.color.core_transparent)
                .setSwipeRelateEnable(true)
                .setDisallowInterceptTouchEvent(false)
                .setSwipeEdgePercent(0.5f);
        checkContainsViewPager();
    }

    /**
     * Waits for the first global layout so that the layout from setContentView is in place, scans
     * it once, then removes the listener so later layouts do not add duplicate page listeners.
     */
    private void checkContainsViewPager() {
        FrameLayout contentLayout = findViewById(android.R.id.content);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Child 0 of the content frame is the root inflated by setContentView; a root that
                // is a plain View has nothing to scan.
                View contentView = contentLayout.getChildAt(0);
                if (contentView != null && contentView instanceof ViewGroup) {
                    traversalViewTree((ViewGroup) contentView);
                }
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
    }

    /**
     * Depth-first walk over view groups. The break ends only the loop at this level, so callers
     * higher up keep scanning their remaining children and ViewPagers in other branches are hooked
     * too. Views inside a ViewPager are never visited.
     */
    private void traversalViewTree(ViewGroup viewGroup) {

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                if (view instanceof ViewPager) {
                    ViewPager viewPager = (ViewPager) view;
                    // Swipe-back may intercept only while the pager shows item 0. Current item 2
                    // gives true, which disallows interception; current item 0 gives false.
                    SwipeBackHelper.getCurrentPage((Activity) mContext).setDisallowInterceptTouchEvent(viewPager.getCurrentItem() != 0);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            try {
                                // Kept in step with page selection, so returning to page 0 lets
                                // the swipe-back gesture work again.
                                SwipeBackHelper.getCurrentPage((Activity) mContext).setDisallowInterceptTouchEvent(position != 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    break;
                } else {
                    traversalViewTree((ViewGroup) view);
                }
            }
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26, when OrientationCompat reports that the fix applies, orientation requests are
        // dropped; on every other level they pass through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OrientationCompat.shouldFixOrientation(this)) {
            //8.0 上满足条件时忽略方向设置
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * 为 view 设置点击监听
     */
    public void addClick(View view) {
        // Null views are skipped, so callers can pass optional views without checking.
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The throttle key joins the runtime class name and the view id, for example
        // "LoginActivity_42" for view 42, so each view in each activity class is checked under its
        // own key.
        if (ClickHelper.isFastClick(getClass().getName() + "_" + v.getId())) {
            ToastUtils2.showText("点的太快啦！");
        } else {
            doOnClick(v);
        }
    }

    /**
     * 通过快速点击检查后回调此函数
     */
    public void doOnClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on resume and set on pause; toastIfResumed reads it.
        mIsPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
    }

    public void showToast(String message) {
        // TextUtils.isEmpty is true for both null and "", so neither shows a toast; the resource
        // overload below has no such check.
        if (!TextUtils.isEmpty(message))
            ToastUtils2.showText(message);
    }

    public void showToast(int resId) {
        ToastUtils2.showRes(resId);
    }

    public void toastIfResumed(String message) {
        // Drops the toast whenever onPause has run since the last onResume. No emptiness check is
        // made here.
        if (!mIsPause) {
            ToastUtils2.showText(message);
        }
    }

    public void toastIfResumed(int resId) {
        if (!mIsPause) {
            ToastUtils2.showRes(resId);
        }
    }

    /**
     * A page with fewer than 20 items marks no more data; a refresh then finishes the refresh, any
     * other load type finishes the load-more.
     */
    public void finishLoad(LoadType type, SmartRefreshLayout refreshLayout, int num) {
        if (refreshLayout == null) {
            return;
        }
        // Example: a page of 15 items sets no-more-data to true; exactly 20 leaves it false, so
        // another load-more is allowed.
        refreshLayout.setNoMoreData(num < 20);
        if (type == LoadType.REFRESH) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * @param isPic 为 true 时阈值为 10，否则为 20
     */
    public void finishLoad(LoadType type, SmartRefreshLayout refreshLayout, int num, boolean isPic) {
        if (refreshLayout == null) {
            return;
        }
        // Example: 12 pictures with isPic true is not below 10, so more data is still expected;
        // with isPic false the same 12 is below 20 and ends loading.
        refreshLayout.setNoMoreData(num < (isPic ? 10 : 20));
        if (type == LoadType.REFRESH) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Gives every subclass at least one subscriber method, so the register call in onCreate
     * succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyEvent(Void nullValue) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the last request stored in call; any earlier request that was overwritten
        // is not cancelled here.
        // ImmersionBar releases the activity's bar by itself when the activity is destroyed.
        if (call != null) {
            call.cancel();
        }
        // Unregisters only when registered, so an onCreate that ended before reaching register
        // does not lead to an unregister call.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only IllegalStateException and IllegalAccessException are caught. A null value in an
        // int, boolean or long field throws NullPointerException on unboxing, and that propagates.
        try {
            saveInfo(outState);
        } catch (IllegalStateException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void saveInfo(Bundle bundle) throws IllegalStateException, IllegalAccessException {
        StringBuffer buffer = new StringBuffer();
        // getDeclaredFields covers only fields declared on the runtime class, not those inherited
        // from intermediate superclasses; setAccessible lets private fields be read.
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            SaveInfoStateStr saveField = field.getAnnotation(SaveInfoStateStr.class);
            if (saveField != null) {
                field.setAccessible(true);
                String variableName = saveField.variableString();
                int varType = saveField.type();
                // Type codes are 0 String, 1 int, 2 boolean and 4 long; any other code leaves the
                // field unsaved. The Bundle key is the annotation's variableString, not the field
                // name.
                if (varType == 0) {
                    String value = (String) field.get(this);
                    buffer.append(value);
                    bundle.putString(variableName, value);
                } else if (varType == 1) {
                    int value = (Integer) field.get(this);
                    buffer.append(value);
                    bundle.putInt(variableName, value);
                } else if (varType == 2) {
                    boolean value = (Boolean) field.get(this);
                    buffer.append(value);
                    bundle.putBoolean(variableName, value);
                } else if (varType == 4) {
                    long value = (Long) field.get(this);
                    buffer.append(value);
                    bundle.putLong(variableName, value);
                }
            }
        }
    }

    /**
     * Delegates to SoftInputUtils on API 19 and up; it is not part of the onCreate sequence.
     */
    public void resolveInputForAdjustResize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SoftInputUtils.fixAdjustResize(this);
        }
    }


    /**
     * API 19–20 set only the translucent status flag. API 21–22 add a layout that extends under
     * the status bar. API 23 and up clear the translucent flags again and draw a transparent
     * status bar background instead, keeping the same layout flags. TranslucencyUtils.apply runs
     * on every level from 19 up.
     */
    public void applyTranslucency() {
        int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (version >= 21) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (version >= 23) {
                    //对状态栏背景进行重新绘制
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw behind the status bar
                // while the reported insets stay fixed.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            TranslucencyUtils.apply(this);
        }
    }

}
