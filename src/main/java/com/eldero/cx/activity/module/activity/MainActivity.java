/*
 * MainActivity is the app's root screen. It hosts five fragment tabs, sends incoming push or
 * deep-link messages (UMessageCustom) to the right screen, and on every resume runs a dialog
 * chain. That chain shows the agreement dialog until the user accepts, then runs the version
 * check, then shows pending dialogs (notification permission check, weather warning, app ad).
 * initView builds the tabs, routes the launching intent, and prefetches the weather warning and ad
 * into AdCache. onNewIntent later re-routes new intents. The flow is coordinated through shared
 * fields: customMessage, refreshOnResume, adShown and exitPending.
 */
package com.eldero.cx.activity.module.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.JumpType;
import com.eldero.cx.activity.module.activity.friend.FriendDetailActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.activity.friend.PersonalCenterUgcActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewDetailActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.news.PersonalCenterPgcActivity;
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.fragment.MineFragment;
import com.eldero.cx.activity.module.fragment.friend.FriendBaseNewFragment;
import com.eldero.cx.activity.module.fragment.mallnew.MallBaseFragment;
import com.eldero.cx.activity.module.fragment.mallnew.ZJBaseFragment;
import com.eldero.cx.activity.module.fragment.news.HomeBaseFragment;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.model.MainTabBean;
import com.eldero.cx.activity.module.model.UMessageCustom;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.module.model.VersionBean;
import com.eldero.cx.activity.module.model.WeatherWarmBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.FragmentTabHost;
import com.umeng.message.PushAgent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.eldero.cx.activity.module.dialog.AdDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.dialog.MobileUpdateDialog;
import com.eldero.cx.activity.module.dialog.WeatherWarningDialog;
import com.eldero.cx.activity.module.dialog.AlertBuilder;
import com.eldero.cx.activity.module.event.AuthChangedEvent;
import com.eldero.cx.activity.module.event.RefreshEvent;
import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.AgreementUtils;
import com.eldero.cx.activity.utils.AnalyticsUtils;
import com.eldero.cx.activity.utils.AppBootStatistics;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.FileUtils;
import com.eldero.cx.activity.utils.MiniProgramUtils;
import com.eldero.cx.activity.utils.NetworkUtils2;
import com.eldero.cx.activity.utils.NotificationUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.ThemeUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MainActivity extends BaseActivity {
    /**
     * TabHost显示Tag
     */
    public static final String TAG_MAIN_TAB = "tag_main";
    /**
     * Bound by ButterKnife from the layout returned by setParentView. initTabs and every tab
     * switch in handleCustomJump and handleExtras go through it.
     */
    @BindView(R.id.tabhost)
    public FragmentTabHost mTabHost;

    /**
     * Filled once by initTabs in display order. A bean's position in this list is the index that
     * setCurrentTab and startWithTab use (0 home, 1 mall, 2 finger, 3 friend, 4 mine).
     */
    private List<MainTabBean> tabBeans = new ArrayList<>(5);

    /**
     * Written by the five tab click handlers just before they call setCurrentTab. Other tab
     * switches (handleExtras, handleCustomJump) do not update it.
     */
    private int currentTab = 0;
    /**
     * Assigned at the start of initTabs, before createTabIndicator reads it for each tab.
     */
    private LayoutInflater inflater;
    /**
     * Kept across checkVersion calls so a resume while the update dialog is still showing does not
     * open a second one.
     */
    private MobileUpdateDialog updateDialog;

    /**
     * Pending jump target, taken from the "bean" extra or parsed from a deep-link URI, and
     * consumed by handleCustomJump. handleExtras clears it after a logged-in jump; the other paths
     * leave it set.
     */
    private UMessageCustom customMessage;

    /**
     * Stays true until the update dialog's cancel callback runs. While true, each onResume re-runs
     * checkVersion, which ends in showPendingDialogs. Afterwards, onResume calls
     * showPendingDialogs directly.
     */
    private boolean refreshOnResume = true;

    /**
     * Set only when the ad dialog is actually shown, so the ad appears at most once per activity
     * instance even though showPendingDialogs runs on every resume.
     */
    private boolean adShown = false;
    /**
     * Main-thread handler used only for the delayed resetExitPending. onDestroy clears its queue
     * and nulls it.
     */
    private Handler handler = new Handler();
    /**
     * True during the 2000 ms window after the first back press, in which a second press exits the
     * app.
     */
    private boolean exitPending = false;

    /**
     * Click handler installed on tab view 2 by initTabs. It records the tab in both analytics
     * sinks, and the setCurrentTab call is what actually switches the tab. Only this tab also
     * fires the extra trackEvent call.
     */
    private void selectFingerTab(View v) {
        currentTab = 2;
        AnalyticsUtils.trackTab("指尖");
        AppBootStatistics.onEvent(this, "fingerPage");

        mTabHost.setCurrentTab(currentTab);
        AnalyticsUtils.trackEvent("1", "指尖");
    }

    /**
     * Click handler for tab view 3. It logs the friend page in both analytics sinks, then
     * switches.
     */
    private void selectFriendTab(View v) {
        currentTab = 3;
        AnalyticsUtils.trackTab("社区");
        AppBootStatistics.onEvent(this, "friendPage");

        mTabHost.setCurrentTab(currentTab);
    }

    /**
     * Click handler for tab view 4. It logs the mine page, then switches.
     */
    private void selectMineTab(View v) {
        currentTab = 4;
        AnalyticsUtils.trackTab("我的");
        AppBootStatistics.onEvent(this, "minePage");

        mTabHost.setCurrentTab(currentTab);
    }


    /**
     * Runs 2000 ms after the first back press, so a later press starts a new exit window instead
     * of exiting.
     */
    private void resetExitPending() {
        exitPending = false;
    }

    /**
     * Positive button of the agreement dialog. Consent is stored first so later onResume calls
     * take the checkVersion branch. The Umeng SDK and push start only after consent. checkVersion
     * is then called directly because the resume that showed the dialog skipped it.
     */
    private void onAgreementAccepted(DialogInterface dialog, int which) {
        AdCache.setAgreed(true);
        FastApp.getInstance().initUmengSdk();
        PushAgent.getInstance(this).onAppStart();
        checkVersion();
    }

    /**
     * Positive button of the real-name prompt built in showGradeDialog.
     */
    private void onGradeConfirmed(DialogInterface dialog, int which) {
        GradeActivity.start(this);
    }

    /**
     * Click callback of the ad dialog. A null bean returns early and leaves the dialog open.
     * Otherwise it hands the ad's id, title and jump fields to AdJumpUtils, logs the generic
     * "homeAd" event plus a per-ad event, and then dismisses the dialog.
     */
    private void onAdDialogAction(AdDialog dialog, AppAdBean bean) {
        if (bean == null) {
            return;
        }
        AdJumpUtils.jump(this, bean.getId(), bean.getTitle(), bean.getJumpType(),
                bean.getJumpValue(), bean.getJumpData(), null, null);
        AppBootStatistics.onEvent(this, "homeAd");
        AppBootStatistics.onAdEvent(this, bean.getId());
        dialog.dismiss();
    }


    @Override
    @SuppressLint("CheckResult")
    public void initView(Bundle savedInstanceState) {
        // Disables the swipe-back gesture on this screen, so a swipe cannot close the root
        // activity.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // The "bean" extra is read first. parseIntentMessage overwrites it only for an ACTION_VIEW
        // intent whose URI contains '@', so a deep link takes precedence over the extra.
        customMessage = (UMessageCustom) getIntent().getSerializableExtra("bean");
        parseIntentMessage(getIntent());

        // Tabs must exist before handleCustomJump, because several jump types switch tabs through
        // mTabHost.
        initTabs();

        // Unlike handleExtras, this launch-time jump has no login check up front and does not
        // clear customMessage afterwards.
        handleCustomJump();

        // Both requests only fill AdCache. The dialogs are shown later by showPendingDialogs, so a
        // response that arrives after that call waits for a later resume.
        loadWeatherWarn();
        loadAppAd();
    }

    /**
     * Prefetches the home ad into AdCache. Only an ad with isShow == 1 is cached. Any other
     * result, including a null bean, stores null, so showPendingDialogs skips the ad. onFail and
     * onError are empty, which leaves whatever ad was cached before.
     */
    private void loadAppAd() {
        ApiClient.getInstance().getAppAd(new ApiCallback<BaseResponse<AppAdBean>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<AppAdBean>> response) {
                AppAdBean appAdBean = null;
                // isE marks an encrypted body. In that case the payload is decrypted and parsed
                // with Gson into the target type; otherwise getResult already holds the parsed
                // object. checkVersion and the other fetches repeat the same pattern.
                if (response.body().isE()) {
                    String data = DecryptUtils.decrypt(response.body().getEncrypt());
                    appAdBean = new Gson().fromJson(data, new TypeToken<AppAdBean>() {
                    }.getType());
                } else {
                    appAdBean = response.body().getResult();
                }

                if (appAdBean != null && appAdBean.getIsShow() == 1) {
                    AdCache.saveAppAd(appAdBean);
                } else {
                    AdCache.saveAppAd(null);
                }
            }

            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Called from onNewIntent after handleExtras. It re-parses any deep link and routes whatever
     * customMessage then holds. That includes a "bean" message that handleExtras left in place
     * because the user was not logged in and no deep link replaced it.
     */
    private void handleIntentMessage(Intent intent) {
        parseIntentMessage(intent);
        if (customMessage != null) {
            handleCustomJump();
        }
    }

    private void parseIntentMessage(Intent intent) {
        // Tag used for the two verbose logs of the raw and decoded URI.
        final String aaaaa = "aaaaa";
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            if (intent.getData() != null) {
                Uri uri = intent.getData();
                Log.v(aaaaa, uri.toString());
                Log.v(aaaaa + "1", Uri.decode(uri.toString()));
                String ks = Uri.decode(uri.toString());
                if (!TextUtils.isEmpty(ks)) {
                    // 将链接中 @key=value?@key=value 形式的参数拼成 JSON 再解析
                    int a = ks.indexOf("@");
                    if (a >= 0) {
                        String ks1 = ks.substring(a + 1);
                        List<String> list = Arrays.asList(ks1.split("[?]@"));
                        JsonObject ks2 = new JsonObject();
                        for (int i = 0; i < list.size(); i++) {
                            String[] kv = list.get(i).split("=", 2);
                            ks2.addProperty(kv[0], kv.length > 1 ? kv[1] : "");
                        }
                        customMessage = new Gson().fromJson(ks2, UMessageCustom.class);
                    }
                }
            }

        }
    }

    /**
     * Prefetches the weather warning. Only the first element of a non-empty list is passed to
     * saveWeatherWarn. A null or empty list, a failure or an error leaves the cached warning as it
     * was.
     */
    private void loadWeatherWarn() {
        ApiClient.getInstance().getWeatherWarn(new ApiCallback<BaseResponse<List<WeatherWarmBean>>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<List<WeatherWarmBean>>> response) {
                List<WeatherWarmBean> list = null;
                if (response.body().isE()) {
                    String data = DecryptUtils.decrypt(response.body().getEncrypt());
                    list = new Gson().fromJson(data, new TypeToken<List<WeatherWarmBean>>() {
                    }.getType());
                } else {
                    list = response.body().getResult();
                }

                if (!CollectionUtils.isEmpty(list)) {
                    saveWeatherWarn(list.get(0));
                }
            }

            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Layout BaseActivity inflates for this screen. It must contain R.id.tabhost and
     * R.id.realtabcontent, which initTabs uses.
     */
    @Override
    public int setParentView() {
        return R.layout.activity_main_new;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Handles a new intent's extras. A missing TAG_MAIN_TAB defaults to 0, so any new intent
     * without it returns to the home tab. For example, startWithTab(ctx, 3) selects tab 3. A
     * missing "bean" sets customMessage to null. A present bean is routed only for a logged-in
     * user and then cleared, so handleIntentMessage does not route it a second time.
     */
    private void handleExtras(Intent intent) {
        /**自定义跳转处理*/
        int position = intent.getIntExtra(TAG_MAIN_TAB, 0);
        mTabHost.setCurrentTab(position);

        Bundle extras = intent.getExtras();
        if (extras != null) {
            customMessage = (UMessageCustom) extras.getSerializable("bean");
            if (customMessage != null && UserManager.checkLogin(this)) {
                handleCustomJump();
                customMessage = null;
            }
        }
    }


    /**
     * A refresh event re-runs the login refresh through UserManager. Events with isRefresh false
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event != null && event.isRefresh()) {
            UserManager.refreshLogin(this);
        }
    }

    /**
     * Extras are processed first (tab selection and logged-in bean jump), then the deep link. The
     * result is that a deep-link message is routed after the tab has been selected.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleExtras(intent);
        handleIntentMessage(intent);
    }

    /**
     * Runs the resume chain. Without consent, the agreement dialog is shown and nothing else runs.
     * Once consent is given, checkVersion runs until the update dialog has been cancelled once.
     * After that, onResume goes straight to showPendingDialogs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!AdCache.isAgreed()) {
            showAgreementDialog();
        } else if (refreshOnResume) {
            checkVersion();
        } else {
            showPendingDialogs();
        }
    }

    /**
     * When auth changes, fetches the user's basic info and stores it. onFail and onError are
     * empty, so the stored user info stays unchanged on failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthChangedEvent event) {
        if (event != null && event.isChanged()) {
            AccountApi.getInstance().getUserBasicInfo(new ApiCallback<BaseResponse<UserBasicInfo>>(this) {
                @Override
                public void onFail(String msg, int code) {

                }

                @Override
                public void onError(String msg) {

                }

                // The device token carried over is the current user's token when it is non-empty,
                // otherwise the token held by FastApp. Without this step the freshly fetched info
                // would replace the saved token.
                @Override
                public void onSuccess(Response<BaseResponse<UserBasicInfo>> response) {
                    UserBasicInfo userBasicInfo = null;
                    if (response.body().isE()) {
                        String data = DecryptUtils.decrypt(response.body().getEncrypt());
                        userBasicInfo = new Gson().fromJson(data, new TypeToken<UserBasicInfo>() {
                        }.getType());
                    } else {
                        userBasicInfo = response.body().getResult();
                    }

                    /**更新数据时需要将友盟的deviceToken同步到新的UserBasicInfo中*/
                    userBasicInfo.setDeviceToken(!TextUtils.isEmpty(UserManager.userInfo.getDeviceToken()) ?
                            UserManager.userInfo.getDeviceToken() : FastApp.getInstance().getDeviceToken());
                    UserManager.saveUserInfo(userBasicInfo);
                }
            });
        }
    }

    /**
     * Implements double-back to exit. A press at 0 s shows a toast and arms the window. A press at
     * 1.5 s finishes all activities. A press at 2.5 s just re-arms the window. super is never
     * called, so back never simply finishes this activity.
     */
    @Override
    public void onBackPressed() {
        if (!exitPending) {
            exitPending = true;
            ToastUtils2.show("再次返回退出");
            handler.postDelayed(() -> resetExitPending(), 2000);
        } else {
            FastApp.getInstance().finishAllActivities();
        }
    }

    /**
     * Shown at most once, because the persisted shown flag is set right after showing. Later
     * resumes without consent return here immediately, so neither the version check nor the
     * pending dialogs run until the user accepts. The negative button has no listener of its own,
     * and the dialog cannot be dismissed by back or by an outside tap.
     */
    private void showAgreementDialog() {
        if (AdCache.isAgreementShown()) {
            return;
        }

        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle("用户协议和隐私保护");
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null);
        TextView tvMessage = contentView.findViewById(R.id.tv_dialog_msg);
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvMessage.setText(AgreementUtils.getAgreementText(this));
        // LinkMovementMethod extends ScrollingMovementMethod, so this later call replaces the
        // scrolling one and handles both scrolling and taps on links in the agreement text.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setView(contentView);
        builder.setNegativeButton("不同意", null);
        builder.setPositiveButton("同意并继续", (dialog, which) -> onAgreementAccepted(dialog, which));
        builder.setNegativeButtonTextColor(getResources().getColor(R.color.core_text_color_third));
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            builder.create().show();
        }
        AdCache.setAgreementShown(true);
    }

    /**
     * Prompt for real-name verification, built from the current user's phone and nickname. It is
     * only reached from handleCustomJump after checkLogin has passed, so UserManager.userInfo is
     * populated. Unlike the agreement dialog, it can be dismissed by back or an outside tap.
     */
    private void showGradeDialog() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setMessage(AgreementUtils.getGradeText(this, UserManager.userInfo.getPhone(), UserManager.userInfo.getNickName()));
        builder.setNegativeButton("暂不", null);
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> onGradeConfirmed(dialog, which));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        if (!isFinishing()) {
            builder.create().show();
        }
    }


    /**
     * Runs the notification permission check while it has not yet been recorded as done, on API 19
     * and above. It then shows at most one dialog per call. An unseen weather warning is shown,
     * marked as shown, saved, and ends the call, so the ad waits for the next call. The ad is
     * shown only once per instance.
     */
    private void showPendingDialogs() {
        if (!AdCache.isNotificationChecked()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                NotificationUtils.checkPermission(mContext, null);
            }
        }

        if (AdCache.getWeatherWarn() != null && !AdCache.getWeatherWarn().isShow()) {
            WeatherWarmBean weatherWarn = AdCache.getWeatherWarn();
            showWeatherWarnDialog(weatherWarn);
            weatherWarn.setShow(true);
            AdCache.saveWeatherWarn(weatherWarn);
            return;
        }

        if (!adShown && AdCache.getAppAd() != null) {
            AdDialog adDialog = new AdDialog(this, AdCache.getAppAd());
            adDialog.setCancelable(false);
            // A touch outside the ad dialog closes it even though setCancelable(false) was called
            // just before.
            adDialog.setCanceledOnTouchOutside(true);
            adDialog.setOnAdClickListener(bean -> onAdDialogAction(adDialog, bean));
            if (!isFinishing()) {
                adShown = true;
                adDialog.show();
            }
        }
    }

    /**
     * Shows a warning with its level, title, picture and content. It closes with back but not with
     * an outside tap. It is skipped if the activity is finishing.
     */
    private void showWeatherWarnDialog(WeatherWarmBean weatherWarn) {
        Dialog dialog = new WeatherWarningDialog(this, weatherWarn.getWarnLevel(), weatherWarn.getTitle(),
                weatherWarn.getPic(), weatherWarn.getContent());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Entries with an empty warnId are ignored. The server's entry replaces the cache when nothing
     * is cached, when the warnId differs, or when the alarmSign differs. The same id with the same
     * sign keeps the cached copy and its shown flag, so a warning already seen is not shown again.
     * Example: cached "A" with sign 2, marked shown; a new "A" with sign 3 is stored, and its own
     * shown flag then decides whether showPendingDialogs shows it.
     */
    private void saveWeatherWarn(WeatherWarmBean weatherWarm) {
        if (PriceUtils.isEmpty(weatherWarm.getWarnId())) {
            return;
        }

        if (AdCache.getWeatherWarn() == null || AdCache.getWeatherWarn() != null && (
                !TextUtils.equals(weatherWarm.getWarnId(), AdCache.getWeatherWarn().getWarnId())
                        || AdCache.getWeatherWarn().getAlarmSign() != weatherWarm.getAlarmSign())) {
            AdCache.saveWeatherWarn(weatherWarm);
        }
    }


    /**
     * Drops the pending resetExitPending callback, so it cannot run after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The bean is read by initView on a fresh start, or by handleExtras when it arrives through
     * onNewIntent.
     */
    public static void startWithMessage(Context context, UMessageCustom bean) {
        Intent intent = new Intent(context, MainActivity.class);
        if (bean != null) {
            intent.putExtra("bean", bean);
        }
        context.startActivity(intent);
    }

    public static void startWithRefresh(Context context, boolean refresh) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("refresh", refresh);
        context.startActivity(intent);
    }


    /**
     * Issues two launches: first one carrying the bean, then a FLAG_ACTIVITY_CLEAR_TOP launch with
     * TAG_MAIN_TAB 3, which selects the friend tab through handleExtras.
     */
    public static void startAndSelectFriend(Context context, UMessageCustom bean) {
        Intent intent = new Intent(context, MainActivity.class);
        if (bean != null) {
            intent.putExtra("bean", bean);
        }
        context.startActivity(intent);
        startWithTab(context, 3);
    }

    /**
     * Same two-launch sequence as startAndSelectFriend, but the second launch selects tab 2.
     */
    public static void startAndSelectZj(Context context, UMessageCustom bean) {
        Intent intent = new Intent(context, MainActivity.class);
        if (bean != null) {
            intent.putExtra("bean", bean);
        }
        context.startActivity(intent);
        startWithTab(context, 2);
    }

    /**
     * 根据Tag标签位置跳转
     * 0:首页,1：服务,2:指尖,3:友邻,4:我的,
     *
     * @param context 上下文
     * @param index   选中tab索引
     */
    public static void startWithTab(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(TAG_MAIN_TAB, index);
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
        // task before delivering this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Inflates one indicator per tab. The icon is set as the background, and the text uses a color
     * state list chosen by the party-building theme, so both can follow the tab's selected state.
     */
    private View createTabIndicator(MainTabBean data) {
        @SuppressLint("InflateParams")
        View v = inflater.inflate(R.layout.layout_tab_indicator, null);
        ImageView iv = v.findViewById(R.id.icon_tab);
        TextView tv = v.findViewById(R.id.txt_indicator);

        iv.setBackgroundResource(data.getIcon());
        tv.setText(data.getTitle());
        tv.setTextColor(getResources().
                getColorStateList(ThemeUtils.isPartyBuilding() ? R.color.selector_tab_text_party_building : R.color.selector_tab_text));
        return v;
    }


    /**
     * Order matters. The host must be set up with the fragment manager and container before
     * addTab. All five tabs must be added before getChildTabViewAt(0..4) is called, or those calls
     * find no view. The tag of each tab is its localized title string. Every drawable switches on
     * ThemeUtils.isPartyBuilding.
     */
    private void initTabs() {
        inflater = LayoutInflater.from(this);

        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        MainTabBean homeTabData
                = new MainTabBean(R.string.app_home, ThemeUtils.isPartyBuilding() ? R.drawable.shape_main_tab_item_home_party_building : R.drawable.shape_main_tab_item_home, HomeBaseFragment.class);

        MainTabBean turnTabData
                = new MainTabBean(R.string.app_mall, ThemeUtils.isPartyBuilding() ? R.drawable.shape_main_tab_item_mall_party_building : R.drawable.shape_main_tab_item_mall, MallBaseFragment.class);

        MainTabBean centerTabData
                = new MainTabBean(R.string.app_zj, ThemeUtils.isPartyBuilding() ? R.drawable.shape_main_tab_item_zj_party_building : R.drawable.shape_main_tab_item_zj, ZJBaseFragment.class);

        MainTabBean friendTabData = new MainTabBean(R.string.app_friend, ThemeUtils.isPartyBuilding() ? R.drawable.shape_main_tab_item_friend_party_building : R.drawable.shape_main_tab_item_friend, FriendBaseNewFragment.class);

        MainTabBean mineTabData
                = new MainTabBean(R.string.app_mine, ThemeUtils.isPartyBuilding() ? R.drawable.shape_main_tab_item_my_party_building : R.drawable.shape_main_tab_item_my, MineFragment.class);

        tabBeans.add(homeTabData);
        tabBeans.add(turnTabData);
        tabBeans.add(centerTabData);
        tabBeans.add(friendTabData);
        tabBeans.add(mineTabData);

        for (MainTabBean tabData : tabBeans) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(tabData.getTitle()));
            tabSpec.setIndicator(createTabIndicator(tabData));
            mTabHost.addTab(tabSpec, tabData.getFragment(), null);
        }

        mTabHost.getTabWidget().setShowDividers(0);//去除分割线
        // Each tab view's click is routed to its select method, which logs analytics and then
        // calls setCurrentTab itself. Index 1 is logged as "服务" while its title resource is
        // app_mall.
        mTabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(v -> selectHomeTab(v));
        mTabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(v -> selectMallTab(v));
        mTabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(v -> selectFingerTab(v));
        mTabHost.getTabWidget().getChildTabViewAt(3).setOnClickListener(v -> selectFriendTab(v));
        mTabHost.getTabWidget().getChildTabViewAt(4).setOnClickListener(v -> selectMineTab(v));

        // Starts on the home tab. handleCustomJump in initView runs later and may switch to
        // another tab.
        mTabHost.setCurrentTab(0);
    }

    private void selectMallTab(View v) {
        currentTab = 1;
        AnalyticsUtils.trackTab("服务");
        AppBootStatistics.onEvent(this, "mallPage");

        mTabHost.setCurrentTab(currentTab);
    }

    private void selectHomeTab(View v) {
        currentTab = 0;
        AnalyticsUtils.trackTab("首页");
        AppBootStatistics.onEvent(this, "homePage");

        mTabHost.setCurrentTab(currentTab);
    }

    /**
     * Offline, it only runs the notification check and returns, without fetching the version or
     * calling showPendingDialogs. Online, every outcome dismisses the loading helper. A version
     * with an empty url goes straight to showPendingDialogs. Code 540 marks the app as latest and
     * shows pending dialogs. Any other code marks it as not latest and shows the update dialog,
     * and pending dialogs wait for its cancel callback.
     */
    private void checkVersion() {
        if (!NetworkUtils2.isConnected(this)) {
            if (!AdCache.isNotificationChecked()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    NotificationUtils.checkPermission(mContext, null);
                }
            }
            return;
        }

        ApiClient.getInstance().getVersion(new ApiCallback<BaseResponse<VersionBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<VersionBean>> response) {
                LoadingHelper.dismiss();
                VersionBean versionBean = null;
                if (response.body().isE()) {
                    String data = DecryptUtils.decrypt(response.body().getEncrypt());
                    versionBean = new Gson().fromJson(data, new TypeToken<VersionBean>() {
                    }.getType());
                } else {
                    versionBean = response.body().getResult();
                }


                if (TextUtils.isEmpty(versionBean.getUrl())) {
                    showPendingDialogs();
                    return;
                }

                int code = versionBean.getCode();
                if (code == 540) {
                    AdCache.setVersionLatest(true);
                    showPendingDialogs();
                } else {
                    AdCache.setVersionLatest(false);

                    if (updateDialog == null || !updateDialog.isShowing()) {
                        updateDialog = new MobileUpdateDialog(MainActivity.this,
                                versionBean.getVersion(),
                                versionBean.getContent(),
                                code == 542,
                                versionBean.getUrl(),
                                FileUtils.getCacheFile("temp/update", MainActivity.this).getAbsolutePath());
                        // Only code 541 makes the dialog cancelable. Code 542 passes true as the
                        // fourth dialog argument and leaves it non-cancelable. Any other code
                        // passes false and is also non-cancelable. The download path is the
                        // "temp/update" cache file.
                        updateDialog.setCancelable(code == 541);
                        updateDialog.setCanceledOnTouchOutside(false);
                        updateDialog.setOnCancelClickListener(() -> onDialogDismissed());

                        if (!isFinishing()) {
                            updateDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg, int code) {
                LoadingHelper.dismiss();
                showPendingDialogs();
            }

            @Override
            public void onError(String msg) {
                LoadingHelper.dismiss();
                showPendingDialogs();
            }

            // Cancel callback of the update dialog. Clearing the outer refreshOnResume field stops
            // later resumes from re-checking the version, and the pending dialogs then run
            // immediately.
            private void onDialogDismissed() {
                refreshOnResume = false;
                showPendingDialogs();
            }
        });
    }

    /**
     * Supports two parallel message schemes. If contentTypeId or contentTypeData is set, it
     * dispatches on contentType using those fields; otherwise it dispatches on jumpType using
     * jumpValue and jumpData. Each branch builds an intent, opens a mini program, or switches tab
     * (1 mall, 2 finger, 3 friend). For SERVICE, appletsSign 1 opens a mini program (appId versus
     * wxAppId, depending on the scheme). Otherwise it needs login, and needRealName 1 without
     * authSign 1 shows the grade prompt instead. Unmatched types do nothing.
     */
    private void handleCustomJump() {
        if (customMessage == null) {
            return;
        }

        Intent intent = null;

        if (customMessage.getContentTypeId() != null || customMessage.getContentTypeData() != null) {
            if (customMessage.getContentType() == JumpType.NEWS.value) {
                intent = ArticleDetailActivity.createIntent(this, customMessage.getContentTypeId());
            } else if (customMessage.getContentType() == JumpType.SERVICE.value) {
                if (customMessage.getContentTypeData() != null) {
                    if (customMessage.getContentTypeData().getAppletsSign() == 1) {
                        MiniProgramUtils.open(this, customMessage.getContentTypeData().getAppId(),
                                customMessage.getContentTypeData().getPath(), customMessage.getContentTypeData().getWxType());
                    } else {
                        if (UserManager.checkLogin(this)) {
                            if (customMessage.getContentTypeData().getNeedRealName() == 1 && UserManager.userInfo.getAuthSign() != 1) {
                                /**需要实名认证*/
                                showGradeDialog();
                                return;
                            }
                            intent = SimpleBrowserActivity.newIntent(this, "", PriceUtils.formatUrl(customMessage.getContentTypeData().getUrl()),
                                    "", "", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                        }
                    }
                }
            } else if (customMessage.getContentType() == JumpType.TOPIC.value) {
                intent = TopicActivity.createIntent(this, customMessage.getContentTypeId(),
                        "", null, null);
            } else if (customMessage.getContentType() == JumpType.MALL.value) {
                if (customMessage.getContentTypeData() != null) {
                    if (!TextUtils.isEmpty(customMessage.getContentTypeData().getGoodsId())) {
                        intent = MallNewDetailActivity.createIntent(this, customMessage.getContentTypeData().getGoodsId(), null, 0, null);
                    } else {
                        // A mall message without a goodsId selects the mall tab instead of opening
                        // a goods detail screen.
                        if (mTabHost != null) {
                            mTabHost.setCurrentTab(1);
                        }
                    }
                }
            } else if (customMessage.getContentType() == JumpType.LINK.value) {
                intent = SimpleBrowserActivity.newIntent(this, "", PriceUtils.formatUrl(customMessage.getContentTypeId())
                        , "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
            } else if (customMessage.getContentType() == JumpType.FRIENDTOPIC.value) {
                intent = FriendTopicDetailsActivity.createIntent(this, customMessage.getContentTypeId());
            } else if (customMessage.getContentType() == JumpType.PERSONAL.value) {//个人主页
                intent = PersonalCenterUgcActivity.createIntent(this, customMessage.getContentTypeId());
            } else if (customMessage.getContentType() == JumpType.FRIEND.value) {//帖子详情
                intent = FriendDetailActivity.newIntent(this, customMessage.getContentTypeId());
            } else if (customMessage.getContentType() == JumpType.FRIENDHOME.value) {//友邻首页
                if (mTabHost != null) {
                    mTabHost.setCurrentTab(3);
                }
            } else if (customMessage.getContentType() == JumpType.ZHANGXINHAO.value) {//账号主页
                intent = PersonalCenterPgcActivity.createIntent(this, customMessage.getContentTypeId());
            } else if (customMessage.getContentType() == JumpType.ZJHOME.value) {//指尖首页
                if (mTabHost != null) {
                    mTabHost.setCurrentTab(2);
                }
            }
        } else {
            if (customMessage.getJumpType() == JumpType.NEWS.value) {
                intent = ArticleDetailActivity.createIntent(this, customMessage.getJumpValue());
            } else if (customMessage.getJumpType() == JumpType.SERVICE.value) {
                if (customMessage.getJumpData() != null) {
                    if (customMessage.getJumpData().getAppletsSign() == 1) {
                        MiniProgramUtils.open(this,
                                customMessage.getJumpData().getWxAppId(), customMessage.getJumpData().getPath(), customMessage.getJumpData().getWxType());
                    } else {
                        if (UserManager.checkLogin(this)) {
                            if (customMessage.getJumpData().getNeedRealName() == 1 && UserManager.userInfo.getAuthSign() != 1) {
                                showGradeDialog();
                                return;
                            }
                            intent = SimpleBrowserActivity.newIntent(this, "", PriceUtils.formatUrl(customMessage.getJumpData().getUrl()),
                                    "", "", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                        }
                    }
                }
            } else if (customMessage.getJumpType() == JumpType.TOPIC.value) {
                intent = TopicActivity.createIntent(this, customMessage.getJumpValue(), "",
                        null, null);
            } else if (customMessage.getJumpType() == JumpType.MALL.value) {
                if (customMessage.getJumpData() != null) {
                    if (!TextUtils.isEmpty(customMessage.getJumpData().getGoodsId())) {
                        intent = MallNewDetailActivity.createIntent(this, customMessage.getJumpData().getGoodsId(), null, 0, null);
                    } else {
                        if (mTabHost != null) {
                            mTabHost.setCurrentTab(1);
                        }
                    }
                }
            } else if (customMessage.getJumpType() == JumpType.LINK.value) {
                intent = SimpleBrowserActivity.newIntent(this, "", PriceUtils.formatUrl(customMessage.getJumpValue())
                        , "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
            } else if (customMessage.getJumpType() == JumpType.FRIENDTOPIC.value) {
                intent = FriendTopicDetailsActivity.createIntent(this, customMessage.getJumpValue());
            } else if (customMessage.getJumpType() == JumpType.PERSONAL.value) {//个人主页
                intent = PersonalCenterUgcActivity.createIntent(this, customMessage.getJumpValue());
            } else if (customMessage.getJumpType() == JumpType.FRIEND.value) {//帖子详情
                intent = FriendDetailActivity.newIntent(this, customMessage.getJumpValue());
            } else if (customMessage.getJumpType() == JumpType.FRIENDHOME.value) {//友邻首页
                if (mTabHost != null) {
                    mTabHost.setCurrentTab(3);
                }
            } else if (customMessage.getJumpType() == JumpType.ZHANGXINHAO.value) {//账号主页
                intent = PersonalCenterPgcActivity.createIntent(this, customMessage.getJumpValue());
            } else if (customMessage.getJumpType() == JumpType.ZJHOME.value) {//指尖首页
                if (mTabHost != null) {
                    mTabHost.setCurrentTab(2);
                }
            }
        }

        // Only branches that built an intent launch a screen. Mini-program, tab-switch and
        // failed-login paths leave intent null.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
