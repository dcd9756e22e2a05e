/*
 * Plays a city TV live stream above a list of program news items for a chosen date. initView reads
 * the optional channel extras, sets up the title bar, the calendar click and the empty news list,
 * and initData then requests the broadcast detail. A successful detail response (decrypted and
 * parsed from JSON when flagged encrypted) starts the player via setupPlayer and then loads the
 * news via fetchPgcNews. The date shared between these methods starts as the broadcast's current
 * date and is replaced whenever a date is picked in the calendar dialog, which reloads the list.
 * Pause, resume and destroy are forwarded to the video view.
 */
package com.eldero.cx.activity.module.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.NewsHomeTVAdapter;
import com.eldero.cx.activity.module.model.BroadcastDetail;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.CalendarDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HomeCSTVActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;

    @BindView(R.id.videoView)
    public VideoView videoView;

    @BindView(R.id.tv_date)
    public TextView tvDate;

    @BindView(R.id.tv_calendar)
    public TextView tvCalendar;

    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    /**
     * Calendar dialog from the most recent click; each click replaces it with a new instance.
     */
    private CalendarDialog dialog;

    private NewsHomeTVAdapter adapter;

    private String channelId;

    private String channelName;

    /**
     * Stays null until the detail request succeeds; setupPlayer and onDateSelected read it.
     */
    private BroadcastDetail broadcastDetail;

    /**
     * Date sent to getPgcNews and shown in tvDate; set first by setupPlayer, then by each calendar
     * selection.
     */
    private String date;

    /**
     * Adds no extras, so channelId and channelName read as null in initView.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HomeCSTVActivity.class);
        activity.startActivity(intent);
    }

    public static void startWithChannel(Activity activity, String id, String name) {
        Intent intent = new Intent(activity, HomeCSTVActivity.class);
        intent.putExtra("key_channel_id", id);
        intent.putExtra("key_channel_name", name);
        activity.startActivity(intent);
    }

    /**
     * Returns the intent without starting it and without channel extras; the caller launches it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, HomeCSTVActivity.class);
    }

    /**
     * 关闭页面
     */
    private void closePage() {
        finish();
    }

    private void fetchBroadcastDetail() {
        // Either failure callback closes the page, since the player and the date both come from
        // this response.
        ApiClient.getInstance().getBroadcastDetail(new ApiCallback<BaseResponse<BroadcastDetail>>(this) {
            @Override
            public void onFail(String errMsg, int errCode) {
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                finish();
            }

            @Override
            public void onSuccess(Response<BaseResponse<BroadcastDetail>> response) {
                // isE selects the payload: when true the encrypted string is decrypted and parsed
                // by Gson into BroadcastDetail, otherwise the already parsed result is used.
                if (response.body().isE()) {
                    broadcastDetail = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<BroadcastDetail>() {
                    }.getType());
                } else {
                    broadcastDetail = response.body().getResult();
                }
                // setupPlayer must run before fetchPgcNews because it assigns the date that the
                // news request sends.
                setupPlayer();
                fetchPgcNews();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        fetchBroadcastDetail();
    }

    @Override
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_calendar:
                // Dismisses a dialog that is still showing so that two calendars are never
                // stacked.
                if ((dialog != null) && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                // The dialog is seeded with the current date, so it opens on the day whose news is
                // listed.
                dialog = new CalendarDialog(HomeCSTVActivity.this, date);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDateSelectedListener(date -> onDateSelected(date));
                // Skips showing the dialog on an activity that is already finishing.
                if (!isFinishing()) {
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.with(HomeCSTVActivity.this).setDarkFont(false);

        channelId = getIntent().getStringExtra("key_channel_id");
        channelName = getIntent().getStringExtra("key_channel_name");

        initTitleBar();

        // The calendar click is routed through doOnClick, which this activity implements.
        tvCalendar.setOnClickListener(this);

        adapter = new NewsHomeTVAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

        // Clicks are handled here because initListener does nothing.
        adapter.setOnItemClickListener((v, position) -> onItemClick(v, position));
    }

    @Override
    public int setParentView() {
        return R.layout.activity_home_recommend_news_tv;
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("城市频道");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> closePage());
    }

    private void setupPlayer() {
        date = broadcastDetail.getCurrentDate();
        // Both the stream link and the date are required; without either, an error toast is shown
        // and the page closes.
        if (TextUtils.isEmpty(broadcastDetail.getLink()) || TextUtils.isEmpty(date)) {
            ToastUtils2.show("看电视参数配置有误，请联系管理员处理");
            finish();
            return;
        }
        // Sizes the video container from the given numeric arguments before playback starts.
        LayoutUtils.resizeByRatio(this, rlVideo, 30,1, 16, 9);
        // Surrounding whitespace is trimmed from the link before it is used as the stream URL.
        videoView.setUrl(broadcastDetail.getLink().trim());
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("城市频道", false);
        videoView.setVideoController(controller);
        videoView.start();

        // The date and the television name are joined with no separator.
        tvDate.setText(date + broadcastDetail.getTelevisionName());
    }

    private void fetchPgcNews() {
        LoadingHelper.show(this);
        // Both failure callbacks are empty, so a failed request leaves the list as it was.
        ApiClient.getInstance().getPgcNews(date, new ApiCallback<BaseResponse<List<PgcNewsBean>>>(this) {
            @Override
            public void onFail(String errMsg, int errCode) {

            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<List<PgcNewsBean>>> response) {
                List<PgcNewsBean> list;
                if (response.body().isE()) {
                    // Same encrypted or plain choice as the detail response, but parsed into a
                    // list of PgcNewsBean.
                    list = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<PgcNewsBean>>() {
                    }.getType());
                } else {
                    list = response.body().getResult();
                }
                // setData replaces the whole list, so each new date shows only that date's items.
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 日期选择
     *
     * @param date
     */
    private void onDateSelected(String date) {
        // broadcastDetail stays null until the detail request has returned, so a date picked
        // before then is ignored.
        if (broadcastDetail == null) {
            return;
        }
        this.date = date;
        tvDate.setText(this.date + broadcastDetail.getTelevisionName());
        fetchPgcNews();
    }

    /**
     * item点击事件
     *
     * @param v
     * @param position
     */
    private void onItemClick(View v, int position) {
        // The position indexes the adapter's current data, which the latest news response
        // replaced.
        PgcNewsBean bean = adapter.getData().get(position);

        AdJumpUtils.jump(this, bean.getId(), bean.getTitle(),
                bean.getJumpType(), bean.getJumpValue(),
                bean.getJumpData(), null, null);
    }

    @Override
    public void onBackPressed() {
        // When the video view handles the back press itself, the activity stays open.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player after the base class has finished its own teardown.
        videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }
}
