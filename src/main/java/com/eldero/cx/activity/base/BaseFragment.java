/*
 * Base fragment that inflates the layout from getLayoutId, binds views with ButterKnife, then
 * calls initView, initData and initListener before returning the view. It stays registered on the
 * default EventBus from onAttach to onDetach. View bindings and the stored Retrofit call are
 * released in onDestroyView. Clicks pass a fast-click check before doOnClick, and toasts can be
 * limited to when the fragment is visible and resumed.
 */
package com.eldero.cx.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.cx.activity.enums.LoadType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.eldero.cx.activity.utils.ClickHelper;
import com.eldero.cx.activity.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Simple name of the runtime subclass, fixed at construction.
     */
    public final String tag = getClass().getSimpleName();
    public Unbinder unbinder;
    public Call call;

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message))
            ToastUtils2.showText(message);
    }

    public void showToast(int resId) {
        ToastUtils2.showRes(resId);
    }

    public void toastIfResumed(String message) {
        // Requires both visible and resumed, so a resumed fragment that is hidden shows no toast.
        if (isVisible() && isResumed()) {
            ToastUtils2.showText(message);
        }
    }

    public void toastIfResumed(int resId) {
        if (isVisible() && isResumed()) {
            ToastUtils2.showRes(resId);
        }
    }

    /**
     * Same threshold as the activity version: fewer than 20 items marks no more data.
     */
    public void finishLoad(LoadType type, SmartRefreshLayout refreshLayout, int num) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setNoMoreData(num < 20);
        if (type == LoadType.REFRESH) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts from attach to detach, longer than the view, so events can arrive
        // while no view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, while the view is not yet attached to the container.
        initView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        // The call is cancelled together with the view, so a fragment kept on the back stack drops
        // its request when its view is torn down.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void onDetach() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetach();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract int getLayoutId();

    @Override
    public void onClick(View v) {
        // Keyed by the fragment's class name and the view id, so these keys never coincide with
        // those of the hosting activity class.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyEvent(Void nullValue) {
    }
}
