/*
 * Provides a screen for composing and submitting a post with a title, body text, a category and
 * either up to six photos or one video. Media from the camera, the multi-image picker or the video
 * picker comes back through onActivityResult into the shared image list, which ImageAdapter shows
 * in the grid; a trailing "1" entry in that list is drawn as the add tile. Categories are
 * requested in initData and arrive in handleMessage, which also reacts to submit results, and the
 * popup list writes the picked iid and typename. The submit click checks text length, auth level,
 * category and media, then passes text and files to PaikeBlf; because initData uses the PaikeBlf
 * built in prepareParams, prepareParams must run first.
 */
package com.eldero.android.product.application.cxproject.paike.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.eldero.android.product.application.cxproject.baoliao.activity.MYMultilmageselectactivity;
import com.eldero.android.product.application.cxproject.baoliao.mvp.ItemEntity;
import com.eldero.android.product.application.cxproject.mycenter.mvc.PaikeBlf;
import com.eldero.android.product.application.cxproject.paike.adapter.GroupAdapter;
import com.eldero.android.product.application.cxproject.userlogin.activity.LoginWebviewActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.cxproject.yuyin.activity.MYBaseActivity;
import com.eldero.android.product.application.view.transform.RoundCornerImage10View;
import com.eldero.android.product.base.photobrowse.activity.PhotoBrowseActivity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Layout and views are bound through the xUtils ContentView and ViewInject annotations, so this
 * class never calls setContentView or findViewById for the injected fields.
 */
@ContentView(R.layout.activity_paike_tj)
public class PaiKeTJActivity extends MYBaseActivity{

    @ViewInject(R.id.et_title)
    private EditText my_title;
    @ViewInject(R.id.my_nowtext)
    private EditText my_nowtext;
    @ViewInject(R.id.tv_input_tips)
    private TextView tv_input_tips;
    private ImageAdapter imageAdapter;
    private AlertDialog dlg;
    private String fileName;
    @ViewInject(R.id.gr_paike_image)
    private GridView gr_image;
    /**
     * Media paths in display order. In photo mode it holds up to six file paths, followed by the
     * literal "1" as the add-tile entry while fewer than six are present. In video mode it holds
     * only the video path and no "1".
     */
    private List<String> image = new ArrayList<>();
    private PaikeBlf paikeBlf;
    private RxPermissions rxPermissions;
    @ViewInject(R.id.my_paike_post)
    private TextView my_paike_post;
    @ViewInject(R.id.my_finish_paike)
    private TextView my_finish_paike;
    @ViewInject(R.id.info_progressbar)
    private ProgressBar progressBar;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.ll_pulldown)
    private LinearLayout ll_pulldown;
    @ViewInject(R.id.tv_pic_type)
    private TextView tv_pic_type;
    @ViewInject(R.id.im_arrow)
    private ImageView im_arrow;
    @ViewInject(R.id.mViewStatusBarPlace)
    private View mViewStatusBarPlace;
    private String iid;
    /**
     * Media mode flag compared as a string: "0" while photos are collected, set to "1" by request
     * codes 2 and 4 in onActivityResult; nothing in this class sets it back to "0".
     */
    private String isviedo = "0";
    private UserInfoEntity userInfoEntity;
    /**
     * Category entries for the popup list. Index 0 is a placeholder that handleMessage prepends
     * before the entries from msg.obj.
     */
    private ArrayList<ItemEntity> items = new ArrayList<>();
    private View view;
    private ListView lv_group;
    private PopupWindow mPopupWindow;
    /**
     * iid and typename hold the current category; handleMessage sets them to the placeholder at
     * index 0, and a popup pick replaces them.
     */
    private String typename;
    /**
     * Written only by the body-text watcher; the submit click ignores taps while this is false.
     */
    private boolean canSubmit = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once here for the screen; the submit click reads it again so that a login made
        // after opening the screen is seen.
        userInfoEntity = new LoginModel().getUserInfo();
        tv_title.setTypeface(BaseConfig.TYPEFACE);
        my_title.setTypeface(BaseConfig.TYPEFACE);
        my_nowtext.setTypeface(BaseConfig.TYPEFACE);
        tv_input_tips.setTypeface(BaseConfig.TYPEFACE);
        my_title.setTypeface(BaseConfig.TYPEFACE);
        my_finish_paike.setTypeface(BaseConfig.TYPEFACE);
        tv_pic_type.setTypeface(BaseConfig.TYPEFACE);
        my_paike_post.setTypeface(BaseConfig.TYPEFACE);
        // Sizes the placeholder view to the status bar height, so content under a translucent
        // status bar starts below the bar.
        if (mViewStatusBarPlace != null) {
            ViewGroup.LayoutParams params = mViewStatusBarPlace.getLayoutParams();
            params.height = BarUtils.getStatusBarHeight();
            mViewStatusBarPlace.setLayoutParams(params);
        }
        // KitKat and newer get a translucent bar with a white placeholder; older versions drop the
        // placeholder, because the translucent mode is not applied there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBar(true,ContextCompat.getColor(this, R.color.white));
        } else {
            if (mViewStatusBarPlace != null) {
                mViewStatusBarPlace.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 是否沉浸状态栏
     **/
    @Override
    protected void setStatusBar(boolean fontIconDark, int statusBarPlaceColor) {
        //设置透明状态栏,这样才能让 ContentView 向上
        BarUtils.setTranslucentStatus(this);

        // Dark status-bar icons go through the MIUI or Flyme call on those ROMs, else through the
        // stock API on Android M and newer.
        if (fontIconDark) {
            if (OsUtils.isMIUI()) {
                BarUtils.setStatusBarModeByMIUI(this, true);
            } else if (OsUtils.isFlyme()) {
                BarUtils.setStatusBarModeByFlyme(this, true);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                BarUtils.setStatusBarMode(this, true);
            }else {
                // On this branch no dark-icon mode is set, and -1 is opaque white as an ARGB int,
                // so a white placeholder is replaced with grey 0xffcccccc; any other colour passes
                // through unchanged.
                if(statusBarPlaceColor == -1){
                    statusBarPlaceColor = 0xffcccccc;
                }
            }

        }
        // Runs in every case, including fontIconDark false, so the placeholder colour is always
        // applied.
        setStatusBarPlaceColor(statusBarPlaceColor);
    }

    /**
     * 下拉状态栏View
     */
    private void setStatusBarPlaceColor(@ColorInt int statusColor) {
        if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setBackgroundColor(statusColor);
        }
    }
    @Override
    public void prepareParams() {
        // Seeds the list with the add-tile entry "1", so the grid starts with one tappable add
        // cell.
        image.add("1");
        // The cursor stays hidden until the body field is tapped; the touch handlers below hide it
        // again when focus leaves.
        my_nowtext.setCursorVisible(false);
        imageAdapter = new ImageAdapter();
        gr_image.setAdapter(imageAdapter);
        my_nowtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_nowtext.setCursorVisible(true);
            }
        });
        // Built here and used by initData and the submit click, so both depend on prepareParams
        // having run.
        paikeBlf = new PaikeBlf(this,handler);

        my_paike_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that DoubleClickUtils reports as a rapid repeat, so one post is
                // not sent twice.
                if(!DoubleClickUtils.isDoubleClick()){
                    userInfoEntity = new LoginModel().getUserInfo();
                    String content = my_nowtext.getText().toString();
                    String title = my_title.getText().toString();
                    // canSubmit is true only once the body has at least five characters, as set by
                    // the text watcher below.
                    if (canSubmit) {
                        // Only auth levels "2" and "3" may post; a missing user or any other level
                        // is sent to the login page instead.
                        if (userInfoEntity != null && ("2".equals(userInfoEntity.getAuthlevel())|| "3".equals(userInfoEntity.getAuthlevel()))) {
                            // The placeholder category set in handleMessage is the default, so a
                            // user who never opens the popup is stopped here if that placeholder's
                            // iid is empty.
                            if (iid == null || TextUtils.isEmpty(iid)) {
                                ToastUtils.showShort("请选择所属分类");
                            } else {
                                ArrayList<File> files = new ArrayList<>();
                                File file = null;
                                File filevideo = null;
                                // In photo mode a copy of the list is turned into exactly six File
                                // slots for the request.
                                if(isviedo.equals("0")){
                                    List<String> newImages = new ArrayList<String>();
                                    if (newImages != null) {
                                        newImages.addAll(image);
                                    }
                                    // Drops the trailing add-tile entry so it is not sent as a
                                    // file path.
                                    if (newImages.size() >= 1 && "1".equals(newImages.get(newImages.size() - 1))) {
                                        newImages.remove(newImages.size() - 1);
                                    }
                                    for (int i = 0; i < newImages.size(); i++) {
                                        files.add(new File(newImages.get(i)));
                                    }
                                    // Pads with null Files up to six. Example: two photos plus "1"
                                    // leaves two paths, giving [f1, f2, null, null, null, null].
                                    if (newImages.size() < 6) {
                                        for (int i = 0; i < 6 - newImages.size(); i++) {
                                            files.add(file);
                                        }
                                    }
                                }else {
                                    // In video mode only the first path is sent, as the video
                                    // file, and the photo list is passed as null.
                                    filevideo = new File(image.get(0));
                                    files = null;
                                }

                                //判断是否有图片
                                boolean hasPicUrl = filevideo != null;
                                // Any non-null slot counts as media; together with the video check
                                // above, a post needs at least one file.
                                if (files != null) {
                                    for (int i = 0; i < files.size(); i++) {
                                        if (files.get(i) != null) {
                                            hasPicUrl = true;
                                            break;
                                        }
                                    }
                                }
                                // With only null slots, as when the list holds just "1", the post
                                // is refused with a toast.
                                if (!hasPicUrl) {
                                    ToastUtils.showShort("请先选取图片");
                                } else {
                                    // The progress bar stays visible until handleMessage receives
                                    // code 100 or 101.
                                    progressBar.setVisibility(View.VISIBLE);
                                    paikeBlf.requestputpaike(userInfoEntity.getLoginid(),userInfoEntity.getName(),title,content,userInfoEntity.getPhone(),
                                            iid,typename,files,filevideo);
                                }
                            }
                        } else {
                            // Opens the login web page with a title and flag arguments; the post
                            // itself is not sent on this path.
                            LoginWebviewActivity.intentActivity(PaiKeTJActivity.this, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", "1", "");
                        }
                    }
                }
            }
        });
        my_nowtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters left out of 300. A result of 0 or below (300+ characters)
                // enables submit; 1..295 (5 to 299 characters) enables it; 296..300 (0 to 4
                // characters) disables it. Example: 3 characters gives 297, so submit stays grey
                // and disabled.
                int maxTextCount = 300;
                if(s!=null){
                    int residue = maxTextCount - s.length();
                    // At or past the limit the tip shows zero remaining instead of a negative
                    // count.
                    if (residue <= 0) {
                        canSubmit = true;
                        my_paike_post.setTextColor(ContextCompat.getColor(PaiKeTJActivity.this,R.color.mine_general_font_color));
                        tv_input_tips.setText("还可以输入0字");
                    } else if(residue != maxTextCount && residue <= maxTextCount - 5){
                        canSubmit = true;
                        my_paike_post.setTextColor(ContextCompat.getColor(PaiKeTJActivity.this,R.color.mine_general_font_color));
                        tv_input_tips.setText("还可以输入" + residue + "字");
                    }else {
                        canSubmit = false;
                        my_paike_post.setTextColor(ContextCompat.getColor(PaiKeTJActivity.this,R.color.mine_general_grey_color));
                        tv_input_tips.setText("还可以输入" + residue + "字");
                    }
                }else{
                    // With no Editable, submit is disabled and the full 300 is shown as remaining.
                    canSubmit = false;
                    my_paike_post.setTextColor(ContextCompat.getColor(PaiKeTJActivity.this,R.color.mine_general_grey_color));
                    tv_input_tips.setText("还可以输入" + maxTextCount + "字");
                }

            }
        });

        my_finish_paike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closes the screen without saving anything.
               finish();
            }
        });
        ll_pulldown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category popup anchored under the pull-down row.
                showWindow(ll_pulldown); // 显示Popwindow弹出层
            }
        });
    }
    private void showWindow(View parent) {
        // The popup and its list are built on the first open only; later opens reuse them.
        if (mPopupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                    LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.popwindow_layout, null);
            lv_group = (ListView) view.findViewById(R.id.popwin_listview);
            lv_group.setFastScrollEnabled(false);
            // The adapter is built over the same items list that handleMessage fills.
            GroupAdapter groupAdapter = new GroupAdapter(this, items);
            lv_group.setAdapter(groupAdapter);
            // 创建一个PopuWidow对象
            mPopupWindow = new PopupWindow(view, 280, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // 使其聚集
        mPopupWindow.setFocusable(true);
        // 设置允许在外点击消失
        mPopupWindow.setOutsideTouchable(true);
        // 设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        /**
         * 获取xoff
         * 参考api文档：offsetX:相对于anchor左边的偏移量
         * 要使PopupWindow在anchor的正下方显示，则xoff = anchor的宽度的一半 - PopupWindow宽度的一半
         */
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int xPos = windowManager.getDefaultDisplay().getWidth() / 2 - mPopupWindow.getWidth() / 2;
        Log.i("coder", "xPos:" + xPos);
        // 在指定位置x为offsetX:y为offsetY:显示，参考api文档,这是在anchor的左下方显示
        mPopupWindow.showAsDropDown(parent, 0, 0);
        // The item listener is set again on every open; a pick updates the label, iid and
        // typename, then closes the popup.
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes items directly, so picking row 0 selects the placeholder
                // again.
                typename = items.get(position).getName();
                tv_pic_type.setText(typename);
                iid = items.get(position).getIid();
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }
    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {
        // Requests the category list; the result is handled in handleMessage under codes 200 and
        // 201.
        paikeBlf.requestpaiketype();
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 100: hides progress, shows a success toast and closes the screen.
        if (msg.what == 100) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(PaiKeTJActivity.this, "拍客提交成功", Toast.LENGTH_SHORT).show();
            // The 1.5 second delay leaves the toast on screen before finish is called.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                     finish();
                }
            }, 1500);
        }else if (msg.what == 101) {
            // Code 101: hides progress and shows a failure toast.
            progressBar.setVisibility(View.GONE);
            // In photo mode a list of size 1 holds only the add tile, so the toast asks for a
            // picture.
            if(image!=null&&image.size()==1){
                Toast.makeText(PaiKeTJActivity.this, "拍客提交失败，请上传图片！", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(PaiKeTJActivity.this, "拍客提交失败", Toast.LENGTH_SHORT).show();
            }
        }
        if (msg.what == 200) {
            progressBar.setVisibility(View.GONE);
            // Code 200 rebuilds the list as one placeholder followed by the ArrayList<ItemEntity>
            // carried in msg.obj.
            items.clear();
            items.add(new ItemEntity("","分类选择"));
            items.addAll((ArrayList<ItemEntity>) msg.obj);
            // Selects the placeholder by default, so the label shows it until the user picks a
            // category.
            typename = items.get(0).getName();
            tv_pic_type.setText(typename);
            iid = items.get(0).getIid();
        }else if(msg.what == 201){
            // Code 201 only hides progress; items and the current selection stay as they were.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over the activity's image list; every cell is an add tile, a photo with a delete
     * button, or a video frame.
     */
    class ImageAdapter extends BaseAdapter{
        public ImageAdapter() {}
        /**
         * Public wrapper used by the activity after it changes the image list.
         */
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
            // Inflates a new cell for every call and does not reuse convertView, so listeners
            // always match the current position.
            View view = LayoutInflater.from(PaiKeTJActivity.this).inflate(R.layout.cx_paike_image,null);
            final RoundCornerImage10View roundCornerImage10View = view.findViewById(R.id.ri_add_image);
            ImageView iv_delete = view.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        if (image!=null&&image.size()>=1){
                            // Removes the tapped photo and restores the add tile if it is missing.
                            // Example: six photos with no "1", delete one, then five remain and
                            // "1" is appended, giving six entries.
                            image.remove(position);
                            if(image.size()<=5&&!image.get(image.size()-1).equals("1")){
                                image.add("1");
                            }
                            notifyChanged();
                        }
                }
            });
            // The "1" entry is the add tile: it has no delete button and opens the source dialog.
            if (image.get(position).equals("1")) {
                iv_delete.setVisibility(View.GONE);
                roundCornerImage10View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add tile is visible only while the list has at most six entries, so
                        // this check lets the dialog open whenever the tile is tapped.
                        if(image.size()<=6){
                            showShareDialog();
                        }else{
                            Toast.makeText(PaiKeTJActivity.this, "最多上传六张图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }else {
                // Photo mode: the cell shows the file with a delete button, and a tap opens the
                // photo browser.
                if(isviedo == "0"){
                    iv_delete.setVisibility(View.VISIBLE);
                    final File file = new File(image.get(position));
                    // A path whose file no longer exists is not loaded, so the cell keeps its
                    // layout image.
                    if(file.exists()){
                        loadAvatar(file.getPath(), roundCornerImage10View);
                    }
                    roundCornerImage10View.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is checked again on tap because the list can change
                            // between drawing and the tap.
                            if (!image.get(position).equals("1")) {
                                ArrayList<String> item = new ArrayList<>();
                                item.add(file.getPath());
                                PhotoBrowseActivity.intent(PaiKeTJActivity.this,item,"","",0);
                            }
                        }
                    });
                }else {
                    iv_delete.setVisibility(View.GONE);
                    // Video mode: the cell shows a frame taken from the video file, and no delete
                    // button is offered.
                    MediaMetadataRetriever media=new MediaMetadataRetriever();
                    media.setDataSource(image.get(position));
                    Bitmap bitmap = media.getFrameAtTime();
                    roundCornerImage10View.setImageBitmap(bitmap);
                }
            }
            return view;
        }
    }
    private void showShareDialog(){
        // Bottom sheet for choosing camera photo, camera video, gallery photos or a gallery video;
        // each choice closes the dialog.
        dlg = new AlertDialog.Builder(PaiKeTJActivity.this).create();
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        // The custom layout is set after show(), so it replaces the content that the dialog
        // installs when shown.
        dlg.show();
        window.setContentView(R.layout.paike_choose_camera);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        // Clearing this flag lets the dialog window take keyboard focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setBackgroundDrawable(null);
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Makes the sheet as wide as the display.
        lp.width = d.getWidth();

        window.setAttributes(lp);

        LinearLayout tx_takephoto =  window.findViewById(R.id.tx_takephoto);
        LinearLayout tx_takevideo =  window.findViewById(R.id.tx_takevideo);
        LinearLayout choose_image =  window.findViewById(R.id.choose_image);
        LinearLayout choose_video =  window.findViewById(R.id.choose_video);
        TextView tx_quxiao = window.findViewById(R.id.tx_quxiao);
        tx_quxiao.setTypeface(BaseConfig.TYPEFACE);
        // Once any photo is in the list (size over 1), both video options are hidden, so photos
        // and video are never mixed.
        if(image.size()>1){
            tx_takevideo.setVisibility(View.GONE);
            choose_video.setVisibility(View.GONE);
        }
        tx_takephoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // takephoto requests its own permissions, so this button does not wrap it in a
                    // permission request.
                    takephoto();
                    dlg.dismiss();
                }
            });
            tx_takevideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each permission request is bound to the activity lifecycle, so a result that
                    // arrives after the activity is destroyed is dropped.
                    rxPermissions = new RxPermissions(PaiKeTJActivity.this);
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .compose(bindToLifecycle())
                            .subscribe(granted -> {
                                if (granted) {
                                    doOpenCameraForVideo();
                                } else {
                                    ToastUtils.showShort("相机权限申请失败");
                                }
                            });
                    dlg.dismiss();
                }
            });
            choose_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rxPermissions = new RxPermissions(PaiKeTJActivity.this);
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

            choose_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rxPermissions = new RxPermissions(PaiKeTJActivity.this);
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .compose(bindToLifecycle())
                            .subscribe(granted -> {
                                if (granted) {
                                    // Opens the Matisse picker for exactly one video; the path
                                    // comes back under request code 4.
                                    Matisse.from(PaiKeTJActivity.this)
                                             .choose(MimeType.ofVideo())
                                            .theme(R.style.Matisse_Dracula)
                                            .countable(false)//true:选中后显示数字;false:选中后显示对号
                                            .maxSelectable(1)//最大选择数量为1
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
    private void takephoto() {
        // Needs camera and storage permission before it builds a timestamped .jpg path in the
        // pictures cache directory and starts the camera with request code 1.
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        File cacheDir = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
                        if (cacheDir != null) {
                            // fileName is shared with onActivityResult, which reads this path back
                            // once the camera returns.
                            fileName = cacheDir.getAbsolutePath() + "/" + (System.currentTimeMillis()) + ".jpg";
                            startActivityForResult(IntentUtils.getCameraIntent(new File(fileName)), 1);
                        }
                    } else {
                        ToastUtils.showShort("相机权限申请失败");
                    }
                });
    }
    private void doPickImageFromSystem() {
        Intent intent = new Intent(this, MYMultilmageselectactivity.class);// Pick an image from storage
        // Passes how many photos may still be picked. Example: one photo plus "1" gives size 2, so
        // 7 − 2 = 5 more are allowed.
        intent.putExtra("photo_size",7-image.size());
        startActivityForResult(intent,3);

    }

    private void doOpenCameraForVideo() {
        File cacheDir = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
        if (cacheDir != null) {
            // Reuses fileName with a .mp4 extension; code 2 in onActivityResult reads it back.
            fileName = cacheDir.getAbsolutePath() + "/" + (System.currentTimeMillis()) + ".mp4";
            Intent videoIntent = getVideoIntent(new File(fileName));
            // The capture activity is started only if some app can handle the intent.
            if (videoIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(videoIntent, 2);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1: the camera photo is at fileName and is compressed before it is added.
        if (resultCode==RESULT_OK&&requestCode==1) {
            final File priFile = new File(fileName);
            if(priFile.exists()){
                // Luban compresses on its own schedule; the list is updated only in onSuccess.
                Luban.get(this)
                        .load(priFile)                     //传入要压缩的图片
                        .putGear(Luban.THIRD_GEAR)
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用，可以在方法内启动 loading UI
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file is copied to the same name plus ".png"; if
                                // that copy is missing, the original camera file is used instead.
                                File naFile = new File(file.toString()+".png");
                                FileUtils.copyFile(file,naFile);
                                if(naFile.exists()){
                                    // Inserts before the last entry, the add tile "1", so the tile
                                    // stays at the end.
                                    image.add(image.size()-1,naFile.toString());
                                }else {
                                    image.add(image.size()-1,priFile.toString());
                                }
                                // A seventh entry means six photos plus the tile, so the tile at
                                // index 6 is removed. Example: five photos and "1" make 6 entries,
                                // one more makes 7, and removing index 6 leaves six photos.
                                if(image.size()==7){
                                    image.remove(6);
                                }
                                imageAdapter.notifyChanged();
                                // Setting the adapter again forces the grid to rebuild its cells.
                                gr_image.setAdapter(imageAdapter);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                ToastUtils.showShort("图片压缩失败!");
                            }
                        }).launch();    //启动压缩
            }
        }else if(resultCode==RESULT_OK&&requestCode==2) {
            // Code 2: a recorded video that exists switches the screen to video mode and replaces
            // the whole list with its path.
            File file =new File(fileName);
            if(file.exists()){
                isviedo = "1";
                image.clear();
                image.add(fileName);
                imageAdapter.notifyChanged();
                gr_image.setAdapter(imageAdapter);
            }
        }else if (resultCode == RESULT_OK&&requestCode==3){
            ArrayList<String> select_result = new ArrayList<>();

            // Code 3: paths chosen in the multi-image picker, each compressed and inserted as in
            // code 1.
            select_result = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < select_result.size(); i++) {
                    final File priFile = new File(select_result.get(i));
                    // A missing file returns from the method, so the selections after it are
                    // skipped; compressions already started still complete.
                    if (!priFile.exists()) {
                        return;
                    }
                    Luban.get(this)
                        .load(priFile)                     //传入要压缩的图片
                        .putGear(Luban.THIRD_GEAR)
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用，可以在方法内启动 loading UI
                            }

                            @Override
                            public void onSuccess(File file) {
                                File naFile = new File(file.toString()+".png");
                                FileUtils.copyFile(file,naFile);
                                if(naFile.exists()){
                                    image.add(image.size()-1,naFile.toString());
                                }else {
                                    image.add(image.size()-1,priFile.toString());
                                }
                                if(image.size()==7){
                                    image.remove(6);
                                }
                                imageAdapter.notifyChanged();
                                gr_image.setAdapter(imageAdapter);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                ToastUtils.showShort("图片压缩失败!");
                            }
                        }).launch();    //启动压缩

                }
        }else if(resultCode==RESULT_OK&&requestCode==4){
            // Code 4: the Matisse result replaces the list, and video mode leaves no add tile.
            List<String> selectedPaths = Matisse.obtainPathResult(data);
                 isviedo = "1";
                 image.clear();
                 image.addAll(selectedPaths);
                 imageAdapter.notifyChanged();
                 gr_image.setAdapter(imageAdapter);
        }


    }
    /**
     * Turns a media Uri into a File by reading the MediaStore DATA column of the first row of the
     * query.
     */
    public static File changeTheUri2File(Activity context, Uri uri) {
        String[] pro = { MediaStore.Images.Media.DATA };
        Cursor actualimagecursor = context.managedQuery(uri, pro, null, null, null);
        int actual_image_column_index = actualimagecursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        // Each "/." becomes "/". Example: "/sdcard/.cache/a.jpg" becomes "/sdcard/cache/a.jpg".
        String img_path = actualimagecursor.getString(actual_image_column_index);
        //去掉路径中的 “/.”
        img_path = img_path.replace("/.", "/");
        File file = new File(img_path);
        return file;
    }

    /**
     * Builds a video-capture intent that writes to the given file, and shows a toast when no app
     * can handle it.
     */
    public Intent getVideoIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The duration extra is in seconds, so a recording is limited to 10 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,10);
        if (intent.resolveActivity(UtilsInit.getContext().getPackageManager()) != null) {
            // Below API 24 a file Uri is passed directly; from 24 on, a MediaStore row holding the
            // path is inserted and its content Uri is passed instead.
            if (Build.VERSION.SDK_INT < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
                Uri uri = UtilsInit.getContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        } else {
            // When no camera app can handle the intent, it is still returned, with a toast to tell
            // the user; the caller checks it before starting.
            Toast.makeText(UtilsInit.getContext(), "没有系统相机", Toast.LENGTH_SHORT).show();
        }
        return intent;
    }




    /**
     * Shows a local image path in the view, centre-cropped with a fade-in, and falls back to the
     * baoliao_xuanze drawable if loading fails.
     */
    private void loadAvatar(String imageurl,ImageView imageview) {
        ImageOptions avatarImageOptions = new ImageOptions.Builder()
                .setFailureDrawableId(R.drawable.baoliao_xuanze)
                .setFadeIn(true)
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(imageview, imageurl, avatarImageOptions
        );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_DOWN with a focused window, hides the keyboard and the body-text cursor.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); //判断触摸的事件类型
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 点击空白区域的时候，隐藏键盘
            if (null != this.getCurrentFocus() && getCurrentFocus().getWindowToken() != null) {
                /**
                 * 点击空白位置 隐藏软键盘
                 */
                my_nowtext.setCursorVisible(false);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, hides the keyboard when the touch falls outside the focused EditText,
        // then dispatches as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                my_nowtext.setCursorVisible(false);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The down event always goes on to the normal dispatch, so the tapped view still
            // receives it.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Events that no view in the window consumes fall back to onTouchEvent.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * on-screen rectangle.
     */
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the field's edge counts as outside
            // and hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击编辑框获取焦点时候保留软键盘
                return false;
            } else {
                // 点击空白处时候隐藏软键盘
                return true;
            }
        }
        return false;
    }


}
