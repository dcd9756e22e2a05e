/*
 * Shows a paged list of offline-downloaded items for the category given in the intent and opens a
 * stored item in OfflineSingleContent. initView reads the intent, sets up the pull-to-refresh list
 * and creates the Handler that is given to OfflineDownloadService; requestData depends on that
 * service being created. initData starts the first load through showfirstView. Refresh and
 * load-more set the refresh and more flags and nowpage, then request 15 items, and a handler
 * message with what 123 delivers the page, which showView either uses to replace the list or
 * appends. When the detail screen returns "readok", the clicked row is replaced by the returned
 * entity and marked read.
 */
package com.eldero.android.product.base.offlineDownLoad.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.base.offlineDownLoad.adapter.OfflineInfoAdapters;
import com.eldero.android.product.base.offlineDownLoad.dao.OfflineInfoData;
import com.eldero.android.product.base.offlineDownLoad.model.OfflineFileUtils;
import com.eldero.android.product.base.offlineDownLoad.model.blf.OfflineDownloadService;
import com.eldero.android.product.base.offlineDownLoad.model.entity.OfflineInfoEntity;
import com.eldero.android.product.base.offlineDownLoad.model.entity.OfflineSelectEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class OfflineInfolist extends BaseActivity{
	/**
	 * Index of the last clicked row in arrayList, kept so that the result from the detail screen
	 * replaces that same row.
	 */
	protected int poi;

	private OfflineDownloadService offlineDownloadService;
	protected String title;

	private OfflineSelectEntity  offlineSelectEntity = new OfflineSelectEntity();
	@ViewInject(R.id.offline_list)
	private SingleLayoutListView list;
	@ViewInject(R.id.nodata_layout)
	private LinearLayout nodataRl;
	@ViewInject(R.id.top_rl)
	private RelativeLayout top_rl;
	@ViewInject(R.id.top_back_btn)
	private RelativeLayout back;
	@ViewInject(R.id.top_title_txt)
	private TextView top_text;
	public Handler handler;
	protected OfflineInfoAdapters listsAdapter;

	/**
	 * arrayList is the list given to the adapter; moreList holds only the most recent page
	 * delivered by the handler.
	 */
	protected ArrayList<OfflineInfoEntity> arrayList = new ArrayList<OfflineInfoEntity>();
	protected ArrayList<OfflineInfoEntity> moreList = new ArrayList<OfflineInfoEntity>();
	protected boolean refresh = true;//是否有刷新列表操作
	protected boolean more = false;//是否有分页加载更多操作
	protected String topId = "";//topid
	protected String orderId = "";
	protected String time = "";
	protected int type = 1;
	protected int nowpage = 1;//加载页数
	protected String resid = "";//栏目ID
	protected OfflineInfoData offinfodata;

	@Override
	protected int getContentViewId() {
		return R.layout.offline_infolist;
	}

	/**
	 * 配置列表控件
	 */
	private void findViewById() {
		list.setCanLoadMore(true);
		list.setAutoLoadMore(true);
		list.setCanRefresh(true);//下拉刷新可用
		list.setMoveToFirstItemAfterRefresh(false);
		list.setDoRefreshOnUIChanged(false);
		top_text.setText(offlineSelectEntity.getCateName());
		offinfodata = new OfflineInfoData(this);
	}

	/**
	 * 初始化控件
	 */
	@SuppressLint("HandlerLeak")
	@Override
	public void initView() {
		// prepareParams has to run before findViewById, because findViewById reads the category
		// name from the entity that prepareParams sets.
		prepareParams();
		findViewById();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only what 123 is handled, and its obj must be an ArrayList of OfflineInfoEntity.
				// Both the refresh and load-more indicators are cleared, whichever action started
				// the load.
				if(msg.what==123){
					list.setLoadFailed(false);
					list.onRefreshComplete();
					list.onLoadMoreComplete();
					moreList=(ArrayList<OfflineInfoEntity>) msg.obj;
					showView();
				}

			}
		};
		listsAdapter = new OfflineInfoAdapters(arrayList, this);
		list.setAdapter(listsAdapter);
		offlineDownloadService = new OfflineDownloadService(this, handler);
		list.setOnItemClickListener(infolistitemcClickListener);
		list.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {

			public void onRefresh() {
				refresh = true;
				more = false;
				// A refresh restarts at page 1, and showView then clears the old rows before
				// adding the new ones.
				nowpage=1;
				requestData();
			}
		});
		list.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {

			public void onLoadMore() {
				more = true;
				refresh = false;
				// The page number is advanced before the request, so the first load-more fetches
				// page 2.
				nowpage++;
				requestData();
			}
		});
	}

	/**
	 * 初始化
	 */
	@Override
	protected void initData() {
		showfirstView();
	}

	/**
	 * 返回监听
	 *
	 * @param view
	 */

	@Event(R.id.top_back_btn)
	private void backonClick(View view){
		finish();
	}

	/**
	 * 第一次打开时调用
	 */
	@SuppressWarnings("deprecation")
	public void showfirstView() {

		refresh = true;
		more = false;
		nowpage = 1;
		list.goRefresh();
		requestData();
	}

	/**
	 * 列表点击跳转事件
	 */
	protected AdapterView.OnItemClickListener infolistitemcClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// 记住点击的item
			poi = position - 1;
			Intent it = new Intent();
			it.putExtra("listEntity", arrayList.get(poi));
			it.putExtra("cateid", resid);

			// The item opens only if its downloaded json.txt is non-empty. The path joins
			// OFFLINE_FILEDOWNLOAD, the category id twice and the item id; for example, resid 7
			// and item 42 give res7/7/info42/json.txt.
			String jsonUrl=BaseConfig.OFFLINE_FILEDOWNLOAD+"res"+resid+"/"+resid+"/info"+arrayList.get(poi).getI_id()+"/json.txt";
			String json=OfflineFileUtils.readTxtFile(jsonUrl);
			if(json==null||"".equals(json)){
				Toast.makeText(getApplicationContext(),"文件已删除！",0).show();
				return;
			}
			if (arrayList == null) {
				Toast.makeText(getApplicationContext(),"文件已删除！",0).show();
				return;
			}else{
				OfflineInfoEntity listEntity = new OfflineInfoEntity();
				listEntity =arrayList.get(poi);
				if(listEntity==null){
					Toast.makeText(getApplicationContext(),"文件已删除！",0).show();
					return;
				}else{
					if(resid==null||"".equals(resid)){
						Toast.makeText(getApplicationContext(),"文件已删除！",0).show();
						return;
					}else{
						it.setClass(OfflineInfolist.this,OfflineSingleContent.class);
					}
				}
			}

			// onActivityResult does not check request code 303; it relies on result codes 33 and
			// 44 instead.
			startActivityForResult(it, 303);
		}
	};
	/**
	 * 请求数据Method
	 */
	public void requestData() {
		// The page size is fixed at 15, and results arrive later through the handler, not as a
		// return value.
		offlineDownloadService.getInfoList(resid,15,nowpage);
	}

	/**
	 * 显示Data
	 */
	protected void showView() {
		// When refresh is true the new page replaces the list, and otherwise it is appended; the
		// no-data layout shows only when the combined list is empty.
		if (refresh){
			arrayList.clear();
		}
		arrayList.addAll(moreList);
		if(arrayList.size() > 0) nodataRl.setVisibility(View.GONE);
		else                    nodataRl.setVisibility(View.VISIBLE);
		listsAdapter.notifyDataSetChanged();
	}

	/**
	 * 接收Params
	 */
	public void prepareParams() {
		try {
			// A missing or mistyped extra throws inside the try and is only printed, which leaves
			// resid as "".
			offlineSelectEntity = (OfflineSelectEntity) getIntent().getSerializableExtra("offlineSelectEntity");
			resid=offlineSelectEntity.getCateId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}

	/**
	 * 设置已读
	 */
	public void getResultData(Intent data) {
		OfflineInfoEntity entity = (OfflineInfoEntity) data.getSerializableExtra("listEntity");
		// The returned entity takes the place of the old one at poi, so poi must still point at
		// the row that was opened.
		offinfodata.isReaded(entity.getI_id());
		arrayList.remove(poi);
		arrayList.add(poi, entity);
		listsAdapter.notifyDataSetChanged();
	}

	/**
	 * 返回结果后执行的方法
	 *
	 * @param requestCode 请求状态码
	 * @param resultCode  返回状态码
	 * @param data        返回结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 33 or 44 together with a "readok" result string triggers the row
		// update.
		if ((resultCode == 33 || resultCode == 44) && data != null) {
			if ("readok".equals(data.getStringExtra("result"))) {
				getResultData(data);
			}
		}
	}

    @Override
    public void setPresenter() {

    }
}
