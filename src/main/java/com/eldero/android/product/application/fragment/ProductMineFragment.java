/*
 * Shows the user's own page: the name and a circular avatar when signed in, a sign-in prompt
 * otherwise, and entries that open the subscription, favorites, message, offline download,
 * feedback and settings screens. initData asks the presenter for the stored user, and the
 * presenter answers through setUserInfo. After that, the logout button's visibility acts as the
 * signed-in flag for the gated entries. To change the avatar, a bottom dialog asks for permissions
 * and starts the camera (request 1) or the gallery (request 2). onActivityResult then passes the
 * chosen file to the presenter's uploadHeadpic, and showAvatar or uploadFailed closes the wait
 * dialog.
 */
package com.eldero.android.product.application.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.appcompat.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.IntentUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.OpinionActivity;
import com.eldero.android.product.application.activity.SettingActivity;
import com.eldero.android.product.application.mvp.MineConstract;
import com.eldero.android.product.application.mvp.MinePresenter;
import com.eldero.android.product.base.favorite.activity.FavoriteActivity;
import com.eldero.android.product.base.message.activity.MessageActivity;
import com.eldero.android.product.base.offlineDownLoad.activity.OfflineMyList;
import com.eldero.android.product.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.base.user.activity.UserCommonLogin;
import com.eldero.android.product.base.user.activity.UserGroupLogin;
import com.eldero.android.product.base.user.activity.UserPhoneLogin;
import com.eldero.android.product.base.user.activity.UserSocialLogin;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.base.user.mvp.UserPresenter;
import com.eldero.android.utils.FileUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 项目首页-----个人主页
 */
public class ProductMineFragment extends BaseFragment<MineConstract.Presenter> implements MineConstract.View,
        View.OnClickListener {
    @ViewInject(R.id.mine_user_avatar)
    private ImageView avatarImg;//头像
    @ViewInject(R.id.user_avatar_linear)
    private LinearLayout avatarLinear;/*头像*/
    @ViewInject(R.id.home_right_user_name)
    private TextView user_name;//未登录 点击登录 已登录 显示用户名
    @ViewInject(R.id.home_right_logout)
    private Button logoutBtn;//注销
    @ViewInject(R.id.mine_subscribe_tv)
    private TextView subscribeRl;//我的订阅
    @ViewInject(R.id.mine_myfavor_tv)
    private TextView myfavorRl;//我的收藏
    @ViewInject(R.id.mine_message_tv)
    private TextView messageRl;//我的消息
    @ViewInject(R.id.mine_offlinedownload_tv)
    private TextView offlineRl;//离线下载
    @ViewInject(R.id.mine_feedback_tv)
    private TextView feedbackRl;//意见反馈
    @ViewInject(R.id.mine_setting_tv)
    private TextView settingRl;//设置
    /**
     * Set only in setUserInfo. Its type is read for logout and its loginid for the subscription
     * list and the avatar upload.
     */
    private UserInfoEntity mUserInfoEntity;

    /**
     * Created only by showWaitDialog, and only while the activity has window focus, so it may be
     * null when the dismiss paths run.
     */
    private ProgressDialog waitDialog;//等待框

    /**
     * Absolute path of the camera output file. It is set just before the camera starts and read
     * again in onActivityResult for request code 1.
     */
    private String fileName;//头像信息
    /**
     * Read in initData from the "login_type" preference, defaulting to "1". It decides which login
     * screen intentLogin opens.
     */
    private String logintype;

    @Override
    protected int getContentViewId() {
        return R.layout.product_mine_fragment;
    }

    @Override
    protected void initView() {
        avatarLinear.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);

        subscribeRl.setOnClickListener(this);
        myfavorRl.setOnClickListener(this);
        messageRl.setOnClickListener(this);
        offlineRl.setOnClickListener(this);
        feedbackRl.setOnClickListener(this);
        settingRl.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // setUserInfo is called back only when a stored user exists, so a signed-out user keeps
        // the layout's default header with the logout button hidden.
        presenter.queryUserInfo();
        logintype = SPUtils.init().getString("login_type","1");
    }

    @Override
    public void setPresenter() {
        presenter = new MinePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is cleared before reloading, so one sign-in triggers exactly one reload
        // no matter how often the fragment resumes.
        if (UserPresenter.doLogin) {
            UserPresenter.doLogin = false;
            presenter.queryUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_right_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.mine_logout_title).setMessage(R.string.mine_logout_message);
                // After the presenter logs out with the stored user's type, the header is reset to
                // the signed-out look by hand. Hiding logoutBtn is what later sends subscription
                // and avatar taps to the login screen.
                builder.setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                    presenter.loginout(mUserInfoEntity.getType());
                    logoutBtn.setVisibility(View.GONE);
                    avatarImg.setImageResource(R.drawable.mine_user_avatar);
                    user_name.setText("立即登录");
                    dialogInterface.dismiss();
                }).setNegativeButton(R.string.cancle, (dialogInterface, i) -> dialogInterface.dismiss());
                builder.show();
                break;
            //意见反馈
            case R.id.mine_feedback_tv:
                startActivity(new Intent(getActivity(), OpinionActivity.class));
                break;
            //消息
            case R.id.mine_message_tv:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            //我的收藏
            case R.id.mine_myfavor_tv:
                startActivity(new Intent(getActivity(), FavoriteActivity.class));
                break;
            //离线下载
            case R.id.mine_offlinedownload_tv:
                startActivity(new Intent(getActivity(), OfflineMyList.class));
                break;
            //设置
            case R.id.mine_setting_tv:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            //我的订阅
            case R.id.mine_subscribe_tv:
                // logoutBtn is made visible only by setUserInfo, so GONE means no user has been
                // loaded. The return leaves onClick at once instead of opening the list.
                if (logoutBtn.getVisibility() == View.GONE){
                    intentLogin();
                    return;
                }
                SubscribeMyListActivity.intent(getActivity(), mUserInfoEntity.getLoginid());
                break;
            //我的资料
            case R.id.user_avatar_linear:
                // Same signed-in test as the subscription entry. A signed-in user gets the photo
                // source dialog.
                if (logoutBtn.getVisibility() == View.GONE){
                    intentLogin();
                    return;
                }
                showDialog();
                break;
        }
    }

    /**
     * Maps the stored type to a screen: "1" phone, "2" common, "3" social, "4" group. For any
     * other value no class is set before startActivity.
     */
    private void intentLogin() {
        Intent intent = new Intent();
        if ("2".equals(logintype)) {
            intent.setClass(getActivity(),UserCommonLogin.class);
        }else if ("1".equals(logintype)){
            intent.setClass(getActivity(),UserPhoneLogin.class);
        }else if ("3".equals(logintype)){
            intent.setClass(getActivity(),UserSocialLogin.class);
        }else if ("4".equals(logintype)){
            intent.setClass(getActivity(), UserGroupLogin.class);
        }
        startActivity(intent);
    }

    @Override
    public void setUserInfo(UserInfoEntity entity) {
        mUserInfoEntity = entity;
        logoutBtn.setVisibility(View.VISIBLE);
        user_name.setText(entity.getName());
        loadAvatar(entity.getHeadurl(), avatarImg);
    }

    @Override
    public void showAvatar(String headurl) {
        loadAvatar(headurl, avatarImg);
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        ToastUtils.showShort(R.string.uploadhead_success);
    }

    @Override
    public void uploadFailed() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    private void loadAvatar(String imageUrl, ImageView imageView) {
        // Circular and center-cropped with a fade-in. If loading fails, the default avatar
        // drawable appears, the same one set on logout.
        ImageOptions avatarImageOptions = new ImageOptions.Builder()
                .setCircular(true)
                .setFailureDrawableId(R.drawable.mine_user_avatar).setCrop(true)
                .setFadeIn(true).setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(imageView, imageUrl, avatarImageOptions);

    }

    public void showDialog() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.setCanceledOnTouchOutside(true);//点击外部可以退出
        Window window = dlg.getWindow();
        if (window != null) {
            // The content view, width and gravity are applied after show, inside the null check,
            // so no dialog appears at all if the window is null.
            dlg.show();//show时加载高度才生效
            window.setContentView(R.layout.submit_choose_bottom_dialog);//设置弹出框加载的布局
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager windowManager = getActivity().getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // Full screen width, anchored at the bottom edge.
            lp.width = displayMetrics.widthPixels;
            lp.gravity = Gravity.BOTTOM;//设置dialog 在布局中的位置
            window.setWindowAnimations(R.style.GeneralDialogAnimation);//底部弹出框动画
            // Clearing this flag lets the dialog window take input-method focus.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(lp);
            // Each tap on take-photo asks for camera and storage permission together. ensure emits
            // true only when all are granted. bindToLifecycle ends the stream with the fragment,
            // and the dialog closes whether or not permission was given.
            RxView.clicks(window.findViewById(R.id.takephoto)).compose(bindToLifecycle())
                    .compose(rxPermissions.ensure(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    .subscribe(aBoolean -> {
                                dlg.dismiss();
                                if (aBoolean) {
                                    File cacheFile = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
                                    if (cacheFile != null) {
                                        // Builds the path as "<pictures cache dir>/<current
                                        // millis>.jpg", so each shot gets a new name. If the cache
                                        // directory is null, the dialog just closes.
                                        fileName = cacheFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                                        // Request code 1 tells onActivityResult that the file came
                                        // from the camera.
                                        startActivityForResult(IntentUtils.getCameraIntent(new File(fileName)), 1);
                                    }
                                } else {
                                    ToastUtils.showShort("相机权限申请失败");
                                }
                            }
                    );
            // The gallery needs only storage permission. Its pick result comes back with request
            // code 2.
            RxView.clicks(window.findViewById(R.id.album)).compose(bindToLifecycle())
                    .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    .subscribe(aBoolean -> {
                                dlg.dismiss();
                                if (aBoolean) {
                                    Intent album = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(album, 2);
                                } else {
                                    ToastUtils.showShort("您没有授权，请在设置中打开授权");
                                }
                            }
                    );
            window.findViewById(R.id.cancle).setOnClickListener(view -> dlg.dismiss());
        }
    }

    public void showWaitDialog() {
        // If the activity lacks window focus, no dialog is made and waitDialog keeps its previous
        // value.
        if (getActivity().hasWindowFocus()) {
            waitDialog = new ProgressDialog(getActivity());
            waitDialog.setMessage(getString(R.string.please_wait_uploadhead));
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file;
        try {
            //相册获取
            if (resultCode == Activity.RESULT_OK && requestCode == 2) {
                Uri originalUri = data.getData();
                if (originalUri != null) {
                    file = FileUtil.changeTheUri2File(getActivity(), originalUri);
                    if (file.exists()) {
                        showWaitDialog();
                        presenter.uploadHeadpic(mUserInfoEntity.getLoginid(), file);
                    }
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                file = new File(fileName);
                if (file.exists()) {
                    showWaitDialog();
                    presenter.uploadHeadpic(mUserInfoEntity.getLoginid(), file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
