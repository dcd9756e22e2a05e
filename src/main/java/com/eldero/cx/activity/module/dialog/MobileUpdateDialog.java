/*
 * Offers an app update and then downloads and installs the APK inside the same dialog. The "update
 * now" button runs a chain of checks before anything starts. First, on Android 8.0 and later, the
 * unknown-sources install permission; then storage permissions. Only then does downLoaderFile swap
 * the prompt for a progress panel and start a FileDownloader task, with this dialog as its
 * listener. Download callbacks update the hint text and progress bar. On a pause or error a
 * "continue" button appears, and it resumes the same task through the same checks. On completion
 * the APK is handed to the system installer and the dialog closes.
 */
package com.eldero.cx.activity.module.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.download.DownloadError;
import com.eldero.cx.activity.module.download.FileDownloadTask;
import com.eldero.cx.activity.module.download.FileDownloader;
import com.eldero.cx.activity.permissions.PictureFileProvider;

import java.io.File;
import java.util.List;

/**
 * The dialog is both the click handler for its buttons and the listener for its own download task.
 */
public class MobileUpdateDialog extends Dialog implements FileDownloadTask.DownloadListener, View.OnClickListener {

    private Context mContext;
    private String mVersion;
    private String mContent;
    /**
     * When true, the cancel button is hidden, so the only way out through the dialog's buttons is
     * to update.
     */
    private boolean isForce;
    /**
     * Source URL and target path are passed straight to FileDownloader.download.
     */
    private String mUrl;
    private String mSavePath;
    private LinearLayout llUpdate;
    private LinearLayout llDownloader;
    private TextView tvDownloaderHint;
    private ProgressBar progressBarDownload;
    private TextView tvContinue;
    /**
     * Created only by downLoaderFile; the continue path calls startDownload on it, so that path
     * relies on a download having been started first.
     */
    private FileDownloadTask mFileDownloadTask;
    /**
     * Set in onComplete and read by installAPK.
     */
    private File mDownloadFile;
    private OnCancelClickListener mCancelClickListener;

    /**
     * 更新参数
     * @param version 版本号
     * @param content 描述
     * @param isForce 是否强制更新
     */
    public MobileUpdateDialog(Context context,String version,String content, boolean isForce,String apkUrl,String savePath) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mVersion = version;
        this.mContent = content;
        this.isForce = isForce;
        this.mUrl = apkUrl;
        this.mSavePath = savePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The views for the update prompt and for the download panel are kept in fields, because
     * download callbacks arriving later update them.
     */
    public void init(){
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_update, null);
        setContentView(inflate);
        llUpdate = inflate.findViewById(R.id.ll_update);
        TextView tvVersion = inflate.findViewById(R.id.tv_version);
        TextView tvUpdateContent = inflate.findViewById(R.id.tv_update_content);
        TextView tvUpdate = inflate.findViewById(R.id.tv_update);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        llDownloader = inflate.findViewById(R.id.ll_downloader);
        tvDownloaderHint = inflate.findViewById(R.id.tv_downloader_hint);
        progressBarDownload = inflate.findViewById(R.id.progress_bar_download);
        tvContinue = inflate.findViewById(R.id.tv_continue);
        tvVersion.setText("V"+mVersion);
        // Falls back to a default instructions string when the content is null or empty.
        tvUpdateContent.setText(!TextUtils.isEmpty(mContent)?mContent:mContext.getString(R.string.app_upgrade_dialog_update_instructions));
        // Lets long release notes scroll inside the text view.
        tvUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvCancel.setVisibility(isForce?View.GONE:View.VISIBLE);
        tvCancel.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
        tvContinue.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            ViewGroup.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            // Only the width is fixed, at 65% of the screen; the height stays as the window style
            // sets it.
            layoutParams.width = (int) (displayMetrics.widthPixels * 0.65);
            window.setAttributes((WindowManager.LayoutParams) layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                //不更新
                if(mCancelClickListener!=null){
                    mCancelClickListener.onCancelClick();
                }
                dismiss();
                break;
            case R.id.tv_update:
                //现在更新
                showCanRequestPackageInstalls(0, v);
                break;
            case R.id.tv_continue:
                //继续更新
                showCanRequestPackageInstalls(1, v);
                break;
        }
    }

    public interface OnCancelClickListener{
        void onCancelClick();
    }

    public void setOnCancelClickListener(OnCancelClickListener cancelClickListener){
        mCancelClickListener = cancelClickListener;
    }

    /**
     * 8.0以上需要判断是否打开了未知来源权限，没有打开就跳转开启
     */
    private void showCanRequestPackageInstalls(int type, View tvContinue) {
        // Below Android 8.0 there is no per-app install permission to check, so the flow goes
        // straight to the storage check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = mContext.getPackageManager().canRequestPackageInstalls();
            // When the permission is missing, the user gets a prompt to open settings and nothing
            // is downloaded; they must tap the button again after granting it.
            if (!b) {
                BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(mContext);
                builder.setMessage("更新安装应用需要打开未知来源权限，请去设置中开启权限");
                builder.setNegativeButton(R.string.core_cancel,null);
                builder.setPositiveButton(R.string.core_set, (dialog, which) -> {
                    Uri packageUri = Uri.parse("package:" + mContext.getPackageName());
                    // Opens the unknown-sources settings screen scoped to this package through the
                    // package: URI.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    mContext.startActivity(intent);
                });
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);
                builder.create()
                        .show();
            } else {
                judgeSdCardPermission(type, tvContinue);
            }
        } else {
            judgeSdCardPermission(type, tvContinue);
        }
    }

    /**
     * 判断是否有SD卡权限，处理是否继续下载
     */
    private void judgeSdCardPermission(int type, View tvContinue) {

        // Both storage permissions must already be granted to skip the runtime request.
        if(PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)){
            if (type == 1) {
                mFileDownloadTask.startDownload();
                // Hides the continue button once the download resumes; onPause or onError shows it
                // again.
                tvContinue.setVisibility(View.GONE);
            } else {
                downLoaderFile();
            }
        }else {
            // A long toast explains why storage access is needed before the system permission
            // request appears.
            ToastUtils.showLong("更新版本，会下载最新版本到本地，掌心长兴需要获取您的设备存储权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission( Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> grantedList) {
                    //继续更新,已授权
                    if (type == 1) {
                        mFileDownloadTask.startDownload();
                        tvContinue.setVisibility(View.GONE);
                    } else {
                        downLoaderFile();
                    }
                }

                @Override
                public void onDenied(List<String> deniedList, List<String> grantedList) {
                    // A non-empty first list leads to a dialog pointing to app settings; otherwise
                    // only a short toast is shown.
                    if (!ObjectUtils.isEmpty(deniedList)) {
                        showRemindDialog("该功能需要您的设备存储权限，请通过应用设置将设备存储权限打开");
                    } else {
                        ToastUtils.showShort("存储权限被拒绝");
                    }

                }
            }).request();
        }

    }

    //提示用户前往应用设置开启权限
    private void showRemindDialog(String content) {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(mContext);
        builder.setMessage(content);
        builder.setNegativeButton(R.string.core_cancel,null);
        // The positive button opens this app's system details page, where permissions can be
        // changed by hand.
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> PermissionUtils.launchAppDetailsSettings());
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create()
                .show();
    }

    /**
     * 下载APK
     */
    private void downLoaderFile() {
        // Replaces the update prompt with the progress panel before the task starts.
        llUpdate.setVisibility(View.GONE);
        llDownloader.setVisibility(View.VISIBLE);
        //下载
        mFileDownloadTask = FileDownloader.download(mUrl, mSavePath, this);
    }

    @Override
    public void onStart(String url) {
        tvDownloaderHint.setText(R.string.app_upgrade_dialog_update_on_running);
    }

    @Override
    public void onUpdateProgress(long total, long current, int progress) {
        // Only the integer progress value is used; total and current bytes are ignored.
        progressBarDownload.setProgress(progress);
    }

    @Override
    public void onCompleteInThread(File file, FileDownloadTask.FileFrom from) throws Throwable {

    }

    @Override
    public void onPause(String url, long total, long current) {
        // A pause is shown with the same text as a failure and offers the same continue button.
        tvDownloaderHint.setText(R.string.app_upgrade_dialog_download_failed);
        tvContinue.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete(File file, FileDownloadTask.FileFrom from) {
        mDownloadFile = file;
        tvDownloaderHint.setText(R.string.app_upgrade_dialog_update_complete);
        // installAPK runs before dismiss, and it swallows its own exceptions, so the dialog closes
        // even if no installer could be launched.
        installAPK();
        dismiss();
    }

    @Override
    public void onError(DownloadError error) {
        tvDownloaderHint.setText(R.string.app_upgrade_dialog_download_failed);
        tvContinue.setVisibility(View.VISIBLE);
    }

    private void installAPK() {
        // Returns silently when the file is missing, so no installer is launched.
        if (mDownloadFile == null || !mDownloadFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // NEW_TASK lets the installer start even when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                // 为FileProvider的Uri添加临时读取权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setAction(Intent.ACTION_VIEW);
            }
            intent.setDataAndType(PictureFileProvider.getUri(mContext, mDownloadFile), "application/vnd.android.package-archive");
            // Launched through getContext(), the dialog's own context, rather than the stored
            // mContext.
            getContext().startActivity(intent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
