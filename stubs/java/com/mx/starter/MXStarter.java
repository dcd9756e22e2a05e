package com.mx.starter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the MXStarter library (no registry serves it): starts an activity for a result
 * through a headless fragment and calls back with the result code and data.
 */
public class MXStarter {
    private static final String TAG = "mx_starter_fragment";

    public static void start(FragmentActivity activity, Intent intent, Function2<Integer, Intent, Unit> callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        StarterFragment fragment = (StarterFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new StarterFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.start(intent, callback);
    }

    public static class StarterFragment extends Fragment {
        private static final int REQUEST_CODE = 0x4D58;
        private Function2<Integer, Intent, Unit> mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void start(Intent intent, Function2<Integer, Intent, Unit> callback) {
            mCallback = callback;
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE && mCallback != null) {
                Function2<Integer, Intent, Unit> callback = mCallback;
                mCallback = null;
                callback.invoke(resultCode, data);
            }
        }
    }
}
