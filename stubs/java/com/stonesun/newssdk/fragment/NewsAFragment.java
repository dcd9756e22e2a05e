/*
 * Stand-in for the Stonesun news SDK (com.stonesun), which no registry serves: the members the older
 * shell calls. Without the vendor's recommendation service, its feed fragment shows no articles.
 */
package com.stonesun.newssdk.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** The recommendation feed: the service is not reachable, so it says there is nothing to show. */
public class NewsAFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无推荐内容");
        return empty;
    }
}
