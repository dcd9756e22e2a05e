/*
 * Drives the personal-center screen. It shows either a logged-out panel or the signed-in user's
 * name, verification level and avatar, and sends taps on its rows to login, account binding or
 * feature screens. Login state is read again from LoginModel in initView, onResume, the EventBus
 * handler and the presenter's auth callback, and each of them writes the same fields (islogin,
 * loginId, userInfoEntity) and toggles the same panels. The MyPersonCenterPresenter is attached in
 * initView and detached in onDestroyView. It loads the service columns drawn by showColumnList and
 * uploads avatars taken with the camera or picked in the image selector. Chosen avatar paths are
 * also cached in SPUtils per loginId, so onResume can show the local picture ahead of the stored
 * head URL.
 */
package com.eldero.android.product.application.cxproject.mycenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.IntentUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.OpinionActivity;
import com.eldero.android.product.application.activity.SettingActivity;
import com.eldero.android.product.application.cxproject.baoliao.activity.MYMultilmageselectactivity;
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;
import com.eldero.android.product.application.cxproject.mycenter.mvp.MyPersonCenterConstract;
import com.eldero.android.product.application.cxproject.mycenter.mvp.MyPersonCenterPresenter;
import com.eldero.android.product.application.cxproject.mycenter.view.MineGridAddView;
import com.eldero.android.product.application.cxproject.mycenter.view.MineLineAddView;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.share.CXShareActivity;
import com.eldero.android.product.application.cxproject.userlogin.activity.LoginWebviewActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.cxproject.zhh.JFGetDialog;
import com.eldero.android.product.application.view.transform.RoundCornerImageView;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.favorite.activity.FavouriteFatherActivity;
import com.eldero.android.product.base.message.activity.MessageFatherActivity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

public class MineFragment extends BaseFragment<MyPersonCenterConstract.Presenter> implements MyPersonCenterConstract.View, View.OnClickListener {

    @ViewInject(R.id.rl_my_socical)
    private RelativeLayout rl_my_socical;
    @ViewInject(R.id.iv_qq)
    private ImageView iv_qq;
    @ViewInject(R.id.iv_wechat)
    private ImageView iv_wechat;
    private RelativeLayout rl_setting;
    private RelativeLayout rl_dingyue;
    @ViewInject(R.id.cl_haslogin)
    private ConstraintLayout cl_haslogin;
    @ViewInject(R.id.cl_tologin)
    private ConstraintLayout cl_tologin;
    @ViewInject(R.id.line4)
    private View line4;
    @ViewInject(R.id.line5)
    private View line5;
    @ViewInject(R.id.rl_my_zwaccount)
    private RelativeLayout rl_my_zwaccount;
    @ViewInject(R.id.rl_wodeshoucang)
    private RelativeLayout rl_wodeshoucang;
    @ViewInject(R.id.rl_wodebaoliao)
    private RelativeLayout rl_wodebaoliao;
    @ViewInject(R.id.tv_denglu)
    private TextView tv_denglu;
    private RelativeLayout rl_cx_myshare;
    private RoundCornerImageView im_headview;
    private TextView tv_name;
    private TextView tv_usertype;
    private RelativeLayout rl_feedback;
    private RelativeLayout rl_jifen;
    private RelativeLayout rl_message;//我的消息
    /**
     * Photo-source dialog built in showPhotoChooseDialog; its click handlers dismiss it through
     * this field.
     */
    private AlertDialog dlg;
    /**
     * True only while LoginModel holds a user. onClick gates most rows on this field rather than
     * on a fresh lookup.
     */
    private boolean islogin = false;
    /**
     * Recreated on each permission request in takephoto and in the gallery handler.
     */
    private RxPermissions rxPermissions;
    /**
     * Absolute path the camera is asked to write to. It is set in takephoto and read back in
     * onActivityResult for request code 1, which does not take the path from the result Intent.
     */
    private String fileName;
    /**
     * Cached user; showHeadPic updates its head URL and writes it back through LoginModel.
     */
    private UserInfoEntity userInfoEntity;
    /**
     * An empty string means no government-service account is bound, or no user is logged in.
     * onClick, onResume and the avatar cache key all test it against "".
     */
    private String loginId = "";
    private MyPersonCenterPresenter presenter;
    /**
     * Web login page passed to LoginWebviewActivity from every login and binding entry point in
     * onClick.
     */
    private static final String LOGIN_URL = "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE";
    /**
     * These titles are passed to WrapFragmentActivity.intent from the subscription, tip-off and
     * account-binding rows.
     */
    public static final String DINGYUE_NAME = "我的订阅";
    public static final String BAOLIAO_NAME = "我的爆料";
    public static final String BIND_NAME = "账号绑定";
    /**
     * Category id of the service columns, requested through the presenter in initView.
     */
    private String fuwu_catid;
    /**
     * Replaced wholesale by showColumnList; it starts empty.
     */
    private List<ColumnEntity.ResourceEntity> fuwuColsList = new ArrayList<>();
    @ViewInject(R.id.ll_addgridview)
    private LinearLayout ll_addgridview;
    @ViewInject(R.id.ll_addlineview)
    private LinearLayout ll_addlineview;
    @ViewInject(R.id.view_line)
    private View line;


    /**
     * Builders for the column views. They must exist before showColumnList runs, and lineAddView
     * is released in onDestroyView.
     */
    private MineGridAddView gridAddView;
    private MineLineAddView lineAddView;

    /**
     * 获取实例
     */
    public static MineFragment newInstance() {
        MineFragment mineFragment = new MineFragment();
        return mineFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initView() {
        // findViewById must run before setOnclick, which dereferences the fields it assigns.
        findViewById();
        setOnclick();
        //注册eventbus
        EventBus.getDefault().register(this);
        // The presenter is attached before the column request, so the request has a view to report
        // to.
        presenter = new MyPersonCenterPresenter();
        presenter.attachView(this);
        // Falls back to "221" when no category id has been stored.
        fuwu_catid = SPUtils.init().getString("fuwu_catid", "221");
        presenter.requestColUrl(fuwu_catid);
        // Both builders are bound to the hosting activity, so getActivity() must be non-null here.
        gridAddView = new MineGridAddView(getActivity());
        lineAddView = new MineLineAddView(getActivity());
        // getUserInfo returns null when no user is stored, and that selects the logged-out layout
        // below.
        userInfoEntity = new LoginModel().getUserInfo();
        if (userInfoEntity == null) {
            tv_usertype.setVisibility(View.GONE);
            im_headview.setImageResource(R.drawable.headpic_nologin_default);
            rl_my_socical.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
            cl_tologin.setVisibility(View.VISIBLE);
            cl_haslogin.setVisibility(View.GONE);
        } else {//登陆成功后

            loginId = userInfoEntity.getLoginid();
            // A non-empty loginId means a government-service account is already bound, so the
            // binding row and its divider are hidden.
            if (!"".equals(loginId)) {
                rl_my_zwaccount.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
            } else {
                rl_my_zwaccount.setVisibility(View.VISIBLE);
                line5.setVisibility(View.VISIBLE);

            }
            cl_tologin.setVisibility(View.GONE);
            cl_haslogin.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            String uName = userInfoEntity.getName();
            String userType = userInfoEntity.getAuthlevel();
            // Maps authlevel to a label: "3" is a real-person verified user, "2" is a real-name
            // verified user, and any other value, including null, is a plain registered user.
            // Calling equals on the literal keeps a null level safe.
            if ("3".equals(userType)) {
                userType = "实人认证用户";
            } else if ("2".equals(userType)) {
                userType = "实名认证用户";
            } else {
                userType = "注册用户";
                // Only a plain registered user's name of exactly 11 characters is masked. For
                // example, "13812345678" becomes "138" + "****" + "5678" = "138****5678";
                // substring(7) keeps the last four characters.
                if (uName != null && !"".equals(uName)
                        && uName.length() == 11) {
                    uName = uName.substring(0, 3) + "****" + uName.substring(7);
                }
            }
            tv_name.setText(uName);
            tv_name.setTypeface(BaseConfig.TYPEFACE);
            tv_usertype.setText(userType);
            tv_usertype.setTypeface(BaseConfig.TYPEFACE);
            tv_usertype.setVisibility(View.VISIBLE);
            islogin = true;
            // The avatar is loaded only when the stored head URL is non-empty; otherwise the image
            // view keeps whatever it already shows.
            if (userInfoEntity.getHeadurl() != null && !"".equals(userInfoEntity.getHeadurl())) {
                XImageUtils.loadCornerhead(im_headview,userInfoEntity.getHeadurl(),true);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void onResume() {
        // Reads the stored user again on every resume, because login, logout and binding happen in
        // activities launched from this screen, so the panels must reflect whatever LoginModel
        // holds now.
        super.onResume();
        userInfoEntity = new LoginModel().getUserInfo();
        // Logged-out branch. It clears loginId so later checks and the avatar cache key treat the
        // user as unbound.
        if (userInfoEntity == null) {
            islogin = false;
            cl_tologin.setVisibility(View.VISIBLE);
            cl_haslogin.setVisibility(View.GONE);
            line4.setVisibility(View.VISIBLE);
            rl_my_zwaccount.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            loginId = "";
            im_headview.setImageResource(R.drawable.headpic_nologin_default);
            line4.setVisibility(View.GONE);
            tv_usertype.setVisibility(View.GONE);
        } else {
            islogin = true;
            loginId = userInfoEntity.getLoginid();
            tv_name.setText(userInfoEntity.getName());
            // Unlike initView, this also shows the account-binding row only when a
            // government-service account is bound, and hides it otherwise.
            if (!"".equals(loginId)) {
                rl_my_socical.setVisibility(View.VISIBLE);
                rl_my_zwaccount.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
            } else {
                rl_my_socical.setVisibility(View.GONE);
                rl_my_zwaccount.setVisibility(View.VISIBLE);
                line5.setVisibility(View.VISIBLE);
            }
            cl_tologin.setVisibility(View.GONE);
            cl_haslogin.setVisibility(View.VISIBLE);
            line4.setVisibility(View.GONE);
            String uName = userInfoEntity.getName();
            String userType = userInfoEntity.getAuthlevel();

            if ("3".equals(userType)) {
                userType = "实人认证用户";
            } else if ("2".equals(userType)) {
                userType = "实名认证用户";
            } else {
                userType = "注册用户";
                if (uName != null && !"".equals(uName)
                        && uName.length() == 11) {
                    uName = uName.substring(0, 3) + "****" + uName.substring(7);
                }
            }
            tv_name.setText(uName);
            tv_usertype.setVisibility(View.VISIBLE);
            tv_usertype.setText(userType);
            // A path cached by onActivityResult under loginId + "_myHeadPic" takes priority over
            // the entity's head URL, so a locally chosen picture is shown in preference to the
            // stored one.
            String headUrl = SPUtils.init().getString(loginId + "_myHeadPic");
            if (headUrl != null && !"".equals(headUrl)) {
                XImageUtils.loadCornerhead(im_headview,headUrl,true);
            }else {
                // This fallback trims the URL first, so a value made only of spaces counts as
                // missing.
                if (userInfoEntity.getHeadurl() != null && !"".equals(userInfoEntity.getHeadurl().trim())) {
                    XImageUtils.loadCornerhead(im_headview, userInfoEntity.getHeadurl(),true);
                }
            }
        }
    }

    /**
     * Runs on the main thread because every branch touches views. The message text picks the
     * branch, and getMessage() must be non-null because equals is called on it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MessageEvent me) {
        String msg = me.getMessage();
        String authid = me.getAuthId();
        String authType = me.getAuthType();
        String loginName = me.getLoginName();
        String headUrl = me.getHeadUrl();
        // Logout resets the same state as the null-user branch of onResume and puts the login
        // prompt back into the name field.
        if (msg.equals("退出登录")) {
            islogin = false;
            rl_my_socical.setVisibility(View.GONE);
            cl_tologin.setVisibility(View.VISIBLE);
            cl_haslogin.setVisibility(View.GONE);
            loginId="";
            im_headview.setImageResource(R.drawable.headpic_nologin_default);
            tv_name.setText("登录/注册");
            tv_usertype.setVisibility(View.GONE);
        }

        if (msg.equals("登录成功")) {
            // Login success reloads the user from LoginModel. getUserInfo must return a user here,
            // since getLoginid is called on it without a null check.
            userInfoEntity = new LoginModel().getUserInfo();
            islogin = true;
            rl_my_socical.setVisibility(View.VISIBLE);
            loginId = userInfoEntity.getLoginid();
            // Same bound/unbound split as onResume: the binding row is shown only for a bound
            // account, and the binding prompt only for an unbound one.
            if (!"".equals(loginId)) {
                rl_my_zwaccount.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                rl_my_socical.setVisibility(View.VISIBLE);
            } else {
                rl_my_zwaccount.setVisibility(View.VISIBLE);
                line5.setVisibility(View.VISIBLE);
                rl_my_socical.setVisibility(View.GONE);
            }
            tv_name.setText(userInfoEntity.getName());
            cl_tologin.setVisibility(View.GONE);
            cl_haslogin.setVisibility(View.VISIBLE);
            String uName = userInfoEntity.getName();
            String userType = userInfoEntity.getAuthlevel();
            if ("3".equals(userType)) {
                userType = "实人认证用户";
            } else if ("2".equals(userType)) {
                userType = "实名认证用户";
            } else {
                userType = "注册用户";
                if (uName != null && !"".equals(uName)
                        && uName.length() == 11) {
                    uName = uName.substring(0, 3) + "****" + uName.substring(7);
                }
            }
            tv_name.setText(uName);
            tv_usertype.setVisibility(View.VISIBLE);
            tv_usertype.setText(userType);
            if (userInfoEntity.getHeadurl() != null && !"".equals(userInfoEntity.getHeadurl())) {
                XImageUtils.loadCornerhead(im_headview,userInfoEntity.getHeadurl(),true);
            }
        }

        if (msg.equals("三方授权成功")) {
            // A third-party authorization leads to a request only when the event carries a
            // non-empty auth id. The presenter then receives that id together with the auth type,
            // login name and head URL from the same event.
            if (authid != null && !"".equals(authid)) {
                presenter.requestAuthenLogin(authid, authType, loginName, headUrl);
            }

        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // These locals shadow the fields. loginId and userInfoEntity are read fresh from
        // LoginModel on each tap, while islogin is still the field kept by the lifecycle and event
        // code.
        String loginId = "";
        UserInfoEntity userInfoEntity = new LoginModel().getUserInfo();
        if (userInfoEntity != null) {
            loginId = new LoginModel().getUserInfo().getLoginid();
        }
        // Taps that DoubleClickUtils.isDoubleClick reports as repeats do nothing.
        if (!DoubleClickUtils.isDoubleClick()){
            switch (v.getId()) {
                case R.id.rl_cx_myshare://我的分享
                    intent.setClass(getActivity(), CXShareActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_my_huodong://我的活动
                    JFGetDialog jfGetDialog = new JFGetDialog(getActivity(), "我的积分", "+100");
                    jfGetDialog.setCanceledOnTouchOutside(true);
                    // When logged in, this row starts nothing.
                    if (!islogin) {
                        LoginWebviewActivity.intentActivity(getActivity(), LOGIN_URL, "登录", "1", "");
                    }
                    break;
                case R.id.rl_my_jifen://我的积分
                    // The gate used by most rows: a logged-out user gets the web login, a
                    // logged-in user without a bound government-service account gets a toast, and
                    // anyone else gets the target screen.
                    if (!islogin) {
                        LoginWebviewActivity.intentActivity(getActivity(), LOGIN_URL, "登录", "1", "");
                    } else {
                        if ("".equals(loginId)) {
                            ToastUtils.showShort("此功能需绑定政务网账号");
                        } else {
                            intent.setClass(getActivity(), CXJifenActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.im_headview:
                    //展示弹出框
                    if (islogin) {
                        // The avatar picker is offered only to logged-in users with a bound
                        // account; a tap from an unbound user is ignored.
                        if (!"".equals(loginId)) {
                            showPhotoChooseDialog();
                        }
                    } else {
                        LoginWebviewActivity.intentActivity(getActivity(), LOGIN_URL, "登录", "1", "");
                    }
                    break;
                case R.id.rl_my_feedback://意见反馈
                    // Feedback needs a login but, unlike the other gated rows, no bound account.
                    if (!islogin) {
                        LoginWebviewActivity.intentActivity(getActivity(), LOGIN_URL, "登录", "1", "");

                    } else {
                        intent.setClass(getActivity(), OpinionActivity.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.rl_my_message://我的消息
                    if (!DoubleClickUtils.isDoubleClick()){
                        if (!islogin) {
                            LoginWebviewActivity.intentActivity(getActivity(), LOGIN_URL, "登录", "1", "");
                        } else {
                            if ("".equals(loginId)) {
                                ToastUtils.showShort("此功能需绑定政务网账号");
                            } else {
                                intent.setClass(getActivity(), MessageFatherActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                    break;
                case R.id.content_setting:
                    // Settings opens only when logged in; a logged-out tap does nothing.
                    if (islogin) {
                        Intent intent1 = new Intent(getActivity(), SettingActivity.class);
                        startActivity(intent1);
                    }
                    break;
                case R.id.tv_name:
                    // Uses the fresh local userInfoEntity, not islogin, to decide whether the name
                    // acts as a login link.
                    if (userInfoEntity == null) {
                        LoginWebviewActivity.intentActivity(getActivity(), LOGIN_URL, "登录", "1", "");
                    }
                    break;
                case R.id.iv_qq:
                    // QQ and WeChat taps start third-party authorization whatever the current
                    // login state.
                    clickQQ();
                    break;
                case R.id.iv_wechat:
                    clickWeChat();
                    break;
                case R.id.rl_my_socical://账号绑定
                    // Account binding opens without any login check.
                    WrapFragmentActivity.intent(getActivity(), BIND_NAME);
                    break;
                case R.id.rl_my_dingyue://我的订阅
                    if (!islogin) {
                        LoginWebviewActivity.intentActivity(getActivity(), LOGIN_URL, "登录", "1", "");
                    } else {
                        if ("".equals(loginId)) {
                            ToastUtils.showShort("此功能需绑定政务网账号");
                        } else {
                            WrapFragmentActivity.intent(getActivity(), DINGYUE_NAME);
                        }
                    }
                    break;
                case R.id.rl_my_zwaccount://绑定政务网账号
                    // Same login page as the other entries, with an extra true argument on this
                    // binding entry only.
                    LoginWebviewActivity.intentActivity(getActivity(), LOGIN_URL, "登录", "1", "", true);
                    break;
                case R.id.rl_wodeshoucang:
                    if (!islogin) {
                        LoginWebviewActivity.intentActivity(getActivity(), LOGIN_URL, "登录", "1", "");
                    } else {
                        if ("".equals(loginId)) {
                            ToastUtils.showShort("此功能需绑定政务网账号");
                        } else {
                            getActivity().startActivity(new Intent(getActivity(), FavouriteFatherActivity.class));
                        }
                    }
                    break;
                case R.id.rl_wodebaoliao:
                    if (!islogin) {
                        LoginWebviewActivity.intentActivity(getActivity(), LOGIN_URL, "登录", "1", "");
                    } else {
                        if ("".equals(loginId)) {
                            ToastUtils.showShort("此功能需绑定政务网账号");
                        } else {
                            WrapFragmentActivity.intent(getActivity(), BAOLIAO_NAME);
                        }
                    }
                    break;

                case R.id.tv_denglu:
                    LoginWebviewActivity.intentActivity(getActivity(), LOGIN_URL, "登录", "1", "");
                    break;
                default:
                    break;

            }
        }

    }

    @Override
    public void onDestroyView() {
        // Undoes the setup done in initView: the EventBus unregister is guarded by isRegistered,
        // then the list builder is released and the presenter detached.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        lineAddView.release();
        presenter.detachView();
    }

    public void findViewById() {
        // Looks the views up through the hosting activity, so the fragment's layout must already
        // be in the activity's view hierarchy when initView calls this.
        rl_cx_myshare = (RelativeLayout) getActivity().findViewById(R.id.rl_cx_myshare);
        rl_jifen = (RelativeLayout) getActivity().findViewById(R.id.rl_my_jifen);
        rl_feedback = (RelativeLayout) getActivity().findViewById(R.id.rl_my_feedback);
        im_headview = (RoundCornerImageView) getActivity().findViewById(R.id.im_headview);
        tv_name = (TextView) getActivity().findViewById(R.id.tv_name);
        rl_message = (RelativeLayout) getActivity().findViewById(R.id.rl_my_message);
        rl_setting = (RelativeLayout) getActivity().findViewById(R.id.content_setting);
        rl_dingyue = (RelativeLayout) getActivity().findViewById(R.id.rl_my_dingyue);
        tv_usertype = (TextView) getActivity().findViewById(R.id.tv_usertype);
        tv_name = (TextView) getActivity().findViewById(R.id.tv_name);
        tv_name.setTypeface(BaseConfig.TYPEFACE);
        // tv_denglu comes from @ViewInject, so injection must have filled it before this method
        // runs.
        tv_denglu.setTypeface(BaseConfig.TYPEFACE);
        // These labels only need the shared typeface, so they stay local.
        TextView tv_wdsc = (TextView) getActivity().findViewById(R.id.tv_wdsc);
        TextView tv_wdbl = (TextView) getActivity().findViewById(R.id.tv_wdbl);
        TextView tv_wdxx = (TextView) getActivity().findViewById(R.id.tv_wdxx);
        TextView tv_wddy = (TextView) getActivity().findViewById(R.id.tv_wddy);

        TextView tv_wdjf = (TextView) getActivity().findViewById(R.id.tv_wdjf);
        TextView tv_rjfx = (TextView) getActivity().findViewById(R.id.tv_rjfx);
        TextView tv_yhfk = (TextView) getActivity().findViewById(R.id.tv_yhfk);
        TextView tv_sjzhbd = (TextView) getActivity().findViewById(R.id.tv_sjzhbd);
        TextView tv_zwwzhbd = (TextView) getActivity().findViewById(R.id.tv_zwwzhbd);
        tv_wdsc.setTypeface(BaseConfig.TYPEFACE);
        tv_wdbl.setTypeface(BaseConfig.TYPEFACE);
        tv_wdxx.setTypeface(BaseConfig.TYPEFACE);
        tv_wddy.setTypeface(BaseConfig.TYPEFACE);
        tv_wdjf.setTypeface(BaseConfig.TYPEFACE);
        tv_rjfx.setTypeface(BaseConfig.TYPEFACE);
        tv_yhfk.setTypeface(BaseConfig.TYPEFACE);
        tv_sjzhbd.setTypeface(BaseConfig.TYPEFACE);
        tv_zwwzhbd.setTypeface(BaseConfig.TYPEFACE);
    }

    public void setOnclick() {
        // Every view registered here sends its taps to this fragment's onClick, which dispatches
        // on the view id.
        rl_cx_myshare.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        im_headview.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        rl_jifen.setOnClickListener(this);
        rl_dingyue.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_wechat.setOnClickListener(this);
        rl_my_socical.setOnClickListener(this);
        rl_my_zwaccount.setOnClickListener(this);

        rl_wodeshoucang.setOnClickListener(this);
        rl_wodebaoliao.setOnClickListener(this);
        tv_denglu.setOnClickListener(this);

    }

    private void showPhotoChooseDialog() {
        // The dialog is shown before its window gets setContentView, so the photo_choose layout
        // replaces the content the dialog built when it was shown.
        dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        dlg.show();
        window.setContentView(R.layout.photo_choose);
        window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.GeneralDialogAnimation); // 添加动画
        // Clearing FLAG_ALT_FOCUSABLE_IM and asking for a visible, resizing soft input lets this
        // window interact with the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Removes the window background so only the custom layout is drawn.
        window.setBackgroundDrawable(null);

        WindowManager m = getActivity().getWindowManager();
        m.getDefaultDisplay().getWidth();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the dialog to the full display width; together with the bottom gravity it sits
        // as a full-width panel at the bottom of the screen.
        lp.width = d.getWidth(); // 设置宽度
        window.setAttributes(lp);
        LinearLayout tx_takephoto = (LinearLayout) window.findViewById(R.id.tx_takephoto);
        LinearLayout choose_image = (LinearLayout) window.findViewById(R.id.choose_image);
        TextView tx_quxiao = (TextView) window.findViewById(R.id.tx_quxiao);
        // Cancel only dismisses the dialog; the other two options dismiss it after starting their
        // work.
        tx_quxiao.setOnClickListener(view -> dlg.dismiss());
        tx_takephoto.setOnClickListener(v -> {
            takephoto();//启动相机界面
            dlg.dismiss();
        });
        choose_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //到相册
                rxPermissions = new RxPermissions(getActivity());
                // The gallery option asks for the same camera and storage permissions as takephoto
                // and opens the picker only when they are granted. dismiss() runs right after the
                // request is made, not after the answer arrives.
                rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .compose(bindToLifecycle())
                        .subscribe(granted -> {
                            if (granted) {
                                doPickImageFromSystem();
                            } else {
                                ToastUtils.showShort("相机权限申请失败");
                            }
                        });
                dlg.dismiss();
            }
        });
    }

    private void doPickImageFromSystem() {
        Intent intent = new Intent(getActivity(), MYMultilmageselectactivity.class);
        // 单选模式
        intent.putExtra("select_count_mode", 0);
        // Request code 3 ties this picker to the second branch of onActivityResult.
        startActivityForResult(intent, 3);
    }

    public void takephoto() {
        rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        // When the cache directory is null, no file is named and the camera is not
                        // launched.
                        File cacheFile = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
                        if (cacheFile != null) {
                            // The name is the cache path plus the current milliseconds, for
                            // example <cache>/1700000000000.jpg, so each shot gets a new file.
                            fileName = cacheFile.getAbsolutePath() + "/" +
                                    System.currentTimeMillis() + ".jpg";
                            startActivityForResult(IntentUtils.getCameraIntent(new File(fileName)), 1);
                        }
                    } else {
                        ToastUtils.showShort("相机权限申请失败");
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the camera started in takephoto. Only a file that actually exists at
        // fileName is used.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            File file = new File(fileName);
            if (file.exists()) {
                XImageUtils.clearCache();
                XImageUtils.loadCornerhead(im_headview, file.getPath(),true);
                // The path is cached per loginId for onResume and then uploaded. With an empty
                // loginId the key is just "_myHeadPic".
                SPUtils.init().putString(loginId+"_myHeadPic",file.getPath());
                presenter.requestHeadPic(loginId, file);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // The selector returns paths under "select_result". Only the first is used, which
            // matches the single-select mode asked for in doPickImageFromSystem, and data must be
            // non-null here.
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            File file = new File(resultList.get(0));
            if (file.exists()) {
                XImageUtils.clearCache();
                XImageUtils.loadCornerhead(im_headview, file.getPath(),true);
                SPUtils.init().putString(loginId+"_myHeadPic",file.getPath());
                presenter.requestHeadPic(loginId, file);
            }
        }
    }

    public void clickQQ() {
        // Starts third-party authorization with QQ. The second argument differs per platform: "2"
        // here and "1" for WeChat.
        LoginModel.authPlatform(QQ.NAME, "2");
    }

    public void clickWeChat() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so the catch
            // shows the same not-installed toast as the null check.
            PackageInfo packageInfo = UtilsInit.getContext().getPackageManager().getPackageInfo("com.tencent.mm", 0);
            if (packageInfo == null) {
                ToastUtils.showShort(R.string.userlogin_install_noapp);
            } else {
                LoginModel.authPlatform(Wechat.NAME, "1");

            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.userlogin_install_noapp);
        }

    }

    @Override
    public void showError(String msg) {
        // Presenter errors reach the user only as a short toast.
        ToastUtils.showShort(msg);
    }

    @Override
    public void showHeadPic(String url) {
        // Stores the uploaded avatar URL on the cached user and writes it back through LoginModel.
        // It does nothing when no user is held or the URL is null or empty.
        if (userInfoEntity!=null && url!=null && !"".equals(url)){
            userInfoEntity.setHeadurl(url);
            new LoginModel().updateUserTable(userInfoEntity);
        }
    }

    @Override
    public void showAuthSuccess() {
        //授权成功
        userInfoEntity = new LoginModel().getUserInfo();
        islogin = true;
        loginId = userInfoEntity.getLoginid();
        String uName = userInfoEntity.getName();
        String userType = userInfoEntity.getAuthlevel();
        if ("3".equals(userType)) {
            userType = "实人认证用户";
        } else if ("2".equals(userType)) {
            userType = "实名认证用户";
        } else {
            userType = "注册用户";
            // Here a plain registered user's name that is not 11 characters long is blanked
            // instead of shown as-is, unlike in initView, onResume and the login event.
            if (uName != null && !"".equals(uName)
                    && uName.length() == 11) {
                uName = uName.substring(0, 3) + "****" + uName.substring(7);
            } else {
                uName = "";
            }
        }
        tv_name.setText(uName);
        tv_usertype.setText(userType);
        tv_usertype.setVisibility(View.VISIBLE);
        tv_usertype.setText(userType);
        if (userInfoEntity.getHeadurl() != null && !"".equals(userInfoEntity.getHeadurl())) {
            XImageUtils.loadCornerhead(im_headview,userInfoEntity.getHeadurl(),true);
        }
    }

    @Override
    public void showColumnList(List<ColumnEntity.ResourceEntity> list) {
        // Keeps the list and appends one view per column by its trimmed spec: "601" adds a grid
        // view and "602" a list view, while any other spec or null is skipped. Existing children
        // are not removed, so views added by an earlier call remain.
        this.fuwuColsList = list;
        if (list != null && fuwuColsList.size() > 0) {
            line.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                String spec = fuwuColsList.get(i).getSpec();
                if (spec != null && "601".equals(spec.trim())) {//宫格样式
                    ll_addgridview.setVisibility(View.VISIBLE);
                    ll_addgridview.addView(gridAddView.LifeAddGradView(fuwuColsList.get(i)));
                } else if (spec != null && "602".equals(spec.trim())) {//列表样式
                    ll_addlineview.setVisibility(View.VISIBLE);
                    ll_addlineview.addView(lineAddView.LifeAddGradView(fuwuColsList.get(i)));
                }
            }
        } else {
            // A null or empty list hides both containers and the divider.
            ll_addgridview.setVisibility(View.GONE);
            ll_addlineview.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }
}
