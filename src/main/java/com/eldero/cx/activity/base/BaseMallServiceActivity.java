/*
 * Base activity that sets up swipe-back, a white navigation bar, the layout, view binding, and
 * EventBus and activity-manager registration. It then calls initView, initData and initListener
 * and finally makes the status bar translucent. After the first layout it looks for ViewPagers so
 * that swipe-back only intercepts touches while a pager is on its first page. Clicks pass a
 * fast-click check before doOnClick, toasts can be held back while paused, and on save, fields
 * carrying SaveInfoStateStr are written to the Bundle by reflection. Unlike BaseActivity, it
 * applies no ImmersionBar setup and no grayscale skin filter.
 */
package com.eldero.cx.activity.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.TranslucencyUtils;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public abstract class BaseMallServiceActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds one Retrofit request, which onDestroy cancels; assigning a new call replaces the
     * earlier one without cancelling it.
     */
    public Call call;
    /**
     * Set to this activity in onCreate and cast back to Activity whenever the swipe-back page is
     * looked up.
     */
    public Context context;
    /**
     * False until the first onPause, so toastIfResumed shows toasts during creation.
     */
    public boolean paused = false;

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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The orientation workaround runs before super.onCreate, and only on API 26 when
        // OrientationCompat reports that it is needed.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OrientationCompat.shouldFixOrientation(this)) {
            OrientationCompat.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        context = this;
        // Precedes setContentView so the swipe-back page and the one-shot layout listener exist
        // before the first layout pass.
        doOnCreate(savedInstanceState);

        //底部导航栏色值
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setNavigationBarColor exists only from API 21, hence the version check.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        setContentView(setParentView());//设置布局

        if (AdCache.isPushEnabled()) {
            PushAgent.getInstance(BaseMallServiceActivity.this).onAppStart();//友盟推送初始化
        }
        // Bound after setContentView so that ButterKnife can find the inflated views.
        ButterKnife.bind(this);
        // Registration would fail for a class with no @Subscribe method; onEmptyEvent provides one
        // for every subclass.
        EventBus.getDefault().register(this);
        FastApp.getInstance().addActivity(this);//添加到管理器
        initView(savedInstanceState);
        initData();
        initListener();
        // Runs after the init hooks, so the translucency flags are the last window changes made in
        // onCreate.
        applyTranslucency();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Finishes the swipe-back setup begun in doOnCreate; SwipeBackHelper.onDestroy in
        // onDestroy ends it.
        SwipeBackHelper.onPostCreate(this);
    }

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
     * Waits for the first global layout, scans once, then removes itself so page listeners are
     * added only once.
     */
    private void checkContainsViewPager() {
        FrameLayout contentLayout = findViewById(android.R.id.content);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                View contentView = contentLayout.getChildAt(0);
                if (contentView != null && contentView instanceof ViewGroup) {
                    traversalViewTree((ViewGroup) contentView);
                }
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
    }

    /**
     * Recursive depth-first scan. The break ends only this level, so other branches are still
     * scanned, and children of a ViewPager are never visited.
     */
    private void traversalViewTree(ViewGroup viewGroup) {

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                if (view instanceof ViewPager) {
                    ViewPager viewPager = (ViewPager) view;
                    // Interception is allowed only on item 0: a pager opened at item 1 gives true,
                    // which blocks swipe-back.
                    SwipeBackHelper.getCurrentPage((Activity) context).setDisallowInterceptTouchEvent(viewPager.getCurrentItem() != 0);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            try {
                                // Updated on each page selection; returning to page 0 re-enables
                                // the swipe-back gesture.
                                SwipeBackHelper.getCurrentPage((Activity) context).setDisallowInterceptTouchEvent(position != 0);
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
        // Requests are ignored on API 26 when OrientationCompat says the fix applies, and passed
        // on otherwise.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OrientationCompat.shouldFixOrientation(this)) {
            //8.0 上满足条件时忽略方向设置
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    public void addClick(View view) {
        // Null views are skipped, so optional views need no check by the caller.
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The key joins the runtime class name and the view id, so view 42 in one activity class
        // is throttled separately from view 43 or from view 42 in another class.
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
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    public void showToast(String message) {
        // Null or empty messages are skipped; the resource overload does no such check.
        if (!TextUtils.isEmpty(message))
            ToastUtils2.showText(message);
    }

    public void showToast(int resId) {
        ToastUtils2.showRes(resId);
    }

    public void toastIfResumed(String message) {
        // Shows the toast only when onPause has not run since the last onResume.
        if (!paused) {
            ToastUtils2.showText(message);
        }
    }

    public void toastIfResumed(int resId) {
        if (!paused) {
            ToastUtils2.showRes(resId);
        }
    }

    public void finishLoad(LoadType type, SmartRefreshLayout refreshLayout, int num) {
        if (refreshLayout == null) {
            return;
        }
        // A load that returns fewer than 20 items marks no more data.
        refreshLayout.setNoMoreData(num < 20);
        if (type == LoadType.REFRESH) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Gives every subclass a subscriber method, so the EventBus register call in onCreate is
     * accepted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyEvent(Void nullValue) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImmersionBar releases the activity's bar by itself when the activity is destroyed.
        if (call != null) {
            call.cancel();
        }
        // Unregisters only if registered, so a creation that stopped before register does not
        // reach unregister.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only IllegalStateException and IllegalAccessException are handled. A null value in an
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
        // Only fields declared directly on the runtime class are scanned; inherited ones are not.
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            SaveInfoStateStr saveField = field.getAnnotation(SaveInfoStateStr.class);
            if (saveField != null) {
                field.setAccessible(true);
                String variableName = saveField.variableString();
                int varType = saveField.type();
                // Codes 0, 1, 2 and 4 save a String, int, boolean or long under the annotation's
                // variableString key; code 3 or any other value saves nothing.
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
     * API 19–20 get only the translucent status flag; 21–22 add a layout behind the status bar.
     * From 23, the translucent flags are cleared and a transparent status bar background is drawn
     * instead. TranslucencyUtils.apply runs on every level from 19.
     */
    public void applyTranslucency() {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (version >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (version >= Build.VERSION_CODES.M) {
                    //对状态栏背景进行重新绘制
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            TranslucencyUtils.apply(this);
        }
    }
}
