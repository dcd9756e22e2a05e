/*
 * Shows a paged list of notifications in a pull-to-refresh list and lets the user mark one item or
 * all items as read. initView builds the adapter and an empty-state header, initListener routes
 * refresh and load-more gestures to loadPage, and initData starts the first load. The pageIndex
 * field is shared by every loadPage call: a refresh resets it to 1, and each successful response
 * moves it forward. Each mark-read action first updates the server, then either flips the local
 * item or reloads the list from page 1.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.NotifyAdapter;
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallNotifyActivity extends BaseActivity {

	@BindView (R.id.title_bar)
	public TitleBarView titleBar;
	@BindView (R.id.smart_layout)
	public SmartRefreshLayout smartLayout;
	@BindView (R.id.rcv_list)
	public RecyclerView rcvList;

	public NotifyAdapter adapter;
	public RelativeLayout notDataLayout;

	/**
	 * Page number the next request will ask for. For example, after a refresh succeeds it is 2, so
	 * a load-more then requests page 2.
	 */
	public int pageIndex = 1;

	@Override
	public boolean isImmersionBarEnabled() {
		return true;
	}

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, MallNotifyActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public int setParentView() {
		return R.layout.activity_mall_refund;
	}

	@Override
	public void initData() {
		// Triggers the refresh listener set in initListener, so the first page is fetched through
		// loadPage(REFRESH) rather than by a direct call.
		smartLayout.autoRefresh();
	}

	@Override
	public void initListener() {
		smartLayout.setOnRefreshListener(layout -> {
			loadPage(LoadType.REFRESH);
		});
		smartLayout.setOnLoadMoreListener(layout -> {
			loadPage(LoadType.LOAD);
		});
		// The adapter reports when a load has settled, and finishLoad from the base class ends the
		// refresh or load-more state with the given index.
		adapter.setOnLoadListener((loadType, index, total) -> {
			finishLoad(loadType, smartLayout, index);
		});
		adapter.setOnItemClickListener((view, position) -> {
			NotifyBean bean = adapter.getData().get(position);
			// Only unread items (hasRead 0) call the server, so clicking an item that is already
			// read does nothing.
			if (bean.getHasRead() == 0) {
				markRead(bean);
			}
		});
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		initTitleBar();
		adapter = new NotifyAdapter(this, new ArrayList<>(),1);
		rcvList.setLayoutManager(new LinearLayoutManager(this));
		rcvList.setAdapter(adapter);

		// Inflated with no parent and attached as the adapter header, it acts as the empty-state
		// view that loadPage shows or hides.
		View view = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
		notDataLayout = view.findViewById(R.id.rl_not_data);
		((ImageView) view.findViewById(R.id.iv_image)).setImageResource(R.drawable.icon_mall_order_empty);
		((TextView) view.findViewById(R.id.tv_title)).setText("暂无消息");
		((TextView) view.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.core_text_color_secondary));
		// Hiding the content and stroll views leaves only the image and the title in the empty
		// state.
		view.findViewById(R.id.tv_content).setVisibility(View.GONE);
		view.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
		adapter.setHeaderView(view);
	}

	private void initTitleBar() {
		titleBar.setTitle("消息通知");
		titleBar.setLeftImage(R.drawable.icon_back);
		titleBar.setOnLeftClickListener(()-> finish());
		titleBar.setRightText("全部已读");
		titleBar.setOnRightClickListener(()->{
			 markAllRead();
		});
	}

	private void markAllRead() {
		LoadingDialog.show(this);
		ApiClient.getInstance().readAllNotify(new ApiCallback<BaseResponse<String>>(this) {
			@Override
			public void onSuccess(Response<BaseResponse<String>> response) {
				toastIfResumed("全部已读成功");
				// After a server-side mark-all, the list is reloaded from page 1 so every item's
				// read flag comes from the server.
				loadPage(LoadType.REFRESH);
			}

			@Override
			public void onError(String message) {
				toastIfResumed("全部已读失败");
			}

			@Override
			public void onFail(String message, int code) {
				toastIfResumed("全部已读失败");
			}
		});
	}

	private void markRead(NotifyBean bean) {
		LoadingDialog.show(this);
		ApiClient.getInstance().readNotify(bean.getId(), new ApiCallback<BaseResponse<String>>(this) {
			@Override
			public void onSuccess(Response<BaseResponse<String>> response) {
				// The item's flag is set to match the server so later clicks skip markRead; an
				// error or failure leaves the item unread.
				bean.setHasRead(1);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(String message) {

			}

			@Override
			public void onFail(String message, int code) {

			}
		});
	}

	private void loadPage(LoadType loadType) {
		if (loadType == LoadType.REFRESH) {
			pageIndex = 1;
		}
		call = ApiClient.getInstance().getNotifyList(pageIndex, new ApiCallback<BaseResponse<List<NotifyBean>>>(this) {
			@Override
			public void onSuccess(Response<BaseResponse<List<NotifyBean>>> response) {
				List<NotifyBean> beanList = response.body().getData();
				if (loadType == LoadType.REFRESH) {
					// A refresh replaces the data, and the empty header shows only when the
					// returned list is empty; load-more just appends and leaves the header as it
					// is.
					adapter.setData(beanList);
					notDataLayout.setVisibility(ListUtils.isEmpty(beanList) ? View.VISIBLE : View.GONE);
				} else {
					adapter.addData(beanList);
				}
				adapter.notifyDataSetChanged();

				// The counter advances only on success, so a load that errors or fails keeps
				// pageIndex, and the next attempt requests the same page again.
				pageIndex++;
			}

			@Override
			public void onError(String message) {
				// On error or failure, finishLoad gets 0 as the index.
				finishLoad(loadType, smartLayout, 0);
			}

			@Override
			public void onFail(String message, int code) {
				finishLoad(loadType, smartLayout, 0);
			}
		});
	}
}
