/*
 * Shows the score entries for one chosen day. initView reads a header value from the intent
 * bundle, shows today's date, and takes the login id from the stored user; initData then asks the
 * presenter for that day's entries. Tapping the date text opens a year-month-day picker that only
 * rewrites the text, and the search button sends that text to the presenter as the new day. The
 * presenter answers through showJiFen, which puts a fresh adapter on the list.
 */
package com.eldero.android.product.application.cxproject.mycenter.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.fenghj.android.utilslibrary.TimeUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.mycenter.adapter.JiFenAdapter;
import com.eldero.android.product.application.cxproject.mycenter.base.JiFenEntity;
import com.eldero.android.product.application.cxproject.mycenter.base.MyJiFenEntity;
import com.eldero.android.product.application.cxproject.mycenter.mvp.CXJFInfoConstract;
import com.eldero.android.product.application.cxproject.mycenter.mvp.CXJFInfoListPresenter;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.base.user.mvp.UserModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

public class CXJifenDetailActivity extends BaseActivity<CXJFInfoConstract.Presenter> implements CXJFInfoConstract.View,View.OnClickListener{
	
	private ListView listView;
	private List<JiFenEntity> list;
	private RelativeLayout rl_back;
	private TextView tv_time,tv_current_scores;
	/**
	 * loginId identifies the user on every request, and data holds the date string last sent to
	 * the presenter.
	 */
	private String loginId = "",data="";
	private Button bt_time_search;
	private UserInfoEntity userInfoEntity;
	private JiFenAdapter adapter;
	private TimeSelector picker;
	private Bundle mBundle;
	/**
	 * Key of the Bundle extra in the launching intent that carries the header value under
	 * "current_jifen".
	 */
	private final String BUNDLE_JIFEN ="jfBundle";
	private String currentJF = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Dereferences presenter right after super.onCreate, so the presenter must already exist
		// when the base class returns.
		presenter.attachView(this);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_my_jifen_detail;
	}

	@Override
	protected void initView() {
		mBundle = getIntent().getBundleExtra(BUNDLE_JIFEN);
		if(mBundle != null){
			// If the bundle lacks the key, currentJF becomes null and the header is shown empty.
			currentJF = mBundle.getString("current_jifen");
			
		}
		// From KITKAT up the status bar is tinted white; below that the placeholder view for it is
		// hidden.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			setStatusBar(true, ContextCompat.getColor(this, R.color.white));
		}else{
			if (mViewStatusBarPlace != null)
				mViewStatusBarPlace.setVisibility(View.GONE);
		}
		rl_back = (RelativeLayout) findViewById(R.id.content_back);
		
		tv_time = (TextView) findViewById(R.id.tv_time_search);
		bt_time_search = (Button) findViewById(R.id.bt_time_search);
		tv_current_scores = (TextView) findViewById(R.id.tv_current_scores);
		listView = (ListView) findViewById(R.id.listview_myjifen);
		// Uses the same formatDate2 formatter as the picker callback, so the first request and
		// later searches send dates in one format.
		data = TimeUtils.formatDate2(new Date().getTime());
		tv_time.setText(data);
	
		list = new ArrayList<>();
		bt_time_search.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		tv_time.setOnClickListener(this);
		userInfoEntity = new UserModel().getUserInfo();
		loginId = userInfoEntity.getLoginid();
		tv_current_scores.setText(currentJF);
	}

	@Override
	protected void initData() {
		// Depends on loginId and data having been filled in by initView before this runs.
		presenter.requestJiFen(loginId, data);
		 
	}
	
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.bt_time_search:
			// Picking a date alone does not reload; the request is sent only here, with whatever
			// text tv_time holds.
			data = tv_time.getText().toString();
			presenter.requestJiFen(loginId, data);
			break;
		case R.id.content_back:
			finish();
			break;
		case R.id.tv_time_search:
			// A new picker is built on each tap; it wraps around cyclically, labels its buttons
			// Cancel (取消) and OK (确定), and closes when the user taps outside it.
			TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
				
				@Override
				public void onTimeSelect(Date date, View v) {
					// The chosen Date goes to millis and back to a string so it matches the format
					// of the initial date.
					String time = TimeUtils.formatDate2(TimeUtils.dateToLong(date));
					tv_time.setText(time);
				}
			}).setType(TimePickerView.Type.YEAR_MONTH_DAY).setCancelText("取消").setSubmitText("确定")
		            .setContentSize(16).setTitleSize(18).setOutSideCancelable(true).isCyclic(true)
		            .setTextColorCenter(Color.BLACK).setTitleColor(Color.BLACK)
		            .setSubmitColor(ContextCompat.getColor(this, R.color.black))
		            .setCancelColor(ContextCompat.getColor(this, R.color.black))
		            .isCenterLabel(false)
		            .build();
			// The picker always opens at the current date, not at the date shown in tv_time.
			Calendar calendar = Calendar.getInstance();
			pvTime.setDate(calendar);
			pvTime.show();
			break;
		default:
			break;
		}
		
	}

	@Override
	public void setPresenter() {
		presenter = new CXJFInfoListPresenter();
	}

	@Override
	public void showJiFen(MyJiFenEntity myJiFenEntity) {
		// The whole list is replaced by getToday(); a null or empty result raises a toast, yet the
		// adapter is still rebuilt with it.
		list = myJiFenEntity.getToday();

		if (list == null || list.size() <= 0) {
			ToastUtils.showLong("当前暂无积分明细");
		}
		adapter = new JiFenAdapter(list, this);
		listView.setAdapter(adapter);
	}
	public void showmessage(String message) {
		
	}
}
