/*
 * Shows a share screen where each row picks a share platform name and opens a one-key share dialog
 * with a fixed title, text and download link. A click stores the name in platformToShare and calls
 * Share. Share first has saveDefaultImage write the app logo as a PNG under an external cache
 * folder, so the dialog can attach it by path. saveDefaultImage sets the static SYSTEM_SDCARDPATH
 * and the instance field defaultImgPath, and Share reads defaultImgPath right after that call. The
 * share callback shows a toast for only one platform name. The static network check and PNG writer
 * use no activity state.
 */
package com.eldero.android.product.application.cxproject.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fenghj.android.utilslibrary.SDCardUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.yuyin.activity.MYBaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class CXShareActivity extends MYBaseActivity implements View.OnClickListener {
    /**
     * Passed to both setTitleUrl and setUrl, so every share carries this same link.
     */
    public static final String DownloadUrl = "http://app.portal.example/jmportal/app/download/";
    /**
     * Folder that holds default.png, always ending in a slash. It is SYSTEM_SDCARDPATH plus
     * "default/", and it stays null until saveDefaultImage has run.
     */
    private String defaultImgPath;
    /**
     * Static, so a value set during one share carries over to later instances. It changes only
     * when a branch in saveDefaultImage assigns it; if getCacheDirectory returns null, the earlier
     * value stays.
     */
    public static String SYSTEM_SDCARDPATH;
    private RelativeLayout relativeLayout_01,relativeLayout_02,relativeLayout_03,relativeLayout_04,
            relativeLayout_05,relativeLayout_06,relativeLayout_07,back_rl;
    /**
     * Set by onClick just before each call to Share, which passes it to setPlatform.
     */
    private String platformToShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx_share_to_friend);
        findViewById();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // peekDecorView returns null while the window has no decor yet, so the keyboard is hidden
        // only once a view exists. Flag 0 asks hideSoftInputFromWindow to close any soft keyboard
        // open on this window.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Has the same name as Activity.findViewById but takes no arguments, so the calls inside,
     * which pass an id, resolve to the framework method. All eight rows route to onClick. If an id
     * is missing from the layout, its setOnClickListener call throws a NullPointerException.
     */
    private void findViewById() {
        relativeLayout_01 = (RelativeLayout) this.findViewById(R.id.relativeLayout_01);
        relativeLayout_02 = (RelativeLayout) this.findViewById(R.id.relativeLayout_02);
        relativeLayout_03 = (RelativeLayout) this.findViewById(R.id.relativeLayout_03);
        relativeLayout_04 = (RelativeLayout) this.findViewById(R.id.relativeLayout_04);
        relativeLayout_05 = (RelativeLayout) this.findViewById(R.id.relativeLayout_05);
        relativeLayout_06 = (RelativeLayout) this.findViewById(R.id.relativeLayout_06);
        relativeLayout_07 = (RelativeLayout) this.findViewById(R.id.relativeLayout_07);
        back_rl = (RelativeLayout) this.findViewById(R.id.back_rl);
        relativeLayout_01.setOnClickListener(this);
        relativeLayout_02.setOnClickListener(this);
        relativeLayout_03.setOnClickListener(this);
        relativeLayout_04.setOnClickListener(this);
        relativeLayout_05.setOnClickListener(this);
        relativeLayout_06.setOnClickListener(this);
        relativeLayout_07.setOnClickListener(this);
        back_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each share row stores a platform name before calling Share, because Share reads the
        // field rather than taking an argument. Rows 01 and 07 store the same name.
        switch (view.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.relativeLayout_01:
                platformToShare= "SinaWeibo";
                Share();
                break;

            case R.id.relativeLayout_02:
                platformToShare= "Wechat";
                Share();
                break;

            case R.id.relativeLayout_03:
                platformToShare= "WechatMoments";
                Share();
                break;

            case R.id.relativeLayout_04:
                platformToShare= "QQ";
                Share();
                break;
            case R.id.relativeLayout_05:
                // An Intent with no component or action is built here and started only if an
                // activity resolves it. Nothing else on this screen handles this row.
                Intent intent=new Intent();
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;

            case R.id.relativeLayout_06:
                platformToShare= "QZone";
                Share();
                break;

            case R.id.relativeLayout_07:
                platformToShare= "SinaWeibo";
                Share();
                break;

            default:
                break;

        }
    }

    private void Share() {
        ShareSDK.initSDK(this);
        // Rewrites default.png on every share. Its outcome is not checked, so the dialog gets the
        // image path whether or not the write worked.
        saveDefaultImage();
        String  shareUrl = DownloadUrl;//分享的url
        String subText ="我在“掌心长兴”发现了很多方便的功能，快下载一起使用吧！" ;
        String title="掌心长兴";
        String shareContent = subText ;
        OnekeyShare oks = new OnekeyShare();
        //指定分享平台，和slience一起使用可以直接分享
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(shareUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(shareContent);
        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        oks.setImagePath(defaultImgPath+"default.png");//确保SDcard下面存在此张图片
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(shareUrl);
        // 是否直接分享（true则直接分享）
        oks.setSilent(false);
        // 分享回调函数
        oks.setCallback(new PlatformActionListener() {
            // Each callback checks for null and then compares the platform name. For any other
            // platform it does nothing visible; onError and onCancel follow the same pattern and
            // add a log line.
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                if(platform!=null&&platform.getName()!=null){
                    if("SinaWeibo".equals(platform.getName())){
                        ToastUtils.showShort("分享成功");
                    }
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.i("zhh","onError");
                if(platform!=null&&platform.getName()!=null){
                    if("SinaWeibo".equals(platform.getName())){
                        ToastUtils.showShort("分享失败");
                    }
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.i("zhh","onCancel");
                if(platform!=null&&platform.getName()!=null){
                    if("SinaWeibo".equals(platform.getName())){
                        ToastUtils.showShort("分享已取消");
                    }
                }
            }
        });
        // Opens the share UI for this activity with every field set above.
        oks.show(this);
    }

    private void saveDefaultImage(){
        try {
            // On SDK_INT above 7, the folder comes from SDCardUtils.getCacheDirectory for the
            // pictures directory. On older versions the path is built by hand under external
            // storage. If either branch throws, it falls back to a fixed path under /mnt/sdcard
            // built from the package name.
            if(Build.VERSION.SDK_INT > 7){
                try {
                    File cacheFile = SDCardUtils
                            .getCacheDirectory(Environment.DIRECTORY_PICTURES);
                    if (cacheFile != null) {
                        SYSTEM_SDCARDPATH = cacheFile.getAbsolutePath() + "/";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SYSTEM_SDCARDPATH="/mnt/sdcard/Android/data/"+getPackageName()+"/cache/";
                }
            }else{
                try {
                    SYSTEM_SDCARDPATH=Environment.getExternalStorageDirectory()+"/Android/data/"+getPackageName()+"/cache/";
                } catch (Exception e) {
                    e.printStackTrace();
                    SYSTEM_SDCARDPATH="/mnt/sdcard/Android/data/"+getPackageName()+"/cache/";
                }
            }
            // Example: if SYSTEM_SDCARDPATH is "/x/cache/", the folder is "/x/cache/default/". The
            // logo is then written to "/x/cache/default/default.png", the same path Share passes
            // to setImagePath.
            defaultImgPath =  SYSTEM_SDCARDPATH +"default/";
            File file1=new File(defaultImgPath);
            if(!file1.exists()){
                file1.mkdirs();
            }
            // Existence is checked again after mkdirs, so the logo is written only if the folder
            // now exists. If mkdirs fails, the write is skipped silently, and any exception thrown
            // in this method is swallowed by the outer catch.
            File file=new File(defaultImgPath);
            if(file.exists()){
                Bitmap defaultLogo=BitmapFactory.decodeResource(getResources(),R.drawable.ic_logo);
                saveBitmapToSDCard(defaultLogo, defaultImgPath, "default");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true at the first network whose state is CONNECTED. Returns false if the service or
     * the list is null, or if no entry is connected.
     */
    public static boolean NetworkIsAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] ni = cm.getAllNetworkInfo();
            if (ni != null) {
                for (int i = 0; i < ni.length; i++) {
                    if (ni[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Appends ".png" to fileName and joins it directly onto sdcardPath, so sdcardPath must end
     * with a separator; for example ("/a/b/", "default") writes /a/b/default.png. Any existing
     * file is deleted first. PNG is lossless, so the quality value 100 has no effect. Returns true
     * only after the stream is closed; a null bitmap or an IO exception returns false.
     */
    public static boolean saveBitmapToSDCard(Bitmap bitmap, String sdcardPath,
                                             String fileName){
        boolean isSuccess=false;
        if (bitmap!=null) {
            try {
                fileName =fileName +".png";
                File writeFile = null;
                File file = new File(sdcardPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                writeFile = new File(sdcardPath + fileName);
                if(writeFile.exists()){
                    writeFile.delete();
                }
                BufferedOutputStream outputStream =new BufferedOutputStream(new FileOutputStream(writeFile));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                isSuccess=true;
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            }
        }
        return isSuccess;
    }
}
