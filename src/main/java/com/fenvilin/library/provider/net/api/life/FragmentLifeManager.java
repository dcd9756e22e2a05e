/*
 * Ties a network request object to each fragment's lifecycle through one shared instance.
 * getRequest creates a PacayaRequest for a fragment on first use, initialises it with the host
 * activity, and keeps it in a weak map. registerCallbacks separately hooks the shared lifecycle
 * callback onto the host activity's support FragmentManager. When that manager reports a fragment
 * destroyed, the callback clears that fragment's request disposables and drops its map entry. It
 * also unregisters itself once no other fragment of that activity is left in the map, and callers
 * need to call both methods, since neither calls the other.
 */
package com.fenvilin.library.provider.net.api.life;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenvilin.library.provider.exception.Preconditions;

import java.util.WeakHashMap;

public class FragmentLifeManager {


    /**
     * Keyed weakly by fragment, so an entry also disappears once its fragment is no longer
     * strongly reachable, even if the destroyed callback never ran; it is filled in by the private
     * constructor, so the single instance starts with an empty, non-null map.
     */
    public WeakHashMap<Fragment, PacayaRequest> requests = null;

    /**
     * One callback object is shared by every activity it is registered with, which is why
     * unregistering is decided per activity; only onFragmentDestroyed adds behaviour, while every
     * other override just defers to the base class.
     */
    public FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

        @Override
        public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
            super.onFragmentActivityCreated(fm, f, savedInstanceState);
        }

        @Override
        public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
            super.onFragmentAttached(fm, f, context);
        }

        @Override
        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentDestroyed(fm, f);
            // Unregisters from the host activity's manager only once no other fragment of that
            // activity still holds a request.
            if (!hasOtherRequests(f)) {
                // Example: fragments A and B of one activity both hold requests; destroying A
                // keeps the callback registered because B remains, then destroying B finds no
                // other entry for that activity and unregisters it.
                unregisterCallbacks(f);
            }
            // Cancelling runs before the removal below, because cancelRequest looks the request up
            // in the map and would find nothing afterwards.
            cancelRequest(f);
            // Once the entry is gone, a later getRequest for the same fragment builds a fresh
            // request instead of returning the cleared one.
            getRequests().remove(f);
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentDetached(fm, f);
        }

        @Override
        public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentPaused(fm, f);
        }

        @Override
        public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
            super.onFragmentPreAttached(fm, f, context);
        }

        @Override
        public void onFragmentPreCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
            super.onFragmentPreCreated(fm, f, savedInstanceState);
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentResumed(fm, f);
        }

        @Override
        public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
            super.onFragmentSaveInstanceState(fm, f, outState);
        }

        @Override
        public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentStarted(fm, f);
        }

        @Override
        public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentStopped(fm, f);
        }

        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        }

        @Override
        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentViewDestroyed(fm, f);
        }
    };

    /**
     * fragment生命周期onDestroyed内,取消请求
     */
    private void cancelRequest(Fragment fragment) {
        // Rejects a null fragment through Preconditions; a fragment with no entry, or an entry
        // holding null, leaves nothing to clear.
        Preconditions.checkNotNull(fragment,"fragment must not be null");
        PacayaRequest request = null;
        if (requests.containsKey(fragment)) {
            request = requests.get(fragment);
            if (request != null) {
                //清除本Fragment发起的所有请求
                request.getDisposables().clear();
            }
        }
    }

    /**
     * True if another fragment of the same activity still has a stored request.
     */
    private boolean hasOtherRequests(@NonNull Fragment fragment) {
        // Host activities are compared by identity, so only fragments attached to the same
        // activity instance count, and the fragment being destroyed is skipped so its own entry
        // never counts.
        FragmentActivity activity = fragment.getActivity();
        for (Fragment other : requests.keySet()) {
            if (other != null && other != fragment && other.getActivity() == activity) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取消监听 fragment 生命周期
     */
    private void unregisterCallbacks(@NonNull Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment without an attached activity gives no support FragmentManager to reach, so
        // nothing is unregistered in that case.
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm != null) {
            fm.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Returns the live map itself, so entries callers add or remove change what the destroyed
     * callback later finds and cancels.
     */
    public WeakHashMap<Fragment, PacayaRequest> getRequests() {
        return requests;
    }

    /**
     * Private so the only instance is the one InstanceHolder creates.
     */
    private FragmentLifeManager() {
        requests = new WeakHashMap<>();
    }

    /**
     * 监听Fragment生命周期
     * 以此控制网络请求生命周期
     */
    public void registerCallbacks(@NonNull Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // Without an attached activity there is no manager to register with, and the call returns
        // quietly with nothing hooked.
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm != null) {
            // The true flag makes the callback also fire for fragments in nested child
            // FragmentManagers, so destroying a child fragment cancels its request as well.
            fm.registerFragmentLifecycleCallbacks(lifecycleCallbacks, true);
        }
    }

    /**
     * 获取单例 manager
     */
    public static FragmentLifeManager getInstance() {
        // Delegates to the holder class, whose static field is initialised when the holder is
        // first used, so the instance is built once and only on demand.
        return FragmentLifeManager.InstanceHolder.getInstance();
    }

    /**
     * 关键方法
     * 为每个Fragment获取网络请求类, 集合中没有时新建
     * 使用Fragment作为独立键
     */
    public PacayaRequest getRequest(Fragment fragment) {
        Preconditions.checkNotNull(fragment,"fragment must not null");

        PacayaRequest request = requests.get(fragment);
        // A new request is stored in the map, so repeated calls return the same one and destroy
        // cancels it.
        if (request == null) {
            request = new PacayaRequest();
            // The request is initialised with whatever getActivity returns at this moment, which
            // is null if the fragment is not yet attached.
            request.init(fragment.getActivity());
            requests.put(fragment, request);
        }
        return request;
    }

    public static class InstanceHolder {
        public static final FragmentLifeManager instance = new FragmentLifeManager();

        public static FragmentLifeManager getInstance() {
            return instance;
        }
    }

}
