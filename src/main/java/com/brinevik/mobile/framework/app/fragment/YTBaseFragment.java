package com.brinevik.mobile.framework.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brinevik.mobile.framework.app.YTBaseActivity;

/** The SDK's fragment: inflates its layout, then sets up its views, actions and data in that order. */
public abstract class YTBaseFragment extends Fragment {
    protected YTBaseActivity activity;
    private View rootView;
    private long lastClickTime;

    public abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void initAction();

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (YTBaseActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentLayout(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initAction();
        initData();
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /** The host screen's key, before the screen handles it; true when the fragment took it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** True for a second press within half a second of the last. */
    protected boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
