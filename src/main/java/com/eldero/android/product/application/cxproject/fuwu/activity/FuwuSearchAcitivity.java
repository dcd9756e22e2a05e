/*
 * Runs a keyword search over service entries and opens the entry the user taps, on a screen chosen
 * by its URL and spec field. The search key action calls search_txtClick, which asks the presenter
 * for results; they come back through showFuwuSearchList or showRefreshNoData, which update the
 * list shown on screen and, in the first case, fuWuChaoshiEntities, which the item click handler
 * indexes. Entries that need a login open the login web page when LoginModel has no user info, and
 * keep the tapped entry in nowFuwuEntity. A "登录成功" bus event then runs the same routing for that
 * entry, and a "取消登录" event clears it. initData makes both bus subscriptions and onDestroy
 * releases them.
 */
package com.eldero.android.product.application.cxproject.fuwu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.rxutils.RxEventMsg;
import com.eldero.android.platform.widget.EditTextWithDelete;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.MyWebviewActivity;
import com.eldero.android.product.application.cxproject.AES;
import com.eldero.android.product.application.cxproject.MyUtils;
import com.eldero.android.product.application.cxproject.fuwu.adapter.FuWuSearchAdapter;
import com.eldero.android.product.application.cxproject.fuwu.mvc.FuWuChaoshiEntity;
import com.eldero.android.product.application.cxproject.fuwu.mvc.FuwuSearchContract;
import com.eldero.android.product.application.cxproject.fuwu.mvc.FuwuSearchPresenter;
import com.eldero.android.product.application.cxproject.userlogin.activity.LoginWebviewActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.cxproject.zhh.LearningActivty;
import com.eldero.android.product.application.cxproject.zhh.LightAppNoInterfaceActivity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Serves as the contract view that receives search results from the presenter, and as the click
 * listener for the back button.
 */
public class FuwuSearchAcitivity extends BaseActivity<FuwuSearchContract.Presenter> implements FuwuSearchContract.View, View.OnClickListener {

    @ViewInject(R.id.ll_back)
    private LinearLayout ll_back;
    @ViewInject(R.id.list)
    private SingleLayoutListView listView;
    @ViewInject(R.id.tv_no_msg)
    private TextView tv_no_msg;
    /**
     * Created in initView; notifyChanged gives it each new result list to display.
     */
    private FuWuSearchAdapter fuWuSearchAdapter;
    @ViewInject(R.id.search_et)
    private EditTextWithDelete keywordEdit;
    @ViewInject(R.id.proRelLayout)//请求时的主进度条的布局
    private LinearLayout proRelLayout;
    /**
     * Holds the last trimmed query text sent to the presenter.
     */
    private String keyword = "";
    /**
     * Read again from LoginModel on each tap and on each login-success event; null means no
     * logged-in user, which sends login-required entries to the login page.
     */
    private UserInfoEntity userInfoEntity;
    /**
     * The entry waiting for a login to finish. It is set on tap, cleared by the cancel event or
     * after a resumed launch, and null means nothing is waiting.
     */
    private FuWuChaoshiEntity nowFuwuEntity = new FuWuChaoshiEntity();
    /**
     * Shared by showFuwuSearchList, which replaces this reference with the presenter's list, and
     * the click handler, which reads entries from it by row position.
     */
    private List<FuWuChaoshiEntity> fuWuChaoshiEntities = new ArrayList<>();
    /**
     * Both subscriptions are kept so onDestroy can unsubscribe them.
     */
    private Subscription cancelLoginSubscription;
    private Subscription loginSuccessSubscription;

    @Override
    protected int getContentViewId() {
        return R.layout.fuwu_search_infolist;
    }

    @Override
    protected void initView() {
        // The empty-state text stays visible until a search returns results.
        tv_no_msg.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        fuWuSearchAdapter = new FuWuSearchAdapter(this);
        if (listView != null) {
            listView.setAdapter(fuWuSearchAdapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Rapid repeat taps are ignored so that one tap does not start two screens.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Row 1 maps to entry 0 and row 0 is clamped to entry 0. For example, tapping row
                // 3 opens fuWuChaoshiEntities.get(2).
                position = position >= 1 ? (position - 1) : 0;
                nowFuwuEntity = fuWuChaoshiEntities.get(position);
                // User info is read again on every tap, so a login or logout since the last tap is
                // seen.
                userInfoEntity = new LoginModel().getUserInfo();
                String loginId = userInfoEntity != null ? userInfoEntity.getLoginid() : null;
                String authId = userInfoEntity != null ? userInfoEntity.getAuthlevel() : null;
                // A missing auth level becomes "", so the TextUtils.isEmpty checks below treat it
                // as not verified.
                if(authId==null){
                    authId = "";
                }

                // The branch order decides the route: the URL host check runs before any spec
                // check, so a matching URL opens the no-login page whatever its spec is.
                if (fuWuChaoshiEntities.get(position).getLightappurl().contains("www.baidu.com")) {
                    Intent intent1 = new Intent();
                    Bundle bundle = new Bundle();
                    // The entry name travels as DEFAULT_NAME inside a bundle stored under the
                    // extra BUNDLE_NAME.
                    bundle.putString("DEFAULT_NAME", fuWuChaoshiEntities.get(position).getResourcename());
                    intent1.putExtra("BUNDLE_NAME", bundle);
                    startActivity(intent1.setClass(FuwuSearchAcitivity.this, LightAppNoInterfaceActivity.class));
                    //不需要登录的独立跳转的轻应用
                } else if ("learning".equals(fuWuChaoshiEntities.get(position).getSpec())) {
                    // The external app is opened by its package name when it is installed; if not,
                    // the in-app LearningActivty is shown.
                    if (MyUtils.checkAppInstalled(FuwuSearchAcitivity.this, "cn.xuexi.android")) {
                        MyUtils.openApp(FuwuSearchAcitivity.this, "cn.xuexi.android");
                    } else {
                        startActivity(new Intent(FuwuSearchAcitivity.this, LearningActivty.class));
                    }

                } else if ("alipay".equals(fuWuChaoshiEntities.get(position).getSpec())) {
                    MyWebviewActivity.intentActivity(FuwuSearchAcitivity.this, fuWuChaoshiEntities.get(position).getLightappurl(), fuWuChaoshiEntities.get(position).getResourcename(), "0", "0");

                } else if ("zhihuiyiliao".equals(fuWuChaoshiEntities.get(position).getSpec())) {// 需要登录的轻应用
                    if (userInfoEntity != null) {
                        // A logged-in user with no login id is asked to bind an account and
                        // nothing opens.
                        if (loginId == null || "".equals(loginId)) {
                            ToastUtils.showShort("该功能需要和政务网用户绑定后使用");
                        } else {
                            // The page needs an auth level that is non-empty and not "1", plus a
                            // non-blank ID number. For example, authId "2" with an ID number
                            // passes, while authId "1" shows the verification toast.
                            if (!TextUtils.isEmpty(authId) && !"1".equals(authId) && userInfoEntity.getIdNum() != null && !TextUtils.isEmpty(userInfoEntity.getIdNum().trim())) {
                                String encIdCard = userInfoEntity.getIdNum();
                                try {
                                    // The ID number is trimmed and then encrypted. If encryption
                                    // throws, the stack trace is printed and the tap ends without
                                    // opening anything.
                                    encIdCard = AES.Encrypt(encIdCard.trim(), "your-aes-key-16b");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                                // The encrypted ID becomes the idCard query parameter of the
                                // record page URL.
                                String url = "https://health-records.example:6500/FJZLYD/jkda/toJkda?key=your-aes-key-16b&idCard=" + encIdCard;
                                MyWebviewActivity.intentActivity(FuwuSearchAcitivity.this, url, fuWuChaoshiEntities.get(position).getResourcename(), "", "0");
                            } else {
                                ToastUtils.showShort("请先前往浙里办App进行实名认证");
                            }
                        }
                    } else {
                        // The entry is kept so the login-success handler can open it once the
                        // login page reports success.
                        nowFuwuEntity = fuWuChaoshiEntities.get(position);
                        LoginWebviewActivity.intentActivity(FuwuSearchAcitivity.this, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", true);
                    }
                } else if ("user".equals(fuWuChaoshiEntities.get(position).getSpec())) {// 需要登录的轻应用
                    if (userInfoEntity != null) {
                        if (loginId == null || TextUtils.isEmpty(loginId)) {
                            ToastUtils.showShort("此功能需绑定政务网账号");
                        } else {
                            // The user id is added as the first query parameter or as an extra
                            // one, depending on whether the URL already has '?'. For example,
                            // "app/x" becomes "app/x?userid=42" and "app/x?a=1" becomes
                            // "app/x?a=1&userid=42".
                            if (!fuWuChaoshiEntities.get(position).getLightappurl().contains("?")) {
                                MyWebviewActivity.intentActivity(FuwuSearchAcitivity.this, fuWuChaoshiEntities.get(position).getLightappurl() + "?userid=" + loginId, fuWuChaoshiEntities.get(position).getResourcename(), "0", "0");
                            } else {
                                MyWebviewActivity.intentActivity(FuwuSearchAcitivity.this, fuWuChaoshiEntities.get(position).getLightappurl() + "&userid=" + loginId, fuWuChaoshiEntities.get(position).getResourcename(), "0", "0");
                            }

                        }
                    } else {
                        nowFuwuEntity = fuWuChaoshiEntities.get(position);
                        LoginWebviewActivity.intentActivity(FuwuSearchAcitivity.this, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", true);
                    }
                } else if ("userid".equals(fuWuChaoshiEntities.get(position).getSpec())) {// 需要登录的轻应用
                    // This branch works like the "user" branch but also needs an auth level that
                    // is non-empty and not "1" before it builds the URL.
                    if (userInfoEntity != null) {
                        if (loginId == null || TextUtils.isEmpty(loginId)) {
                            ToastUtils.showShort("此功能需绑定政务网账号");
                        } else {
                            if (!TextUtils.isEmpty(authId) && !"1".equals(authId)) {
                                if (!fuWuChaoshiEntities.get(position).getLightappurl().contains("?")) {
                                    MyWebviewActivity.intentActivity(FuwuSearchAcitivity.this, fuWuChaoshiEntities.get(position).getLightappurl() + "?userid=" + loginId, fuWuChaoshiEntities.get(position).getResourcename(), "0", "0");
                                } else {
                                    MyWebviewActivity.intentActivity(FuwuSearchAcitivity.this, fuWuChaoshiEntities.get(position).getLightappurl() + "&userid=" + loginId, fuWuChaoshiEntities.get(position).getResourcename(), "0", "0");
                                }
                            } else {
                                ToastUtils.showShort("请先前往浙里办App进行实名认证");
                            }
                        }
                    } else {
                        nowFuwuEntity = fuWuChaoshiEntities.get(position);
                        LoginWebviewActivity.intentActivity(FuwuSearchAcitivity.this, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", true);
                    }
                } else {
                    // Any other spec opens its URL directly with no login check.
                    MyWebviewActivity.intentActivity(FuwuSearchAcitivity.this, fuWuChaoshiEntities.get(position).getLightappurl(), fuWuChaoshiEntities.get(position).getResourcename(), "0", "");
                }
            }
        });
        // Only the keyboard's search action starts a search and returns true to consume the event;
        // other actions return false and keep their default handling.
        keywordEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_txtClick();
                return true;
            }
            return false;
        });
    }

    private void search_txtClick() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden before the text is read, so the result list is not covered.
        imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0); //强制隐藏键盘
        keyword = keywordEdit.getText().toString().trim();
        // Blank or whitespace-only input shows search_toast_one and sends no request.
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
            if (!"".equals(keyword)) {
                // With no presenter set, nothing happens. Otherwise the empty text is hidden and
                // the progress layout shown; the presenter's result callbacks hide the progress
                // again.
                if (presenter != null) {
                    tv_no_msg.setVisibility(View.GONE);
                    proRelLayout.setVisibility(View.VISIBLE);
                    presenter.requestRefreshList(keyword);
                }
            } else {
                ToastUtils.showShort(R.string.search_toast_two);
            }
        } else {
            ToastUtils.showShort(R.string.search_toast_one);
        }
    }

    @Override
    protected void initData() {
        // Starts with an empty search field, the cursor at position 0 and the progress layout
        // hidden.
        if (keywordEdit != null) {
            keywordEdit.setText("");
            keywordEdit.setSelection(0);
            proRelLayout.setVisibility(View.GONE);
        }
        // Clearing the waiting entry here means a later login-success event will find nothing to
        // resume.
        cancelLoginSubscription = RxBus.getInstace().toObservable("取消登录").subscribe(new Action1<RxEventMsg>() {
            @Override
            public void call(RxEventMsg rxEventMsg) {
                nowFuwuEntity = null;
            }
        });
        loginSuccessSubscription = RxBus.getInstace().toObservable("登录成功").subscribe(new Action1<RxEventMsg>() {
            @Override
            public void call(RxEventMsg rxEventMsg) {
                // User info is read again because the login that just finished may have stored a
                // new user.
                userInfoEntity = new LoginModel().getUserInfo();
                String loginId = userInfoEntity != null ? userInfoEntity.getLoginid() : null;
                String authId = userInfoEntity != null ? userInfoEntity.getAuthlevel() : null;
                if(authId==null){
                    authId = "";
                }
                // The handler resumes only when a user now exists and an entry is still waiting;
                // otherwise the event does nothing.
                if (userInfoEntity != null && nowFuwuEntity != null) {
                    if ("zhihuiyiliao".equals(nowFuwuEntity.getSpec())) {// 需要登录的轻应用
                        if (userInfoEntity != null) {
                            // This uses the same auth-level and ID-number check as the tap path.
                            // On the toast path, nowFuwuEntity stays set.
                            if (!TextUtils.isEmpty(authId) && !"1".equals(authId) && userInfoEntity.getIdNum() != null && !TextUtils.isEmpty(userInfoEntity.getIdNum().trim())) {
                                String encIdCard = userInfoEntity.getIdNum();
                                try {
                                    encIdCard = AES.Encrypt(encIdCard.trim(), "your-aes-key-16b");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // After an encryption failure the waiting entry stays set,
                                    // because the return skips the clearing step below.
                                    return;
                                }
                                String url = "https://health-records.example:6500/FJZLYD/jkda/toJkda?key=your-aes-key-16b&idCard=" + encIdCard;
                                MyWebviewActivity.intentActivity(FuwuSearchAcitivity.this, url, nowFuwuEntity.getResourcename(), "", "0");
                                // The entry is cleared after launch so another login-success event
                                // does not open the page again.
                                nowFuwuEntity = null;
                            } else {
                                ToastUtils.showShort("请先前往浙里办App进行实名认证");
                            }
                        } else {
                            LoginWebviewActivity.intentActivity(FuwuSearchAcitivity.this, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", true);
                        }
                    } else if ("user".equals(nowFuwuEntity.getSpec())) {// 需要登录的轻应用
                        if (userInfoEntity != null) {
                            // "user" entries are resumed with no auth-level check, and the user id
                            // is added with '?' or '&' as on the tap path.
                            if (!nowFuwuEntity.getLightappurl().contains("?")) {
                                MyWebviewActivity.intentActivity(FuwuSearchAcitivity.this, nowFuwuEntity.getLightappurl() + "?userid=" + loginId, nowFuwuEntity.getResourcename(), "0", "0");
                            } else {
                                MyWebviewActivity.intentActivity(FuwuSearchAcitivity.this, nowFuwuEntity.getLightappurl() + "&userid=" + loginId, nowFuwuEntity.getResourcename(), "0", "0");

                            }
                            nowFuwuEntity = null;
                        }
                    } else if ("userid".equals(nowFuwuEntity.getSpec())) {// 需要登录的轻应用
                        if (userInfoEntity != null) {

                            // "userid" entries need an auth level that is non-empty and not "1".
                            // If it fails, the toast shows and the entry stays waiting.
                            if (!TextUtils.isEmpty(authId) && !"1".equals(authId)) {
                                if (!nowFuwuEntity.getLightappurl().contains("?")) {
                                    MyWebviewActivity.intentActivity(FuwuSearchAcitivity.this, nowFuwuEntity.getLightappurl() + "?userid=" + loginId, nowFuwuEntity.getResourcename(), "0", "0");
                                } else {
                                    MyWebviewActivity.intentActivity(FuwuSearchAcitivity.this, nowFuwuEntity.getLightappurl() + "&userid=" + loginId, nowFuwuEntity.getResourcename(), "0", "0");
                                }
                                nowFuwuEntity = null;
                            } else {
                                ToastUtils.showShort("请先前往浙里办App进行实名认证");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showFuwuSearchList(List<FuWuChaoshiEntity> list) {
        // The presenter's list object is stored itself, not a copy, so the click handler indexes
        // exactly what the adapter was given.
        fuWuChaoshiEntities = list;
        proRelLayout.setVisibility(View.GONE);
        // A null or empty result shows the empty-state text; any other result hides it.
        if (fuWuChaoshiEntities == null || fuWuChaoshiEntities.size() == 0) {
            tv_no_msg.setVisibility(View.VISIBLE);
        } else {
            tv_no_msg.setVisibility(View.GONE);
        }
        fuWuSearchAdapter.notifyChanged(fuWuChaoshiEntities);
    }

    @Override
    public void showRefreshNoData(String msg) {
        // The msg argument is not used. The progress layout is hidden and the adapter gets a new
        // empty list, which leaves the visible list empty.
        proRelLayout.setVisibility(View.GONE);
        tv_no_msg.setVisibility(View.VISIBLE);
        fuWuSearchAdapter.notifyChanged(new ArrayList<>());
    }

    @Override
    protected void onDestroy() {
        // The null and isUnsubscribed checks cover subscriptions that were never made or have
        // already ended. Unsubscribing stops bus events from reaching this destroyed activity.
        if (cancelLoginSubscription != null && !cancelLoginSubscription.isUnsubscribed()) {
            cancelLoginSubscription.unsubscribe();
        }
        if (loginSuccessSubscription != null && !loginSuccessSubscription.isUnsubscribed()) {
            loginSuccessSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter() {
        // The presenter is set here, and search_txtClick reads it and skips the request while it
        // is null.
        presenter = new FuwuSearchPresenter();
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is handled, and it finishes the activity; any other view id is
        // ignored.
        int id = v.getId();
        switch (id) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
