/*
 * Shows a points total and the points records for a chosen date. initData shows the total passed
 * in the intent or, when none was passed, fetches it with loadMyPoints, and then calls
 * loadRecords. The date picker writes selectedDate, which loadRecords sends, and tapping search
 * reloads with the current value. Each records response replaces the whole list, and a white
 * empty-state header is shown when the list is empty.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.PointsAdapter;
import com.eldero.cx.activity.module.model.PointsBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.CustomDatePicker;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.DateUtils;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.LoginChecker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class PointsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.tv_my_points_num)
    public TextView tvMyPointsNum;
    @BindView(R.id.rcv_points)
    public RecyclerView rcvPoints;

    public RelativeLayout notDataView;
    public PointsAdapter adapter;

    public CustomDatePicker datePicker;

    /**
     * Taken from the key_num extra, or -1 when absent, in which case initData fetches the total
     * from the server.
     */
    public int pointsNum;

    /**
     * Date-only string written by the picker. It is null until the user picks a date, and
     * loadRecords sends it as is.
     */
    public String selectedDate;

    @Override
    public int setParentView() {
        return R.layout.activity_points;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pointsNum = getIntent().getIntExtra("key_num",-1);

        initTitleBar();

        // The activity itself is the listener for both views; doOnClick tells them apart by id.
        tvTime.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        initDatePicker();

        adapter = new PointsAdapter(this,new ArrayList<>(),0);

        rcvPoints.setLayoutManager(new LinearLayoutManager(this));
        rcvPoints.setAdapter(adapter);

        View notData = getLayoutInflater().inflate(R.layout.layout_not_data_head,null);
        notDataView = notData.findViewById(R.id.rl_not_data);
        notDataView.setBackgroundColor(getResources().getColor(R.color.white));

        adapter.setHeaderView(notData);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // A passed total of 0 is shown as is; only a negative value, such as the -1 default,
        // triggers a fetch.
        if(pointsNum >= 0) {
            tvMyPointsNum.setText(String.valueOf(pointsNum));
        } else {
            loadMyPoints();
        }

        loadRecords();
    }

    @Override
    public void doOnClick(View view) {
        if(view.getId() == R.id.tv_time) {
            // Opens the picker preset to the current minute.
            String now = DateUtils.formatDate(new Date().getTime(), "yyyy-MM-dd HH:mm");
            datePicker.show(now);
        } else if(view.getId() == R.id.tv_search) {
            loadRecords();
        }
    }

    private void initDatePicker() {
        // Upper bound of the picker range. It is fixed when the picker is built, so it does not
        // move forward while the screen stays open.
        String under = DateUtils.formatDate(new Date().getTime(), "yyyy-MM-dd HH:mm");

        datePicker = new CustomDatePicker(this, dateTime -> {
            // The picked value is parsed and reformatted with the yyyy-MM-dd pattern, so the
            // stored date and the shown date carry no time part.
            selectedDate = DateUtils.formatDate(DateUtils.parse(dateTime,"yyyy-MM-dd").getTime(),"yyyy-MM-dd");
            tvTime.setText(DateUtils.formatDate(DateUtils.parse(dateTime,"yyyy-MM-dd").getTime(),"yyyy-MM-dd"));
            LoadingDialog.show(PointsActivity.this);
            loadRecords();
        }, "1970-01-01 00:00", under);
        datePicker.setCanShowPreciseTime(false);
        datePicker.setCanShowAnim(true);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("积分明细");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    private void loadRecords() {
        // When isLoggedIn returns false, nothing is requested and the list keeps its current rows.
        if(LoginChecker.isLoggedIn(this)) {
            ApiManager.getInstance().getPointsRecords(selectedDate, new ApiCallback<BaseResponse<List<PointsBean>>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<List<PointsBean>>> response) {
                    List<PointsBean> list = response.body().getData();

                    notDataView.setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                    // Replaces the rows rather than appending them; the records list has no
                    // paging.
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg, int code) {
                    // Shows the server's message when there is one, otherwise a fixed fallback;
                    // the list is left unchanged.
                    toastIfResumed(msg == null ? "获取积分记录信息失败" : msg);

                }

                @Override
                public void onFailure(String msg) {
                    toastIfResumed(msg == null ? "获取积分记录信息失败" : msg);

                }
            });
        }
    }

    private void loadMyPoints() {
        if(LoginChecker.isLoggedIn(this)) {
            ApiManager.getInstance().getMyPoints(new ApiCallback<BaseResponse<String>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    // Reads getResult rather than getData as loadRecords does. A null result
                    // leaves the total text unchanged.
                    if(response.body().getResult() != null) {
                        tvMyPointsNum.setText(response.body().getResult());
                    }
                }

                @Override
                public void onError(String msg, int code) {
                    toastIfResumed(msg == null ? "获取我的积分失败" : msg);

                }

                @Override
                public void onFailure(String msg) {
                    toastIfResumed(msg == null ? "获取我的积分失败" : msg);

                }
            });
        }
    }

    /**
     * Pass a negative num to make the screen fetch the total itself.
     */
    public static void start(Activity activity,int num) {
        Intent intent = new Intent(activity,PointsActivity.class);
        intent.putExtra("key_num",num);
        activity.startActivity(intent);
    }
}
