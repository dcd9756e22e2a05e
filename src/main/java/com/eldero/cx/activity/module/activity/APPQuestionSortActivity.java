/*
 * Shows a list of question categories fetched from the server and opens the tapped item's URL in a
 * browser screen with sharing. initView creates an empty adapter and binds it to the list, and the
 * request started from initData fills that same adapter, so the callback relies on initView having
 * run first. A tap at position n reads the n-th entry of the adapter's current data.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.APPQuestionSortListAdapter;
import com.eldero.cx.activity.module.model.WorkWXBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class APPQuestionSortActivity extends BaseActivity {

	@BindView(R.id.title_bar)
	public TitleBarView titleBar;
	@BindView(R.id.rcv_list)
	public RecyclerView rcvList;

	private APPQuestionSortListAdapter adapter;

	@Override
	public int setParentView() {
		return R.layout.activity_app_question_sort;
	}

	@Override
	public boolean isImmersionBarEnabled() {
		return true;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		initTitle();
		// Starts empty; the request callback in dealData replaces its data.
		adapter = new APPQuestionSortListAdapter(this, new ArrayList());
		rcvList.setLayoutManager(new LinearLayoutManager(this));
		rcvList.setAdapter(adapter);
		// The position indexes whatever list the last successful response set.
		adapter.setOnItemClickListener((view, position) -> itemClick(view, position));
	}

	private void initTitle() {
		titleBar.setCentreTitle("问题分类");
		titleBar.setLeftImg(R.drawable.icon_app_title_back);
		// The back arrow closes the screen.
		titleBar.setLeftClickListener(() -> finish());
	}

	@Override
	public void initData() {
		dealData();
	}

	@Override
	public void initListener() {

	}

	private void itemClick(View view, int position) {
		// Only the item URL is passed; the title and other share fields are empty strings.
		SimpleBrowserActivity.startBrowserWithShare(this, "", this.adapter.getData().get(position).getUrl(), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
	}

	private void dealData() {
		// A loading indicator is shown before the request starts.
		LoadingHelper.showLoading(this);
		ApiClient.getInstance()
				.getWorkWXList(
						new ApiCallback<BaseResponse<List<WorkWXBean>>>(this) {
							@Override
							public void onSuccess(Response<BaseResponse<List<WorkWXBean>>> response) {
								// A null result leaves the current list as it was.
								if(response.body().getResult() != null) {
									List<WorkWXBean> workWXBeanList =
											response.body().getResult();
									adapter.setData(workWXBeanList);
									// The whole list is redrawn because the data is replaced, not
									// appended.
									adapter.notifyDataSetChanged();
								}

							}

							@Override
							public void onFail(String msg, int errorCode) {
							}

							@Override
							public void onError(String msg) {
							}
						});
	}

	/**
	 * 启动自己
	 */
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, APPQuestionSortActivity.class));
	}
}
