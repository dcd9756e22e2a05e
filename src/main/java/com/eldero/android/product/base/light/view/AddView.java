/*
 * Builds the grid section for one service column and routes taps on its tiles to web pages,
 * activities or the login flow. The constructor ties the instance to an activity and registers a
 * lifecycle callback. When that activity is destroyed, the callback drops the RxBus subscriptions
 * and unregisters itself. LifeAddGradView inflates the section, fills its grid from the column's
 * children and subscribes to two login events. A tile tapped while logged out is stored in
 * nowResEntity, so the login-success handler can open it after login, and a cancel event clears
 * it. The user record is re-read from LoginModel on every click and event.
 */
package com.eldero.android.product.base.light.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.rxutils.RxEventMsg;
import com.eldero.android.platform.widget.MyGridView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.MyWebviewActivity;
import com.eldero.android.product.application.cxproject.AES;
import com.eldero.android.product.application.cxproject.MyUtils;
import com.eldero.android.product.application.cxproject.fuwu.activity.MoreFuwuActivity;
import com.eldero.android.product.application.cxproject.userlogin.activity.LoginWebviewActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.cxproject.zhh.LearningActivty;
import com.eldero.android.product.application.cxproject.zhh.LightAppNoInterfaceActivity;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.column.mvp.ColumnModel;
import com.eldero.android.product.base.light.adapter.LightApplyMoreAdapter;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class AddView {
    /**
     * Static, so it applies to every instance. When it is true, each section hides its title; it
     * is read once, when the section is built.
     */
    public static boolean ISONECLASSIFYCOLUMN = false;
    /**
     * Replaced on each build by the column's child resources from ColumnModel; only the first four
     * entries are considered for the grid.
     */
    private List<ColumnEntity.ResourceEntity> columnEntityList = new ArrayList<ColumnEntity.ResourceEntity>();
    private Activity activity;
    /**
     * Refreshed from LoginModel at build time and on every click or login event; null means no
     * user is logged in.
     */
    private UserInfoEntity userInfoEntity;
    /**
     * Resource tapped while logged out, set only by grid clicks. It is cleared once the
     * login-success handler opens its page or a cancel event arrives.
     */
    private ColumnEntity.ResourceEntity nowResEntity;
    /**
     * Handles for the two RxBus subscriptions; each new build and the owning activity's
     * destruction unsubscribe them.
     */
    private Subscription cancelLoginSubscription;
    private Subscription loginSuccessSubscription;

    /**
     * Registers an application-wide lifecycle callback that stays until the given activity is
     * destroyed, so the subscriptions do not outlive that screen.
     */
    public AddView(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // The callback sees every activity of the app, so only the one this view was built
                // for triggers cleanup; unregistering here stops further callbacks.
                if (a == activity) {
                    releaseLoginSubscriptions();
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /**
     * The null checks cover the state before the first build, when neither subscription exists
     * yet.
     */
    private void releaseLoginSubscriptions() {
        if (cancelLoginSubscription != null) {
            cancelLoginSubscription.unsubscribe();
        }
        if (loginSuccessSubscription != null) {
            loginSuccessSubscription.unsubscribe();
        }
    }

    /**
     * Each call replaces the previous login-event handlers, so building several sections leaves a
     * single handler reacting to one login event.
     */
    public View LifeAddGradView(ColumnEntity.ResourceEntity columnEntity, int pos) {
        // Must run before the two subscribe calls, otherwise the old handles would be overwritten
        // while still subscribed.
        releaseLoginSubscriptions();
        // A cancelled login forgets the pending resource, so a later, unrelated login does not
        // open it.
        cancelLoginSubscription = RxBus.getInstace().toObservable("取消登录").subscribe(rxEventMsg -> nowResEntity = null);
        loginSuccessSubscription = RxBus.getInstace().toObservable("登录成功").subscribe(new Action1<RxEventMsg>() {
            @Override
            public void call(RxEventMsg rxEventMsg) {
                // Re-read here because the login has just happened; the copy read at click time
                // was null when the resource was stored.
                userInfoEntity = new LoginModel().getUserInfo();
                String loginId = "";
                String authId = "";
                if (userInfoEntity != null) {
                    loginId = userInfoEntity.getLoginid();
                    authId = userInfoEntity.getAuthlevel();
                }
                // Nothing happens unless a resource is pending. Its spec picks how the page is
                // opened, following the matching branches of the grid click handler.
                if (userInfoEntity != null && nowResEntity != null) {
                    if (("zhihuiyiliao").equals(nowResEntity.getSpec())) {// 智慧医疗
                        if (userInfoEntity != null) {// 已登录
                            // An authlevel of "1" or a blank ID number shows the verification
                            // toast instead, and the resource stays pending.
                            if (!("1").equals(authId) && userInfoEntity.getIdNum() != null && !TextUtils.isEmpty(userInfoEntity.getIdNum().trim())) {// 已实名认证
                                String encIdCard = userInfoEntity.getIdNum();
                                try {
                                    // The trimmed ID number is AES-encrypted before it is placed
                                    // in the idCard query parameter.
                                    encIdCard = AES.Encrypt(encIdCard.trim(), "YOUR_AES_KEY_16B");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String url = "https://health.example:6500/FJZLYD/jkda/toJkda?key=YOUR_AES_KEY_16B&idCard=" + encIdCard;
                                MyWebviewActivity.intentActivity(activity, url, nowResEntity.getResourceName(), "", "0");
                                nowResEntity = null;
                            } else {// 未实名认证
                                ToastUtils.showShort("请先前往浙里办App进行实名认证");
                            }
                        } else {
                            LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", true);

                        }
                    } else if (("user").equals(nowResEntity.getSpec())) {// 传用户名
                        // The user id starts a new query string or is added as one more parameter.
                        // For example, "app" becomes "app?userid=u1", while "app?x=1" becomes
                        // "app?x=1&userid=u1".
                        if (!nowResEntity.getLightappurl().contains("?")) {
                            MyWebviewActivity.intentActivity(activity, nowResEntity.getLightappurl() + "?userid=" + loginId, nowResEntity.getResourceName(), "0", "0");
                        } else {
                            MyWebviewActivity.intentActivity(activity, nowResEntity.getLightappurl() + "&userid=" + loginId, nowResEntity.getResourceName(), "0", "0");
                        }
                        nowResEntity = null;
                    } else if (("userid").equals(nowResEntity.getSpec())) {// 传用户名加判断是否实名
                        // An authlevel of "1" shows the verification toast and keeps the resource
                        // pending; any other value opens the page with the user id.
                        if (("1").equals(authId)) {// 未实名认证
                            ToastUtils.showShort("请先前往浙里办App进行实名认证");
                        } else {
                            if (!nowResEntity.getLightappurl().contains("?")) {
                                MyWebviewActivity.intentActivity(activity, nowResEntity.getLightappurl() + "?userid=" + loginId, nowResEntity.getResourceName(), "0", "0");
                            } else {
                                MyWebviewActivity.intentActivity(activity, nowResEntity.getLightappurl() + "&userid=" + loginId, nowResEntity.getResourceName(), "0", "0");
                            }
                            nowResEntity = null;
                        }
                    }
                }
            }
        });
        // Read here only to fill the field; each listener below reads it again at click time.
        userInfoEntity = new LoginModel().getUserInfo();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent, so the caller must add the returned view to its own
        // container.
        View convertView = inflater.inflate(R.layout.light_grade_view, null);
        TextView tv = convertView.findViewById(R.id.class_title);
        TextView more = convertView.findViewById(R.id.tv_more);
        more.setTypeface(BaseConfig.TYPEFACE);
        tv.setTypeface(BaseConfig.TYPEFACE);
        LinearLayout ll_more = convertView.findViewById(R.id.ll_more);
        String myid = columnEntity.getResourceId();
        tv.setText(columnEntity.getResourceName());
        if (ISONECLASSIFYCOLUMN) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
        // Logged out opens the login page. Logged in with a non-empty login id opens the full
        // service list for this column at pos. A logged-in user without a login id gets only a
        // toast.
        ll_more.setOnClickListener(v -> {
            userInfoEntity = new LoginModel().getUserInfo();
            if (userInfoEntity == null) {
                LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", "1", "");
            } else if (userInfoEntity.getLoginid() != null && !TextUtils.isEmpty(userInfoEntity.getLoginid())) {
                MoreFuwuActivity.intent(activity, columnEntity, pos);
            } else {
                ToastUtils.showShort("和政务网用户绑定后方可查看服务");
            }

        });

        // Keeps the entries whose parid equals this column's id, looking only at the first four.
        // The loop stops at index 4, so six matching children give four tiles. If entries 0 to 3
        // include one with another parid, three tiles are shown.
        ArrayList<ColumnEntity.ResourceEntity> moreEntities = new ArrayList<>();
        ColumnModel columnModel = new ColumnModel();
        columnEntityList = columnModel.getFatherColInfo(myid);
        for (int i = 0; i < columnEntityList.size(); i++) {
            if (i != 4) {
                if (columnEntityList.get(i).getParid().equals(myid)) {
                    moreEntities.add(columnEntityList.get(i));
                }
            } else {
                break;
            }
        }

        MyGridView gn_gridview = convertView.findViewById(R.id.apply_grid_view);
        // The adapter and the click handler share moreEntities, so position indexes the same list
        // that the grid displays.
        LightApplyMoreAdapter gridAdapter = new LightApplyMoreAdapter(moreEntities, activity);
        gn_gridview.setAdapter(gridAdapter);

        gn_gridview.setOnItemClickListener((parent, view, position, id) -> {
            // Read again on each tap, so a login completed since the section was built is
            // honoured; a null authlevel becomes an empty string below.
            userInfoEntity = new LoginModel().getUserInfo();
            String loginId = "";
            String authId = "";
            if (userInfoEntity != null) {
                loginId = userInfoEntity.getLoginid();
                authId = userInfoEntity.getAuthlevel();
            }
            if (authId == null) {
                authId = "";
            }
            Intent intent = new Intent();
            // Tiles with an empty lightapptype do nothing.
            if (!TextUtils.isEmpty(moreEntities.get(position).getLightapptype())) {
                // A URL containing this host string opens LightAppNoInterfaceActivity instead of
                // loading the URL. That activity gets only the resource name, as DEFAULT_NAME
                // inside a bundle stored under BUNDLE_NAME.
                if (moreEntities.get(position).getLightappurl().contains("www.baidu.com")) {
                    Intent intent1 = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("DEFAULT_NAME", moreEntities.get(position).getResourceName());
                    intent1.putExtra("BUNDLE_NAME", bundle);
                    activity.startActivity(intent1.setClass(activity, LightAppNoInterfaceActivity.class));
                } else {
                    // app
                    if (moreEntities.get(position).getLightapptype().equals("1")) {
                        // For type "1" the spec picks the action. "learning" opens the external
                        // app when it is installed and LearningActivty otherwise. The other named
                        // specs follow below, and unknown specs open the URL with the tile's own
                        // top-bar setting.
                        if (("learning").equals(moreEntities.get(position).getSpec())) {// 学习强国
                            if (MyUtils.checkAppInstalled(activity, "cn.xuexi.android")) {
                                MyUtils.openApp(activity, "cn.xuexi.android");
                            } else {
                                activity.startActivity(new Intent(activity, LearningActivty.class));
                            }
                        } else if (("alipay").equals(moreEntities.get(position).getSpec())) {// 聚合支付
                            MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(), moreEntities.get(position).getResourceName(), "0", "0");
                        } else if (("zhihuiyiliao").equals(moreEntities.get(position).getSpec())) {//智慧医疗
                            if (userInfoEntity != null) {// 已登录
                                // Logged in but without a login id means the account is not bound,
                                // so only a toast is shown.
                                if (loginId == null || ("").equals(loginId)) {
                                    ToastUtils.showShort("该功能需要和政务网用户绑定后使用");
                                } else {
                                    // Verified here means a non-empty authlevel other than "1" and
                                    // a non-blank ID number; anything else shows the verification
                                    // toast.
                                    if (!TextUtils.isEmpty(authId) && !("1").equals(authId) && userInfoEntity.getIdNum() != null && !TextUtils.isEmpty(userInfoEntity.getIdNum().trim())) { // 已实名认证
                                        String encIdCard = userInfoEntity.getIdNum();
                                        try {
                                            encIdCard = AES.Encrypt(encIdCard.trim(), "YOUR_AES_KEY_16B");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        String url = "https://health.example:6500/FJZLYD/jkda/toJkda?key=YOUR_AES_KEY_16B&idCard=" + encIdCard;
                                        MyWebviewActivity.intentActivity(activity, url, moreEntities.get(position).getResourceName(), "", "0");
                                    } else {// 未实名认证
                                        ToastUtils.showShort("请先前往浙里办App进行实名认证");
                                    }
                                }
                            } else {
                                // Logged out: the tile is remembered and the login page opens, and
                                // the login-success handler opens the tile afterwards.
                                nowResEntity = moreEntities.get(position);
                                LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", true);
                            }
                        } else if (("user").equals(moreEntities.get(position).getSpec())) {// 传用户名
                            if (userInfoEntity != null) {
                                if (TextUtils.isEmpty(loginId)) {
                                    ToastUtils.showShort("该功能需要和政务网用户绑定后使用");
                                } else {
                                    if (!moreEntities.get(position).getLightappurl().contains("?")) {
                                        MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl() + "?userid=" + loginId, moreEntities.get(position).getResourceName(), "0", "0");
                                    } else {
                                        MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl() + "&userid=" + loginId, moreEntities.get(position).getResourceName(), "0", "0");
                                    }
                                }
                            } else {
                                // Same deferral through nowResEntity as in the zhihuiyiliao
                                // branch.
                                nowResEntity = moreEntities.get(position);
                                LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", true);
                            }
                        } else if (("userid").equals(moreEntities.get(position).getSpec())) {// 传用户名加判断是否实名
                            if (userInfoEntity != null) {
                                if (TextUtils.isEmpty(loginId)) {
                                    ToastUtils.showShort("该功能需要和政务网用户绑定后使用");
                                } else {
                                    // Unlike the user spec, this one also requires verification,
                                    // so an empty authlevel or "1" blocks the page.
                                    if (!TextUtils.isEmpty(authId) && !("1").equals(authId)) {// 已实名认证
                                        if (!moreEntities.get(position).getLightappurl().contains("?")) {
                                            MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl() + "?userid=" + loginId, moreEntities.get(position).getResourceName(), "0", "0");
                                        } else {
                                            MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl() + "&userid=" + loginId, moreEntities.get(position).getResourceName(), "0", "0");
                                        }
                                    } else {// 未实名认证
                                        ToastUtils.showShort("请先前往浙里办App进行实名认证");
                                    }
                                }
                            } else {
                                // Same deferral through nowResEntity as in the zhihuiyiliao
                                // branch.
                                nowResEntity = moreEntities.get(position);
                                LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", true);
                            }
                        } else {
                            // This fallback for other type-1 specs passes the tile's isshowtopview
                            // value instead of "0".
                            MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(), moreEntities.get(position).getResourceName(), "0", moreEntities.get(position).getIsshowtopview());
                        }
                    }
                    // html
                    else if (moreEntities.get(position).getLightapptype().equals("2")) {
                        // Type "2" opens WrapFragmentActivity with type 88 and the resource name;
                        // the URL itself is not passed.
                        intent.setClass(activity, WrapFragmentActivity.class);
                        intent.putExtra("type", 88);
                        intent.putExtra("lightname", moreEntities.get(position).getResourceName());
                        activity.startActivity(intent);
                    } else {
                        // Any other non-empty type loads the URL directly in the web view.
                        MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(), moreEntities.get(position).getResourceName(), "0", "0");
                    }
                }
            }
        });
        // The returned view is not attached anywhere; the grid and its listeners live as long as
        // the caller keeps it.
        return convertView;
    }
}
