/*
 * Personal-center screen that shows the stored user's name, avatar and three counters, and sends
 * taps on its rows to other screens. Both onCreate and every onResume read the user from
 * LoginModel; with no user, onCreate opens the login web page, and a later resume that still finds
 * no user closes this screen. Counters are shown at once from strings cached in SPUtils, then
 * refreshed by MyPersonCenterPresenter, whose show*Count callbacks write the new value back to the
 * cache. A new avatar comes from the camera (request 1) or the image picker (request 3); it is
 * shown at once, its path is saved per user, and it is uploaded through the presenter.
 */
package com.eldero.android.product.application.cxproject.mycenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.IntentUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.OpinionActivity;
import com.eldero.android.product.application.activity.SettingActivity;
import com.eldero.android.product.application.cxproject.baoliao.activity.MYMultilmageselectactivity;
import com.eldero.android.product.application.cxproject.fuwu.activity.MyFuWuchaoshimoreActivity;
import com.eldero.android.product.application.cxproject.mycenter.mvp.MyPersonCenterConstract;
import com.eldero.android.product.application.cxproject.mycenter.mvp.MyPersonCenterPresenter;
import com.eldero.android.product.application.cxproject.share.CXShareActivity;
import com.eldero.android.product.application.cxproject.userlogin.activity.LoginWebviewActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.cxproject.yuyin.activity.MYBaseActivity;
import com.eldero.android.product.application.cxproject.zhh.JFGetDialog;
import com.eldero.android.product.application.view.transform.RoundCornerImageView;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.favorite.activity.FavoriteActivity;
import com.eldero.android.product.base.message.activity.MessageActivity;
import com.eldero.android.product.base.user.activity.UserGroupLogin;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyPersonCenterActivity extends MYBaseActivity implements View.OnClickListener, MyPersonCenterConstract.View {

    private RelativeLayout rl_cx_myshare;//我的分享
    private RelativeLayout rl_jifen;//我的积分
    private RelativeLayout rl_shangcheng;//商城
    private RelativeLayout rl_feedback;//意见反馈
    private RelativeLayout rl_back;//返回
    private RelativeLayout rl_message;//消息
    private RelativeLayout rl_setting;//设置
    private RelativeLayout rl_huodong;//我的活动
    private RelativeLayout rl_dingyue;//我的订阅
    private RelativeLayout rl_fuwu;//我的服务
    private RelativeLayout rl_soucang;//收藏
    private RelativeLayout rl_baoliao;//报料
    private TextView tv_name;
    private RoundCornerImageView im_headview;
    /**
     * Set to true once a stored user is found; the avatar and settings taps branch on it to choose
     * between the signed-in action and a login screen.
     */
    private boolean islogin = false;
    private UserInfoEntity userInfoEntity;
    private TextView tv_sc_count,tv_bl_count,tv_fuwu_count;
    public static final String BAOLIAO_NAME = "我的爆料";
    public static final String DINGYUE_NAME = "我的订阅";
    //加载url
    private static final String LOGIN_URL = "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=zxcxapp";
    /**
     * Empty while no user is known. It is sent with every presenter request and prefixes the
     * SPUtils key that holds the local avatar path.
     */
    private String loginId = "";
    private MyPersonCenterPresenter myPersonCenterPresenter;
    //相机权限
    private RxPermissions rxPermissions;
    /**
     * Target path for the camera picture. It is set before the camera starts and read back in
     * onActivityResult, so it is also saved and restored through the instance state in case this
     * activity is recreated while the camera is open.
     */
    private String fileName;
    /**
     * True from the moment onCreate opens the login page until the first onResume that follows it.
     */
    private boolean loginPending = false;
    /**
     * Kept in a field so the button handlers and onBackPressed can dismiss it; it is replaced each
     * time the chooser opens and stays null until then.
     */
    private AlertDialog dlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_person_center);
        // Restores the pending camera path, so a camera result delivered to a recreated activity
        // still finds its file.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("fileName");
        }
        // The view must be attached before any request below is made; detachView in onDestroy is
        // the matching call.
        myPersonCenterPresenter = new MyPersonCenterPresenter();
        myPersonCenterPresenter.attachView(this);
        // Views are bound before listeners are set and before the cached counts are written into
        // them.
        findViewById();
        setOnclick();
        //设置头像
        userInfoEntity = new LoginModel().getUserInfo();
        // No stored user: the login page is opened, and loginPending makes the onResume that
        // follows skip its finish call.
        if (userInfoEntity == null) {
            loginPending = true;
            LoginWebviewActivity.intentActivity(MyPersonCenterActivity.this, LOGIN_URL, "登录", "1", "");
        } else {
            loginId = userInfoEntity.getLoginid();
            // Cached values fill the counters straight away, so they are not blank while the three
            // requests below run; the presenter callbacks overwrite them when results arrive.
            tv_sc_count.setText(SPUtils.init().getString("sccount"));
            tv_bl_count.setText(SPUtils.init().getString("blcount"));
            tv_fuwu_count.setText(SPUtils.init().getString("dycount"));
            myPersonCenterPresenter.requestBLCount(loginId);
            myPersonCenterPresenter.requestDYCount(loginId);
            myPersonCenterPresenter.requestSCCount(loginId);
            islogin = true;
            tv_name.setText(userInfoEntity.getName());
            // The avatar is loaded only for a non-empty URL; otherwise the layout's own image
            // stays.
            if(userInfoEntity.getHeadurl()!= null && !"".equals(userInfoEntity.getHeadurl())){
                XImageUtils.loadCornerhead(im_headview, userInfoEntity.getHeadurl(), true);
            }
        }
    }

    public void findViewById() {
        rl_cx_myshare = (RelativeLayout) findViewById(R.id.rl_cx_myshare);
        rl_jifen = (RelativeLayout) findViewById(R.id.rl_my_jifen);
        rl_shangcheng = (RelativeLayout) findViewById(R.id.rl_my_shangcheng);
        rl_feedback = (RelativeLayout) findViewById(R.id.rl_my_feedback);
        im_headview = (RoundCornerImageView) findViewById(R.id.im_headview);
        tv_name = (TextView) findViewById(R.id.tv_name);
        rl_back = (RelativeLayout) findViewById(R.id.content_back);
        rl_message = (RelativeLayout) findViewById(R.id.rl_my_message);
        rl_setting = (RelativeLayout) findViewById(R.id.content_setting);
        rl_fuwu = (RelativeLayout) findViewById(R.id.rl_fuwu);
        rl_huodong = (RelativeLayout) findViewById(R.id.rl_my_huodong);
        tv_sc_count = (TextView) findViewById(R.id.tv_sc_count);
        tv_bl_count = (TextView) findViewById(R.id.tv_bl_count);
        tv_fuwu_count = (TextView) findViewById(R.id.tv_fuwu_count);
        rl_soucang = (RelativeLayout) findViewById(R.id.rl_soucang);
        rl_dingyue = (RelativeLayout) findViewById(R.id.rl_my_dingyue);
        rl_baoliao = (RelativeLayout) findViewById(R.id.rl_baoliao);
    }

    public void setOnclick() {
        rl_cx_myshare.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_shangcheng.setOnClickListener(this);
        im_headview.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        rl_fuwu.setOnClickListener(this);
        rl_huodong.setOnClickListener(this);
        rl_jifen.setOnClickListener(this);
        rl_soucang.setOnClickListener(this);
        rl_baoliao.setOnClickListener(this);
        rl_dingyue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // A tap that DoubleClickUtils reports as a repeat is ignored, and the Intent built above
        // is simply dropped.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Each tappable row or image is matched by its view id; an id that is not listed reaches
        // default and does nothing.
        switch (v.getId()) {
            case R.id.rl_cx_myshare:
                intent.setClass(this, CXShareActivity.class);
                startActivity(intent);
                break;
            case R.id.content_back:
                finish();
                break;
            case R.id.rl_my_shangcheng:
                ToastUtils.showShort("商城暂未开启~");
                break;
            case R.id.im_headview:
                // When signed in, the photo chooser opens; otherwise the login web page opens,
                // using the same arguments as onCreate.
                if (islogin) {
                    //改变头像
                    showPhotoChooseDialog();
                } else {
                    LoginWebviewActivity.intentActivity(this, LOGIN_URL, "登录", "1", "");
                }
                break;
            case R.id.content_setting:
                if (islogin) {
                    Intent intent1 = new Intent(this, SettingActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, UserGroupLogin.class);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_my_message:
                intent.setClass(this, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_feedback:
                intent.setClass(this, OpinionActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_jifen:
                intent.setClass(this, CXJifenActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_huodong:
                // No screen is started here; a JFGetDialog with fixed texts is shown, and a tap
                // outside it closes it.
                JFGetDialog jfGetDialog = new JFGetDialog(this,"我的积分","+100");
                jfGetDialog.setCanceledOnTouchOutside(true);
                jfGetDialog.show();
                break;
            case R.id.rl_fuwu:
                Intent mIntent = new Intent();
                mIntent.putExtra("title","我的服务");
                mIntent.setClass(this, MyFuWuchaoshimoreActivity.class);
                startActivity(mIntent);
                break;
            case R.id.rl_soucang:
                Intent intent1 = new Intent(this,FavoriteActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_baoliao:
                // WrapFragmentActivity is opened with one of the two title constants, which
                // selects what it shows.
                WrapFragmentActivity.intent(this,BAOLIAO_NAME);
                break;
            case R.id.rl_my_dingyue:
                WrapFragmentActivity.intent(this,DINGYUE_NAME);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置头像
        userInfoEntity = new LoginModel().getUserInfo();
        // Still no user, for example after login was cancelled or the user logged out. The cached
        // counts are reset to "0" so the next user does not see them, and the screen closes unless
        // the login page opened by onCreate has not been shown yet.
        if (userInfoEntity == null) {
            SPUtils.init().putString("sccount","0");
            SPUtils.init().putString("blcount","0");
            SPUtils.init().putString("fwcount","0");
            loginId = "";
            if (loginPending) {
                // Cleared here, so only the first resume after onCreate is spared; a later resume
                // with no user finishes the screen.
                loginPending = false;
            } else {
                finish();
            }
        } else {
            islogin = true;
            loginId = userInfoEntity.getLoginid();
            tv_name.setText(userInfoEntity.getName());
            // The refresh results come back through showSCCount, showDYCount and showFWCount;
            // until then the cached strings set below are shown.
            myPersonCenterPresenter.requestSCCount(loginId);
            myPersonCenterPresenter.requestDYCount(loginId);
            myPersonCenterPresenter.requestFWCount(loginId);
            tv_sc_count.setText(SPUtils.init().getString("sccount"));
            tv_bl_count.setText(SPUtils.init().getString("blcount"));
            tv_fuwu_count.setText(SPUtils.init().getString("fwcount"));
            // The path of a picture chosen on this device takes priority over the head URL in the
            // user record. The key holds the login id, so for loginId "abc" it is "abc_myHeadPic"
            // and each user keeps a separate entry.
            String headUrl = SPUtils.init().getString(loginId+"_myHeadPic");
            if(headUrl != null && !"".equals(headUrl)){
                XImageUtils.loadCornerhead(im_headview, headUrl, true);
            }else{
                // The URL is trimmed first, so a value made only of spaces counts as empty and the
                // current image is kept.
                if(userInfoEntity.getHeadurl()!= null && !"".equals(userInfoEntity.getHeadurl().trim())){
                    XImageUtils.loadCornerhead(im_headview, userInfoEntity.getHeadurl(), true);
                }
            }
        }
    }

    //MVP
    @Override
    public void showSCCount(Integer scCount) {
        // Each count callback stores its string under the same key that onCreate and onResume
        // read, so the next open starts from the latest value before any new request finishes.
        String countStr = String.valueOf(scCount);
        SPUtils.init().putString("sccount", countStr);
        tv_sc_count.setText(countStr);
    }

    @Override
    public void showBLCount(Integer blCount) {
        String countStr = String.valueOf(blCount);
        SPUtils.init().putString("blcount", countStr);
        tv_bl_count.setText(countStr);
    }

    @Override
    public void showDYCount(Integer dyCount) {
        // This callback only caches the value and updates no view; onCreate is the only shown
        // place that reads "dycount", where it fills tv_fuwu_count.
        String countStr = String.valueOf(dyCount);
        SPUtils.init().putString("dycount", countStr);
    }

    @Override
    public void showFWCount(Integer fwCount) {
        String countStr = String.valueOf(fwCount);
        SPUtils.init().putString("fwcount", countStr);
        tv_fuwu_count.setText(countStr);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showHeadPic(String url) {
        // The URL returned for the upload is written into the user record, so later getUserInfo
        // calls return it. onResume still prefers the locally saved path while one is stored.
        if(userInfoEntity != null && (url != null && !"".equals(url))){
            userInfoEntity.setHeadurl(url);
            new LoginModel().updateUserTable(userInfoEntity);
        }
    }

    /**
     * Required by the view contract; this screen does nothing with it.
     */
    @Override
    public void showAuthSuccess() {

    }

    @Override
    public void showColumnList(List<ColumnEntity.ResourceEntity> list) {

    }

    @Override
    public void setPresenter() {

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target path for the case described at the fileName field.
        outState.putString("fileName", fileName);
    }

    @Override
    protected void onDestroy() {
        // Matches attachView in onCreate and runs before super.onDestroy.
        myPersonCenterPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // dlg stays null until the chooser has been opened once; if it was opened, it is dismissed
        // before the screen closes.
        if(dlg != null){
            dlg.dismiss();
        }
        super.onBackPressed();
    }

    /**
     * 照片选择
     */
    private void showPhotoChooseDialog() {
        // A bare AlertDialog is used only for its window; all of its content comes from the
        // photo_choose layout.
        dlg = new AlertDialog.Builder(this).create();
        //touch外部取消
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        // show() runs before setContentView because an AlertDialog installs its own content when
        // it is first shown, and that would replace a layout set earlier.
        dlg.show();
        window.setContentView(R.layout.photo_choose);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window use the input method; the soft input
        // mode asks for the keyboard on show and resizes the window around it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A null background removes the default dialog frame, so only the layout's own background
        // is visible.
        window.setBackgroundDrawable(null);
        WindowManager m = this.getWindowManager();
        m.getDefaultDisplay().getWidth();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is set to the display width, and with bottom gravity the chooser appears as a
        // sheet across the whole bottom edge.
        lp.width = d.getWidth();
        window.setAttributes(lp);
        LinearLayout tx_takephoto = (LinearLayout) window.findViewById(R.id.tx_takephoto);
        LinearLayout choose_image = (LinearLayout) window.findViewById(R.id.choose_image);
        TextView tx_quxiao = (TextView) window.findViewById(R.id.tx_quxiao);

        tx_quxiao.setOnClickListener(view -> dlg.dismiss());
        // takephoto only starts an asynchronous permission request; the dialog closes at once and
        // the camera opens later, only if both permissions are granted.
        tx_takephoto.setOnClickListener(v -> {
            takephoto();
            dlg.dismiss();
        });
        choose_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxPermissions = new RxPermissions(MyPersonCenterActivity.this);
                // The gallery path asks for the same camera and storage permissions as the camera
                // path; the picker opens only when both are granted, and the dialog closes without
                // waiting for the answer.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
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

    /*
     *多图选择模式
     */
    private void doPickImageFromSystem() {
        Intent intent = new Intent(MyPersonCenterActivity.this, MYMultilmageselectactivity.class); //跳转到 MYMultilmageselectactivity
        // Request code 3 is matched in onActivityResult, which reads the chosen paths from the
        // "select_result" extra.
        intent.putExtra("select_count_mode", 0);// 从相册选择
        startActivityForResult(intent, 3);
    }

    public void takephoto() {
        rxPermissions = new RxPermissions(MyPersonCenterActivity.this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        // When no cache directory is available, nothing starts and no message is
                        // shown.
                        File cacheFile = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
                        if (cacheFile != null) {
                            // The name is built from the current time in milliseconds, such as
                            // "<dir>/<millis>.jpg", so each shot gets a new file. It is stored in
                            // the field before the camera starts, so the result handler and the
                            // saved state can both see it.
                            fileName = cacheFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                            startActivityForResult(IntentUtils.getCameraIntent(new File(fileName)), 1);
                        }
                    } else {
                        ToastUtils.showShort("相机权限申请失败");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the camera shot and request 3 is the picker. For both, the picture is only
        // used if the file really exists.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            File file = new File(fileName);
            if (file.exists()) {
                XImageUtils.clearCache();
                XImageUtils.loadCornerhead(im_headview, file.getPath(), true);
                // The local path is saved under the per-user key that onResume checks first, and
                // then the file is uploaded; the server URL arrives later through showHeadPic.
                SPUtils.init().putString(loginId+"_myHeadPic",file.getPath());
                myPersonCenterPresenter.requestHeadPic(loginId, file);
                //获取头像地址
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // Only the first selected path is used as the new avatar.
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            File file = new File(resultList.get(0));
            if (file.exists()) {
                XImageUtils.clearCache();
                XImageUtils.loadCornerhead(im_headview, file.getPath(), true);
                SPUtils.init().putString(loginId+"_myHeadPic",file.getPath());
                myPersonCenterPresenter.requestHeadPic(loginId, file);
                //获取头像地址
            }
        }
    }
}
