/*
 * Shows the settings screen: a push-notification toggle, the app's cache size with a clear action,
 * and an account logout. The toggle's state lives in the ispushopen field and is persisted under
 * the "issetting_pushopen" preference. Turning push on goes through the push SDK callback and the
 * MyHandle handler. Turning push off is completed by the "push" RxBus event subscribed in
 * initData. Views are injected by annotation, and initView points their clicks at onClick, which
 * routes by view id.
 */
package com.eldero.android.product.application.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.favorite.mvp.FavoriteModel;
import com.eldero.android.product.base.user.mvp.UserPresenter;
import com.eldero.android.product.config.BaseConfig;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ViewInject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_rjbb)
    private TextView tv_rjbb;
    @ViewInject(R.id.tv_xxts)
    private TextView tv_xxtj;
    @ViewInject(R.id.tv_qkhc)
    private TextView tv_qkhc;
    @ViewInject(R.id.tv_loginout)
    private TextView tv_loginout;
    @ViewInject(R.id.tv_version)
    private TextView tv_version;
    @ViewInject(R.id.tv_cache)
    private TextView tv_cache;
    @ViewInject(R.id.ll_zhuxiao)
    private LinearLayout ll_zhuxiao;
    @ViewInject(R.id.im_back)
    private ImageView im_back;
    @ViewInject(R.id.top_title_tv)
    private TextView tv_top_title;
    @ViewInject(R.id.push_chooseimg)
    private ImageView push_bg;
    @ViewInject(R.id.rl_cache)
    private RelativeLayout rl_cache;
    /**
     * Mirrors the stored preference; pushClick reads it to choose between unregistering and
     * registering, so it has to stay in step with the toggle image.
     */
    private Boolean ispushopen;
    /**
     * Progress dialog for turning push off; the "push" event handler in initData dismisses it.
     */
    private ProgressDialog waitDialog;
    /**
     * Static so the static MyHandle can dismiss it without holding the activity; it is shown while
     * push is being turned on.
     */
    private static ProgressDialog mwaitDialog;
    private TextView da;
    private TextView xiao;
    private TextView zhong;
    /**
     * Created in initView and used by the push registration callback to hand its result to the
     * handler.
     */
    private MyHandle mMyHandle;

    @Override
    protected int getContentViewId() {
        return R.layout.product_setting;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//只有4.4及以上才支持沉浸式状态栏，4.4以下隐藏mViewStatusBarPlace
            setStatusBar(true, ContextCompat.getColor(this, R.color.white));
        } else if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setVisibility(View.GONE);
        }
        tv_top_title.setTypeface(BaseConfig.TYPEFACE);
        tv_top_title.setText(R.string.setting);
        tv_cache.setTypeface(BaseConfig.TYPEFACE);
        tv_rjbb.setTypeface(BaseConfig.TYPEFACE);
        tv_qkhc.setTypeface(BaseConfig.TYPEFACE);
        tv_xxtj.setTypeface(BaseConfig.TYPEFACE);
        tv_loginout.setTypeface(BaseConfig.TYPEFACE);
        tv_version.setTypeface(BaseConfig.TYPEFACE);
        // The handler is built here, on the main thread, so its messages run on the main looper,
        // where views and dialogs may be changed.
        mMyHandle = new MyHandle(this);
        // Defaults to off when the preference was never written, so the toggle starts unchecked on
        // first launch.
        ispushopen = (Boolean) SPUtils.init().getBoolean("issetting_pushopen", false);
        push_bg.setImageResource(ispushopen ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
        // A failure to measure the cache is only logged, and the label then keeps the text from
        // the layout.
        try {
            String cachesize = DataCleanManager.getTotalCacheSize(this);
            tv_cache.setText(cachesize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        im_back.setOnClickListener(this);
        push_bg.setOnClickListener(this);
        ll_zhuxiao.setOnClickListener(this);
        rl_cache.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Receives the outcome of turning push off, and bindToLifecycle ends the subscription
        // along with the activity's lifecycle.
        RxBus.getInstace().toObservable("push").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            // The event content is read as a Boolean: true means push was closed, so the flag,
            // preference and image are switched off together; false leaves the toggle on and only
            // shows an error toast.
            boolean isClose = (Boolean) rxEventMsg.content;
            if (isClose) {
                ispushopen = false;
                SPUtils.init().put("issetting_pushopen", false);
                push_bg.setImageResource(R.drawable.checkbox_setting_off);
                ToastUtils.showShort(R.string.setting_pushinfo_close);
            } else {
                ToastUtils.showShort(R.string.setting_pushinfo_close_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                onBackPressed();
                break;
            case R.id.push_chooseimg:
                pushClick();
                break;
            case R.id.ll_zhuxiao:
                // Logout asks for confirmation first. On confirm it logs out using the stored
                // user's type, deletes the locally saved favorites and closes this screen.
                new AlertDialog.Builder(this).setTitle(R.string.mine_logout_title).setMessage(R.string.mine_logout_message).setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                    LoginModel loginModel = new LoginModel();
                    loginModel.loginout(loginModel.getUserInfo().getType());
                    FavoriteModel favoriteModel = new FavoriteModel();
                    favoriteModel.deleteLocalCollection();
                    dialogInterface.dismiss();
                    finish();
                }).setNeutralButton(R.string.cancle, (dialogInterface, i) -> dialogInterface.dismiss()).show();
                break;
            case R.id.rl_cache:
                clear_app_date();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses unregistering or registering from ispushopen. Either wait dialog is shown only when
     * the window has focus. Unregistering takes no callback here, so the off path leaves
     * dismissing waitDialog and updating state to the "push" event handler.
     */
    public void pushClick() {
        if (ispushopen) {
            if (hasWindowFocus()) {
                waitDialog = new ProgressDialog(SettingActivity.this);
                waitDialog.setMessage(getString(R.string.please_wait));
                waitDialog.setCanceledOnTouchOutside(false);
                waitDialog.show();
            }
            XGPushManager.unregisterPush(UtilsInit.getContext());
        } else {
            if (hasWindowFocus()) {
                mwaitDialog = new ProgressDialog(SettingActivity.this);
                mwaitDialog.setMessage(getString(R.string.please_wait));
                mwaitDialog.setCanceledOnTouchOutside(false);
                mwaitDialog.show();
            }
            // On success the flag and preference become true and message 1 updates the UI. On
            // failure the flag stays false, a toast is shown, and message 2 only dismisses the
            // dialog.
            XGPushManager.registerPush(UtilsInit.getContext(), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object o, int i) {
                    ispushopen = true;
                    SPUtils.init().put("issetting_pushopen", true);
                    mMyHandle.sendEmptyMessage(1);
                }

                @Override
                public void onFail(Object o, int i, String s) {
                    ispushopen = false;
                    ToastUtils.showShort(R.string.setting_pushinfo_open_fail);
                    mMyHandle.sendEmptyMessage(2);
                }
            });
        }
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    /**
     * Measures the cache and shows the size in a confirmation dialog. On confirm it clears all
     * cache and measures again so the label shows the new size. If the first measurement throws,
     * the dialog shows an empty size.
     */
    public void clear_app_date() {
        String cachesizes = "";
        try {
            cachesizes = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 清空dialog
        new AlertDialog.Builder(this).setTitle("清除缓存").setMessage("当前缓存大小：" + cachesizes).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DataCleanManager.clearAllCache(SettingActivity.this);
                try {
                    String cachesize = DataCleanManager.getTotalCacheSize(SettingActivity.this);
                    tv_cache.setText(cachesize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Static, with only a weak reference to the activity, so pending messages do not keep a
     * finished activity from being collected.
     */
    private static class MyHandle extends Handler {

        private WeakReference<SettingActivity> mActivity;

        private MyHandle(SettingActivity activity) {
            mActivity = new WeakReference<SettingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 means registration succeeded. The toggle image and toast are updated only
            // when mwaitDialog exists, which is the case once the window has had focus at some
            // click on the off state.
            if (msg.what == 1) {
                if (mwaitDialog != null) {
                    mwaitDialog.dismiss();
                    mActivity.get().push_bg.setImageResource(R.drawable.checkbox_setting_on);
                    ToastUtils.showShort(R.string.setting_pushinfo_open);
                }
            } else if (msg.what == 2) {
                if (mwaitDialog != null) {
                    mwaitDialog.dismiss();
                }
            }
        }
    }
}
