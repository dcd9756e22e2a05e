/*
 * Shows and updates the on-screen trace-debug panel for an App, posting every view change to the
 * main thread. showTraceDebugPanel builds the panel in a connecting state;
 * toggleTraceDebugPanelStatus then alternates between a connected and a disconnected look, the
 * latter adding a state view whose exit button exits the app. Nothing happens when the App has no
 * AppContext, and the text resources are chosen per TraceDebugMode.
 */
package com.alibaba.ariver.tracedebug.core;

import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.R;
import com.alibaba.ariver.tracedebug.view.TraceDebugInfoPanelView;
import com.alibaba.ariver.tracedebug.view.TraceDebugStateView;

public class TraceDebugViewManager {
    private static final String TAG = "AriverTraceDebug:" + TraceDebugViewManager.class.getSimpleName();

    private TraceDebugInfoPanelView mPanelView;
    private TraceDebugStateView mStateView;

    private App mApp;
    private AppContext mAppContext;
    /**
     * Fixed at construction: false when the App has no AppContext, which turns every public call
     * into a no-op.
     */
    private volatile boolean mIsValid;
    /**
     * Set only after the panel has been built on the main thread; toggles that arrive before then
     * are ignored.
     */
    private volatile boolean mIsPanelShow;
    /**
     * False means the next toggle shows the connected state; it flips on each toggle, so the first
     * toggle shows connected, the second disconnected and the third connected again.
     */
    private volatile boolean mConnStatus;

    private volatile TraceDebugMode mTraceDebugMode;

    private View.OnClickListener mExitAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mApp != null) mApp.exit();
        }
    };

    private Runnable mShowPanelAction = new Runnable() {
        @Override
        public void run() {
            mPanelView = new TraceDebugInfoPanelView(mAppContext.getContext());
            mPanelView.setStateConnecting(R.string.tiny_trace_debug_connecting);
            mIsPanelShow = true;
        }
    };

    private Runnable mConnectedPanelAction = new Runnable() {
        @Override
        public void run() {
            mPanelView.setStateConnected(getPanelTextResourceIdBy(mTraceDebugMode));
        }

        // Returns 0 for any mode not listed.
        int getPanelTextResourceIdBy(TraceDebugMode type) {
            int textRid = 0;
            switch (type) {
                case TRACE_DEBUG:
                    textRid = R.string.tiny_trace_debug_connected;
                    break;
                case NET_DEBUG:
                    textRid = R.string.tiny_trace_debug_network_connected;
                    break;
                case EXPERIENCE_DEBUG:
                    textRid = R.string.tiny_trace_debug_experience_connected;
                    break;
            }
            return textRid;
        }
    };

    /**
     * Marks the panel as failed and builds a new state view with the mode's interrupt text and an
     * exit button.
     */
    private Runnable mDisconnectedPanelAction = new Runnable() {
        @Override
        public void run() {
            mPanelView.setStateConnectFailed(getPanelTextResourceIdBy(mTraceDebugMode));
            mStateView = new TraceDebugStateView(mAppContext.getContext());
            mStateView.setStateText(getStateTextResourceIdBy(mTraceDebugMode));
            mStateView.setVisibility(View.VISIBLE);

            mStateView.setExitListener(mExitAction);
        }

        int getPanelTextResourceIdBy(TraceDebugMode type) {
            int textRid = 0;
            switch (type) {
                case TRACE_DEBUG:
                    textRid = R.string.tiny_trace_debug_disconnected;
                    break;
                case NET_DEBUG:
                    textRid = R.string.tiny_trace_debug_network_disconnected;
                    break;
                case EXPERIENCE_DEBUG:
                    textRid = R.string.tiny_trace_debug_experience_disconnected;
                    break;
            }
            return textRid;
        }

        int getStateTextResourceIdBy(TraceDebugMode type) {
            int textRid = 0;
            switch (type) {
                case TRACE_DEBUG:
                    textRid = R.string.tiny_trace_debug_connect_interrupt;
                    break;
                case NET_DEBUG:
                    textRid = R.string.tiny_trace_debug_network_connect_interrupt;
                    break;
                case EXPERIENCE_DEBUG:
                    textRid = R.string.tiny_trace_debug_experience_connect_interrupt;
                    break;
            }
            return textRid;
        }
    };

    /**
     * The AppContext is captured once; a null one disables the manager for good.
     */
    public TraceDebugViewManager(App app, TraceDebugMode traceDebugMode) {
        mApp = app;
        mAppContext = app.getAppContext();
        mIsValid = mAppContext != null;
        mTraceDebugMode = traceDebugMode;
    }

    /**
     * Builds the panel only while mIsPanelShow is false; the flag flips inside the main-thread
     * action.
     */
    public void showTraceDebugPanel() {
        if (!mIsValid) return;

        if (mIsPanelShow == false) {
            ExecutorUtils.runOnMain(mShowPanelAction);
        }
    }

    /**
     * The flag flips on the caller's thread right after posting, so back-to-back calls alternate
     * even before the posted actions run.
     */
    public void toggleTraceDebugPanelStatus() {
        if (!mIsValid || !mIsPanelShow || mAppContext == null) return;

        RVLogger.d(TAG, "toggleTraceDebugPanelStatus...");

        if (!mConnStatus) {
            ExecutorUtils.runOnMain(mConnectedPanelAction);
        } else {
            ExecutorUtils.runOnMain(mDisconnectedPanelAction);
        }
        mConnStatus = !mConnStatus;
    }
}
