/*
 * Shows a paged list of either the user's fans or the people the user follows, chosen by the
 * "key_type" extra that start puts in the intent. Refresh and load-more gestures both go through
 * loadData, which picks the request by type, tracks the page, and replaces or appends the
 * adapter's list. FansAdapter row callbacks open a confirm dialog that toggles a follow, send a
 * request that removes a fan, or open that user's personal page. Follow state lives in each
 * FansBean's focus sign and is flipped in place once the server accepts the change.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.FansAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.FansBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.umeng.UMAgent;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.TitleBarView;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FansActivity extends BaseActivity {
	/**
	 * Values of the "key_type" extra. Any value other than TYPE_FANS is treated as the follow list
	 * by both the title and loadData.
	 */
	public static final int TYPE_FANS = 0;
	public static final int TYPE_FOLLOW = 1;
	@BindView(R.id.title_bar)
	public TitleBarView titleBar;
	@BindView(R.id.smart_layout)
	public SmartRefreshLayout smartLayout;
	@BindView(R.id.rcv_list)
	public RecyclerView rcvList;
	public FansAdapter adapter;
	public RelativeLayout emptyView;

	public int type;

	/**
	 * Next page to request, counting from 1. It resets to 1 on refresh and rises only after a
	 * successful load, so a failed load-more retries the same page.
	 */
	public int page = 1;

	public static void start(Activity context, int type) {
		Intent intent = new Intent(context, FansActivity.class);
		intent.putExtra("key_type", type);
		context.startActivity(intent);
	}

	@Override
	public int setParentView() {
		return R.layout.activity_base_list_bg;
	}

	@Override
	public void initData() {
		// Starts the first load through the refresh listener set in initListener, which calls
		// loadData with REFRESH.
		smartLayout.autoRefresh();
	}


	private void initTitleBar() {
		titleBar.setCentreTitle(type == TYPE_FANS ? "我的粉丝" : "我的关注");
		titleBar.setLeftImg(R.drawable.icon_back);
		titleBar.setLeftClickListener(() -> finish());
	}
	@Override
	public void initListener() {
		smartLayout.setOnRefreshListener(refreshLayout -> loadData(LoadType.REFRESH));
		smartLayout.setOnLoadMoreListener(refreshLayout -> loadData(LoadType.LOAD));
		// The adapter reports load states here and they are passed to finishLoad for smartLayout.
		// The success callbacks in loadData do not call finishLoad themselves; only the failure
		// callbacks do, with state 0.
		adapter.setLoadListener((loadStates, loadState, list) -> finishLoad(loadStates, smartLayout, loadState));
		adapter.setOnAdapterClickListener(new FansAdapter.OnAdapterClick() {
			@Override
			public void onFollowClick(FansBean data, int position) {
				showFocusDialog(data,position);
			}

			@Override
			public void onDeleteClick(FansBean data, int position) {
				removeFan(data,position);
			}

			@Override
			public void onHeadClick(FansBean data, int position) {
				if(data!=null&&!TextUtils.isEmpty(data.getId())){
					PersonalCenterNewActivity.launch(FansActivity.this,data.getId());
				}
			}
		});
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
		type = getIntent().getIntExtra("key_type", TYPE_FANS);
		initTitleBar();
		adapter = new FansAdapter(this, type, new ArrayList<>());
		rcvList.setLayoutManager(new LinearLayoutManager(this));
		rcvList.setAdapter(adapter);
		// The empty notice sits inside a header view, so the header is always in the list and only
		// its notice is shown or hidden. Data rows therefore sit one position later in the
		// adapter, which is why toggleFocus notifies position + 1.
		View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
		emptyView = headView.findViewById(R.id.rl_not_data);
		adapter.setHeaderView(headView);

	}

	/**
	 * Example: a refresh requests page 1 and, on success, replaces the list and sets page to 2.
	 * The next load-more requests page 2, appends the result and sets page to 3.
	 */
	private void loadData(LoadType loadTypes) {
		if (loadTypes == LoadType.REFRESH) {
			page = 1;
		}
		if (type == TYPE_FANS) {
			call = FastNetWork.getInstance()
					.getPersonalFansInfo(page,new ResponseCallBack<BaseResponse<List<FansBean>>>(this) {
						@Override
						public void onSucceed(Response<BaseResponse<List<FansBean>>> response) {
							List<FansBean> list = response.body().getData();
							if (loadTypes == LoadType.REFRESH) {
								// The empty notice is updated only on refresh, because an empty
								// load-more page leaves the earlier rows in place.
								emptyView.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
								adapter.setData(list);
							} else {
								adapter.addData(list);
							}
							adapter.notifyDataSetChanged();
							page++;
						}

						@Override
						public void onFailed(String errorMsg, int errorCode) {
							finishLoad(loadTypes, smartLayout, 0);
						}

						@Override
						public void onNetworkError(String msg) {
							finishLoad(loadTypes, smartLayout, 0);
						}
					});
		} else {
			call = FastNetWork.getInstance()
					.getPersonalFocusInfo(page,new ResponseCallBack<BaseResponse<List<FansBean>>>(this) {
						@Override
						public void onSucceed(Response<BaseResponse<List<FansBean>>> response) {
							List<FansBean> list = response.body().getData();
							if (loadTypes == LoadType.REFRESH) {
								emptyView.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
								adapter.setData(list);
							} else {
								adapter.addData(list);
							}
							adapter.notifyDataSetChanged();
							page++;
						}

						@Override
						public void onFailed(String errorMsg, int errorCode) {
							finishLoad(loadTypes, smartLayout, 0);
						}

						@Override
						public void onNetworkError(String msg) {
							finishLoad(loadTypes, smartLayout, 0);
						}
					});
		}
	}

	@Override
	public boolean isImmersionBarEnabled() {
		return true;
	}
	private void showFocusDialog(FansBean data,int position) {
		BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
		// A focus sign of 0 means the user already follows this person, so the dialog offers to
		// unfollow. Any other value offers to follow.
		builder.setMessage(data.getFocusSign() == 0 ? "确定不再关注" + data.getNickName() + "？" : "您将关注" + data.getNickName() + "！");
		builder.setNegativeButton(R.string.core_cancel, null);
		// The toggle runs only after the user confirms, and only if UserConfig.checkLogin returns
		// true.
		builder.setPositiveButton(R.string.core_ok, (dialog, which) -> {
			if(UserConfig.checkLogin(this)){
				toggleFocus(data, position);
			}
		});
		builder.setCancelable(true);
		builder.setCanceledOnTouchOutside(true);
		builder.create().show();
	}


	//移除粉丝
	private void removeFan(FansBean  data, int position){
		TqProgressDialog.showDialog(FansActivity.this);
		FastNetWork.getInstance().removeFans(data.getId(), new ResponseCallBack<BaseResponse<String>>(this) {
			@Override
			public void onSucceed(Response<BaseResponse<String>> response) {
				// Removes the entry at the given data position from the adapter's list, then
				// redraws the whole list.
				adapter.notifyItemRemoved(position);
				adapter.getData().remove(position);
				adapter.notifyDataSetChanged();

				toastIfResumed("移除粉丝成功");
			}

			@Override
			public void onNetworkError(String msg) {

			}

			@Override
			public void onFailed(String errorMsg, int errorCode) {

			}
		});

	}

	//关注或取消关注
	private void toggleFocus(FansBean  fan, int position){
		TqProgressDialog.showDialog(this);
		// Sends -1 to unfollow when the sign is 0, and 0 to follow otherwise. This matches the
		// value the sign takes on success.
		FastNetWork.getInstance()
				.focusPerson(fan.getId(), fan.getFocusSign() == 0 ? -1 : 0, new ResponseCallBack<BaseResponse<String>>(this) {
					@Override
					public void onSucceed(Response<BaseResponse<String>> response) {
						// Checked before the flip, so the analytics event is logged only when
						// following a person whose sign was -1.
						if(fan.getFocusSign()==-1){
							UMAgent.onEvent(FansActivity.this,"EVENT_ATTENTIONS_FRIEND",getString(R.string.event_attentions_friend));
						}
						// Flips in place: 0 becomes -1 and any other value becomes 0. The toast
						// then reads the new sign, so 0 means a follow succeeded.
						fan.setFocusSign(fan.getFocusSign()==0?-1:0);
						adapter.notifyItemChanged(position+1,fan);
						toastIfResumed(fan.getFocusSign() == 0 ? "关注成功":"取消关注成功");
					}

					@Override
					public void onFailed(String errorMsg, int errorCode) {
						// The sign is unchanged on failure, so -1 here means a follow was
						// attempted.
						toastIfResumed(fan.getFocusSign() == -1 ? "关注失败":"取消关注失败");

					}

					@Override
					public void onNetworkError(String msg) {
						toastIfResumed(fan.getFocusSign() == -1 ? "关注失败":"取消关注失败");

					}
				});
	}

}
