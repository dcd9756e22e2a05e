package com.eldero.android.product.application.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.eldero.android.product.base.FragmentFactory;
import com.eldero.android.product.base.indexFrame.mvp.IndexFrameContract;
import com.eldero.android.product.base.indexFrame.mvp.IndexFrameEntity;
import com.eldero.android.product.base.indexFrame.mvp.IndexFrameModel;
import com.eldero.android.product.base.indexFrame.slidingMenu.SlideMenuActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Left menu of the home screen: the stored channels; a tap shows that channel's page in the center.
 */
public class NavigationFragment extends Fragment {
    private final List<IndexFrameEntity.ChannelsBean> channels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        new IndexFrameModel().getChannelsList(new IndexFrameContract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<IndexFrameEntity.ChannelsBean> loaded) {
                channels.addAll(loaded);
                for (IndexFrameEntity.ChannelsBean c : loaded) {
                    adapter.add(c.getName());
                }
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        list.setOnItemClickListener((parent, view, position, id) ->
                ((SlideMenuActivity) getActivity()).switchContent(FragmentFactory.getFromIndexFrame(channels.get(position))));
        return list;
    }
}
