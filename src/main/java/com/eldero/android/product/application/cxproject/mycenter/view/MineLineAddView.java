/*
 * Builds one titled section of a personal-center page: a grid of light-app entries that are
 * children of a given column, where each tap opens a web page, a native screen or the login
 * screen. LifeAddGradView inflates the section, fills the grid from ColumnModel and installs two
 * RxBus subscriptions for the cancel-login and login-success events. When a tapped entry needs a
 * logged-in user and no user record is stored, the entry is kept in nowResEntity and the login
 * screen opens. The login-success handler later reads that field and opens the entry, and the
 * cancel-login handler clears it. Call release when the hosting page is torn down so the bus stops
 * calling into this instance.
 */
package com.eldero.android.product.application.cxproject.mycenter.view;

import android.app.Activity;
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
import com.eldero.android.product.application.cxproject.mycenter.adapter.MineLightAppLineItemAdapter;
import com.eldero.android.product.application.cxproject.userlogin.activity.LoginWebviewActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.cxproject.zhh.LearningActivty;
import com.eldero.android.product.application.cxproject.zhh.LightAppNoInterfaceActivity;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.column.mvp.ColumnModel;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MineLineAddView {
    /**
     * Entries returned by the last ColumnModel lookup; replaced on each build and only scanned
     * there to pick out the children of the current column.
     */
    private List<ColumnEntity.ResourceEntity> columnEntityList = new ArrayList<>();

    private Activity activity;
    /**
     * Entry tapped while no user record existed, set just before the login screen opens. The
     * login-success handler reads it and sets it back to null once the entry opens; cancelling
     * login also clears it. A single slot means only the latest pending tap is remembered.
     */
    private ColumnEntity.ResourceEntity nowResEntity;
    /**
     * Last user record loaded from LoginModel; null means no one is logged in, which is the case
     * that sends taps to the login screen.
     */
    private UserInfoEntity userInfoEntity;
    /**
     * Bus handles kept only so release can end them; each build replaces both.
     */
    private Subscription cancelLoginSubscription;
    private Subscription loginSuccessSubscription;

    public static boolean ISONECLASSIFYCOLUMN = false;

    /**
     * The activity is used to inflate layouts, to start every screen and as the grid adapter's
     * context.
     */
    public MineLineAddView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ends the login subscriptions: before each build replaces them, and when the page that holds
     * these views is torn down.
     */
    public void release() {
        // Both handles are null until the first build, so each one is checked before
        // unsubscribing.
        if (cancelLoginSubscription != null) {
            cancelLoginSubscription.unsubscribe();
        }
        if (loginSuccessSubscription != null) {
            loginSuccessSubscription.unsubscribe();
        }
    }

    /**
     * Builds the section for one parent column and returns its root view, not yet attached to any
     * parent. If ColumnModel returns null, the title is still set but the grid gets no adapter and
     * no click handler.
     */
    public View LifeAddGradView(ColumnEntity.ResourceEntity resourceEntity) {
        // Loaded once per build; the handlers below reload it because a login can happen after
        // this point.
        userInfoEntity = new LoginModel().getUserInfo();
        // Inflated with a null root, so the caller must add the view to a container itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.mine_addview_line_parent, null);

        // Ends the handlers from any earlier build first; otherwise each build would add another
        // pair, and one login success would reopen the pending entry once per build.
        release();
        cancelLoginSubscription = RxBus.getInstace().toObservable("取消登录").subscribe(new Action1<RxEventMsg>() {
            @Override
            public void call(RxEventMsg rxEventMsg) {
                // Forgets the pending entry so that a later, unrelated login does not open it.
                nowResEntity = null;
            }
        });

        // After a successful login, reopen the app that was tapped before login was required
        loginSuccessSubscription = RxBus.getInstace().toObservable("登录成功").subscribe(new Action1<RxEventMsg>() {
            @Override
            public void call(RxEventMsg rxEventMsg) {
                // Reloads the user because the login that fired this event is expected to have
                // stored a fresh record; the checks below all read this new copy.
                userInfoEntity = new LoginModel().getUserInfo();
                Intent intent = new Intent();
                // With no pending entry, for example when login was started from elsewhere, the
                // event is ignored.
                if (nowResEntity != null) {
                    // Same routing split as the grid's click handler: an entry goes on to the type
                    // check if its URL lacks the fixed host string or its spec is one of the three
                    // user-bound kinds. Otherwise it goes to the native-screen branch at the
                    // bottom.
                    if ((!nowResEntity.getLightappurl().contains("www.baidu.com")) || nowResEntity.getSpec().equals("userid") || nowResEntity.getSpec().equals("user") || nowResEntity.getSpec().equals("zhihuiyiliao")) {
                        // Only type "1" entries are reopened after login; for any other type, and
                        // for type "1" specs not matched below, nowResEntity stays set.
                        if (nowResEntity.getLightapptype().equals("1")) {
                            if ("zhihuiyiliao".equals(nowResEntity.getSpec())) {

                                if (userInfoEntity != null) {
                                    // Requires a non-blank ID number; a blank one shows the
                                    // verification toast and leaves the entry pending.
                                    if (userInfoEntity.getIdNum() != null && !"".equals(userInfoEntity.getIdNum().trim())) {
                                        String idcard = "";
                                        idcard = userInfoEntity.getIdNum();
                                        try {
                                            // When Encrypt throws, the exception is only printed
                                            // and idcard keeps the untrimmed value read on the
                                            // line above.
                                            idcard = AES.Encrypt(idcard.trim(), "YOUR_AES_KEY_16B");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The encrypted ID is appended as the idCard query value.
                                        // Unlike the other launches, the fourth argument here is
                                        // an empty string rather than "0".
                                        String url = "https://health-records.example:6500/FJZLYD/jkda/toJkda?key=YOUR_AES_KEY_16B&idCard=" + idcard;
                                        MyWebviewActivity.intentActivity(activity, url, nowResEntity.getResourceName(), "", "0");
                                        // Cleared only after the page opens; the toast branch
                                        // leaves the entry pending for the next login success.
                                        nowResEntity = null;
                                    } else {
                                        ToastUtils.showShort("请先前往浙里办App进行实名认证");
                                    }
                                }
                            } else if ("user".equals(nowResEntity.getSpec())) {
                                if (userInfoEntity != null) {
                                    String loginID = userInfoEntity.getLoginid();
                                    // A user without a login id sees the binding toast; the entry
                                    // is not cleared.
                                    if (loginID == null || loginID.equals("")) {
                                        ToastUtils.showShort("此功能需绑定政务网账号");
                                    } else {
                                        // This URL test can only pass here because spec is "user".
                                        // Such entries open the native placeholder screen titled
                                        // with the entry name instead of a web page.
                                        if (nowResEntity.getLightappurl().contains("www.baidu.com")) {
                                            intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            // The title travels as DEFAULT_NAME inside a nested
                                            // bundle stored under the BUNDLE_NAME extra.
                                            bundle.putString("DEFAULT_NAME", nowResEntity.getResourceName());
                                            intent.putExtra("BUNDLE_NAME", bundle);
                                            activity.startActivity(intent.setClass(activity, LightAppNoInterfaceActivity.class));
                                            nowResEntity = null;
                                        } else {
                                            // Picks the separator from whether the URL already has
                                            // a query. For example, a/b becomes a/b?userid=42,
                                            // while a/b?x=1 becomes a/b?x=1&userid=42.
                                            if (!nowResEntity.getLightappurl().contains("?")) {
                                                String url = nowResEntity.getLightappurl() + "?userid=" + loginID;
                                                MyWebviewActivity.intentActivity(activity, url, nowResEntity.getResourceName(), "0", "0");
                                            } else {
                                                String url = nowResEntity.getLightappurl() + "&userid=" + loginID;

                                                MyWebviewActivity.intentActivity(activity, url, nowResEntity.getResourceName(), "0", "0");
                                            }
                                            nowResEntity = null;
                                        }
                                    }
                                }
                            } else if ("userid".equals(nowResEntity.getSpec()) || nowResEntity.getResourceName().equals("我的社保") || nowResEntity.getResourceName().equals("我的公积金")) {
                                if (userInfoEntity != null) {

                                    String loginID = userInfoEntity.getLoginid();
                                    String authLevel = userInfoEntity.getAuthlevel();
                                    // A missing auth level is turned into an empty string so the
                                    // checks below cannot hit null.
                                    if (authLevel == null) {
                                        authLevel = "";
                                    }
                                    if (loginID == null || loginID.equals("")) {
                                        ToastUtils.showShort("此功能需绑定政务网账号");
                                    } else {
                                        // An empty auth level or a trimmed value of "1" shows the
                                        // real-name verification toast and keeps the entry
                                        // pending.
                                        if (TextUtils.isEmpty(authLevel) || authLevel.trim().equals("1")) {
                                            ToastUtils.showShort("请先前往浙里办App进行实名认证");
                                        } else {
                                            if (nowResEntity.getLightappurl().contains("www.baidu.com")) {
                                                intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("DEFAULT_NAME", nowResEntity.getResourceName());
                                                intent.putExtra("BUNDLE_NAME", bundle);
                                                activity.startActivity(intent.setClass(activity, LightAppNoInterfaceActivity.class));
                                                nowResEntity = null;
                                            } else {
                                                if (!nowResEntity.getLightappurl().contains("?")) {
                                                    String url = nowResEntity.getLightappurl() + "?userid=" + loginID;
                                                    MyWebviewActivity.intentActivity(activity, url, nowResEntity.getResourceName(), "0", "0");
                                                } else {
                                                    String url = nowResEntity.getLightappurl() + "&userid=" + loginID;

                                                    MyWebviewActivity.intentActivity(activity, url, nowResEntity.getResourceName(), "0", "0");
                                                }
                                                nowResEntity = null;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // The URL contains the host string and the spec is not user-bound. The
                        // "我的社保" entry still needs a login id; any other entry opens the native
                        // screen straight away.
                        if (nowResEntity.getResourceName().equals("我的社保")) {
                            // The record was reloaded just above; if it is still null, the login
                            // screen opens again and the entry stays pending.
                            if (userInfoEntity == null) {
                                LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", true);
                            } else {
                                if (userInfoEntity.getLoginid() != null && !TextUtils.isEmpty(userInfoEntity.getLoginid())) {
                                    Intent intent1 = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("DEFAULT_NAME", nowResEntity.getResourceName());
                                    intent1.putExtra("BUNDLE_NAME", bundle);
                                    activity.startActivity(intent1.setClass(activity, LightAppNoInterfaceActivity.class));
                                    nowResEntity = null;
                                } else {
                                    ToastUtils.showShort("此功能需绑定政务网账号");
                                }
                            }
                        } else {
                            // Entries that need no account open the placeholder screen and are
                            // cleared.
                            Intent intent1 = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("DEFAULT_NAME", nowResEntity.getResourceName());
                            intent1.putExtra("BUNDLE_NAME", bundle);
                            activity.startActivity(intent1.setClass(activity, LightAppNoInterfaceActivity.class));
                            nowResEntity = null;
                        }
                    }
                }


            }
        });

        LinearLayout view_one = view.findViewById(R.id.ll_topcol);
        TextView class_title = view.findViewById(R.id.class_title);

        // This column's id is both the lookup key and the parent id that child entries must match.
        String myid = resourceEntity.getResourceId();
        // Applies the app-wide typeface held in BaseConfig to the section title.
        class_title.setTypeface(BaseConfig.TYPEFACE);

        class_title.setText(resourceEntity.getResourceName());
        // Final so the click lambda can capture it. The list keeps children in the order
        // ColumnModel returned them.
        final ArrayList<ColumnEntity.ResourceEntity> moreEntities = new ArrayList<>();
        ColumnModel columnModel = new ColumnModel();
        // May return null, in which case the grid is left without an adapter.
        columnEntityList = columnModel.getFatherColInfo(myid);
        if (columnEntityList != null) {
            for (int i = 0; i < columnEntityList.size(); ++i) {
                // Keeps only direct children. For example, with myid "7", entries whose parid is
                // "7" are kept and entries with any other parid are dropped.
                if (columnEntityList.get(i).getParid().equals(myid)) {
                    moreEntities.add(columnEntityList.get(i));
                }
            }

            MyGridView gn_gridview = view.findViewById(R.id.apply_grid_view);
            // The adapter gets the same list the click handler indexes, so a grid position maps
            // straight to moreEntities.
            MineLightAppLineItemAdapter gridAdapter = new MineLightAppLineItemAdapter(moreEntities, activity);
            gn_gridview.setAdapter(gridAdapter);
            gn_gridview.setOnItemClickListener((parent, view1, position, id) -> {
                Intent intent = new Intent();
                // Reloaded on every tap, so a login or logout since the build is taken into
                // account.
                userInfoEntity = new LoginModel().getUserInfo();
                // Both values stay empty strings when no user is stored.
                String loginID = "";
                String authLevel = "";
                if (userInfoEntity != null) {
                    loginID = userInfoEntity.getLoginid();
                    authLevel = userInfoEntity.getAuthlevel();
                }
                // getAuthlevel can return null, and this keeps the later trim calls safe.
                if (authLevel == null) {
                    authLevel = "";
                }
                // Entries with an empty light-app type ignore taps entirely.
                if (!TextUtils.isEmpty(moreEntities.get(position).getLightapptype())) {
                    // Entries are split the same way as in the login-success handler, so a tap
                    // held over a login is routed by the same rules.
                    if ((!moreEntities.get(position).getLightappurl().contains("www.baidu.com")) || moreEntities.get(position).getSpec().equals("userid") || moreEntities.get(position).getSpec().equals("user") || moreEntities.get(position).getSpec().equals("zhihuiyiliao")
                    ) {
                        if (moreEntities.get(position).getLightapptype().equals("1")) {
                            userInfoEntity = new LoginModel().getUserInfo();

                            // The learning and alipay specs open without any login check and are
                            // never stored as pending.
                            if ("learning".equals(moreEntities.get(position).getSpec())) {
                                activity.startActivity(new Intent(activity, LearningActivty.class));
                            } else if ("alipay".equals(moreEntities.get(position).getSpec())) {
                                MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(), moreEntities.get(position).getResourceName(), "0", "0");
                            } else if ("zhihuiyiliao".equals(moreEntities.get(position).getSpec())) {
                                if (userInfoEntity != null) {
                                    if (userInfoEntity.getIdNum() != null && !"".equals(userInfoEntity.getIdNum().trim())) {
                                        String idcard = "";
                                        idcard = userInfoEntity.getIdNum();
                                        try {
                                            idcard = AES.Encrypt(idcard.trim(), "YOUR_AES_KEY_16B");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        String url = "https://health-records.example:6500/FJZLYD/jkda/toJkda?key=YOUR_AES_KEY_16B&idCard=" + idcard;
                                        MyWebviewActivity.intentActivity(activity, url, moreEntities.get(position).getResourceName(), "", "0");
                                    } else {
                                        ToastUtils.showShort("请先前往浙里办App进行实名认证");
                                    }
                                } else {
                                    // No user yet: the entry is remembered before the login screen
                                    // opens, so the login-success handler can finish the launch.
                                    nowResEntity = moreEntities.get(position);
                                    LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", true);
                                }
                            } else if ("user".equals(moreEntities.get(position).getSpec())) {
                                if (userInfoEntity != null) {
                                    loginID = userInfoEntity.getLoginid();
                                    // A logged-in user without a bound login id gets the binding
                                    // toast; the login screen is not shown.
                                    if (loginID == null || loginID.equals("")) {
                                        ToastUtils.showShort("此功能需绑定政务网账号");
                                    } else {
                                        if (moreEntities.get(position).getLightappurl().contains("www.baidu.com")) {
                                            intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("DEFAULT_NAME", moreEntities.get(position).getResourceName());
                                            intent.putExtra("BUNDLE_NAME", bundle);
                                            activity.startActivity(intent.setClass(activity, LightAppNoInterfaceActivity.class));
                                        } else {
                                            // Same ? or & choice as in the login-success handler,
                                            // so the userid is added as a valid query parameter
                                            // either way.
                                            if (!moreEntities.get(position).getLightappurl().contains("?")) {
                                                String url = moreEntities.get(position).getLightappurl() + "?userid=" + loginID;
                                                MyWebviewActivity.intentActivity(activity, url, moreEntities.get(position).getResourceName(), "0", "0");
                                            } else {
                                                String url = moreEntities.get(position).getLightappurl() + "&userid=" + loginID;

                                                MyWebviewActivity.intentActivity(activity, url, moreEntities.get(position).getResourceName(), "0", "0");
                                            }
                                        }
                                    }
                                } else {
                                    nowResEntity = moreEntities.get(position);
                                    LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", true);
                                }
                            } else if ("userid".equals(moreEntities.get(position).getSpec()) || moreEntities.get(position).getResourceName().equals("我的社保") || moreEntities.get(position).getResourceName().equals("我的公积金")) {
                                if (userInfoEntity != null) {
                                    loginID = userInfoEntity.getLoginid();
                                    if (loginID == null || loginID.equals("")) {
                                        ToastUtils.showShort("此功能需绑定政务网账号");
                                    } else {
                                        // authLevel was already turned into an empty string when
                                        // it was missing. Here only a trimmed value of "1" shows
                                        // the verification toast.
                                        if (authLevel == null || authLevel.trim().equals("1")) {
                                            ToastUtils.showShort("请先前往浙里办App进行实名认证");
                                        } else {
                                            if (moreEntities.get(position).getLightappurl().contains("www.baidu.com")) {
                                                intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("DEFAULT_NAME", moreEntities.get(position).getResourceName());
                                                intent.putExtra("BUNDLE_NAME", bundle);
                                                activity.startActivity(intent.setClass(activity, LightAppNoInterfaceActivity.class));
                                            } else {
                                                if (!moreEntities.get(position).getLightappurl().contains("?")) {
                                                    String url = moreEntities.get(position).getLightappurl() + "?userid=" + loginID;
                                                    MyWebviewActivity.intentActivity(activity, url, moreEntities.get(position).getResourceName(), "0", "0");
                                                } else {
                                                    String url = moreEntities.get(position).getLightappurl() + "&userid=" + loginID;

                                                    MyWebviewActivity.intentActivity(activity, url, moreEntities.get(position).getResourceName(), "0", "0");
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    nowResEntity = moreEntities.get(position);
                                    LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", true);
                                }
                            } else {
                                // Other type "1" specs open their URL directly and pass the
                                // entry's isshowtopview value as the last argument instead of "0".
                                MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(), moreEntities.get(position).getResourceName(), "0", moreEntities.get(position).getIsshowtopview());
                            }
                        } else if (moreEntities.get(position).getLightapptype().equals("2")) {
                            // Type "2" reuses the intent created at the start of the tap and opens
                            // the fragment wrapper with type 88 and the entry name.
                            intent.setClass(activity, WrapFragmentActivity.class);
                            intent.putExtra("type", 88);
                            intent.putExtra("lightname", moreEntities.get(position).getResourceName());
                            activity.startActivity(intent);
                        } else {
                            // Any other non-empty type opens its URL directly, with no login
                            // requirement.
                            MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(), moreEntities.get(position).getResourceName(), "0", "0");
                        }
                    } else {
                        // Same rule as in the login-success branch: "我的社保" needs a user with a
                        // login id, and with no user it becomes the pending entry.
                        if (moreEntities.get(position).getResourceName().equals("我的社保")) {
                            if (userInfoEntity == null) {
                                nowResEntity = moreEntities.get(position);
                                LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", true);
                            } else {
                                if (userInfoEntity.getLoginid() != null && !TextUtils.isEmpty(userInfoEntity.getLoginid())) {
                                    Intent intent1 = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("DEFAULT_NAME", moreEntities.get(position).getResourceName());
                                    intent1.putExtra("BUNDLE_NAME", bundle);
                                    activity.startActivity(intent1.setClass(activity, LightAppNoInterfaceActivity.class));
                                } else {
                                    ToastUtils.showShort("此功能需绑定政务网账号");
                                }
                            }
                        } else {
                            // Other entries in this branch open the native placeholder screen with
                            // no login check.
                            Intent intent1 = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("DEFAULT_NAME", moreEntities.get(position).getResourceName());
                            intent1.putExtra("BUNDLE_NAME", bundle);
                            activity.startActivity(intent1.setClass(activity, LightAppNoInterfaceActivity.class));
                        }
                    }
                }


            });
        }

        // Returned whether or not a grid was set up; the caller decides where the section is
        // placed.
        return view;
    }
}
