/*
 * Builds the news SDK's default recommendation feed fragment, after initialising the SDK with the
 * host activity, enabling debug logging, and registering QWShareArticle as the share handler and
 * WebViewContentActivity as the article detail page.
 */
package com.eldero.android.product.application.cxproject.rbnews;

import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.stonesun.android.MAgent;
import com.stonesun.newssdk.NewsAgent;
import com.stonesun.newssdk.fragment.NewsAFragment;

public class QWInfoListFragment extends Fragment {
    public QWInfoListFragment() {
        // Required empty public constructor
    }

    /**
     * Needs the fragment to be attached, because getActivity supplies the SDK context; the feed is
     * created and then fetched under the same name, so the two strings must match.
     */
    public NewsAFragment newInstance() {
        NewsAgent.init(getActivity());
        MAgent.setDebugMode(true);
        NewsAgent.setDebugMode(true);
        //设置分享支持与详情页面
        NewsAgent.setShowShare(new QWShareArticle(), "详情页面");
        NewsAgent.setContentViewActivity(new WebViewContentActivity(), "详情页面");
        // 创建[默认流]
        NewsAgent.createDefaultRecomFragment("默认推荐", "", "详情页面");
        //获取默认推荐流
        NewsAFragment fragment=NewsAgent.getDefaultRecomFragment("默认推荐");
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
