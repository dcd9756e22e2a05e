/*
 * Base activity that can host a video player of type T and ties it to the lifecycle: onPause
 * pauses it and sets paused, onResume resumes it and clears paused, and onDestroy releases it,
 * cancels any pending request and unregisters from EventBus. onCreate sets the content from
 * getLayoutId or, when that is 0, from getContentLayoutView, then binds views, registers with
 * EventBus, titles the action bar and finally calls the afterViewsBound hook. Subclasses customize
 * the screen by overriding these hooks and by assigning videoView and request. The paused flag
 * lets toastIfResumed drop toasts while the screen is hidden.
 */
package com.eldero.cx.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.enums.LoadType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.message.PushAgent;

import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.OrientationUtils;
import com.eldero.cx.activity.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class BaseVideoActivity<T extends VideoView> extends AppCompatActivity {

    /**
     * Set by subclasses; every method here null-checks it, so a screen without a player can leave
     * it null.
     */
    public T videoView;
    /**
     * A subclass that stores its in-flight Retrofit call here gets it cancelled in onDestroy.
     */
    public Call request;
    /**
     * True from onPause until the next onResume; read by both toastIfResumed overloads.
     */
    public boolean paused = false;

    /**
     * 结束刷新或加载更多；返回条数少于20时标记没有更多数据
     */
    public void finishLoad(LoadType loadType, SmartRefreshLayout refreshLayout, int listSize) {
        // Callers may pass null when the screen has no refresh layout.
        if (refreshLayout == null) {
            return;
        }
        // A full page of 20 items keeps load-more enabled, while 19 or 0 items mark the list as
        // ended.
        refreshLayout.setNoMoreData(listSize < 20);
        // Any other type, i.e. LOAD, ends the load-more animation instead.
        if (loadType == LoadType.REFRESH) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back; the activity handles it only when the
        // player declines or is absent.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Android 8.0+: apply the orientation fix before super.onCreate when needed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same check later makes setRequestedOrientation ignore requests, so when it is
            // true the orientation set here is not changed by later calls.
            if (OrientationUtils.needsOrientationFix(this)) {
                OrientationUtils.fixOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);

        // A non-zero layout id takes precedence; when both hooks keep their defaults, no content
        // view is set here.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else if (getContentLayoutView() != null) {
            setContentView(getContentLayoutView());
        }
        // Push analytics start only when AdCache reports push as enabled.
        if (AdCache.isPushEnabled()) {
            PushAgent.getInstance(this).onAppStart();
        }

        // Binding must follow setContentView so the views exist; EventBus throws when the
        // registered class declares no @Subscribe method, so each subclass needs at least one.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // getTitleResId defaults to the app name; a later setActionBarTitle call replaces it.
            actionBar.setTitle(getTitleResId());
            if (isHomeAsUpEnabled()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        // Runs last, after views are bound and the action bar is set up.
        afterViewsBound();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        if (request != null) {
            request.cancel();
        }
        // The isRegistered check skips unregistering when registration did not take place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen, but the item still goes to super, which supplies the
        // return value.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
        // Set after pausing the player so toastIfResumed stops showing toasts while hidden.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
        paused = false;
    }

    /**
     * Empty hook, called at the end of onCreate.
     */
    public void afterViewsBound() {}

    public VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    /**
     * Consulted only when getLayoutId returns 0.
     */
    public View getContentLayoutView() {
        return null;
    }

    /**
     * @return resource id of layout
     */
    public int getLayoutId() {
        // 0 means no layout resource, so onCreate falls back to getContentLayoutView.
        return 0;
    }

    /**
     * @return resource id of title in toolbar
     */
    public int getTitleResId() {
        return R.string.app_name;
    }

    /**
     * whether toolbar shows up button
     *
     * @return true for shown by default
     */
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // When the fix is needed on API 26 and up, the request is dropped, so calls from
            // subclasses or the player have no effect.
            if (OrientationUtils.needsOrientationFix(this)) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 显示toast短信，但如果界面处于不可见的状态（比如已经跳转到另一个界面），这个方法不会显示该toast。
     */
    public void toastIfResumed(String message) {
        if (!paused) {
            ToastUtils2.showMessage(message);
        }
    }

    /**
     * Null or empty messages are skipped; unlike toastIfResumed, this shows even while paused.
     */
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils2.showMessage(message);
        }
    }

    public void setTransparentStatusBar() {
        // Below Lollipop the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            // Insets are computed normally, then the top inset is zeroed so content draws under
            // the now transparent status bar while left, right and bottom insets are kept.
            decor.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });
            // Triggers a new inset pass so the listener takes effect right away.
            ViewCompat.requestApplyInsets(decor);
            getWindow().setStatusBarColor(ContextCompat.getColor(this,
                    android.R.color.transparent));
        }
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * 显示toast短信，但如果界面处于不可见的状态（比如已经跳转到另一个界面），这个方法不会显示该toast。
     */
    public void toastIfResumed(int messageId) {
        if (!paused) {
            ToastUtils2.showMessageRes(messageId);
        }
    }

    /**
     * Unlike the String overload, the id is not checked before showing.
     */
    public void showToast(int messageId) {
        ToastUtils2.showMessageRes(messageId);
    }
}
