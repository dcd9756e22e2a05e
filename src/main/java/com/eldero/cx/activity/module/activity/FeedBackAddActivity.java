/*
 * Collects a feedback text together with up to three picked media files and submits them. The
 * hosted UpLoadAttachFragment owns the input; tapping the title's submit text calls its submit,
 * which reports back through onSubmit. onSubmit uploads any media first and passes the returned
 * strings to addFeedBack. addFeedBack sends the feedback and, on success, closes with RESULT_OK so
 * that a caller which started this page under REQUEST_TAKE_FEED_BACK_ADD can refresh. setLoading
 * and showError drive a notice banner and a dialog that can open the app's system settings page.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.fragment.UpLoadAttachFragment;
import com.eldero.cx.activity.module.model.UpLoadAttachConfig;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.TitleBarView;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 新增用户反馈页面
 */
public class FeedBackAddActivity extends BaseActivity implements UpLoadAttachFragment.OnFragmentUpLoadListener {

    /**
     * Request code that lets FeedBackListActivity match the RESULT_OK this page returns after a
     * successful submit.
     */
    public static final int REQUEST_TAKE_FEED_BACK_ADD = 11001;

    /**
     * Attachment cap handed to the fragment's config; the input limit set there is 200.
     */
    private static final int MAX_ATTACH = 3;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    @BindView(R.id.tv_permission)
    TextView tvPermission;

    private UpLoadAttachFragment upLoadAttachFragment;

    @Override
    public int setParentView() {
        return R.layout.activity_feed_back_add;
    }

    // 可由其他页面启动
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedBackAddActivity.class);
        activity.startActivityForResult(intent ,REQUEST_TAKE_FEED_BACK_ADD);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resolveInputForAdjustResize();
        // Swipe-back is turned off, so this page cannot be dismissed with a swipe gesture.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        initTitleBar();
        // The fragment is only created on the first launch. After recreation the restored
        // fragment is looked up from the container.
        if (savedInstanceState == null) {
            upLoadAttachFragment = UpLoadAttachFragment.newInstance(new UpLoadAttachConfig.Builder()
                    .setMaxAttach(MAX_ATTACH)
                    .setMaxInputNum(200)
                    .setInputHint("您遇到什么问题，或是有什么意见，欢迎发给我们，谢谢！")
                    .build());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_fragment_container, upLoadAttachFragment)
                    .commit();
        } else {
            upLoadAttachFragment = (UpLoadAttachFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fl_fragment_container);
        }
    }
    
    private void initTitleBar(){
        titleBar.setCentreTitle("用户反馈");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setRightText("提交");
        titleBar.setLeftClickListener(() -> finish());
        titleBar.setRightTextClickListener(() -> {
            // Submitting hands off to the fragment, which calls back into onSubmit with
            // the text and the picked media.
            upLoadAttachFragment.submit();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void addFeedBack(String text,List<String> imgs){
        // The event is logged on every submit attempt, before the outcome of the request is known.
        GTEvent.onEventMineFeedbackSubmit();
        TqProgressDialog.showDialog(this);
        FastNetWorkAES.getInstance().increaseFeedBack(text, imgs, new ResponseCallBack<BaseResponse<String>>(this) {

            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                ToastUtil.toast("新增成功");
                // This RESULT_OK is what makes the list page reload from page one and scroll to
                // the top.
                setResult(RESULT_OK);
                finish();
            }

            // On failure or network error ResponseCallBack has already dismissed the progress
            // dialog and shown the message, so nothing more is done here.
            @Override
            public void onFailed(String errorMsg, int errorCode) {

            }

            @Override
            public void onNetworkError(String errorMsg) {

            }
        });
    }

    @Override
    public void onSubmit(String content, ArrayList<LocalMedia> selectList) {
        // With no media, the feedback goes out at once with a null image list. Otherwise the media
        // is uploaded first, and addFeedBack runs only if the upload returns a non-null result
        // list.
        if (CollectionUtils.isEmpty(selectList)){
            addFeedBack(content,null);
        }else {
            TqProgressDialog.showDialog(this);
            FastNetWorkAES.getInstance().upload(selectList, new ResponseCallBack<BaseResponse<List<String>>>(this) {

                @Override
                public void onSucceed(Response<BaseResponse<List<String>>> response) {
                    if (response.body().getResult() != null){
                        List<String> result = response.body().getResult();
                        addFeedBack(content,result);
                    }
                }

                @Override
                public void onFailed(String errorMsg, int errorCode) {
                    // A null error message falls back to a fixed upload-failed text.
                    ToastUtil.toast(errorMsg == null ? "上传附件失败" : errorMsg);
                }

                @Override
                public void onNetworkError(String errorMsg) {
                    ToastUtil.toast(errorMsg == null ? "上传附件失败" : errorMsg);
                }
            });
        }
    }

    /**
     * The login check delegates to UserConfig.checkLogin, passing this activity.
     */
    @Override
    public boolean isLoggedIn() {
        return UserConfig.checkLogin(this);
    }

    /**
     * show switches the banner between VISIBLE and GONE; the text is set in either case.
     */
    @Override
    public void setLoading(boolean show, String content) {
        tvPermission.setVisibility(show ? View.VISIBLE : View.GONE);
        tvPermission.setText(content);
    }

    @Override
    public void showError(String content) {
        // Both buttons hide the banner. The positive button also opens this app's details page in
        // system settings.
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage(content);
        builder.setNegativeButton(R.string.core_cancel, (dialog, id) -> tvPermission.setVisibility(View.GONE));
        builder.setPositiveButton(R.string.core_set, (dialog, id) -> {
            tvPermission.setVisibility(View.GONE);
            PermissionUtils.launchAppDetailsSettings();
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }
}
