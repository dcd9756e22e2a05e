/*
 * Collects a report of 5 to 300 characters of text, up to three compressed photos or a single
 * video, and uploads it through BaoliaoBlf. The shared image list drives the whole screen: the
 * grid adapter renders it, the picker dialog and onActivityResult add to it, and the submit
 * handler maps it to upload files. isviedo tells all three whether the list holds photos or a
 * video. A successful upload posts an event and requests points, and the screen closes only when
 * the points outcome comes back over EventBus. Taps outside the text box hide the keyboard and
 * cursor.
 */
package com.eldero.android.product.application.cxproject.baoliao.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenghj.android.utilslibrary.BarUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.FileUtils;
import com.fenghj.android.utilslibrary.IntentUtils;
import com.fenghj.android.utilslibrary.OsUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.mvc.BaoliaoBlf;
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.userlogin.activity.LoginWebviewActivity;
import com.eldero.android.product.application.cxproject.yuyin.activity.MYBaseActivity;
import com.eldero.android.product.application.view.transform.RoundCornerImage10View;
import com.eldero.android.product.base.photobrowse.activity.PhotoBrowseActivity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.base.user.mvp.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Views are injected from this layout by xUtils, so the fields below are populated before
 * prepareParams runs.
 */
@ContentView(R.layout.activity_bao_liao_tj)
public class BaoLiaoTJActivity extends MYBaseActivity {

    //申明view
    @ViewInject(R.id.gr_image)
    private GridView gr_image;
    @ViewInject(R.id.info_progressbar)
    private ProgressBar progressBar;
    @ViewInject(R.id.my_finish_baoliao)
    private TextView my_finish_baoliao;//关闭
    @ViewInject(R.id.my_baoliao_post)
    private TextView my_baoliao_post;//提交
    @ViewInject(R.id.my_nowtext)
    private EditText my_nowtext;//输入框
    @ViewInject(R.id.tv_input_tips)
    private TextView tv_input_tips;//输入提示
    @ViewInject(R.id.view_status_bar_place)
    private View mViewStatusBarPlace;

    /**
     * Single adapter instance; it reads the outer image list directly, so every change to that
     * list must be followed by notifyChanged for the grid to match.
     */
    private ImageAdapter imageAdapter;
    /**
     * Attachment paths in display order. The string "1" is a placeholder that renders as the add
     * tile and always sits last while fewer than three photos are attached; it is dropped once
     * three photos fill the list and never appears in video mode.
     */
    private List<String> image = new ArrayList<>();
    private BaoliaoBlf baoliaoBlf;
    private AlertDialog dlg;
    /**
     * Target path handed to the camera app; onActivityResult reads it back for request codes 1 and
     * 2, so it must not change while the camera is open.
     */
    private String fileName;//调用系统相机返回的图片文件
    /**
     * Static, so the value is shared by every instance of this screen; it only numbers selected
     * gallery files in the log output.
     */
    private static int count = 0;
    private RxPermissions rxPermissions;

    private UserInfoEntity userInfoEntity;
    /**
     * "0" means the list holds photos and "1" means it holds one video; it switches to "1" on
     * either video result and is never set back to "0" here.
     */
    private String isviedo = "0";
    /**
     * Enables the submit button; only the text watcher sets it, based on the entered length.
     */
    private boolean isSubmit = false;
    /**
     * Set by handleMessage on upload success; onMsgEvent closes the screen only when this is true.
     */
    private boolean isSubmitSuccess = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so onMsgEvent can receive the points
        // result posted by other components.
        EventBus.getDefault().register(this);
        // The user is read once per creation; the submit handler uses this snapshot, so a login
        // finished elsewhere is not seen until the screen is recreated.
        userInfoEntity = new UserModel().getUserInfo();
        setStatusBar(true, ContextCompat.getColor(this, R.color.white));
        my_nowtext.setTypeface(BaseConfig.TYPEFACE);

    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void initWidget() {


    }

    @Override
    public void initData() {

    }

    @Override
    public void prepareParams() {
        my_baoliao_post.setTypeface(BaseConfig.TYPEFACE);
        tv_input_tips.setTypeface(BaseConfig.TYPEFACE);
        my_finish_baoliao.setTypeface(BaseConfig.TYPEFACE);

        // The cursor stays hidden until the text box is clicked, and the touch handlers hide it
        // again on outside taps.
        my_nowtext.setCursorVisible(false);

        // Seeds the list with the placeholder so the grid starts with a single add tile.
        image.add("1");
        imageAdapter = new ImageAdapter();
        gr_image.setAdapter(imageAdapter);
        //设置要显示光标
        my_nowtext.setOnClickListener(v -> my_nowtext.setCursorVisible(true));

        my_nowtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length rule traced: distance = 300 - length. 4 characters give 296, above 295,
                // so submit stays disabled and grey; 5 give 295 and enable it; 300 or more clamp
                // the hint to 0 and keep it enabled.
                int max = 300;
                if (s != null) {
                    int distance = max - s.length();
                    if (distance <= 0) {
                        isSubmit = true;
                        my_baoliao_post.setTextColor(ContextCompat.getColor(BaoLiaoTJActivity.this, R.color.mine_general_font_color));
                        tv_input_tips.setText("还可以输入" + 0 + "字");
                    } else {
                        if (distance != max && distance <= max - 5) {
                            isSubmit = true;
                            my_baoliao_post.setTextColor(ContextCompat.getColor(BaoLiaoTJActivity.this, R.color.mine_general_font_color));
                        } else {
                            isSubmit = false;
                            my_baoliao_post.setTextColor(ContextCompat.getColor(BaoLiaoTJActivity.this, R.color.mine_general_grey_color));
                        }
                        tv_input_tips.setText("还可以输入" + distance + "字");
                    }
                } else {
                    isSubmit = false;
                    my_baoliao_post.setTextColor(ContextCompat.getColor(BaoLiaoTJActivity.this, R.color.mine_general_grey_color));
                    tv_input_tips.setText("还可以输入" + max + "字");
                }


            }
        });


        // Upload results are reported back as messages; handleMessage treats what 100 as success
        // and 101 as failure.
        baoliaoBlf = new BaoliaoBlf(this, handler);
        //提交爆料
        my_baoliao_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored so one report is not uploaded twice.
                if (DoubleClickUtils.isDoubleClick()) {

                } else {
                    if (isSubmit) {
                        // Without a stored user the login page is opened instead of uploading.
                        if (userInfoEntity == null) {
                            LoginWebviewActivity.intentActivity(BaoLiaoTJActivity.this,
                                    "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE",
                                    "登录", "1", "");
                        } else {
                            String authlevel = userInfoEntity.getAuthlevel();
                            // Only auth levels "2" and "3" may submit. A user with no level gets
                            // the verification hint.
                            if (authlevel != null && ("3".equals(authlevel.trim()) || "2".equals(authlevel.trim()))) {
                                String content = my_nowtext.getText().toString();
                                // Even with the button enabled the text is checked again before
                                // building files.
                                if (content.equals("") || content == null) {
                                    Toast.makeText(BaoLiaoTJActivity.this, "请输入", Toast.LENGTH_SHORT).show();
                                } else {
                                    File file = null;
                                    File file1 = null;
                                    File file2 = null;
                                    File file3 = null;
                                    File filevideo = null;
                                    // In photo mode each list index 0 to 3 maps to one file
                                    // argument, and placeholder entries are skipped. With [a, b,
                                    // "1"], file and file1 are set, and file2 and file3 stay null.
                                    if (isviedo.equals("0")) {
                                        for (int i = 0; i < image.size(); i++) {
                                            if (i == 0 && !(image.get(i).equals("1"))) {
                                                file = new File(image.get(i));
                                            } else if (i == 1 && !(image.get(i).equals("1"))) {
                                                file1 = new File(image.get(i));
                                            } else if (i == 2 && !(image.get(i).equals("1"))) {
                                                file2 = new File(image.get(i));
                                            } else if (i == 3 && !(image.get(i).equals("1"))) {
                                                file3 = new File(image.get(i));
                                            }
                                        }
                                    } else {
                                        // In video mode the list holds exactly one path, so the
                                        // first entry is the video.
                                        filevideo = new File(image.get(0));
                                    }

                                    // The spinner stays visible until handleMessage receives 100
                                    // or 101.
                                    progressBar.setVisibility(View.VISIBLE);
                                    if (userInfoEntity != null) {
                                        baoliaoBlf.requestputbaoliao(userInfoEntity.getLoginid(), "", content, "", "", file, file1, file2, file3, filevideo, "");
                                    }
                                }

                            } else {
                                ToastUtils.showLong("请先前往浙里办App进行实名认证！");
                            }
                        }
                    }
                }
            }
        });
        //关闭爆料页面
        my_finish_baoliao.setOnClickListener(v -> finish());


    }

    @Override
    protected void setStatusBar(boolean fontIconDark, @ColorInt int statusBarPlaceColor) {
        // The status bar is made translucent and the placeholder view is coloured to stand in for
        // it. Dark icons are requested through the vendor-specific call on MIUI or Flyme, or the
        // standard one on Android 6.0 and newer.
        BarUtils.setTranslucentStatus(this);
        if (fontIconDark) {
            if (OsUtils.isMIUI()) {
                BarUtils.setStatusBarModeByMIUI(this, true);
            } else if (OsUtils.isFlyme()) {
                BarUtils.setStatusBarModeByFlyme(this, true);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                BarUtils.setStatusBarMode(this, true);
            } else {
                // Older systems cannot show dark icons, so a colour of -1 (opaque white as an ARGB
                // int, which onCreate passes) becomes light grey to keep the white icons readable.
                if (statusBarPlaceColor == -1) {
                    statusBarPlaceColor = Color.LTGRAY;
                }
            }
            setStatusBarPlaceColor(statusBarPlaceColor);
        } else {
            setStatusBarPlaceColor(statusBarPlaceColor);
        }
    }


    /**
     * @param statusColor 想要设置的颜色
     */
    private void setStatusBarPlaceColor(int statusColor) {
        // The placeholder view may be absent from the layout, in which case nothing is coloured.
        if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setBackgroundColor(statusColor);
        }

    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Success hides the spinner, marks the upload done and requests points with type "6".
        // Closing is deferred to onMsgEvent, which waits for the points outcome.
        if (msg.what == 100) {
            progressBar.setVisibility(View.GONE);
            isSubmitSuccess = true;
            EventBus.getDefault().post(new MessageEvent("爆料提交成功"));
            CXJifenActivity.submitJFByType("6", "", this);

        } else if (msg.what == 101) {
            progressBar.setVisibility(View.GONE);
            isSubmitSuccess = false;
            Toast.makeText(this, "提交爆料失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MessageEvent me) {
        String msg = me.getMessage();
        // Either points outcome ends the same way, with a success toast and finish, because the
        // report itself was already accepted. The isSubmitSuccess check ignores such events while
        // no upload has succeeded; any other message text is ignored.
        if (msg.equals("爆料提交获取积分成功") && isSubmitSuccess) {
            Toast.makeText(this, "提交爆料成功", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (msg.equals("爆料提交获取积分失败") && isSubmitSuccess) {
            Toast.makeText(this, "提交爆料成功", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    //弹框，选择摄像机
    private void showShareDialog() {
        // Builds a bottom sheet that fills the screen width. Its window content is replaced with a
        // custom layout after show, and its four actions each dismiss the dialog.
        dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        dlg.show();
        window.setContentView(R.layout.baoliao_choose_camer);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawable(null);

        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth();
        window.setAttributes(lp);

        LinearLayout tx_takephoto = (LinearLayout) window.findViewById(R.id.tx_takephoto);//拍摄照片
        LinearLayout tx_takevideo = (LinearLayout) window.findViewById(R.id.tx_takevideo);//拍摄视频
        LinearLayout choose_image = (LinearLayout) window.findViewById(R.id.choose_image);//选择图片
        LinearLayout choose_video = (LinearLayout) window.findViewById(R.id.choose_video); //选择视频
        TextView tx_quxiao = (TextView) window.findViewById(R.id.tx_quxiao);//取消
        tx_quxiao.setTypeface(BaseConfig.TYPEFACE);
        // More than one entry means at least one photo is attached besides the placeholder, so the
        // video options are hidden; mixing photos and video is not allowed.
        if (image.size() > 1) { //已选择了图片，就不能再选视频
            tx_takevideo.setVisibility(View.GONE);
            choose_video.setVisibility(View.GONE);
        }

        //拍摄照片
        tx_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takephoto();
                dlg.dismiss();
            }
        });
        //拍摄视频
        tx_takevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxPermissions = new RxPermissions(BaoLiaoTJActivity.this);
                // bindToLifecycle ties the permission subscription to this screen so the callback
                // does not run after it is destroyed.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).compose(bindToLifecycle()).subscribe(granted -> {
                    if (granted) {
                        doOpenCameraForVideo();
                    } else {
                        ToastUtils.showShort("相机权限申请失败");
                    }
                });

                dlg.dismiss();
            }
        });
        //选择图片
        choose_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxPermissions = new RxPermissions(BaoLiaoTJActivity.this);
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).compose(bindToLifecycle()).subscribe(granted -> {
                    if (granted) {
                        doPickImageFromSystem();
                    } else {
                        ToastUtils.showShort("相机权限申请失败");
                    }
                });
                dlg.dismiss();
            }
        });
        //选择视频
        choose_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxPermissions = new RxPermissions(BaoLiaoTJActivity.this);
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).compose(bindToLifecycle()).subscribe(granted -> {
                    if (granted) {
                        // Video picking goes through Matisse with a single selection; its result
                        // returns under request code 4.
                        Matisse.from(BaoLiaoTJActivity.this)
                                .choose(MimeType.ofVideo())
                                .theme(R.style.Matisse_Dracula)
                                .countable(false)
                                .maxSelectable(1)
                                .imageEngine(new PicassoEngine())
                                .forResult(4);
                    } else {
                        ToastUtils.showShort("相机权限申请失败");
                    }
                });
                dlg.dismiss();
            }
        });

        tx_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    //调用系统相机拍照
    private void takephoto() {
        // Each request gets a fresh RxPermissions tied to this screen; camera and storage are both
        // required before the capture file is created.
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).compose(bindToLifecycle()).subscribe(granted -> {
            if (granted) {
                /* 先创建存放照片的文件夹再创建调用系统相机的Intent */
                File cacheFile = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
                if (cacheFile != null) {
                    // The photo file is named from the current time in milliseconds inside the
                    // app's picture cache; onActivityResult reads the same fileName for request
                    // code 1.
                    fileName = cacheFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                    startActivityForResult(IntentUtils.getCameraIntent(new File(fileName)), 1);
                }
            } else {
                ToastUtils.showShort("相机权限申请失败");
            }
        });
    }

    /*选择相册图片*/
    private void doPickImageFromSystem() {
        Intent intent = new Intent(BaoLiaoTJActivity.this, MYMultilmageselectactivity.class);
        // The picker limit counts the placeholder as a slot: one entry ["1"] allows 3 more, and
        // [a, "1"] allows 2.
        intent.putExtra("photo_size", 4 - image.size());
        startActivityForResult(intent, 3);

    }

    /*拍摄视频*/
    private void doOpenCameraForVideo() {

        // The video is saved into the same picture cache folder, with an .mp4 name from the
        // current time.
        File cacheFile = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
        if (cacheFile != null) {
            fileName = cacheFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4";
            Intent videoIntent = getVideoIntent(new File(fileName));
            // getVideoIntent returns its intent even when no camera app resolves it, so it is
            // started only after resolveActivity succeeds.
            if (videoIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(videoIntent, 2);
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 is a taken photo, 2 a recorded video, 3 gallery photos from the
        // multi-select screen, and 4 a Matisse video. Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // 照相机有自己的回调，当拍完照片后会来到这里
            File priFile = new File(fileName);
            if (priFile.exists()) {

                // Luban compresses the photo at gear 3. The result is copied to the same name plus
                // ".png", and the original path is used if that copy does not exist.
                Luban.get(this).load(priFile).putGear(3).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        File naFile = new File(file.toString() + ".png");
                        FileUtils.copyFile(file, naFile);
                        if (naFile.exists()) {
                            // Inserting at size - 1 keeps the placeholder last. From [a, b, "1"]
                            // the list becomes [a, b, c, "1"], then the size-4 check removes index
                            // 3 and leaves three photos with no add tile.
                            image.add(image.size() - 1, naFile.toString());
                        } else {
                            image.add(image.size() - 1, priFile.toString());
                        }
                        if (image.size() == 4) {
                            image.remove(3);
                        }
                        imageAdapter.notifyChanged();
                        // The adapter is set again after notifying, so the grid rebinds all tiles.
                        gr_image.setAdapter(imageAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("图片压缩失败!");
                    }
                }).launch();
            }
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            File file = new File(fileName);
            if (file.exists()) {
                // A recorded video replaces every photo and the placeholder, leaving a one-entry
                // list, so the grid shows no add tile afterwards.
                isviedo = "1";
                image.clear();
                image.add(fileName);
                imageAdapter.notifyChanged();
                gr_image.setAdapter(imageAdapter);
                Toast.makeText(this, "拍视频", Toast.LENGTH_SHORT).show();
            }

        } else if (resultCode == RESULT_OK && requestCode == 3) {

            // The multi-select screen returns its paths under "select_result"; each one is
            // compressed and inserted before the placeholder, as for a camera photo.
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            count = 0;
            for (int i = 0; i < resultList.size(); i++) {
                count++;
                File priFile = new File(resultList.get(i));

                // A missing file returns from the whole method, so later selections are skipped,
                // while compressions already launched for earlier ones still complete.
                if (!priFile.exists()) {
                    return;
                }

                Log.i("zhh", "pri fileSize==" + priFile.length() + " B===" + count);

                Luban.get(this).load(priFile).putGear(3).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        File naFile = new File(file.toString() + ".png");
                        FileUtils.copyFile(file, naFile);
                        if (naFile.exists()) {
                            image.add(image.size() - 1, naFile.toString());
                        } else {
                            image.add(image.size() - 1, priFile.toString());
                        }
                        Log.i("zhh", "after fileSize==" + file.length() + " B==" + count);
                        Log.i("zhh", "after fileString==" + file.toString() + " name==" + count);
                        // The size-4 check caps the list at three photos by dropping the trailing
                        // placeholder, as in the camera branch.
                        if (image.size() == 4) {
                            image.remove(3);
                        }

                        imageAdapter.notifyChanged();
                        gr_image.setAdapter(imageAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("图片压缩失败!");
                    }
                }).launch();


            }

        } else if (resultCode == RESULT_OK && requestCode == 4) {
            // Matisse returns at most one path here because maxSelectable is 1; it replaces the
            // list and switches to video mode.
            List<String> selectedPaths = Matisse.obtainPathResult(data);
            isviedo = "1";
            image.clear();
            image.addAll(selectedPaths);
            imageAdapter.notifyChanged();
            gr_image.setAdapter(imageAdapter);
        }
    }


    /**
     * Renders each entry of the outer image list as a tile: the add button for the placeholder, a
     * thumbnail with a delete icon for a photo, or a frame preview for a video.
     */
    class ImageAdapter extends BaseAdapter {

        public ImageAdapter() {

        }

        public void notifyChanged() {
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return image.size();
        }

        @Override
        public Object getItem(int position) {
            return image.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every position without reusing convertView, so each tile
            // gets listeners bound to its own position.
            View view1 = LayoutInflater.from(BaoLiaoTJActivity.this).inflate(R.layout.cx_baoliao_image, null);
            final RoundCornerImage10View roundCornerImage10View = (RoundCornerImage10View) view1.findViewById(R.id.ri_add_image);
            ImageView iv_delete = (ImageView) view1.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting removes the tapped entry and puts the placeholder back if it is
                    // missing. From [a, b, c], deleting b gives [a, c], which is not ending in
                    // "1", so it becomes [a, c, "1"].
                    if (image != null && image.size() >= 1) {
                        image.remove(position);
                        if (image.size() <= 3) {
                            if (!image.get(image.size() - 1).equals("1")) {
                                image.add("1");
                            }
                        }
                        notifyChanged();
                    }

                }
            });

            if (image.get(position).equals("1")) {//选择
                iv_delete.setVisibility(View.GONE);
                roundCornerImage10View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens only while at most three entries exist; otherwise a
                        // toast states the three-image limit.
                        if (image.size() <= 3) {
                            showShareDialog();
                        } else {
                            Toast.makeText(BaoLiaoTJActivity.this, "最多上传三张图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (isviedo == "0") {//图片
                iv_delete.setVisibility(View.VISIBLE);
                File file = new File(image.get(position));
                roundCornerImage10View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The full-screen viewer opens with just this tile's path.
                        if (image.size() <= 3 && !(image.get(position).equals("1"))) {
                            ArrayList<String> item = new ArrayList<>();
                            item.add(file.getPath());
                            PhotoBrowseActivity.intent(BaoLiaoTJActivity.this, item, "", "", 0);
                        }
                    }
                });

                // A thumbnail is loaded only when the file exists; otherwise the tile keeps its
                // layout default.
                if (file.exists()) {
                    loadAvatar(file.getPath(), roundCornerImage10View);
                }

            } else {//视频
                // Video tiles hide the delete icon, so the video cannot be removed from this grid.
                iv_delete.setVisibility(View.GONE);
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(image.get(position));
                // getFrameAtTime with no argument returns a representative frame, used here as the
                // preview thumbnail.
                Bitmap bitmap = media.getFrameAtTime();
                roundCornerImage10View.setImageBitmap(bitmap);
            }

            return view1;
        }

    }


    /**
     * Resolves a media content Uri to a file by reading the DATA column of the first row, then
     * removes a dot after any slash: "/sdcard/.thumb/a.jpg" becomes "/sdcard/thumb/a.jpg".
     */
    public static File changeTheUri2File(Activity activity, Uri originalUri) {

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = activity.managedQuery(originalUri, proj, null, null, null);
        int actual_image_column_index = actualimagecursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        String result_path = actualimagecursor
                .getString(actual_image_column_index).replace("/.", "/");
        File file = new File(result_path);
        return file;
    }

    public Intent getVideoIntent(File f) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        cameraIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Recording is limited to 10 seconds; this extra is given in seconds.
        cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);

        // 设置系统相机拍摄完成后文件的存放地址
        if (cameraIntent.resolveActivity(UtilsInit.getContext().getPackageManager()) != null) {
            // Before Android 7.0 a plain file Uri can be handed to the camera app. From 7.0 on,
            // file Uris shared with other apps are rejected, so a MediaStore video row is inserted
            // with the target path and its content Uri is passed instead.
            if (Build.VERSION.SDK_INT < 24) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Video.Media.DATA, f.getAbsolutePath());
                //创建content类型uri
                Uri uri = UtilsInit.getContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        } else {
            // The intent is still returned even when no camera exists; the caller checks it
            // before starting.
            Toast.makeText(UtilsInit.getContext(), "没有系统相机", Toast.LENGTH_SHORT).show();
        }
        return cameraIntent;
    }


    /**
     * Loads a local image into the view through xUtils, center-cropped with a fade-in, and shows
     * the add-image drawable if loading fails.
     */
    private void loadAvatar(String imageUrl, ImageView imageView) {
        ImageOptions avatarImageOptions = new ImageOptions.Builder()
                .setFailureDrawableId(R.drawable.baoliao_xuanze)
                .setFadeIn(true)
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(imageView, imageUrl, avatarImageOptions);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by any child reach this method; a press while a view has focus
        // hides the keyboard and cursor.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 当手指按下的时候
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                my_nowtext.setCursorVisible(false);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press checks whether the tap landed outside the focused text box, then dispatch
        // continues normally so the tapped view still receives the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//获取当前焦点
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                my_nowtext.setCursorVisible(false);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other touch actions go to the window first and then to onTouchEvent, the same path the
        // base Activity takes for non-press events.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch falls outside its bounds in
     * window coordinates. A box at left 20, top 100, sized 300 by 50 spans 20 to 320 and 100 to
     * 150, so a tap at (10, 120) returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {//判断焦点是否为EditText且点击位置在其范围之外
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], //获取输入框当前所在的位置：左右上下
                    top = leftTop[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Strict comparisons count a touch exactly on an edge as outside, so it also hides the
            // keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

}
