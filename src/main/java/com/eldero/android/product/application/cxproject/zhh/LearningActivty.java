/*
 * Screen whose button downloads a fixed app installer in the background through
 * DownloadManagerUtil, first clearing any download an earlier press on this screen started. The
 * toolbar's navigation icon closes the screen. promptUser offers a confirm dialog that, on the
 * positive button, hands a URL to DownLoadApp through updateApp.
 */
package com.eldero.android.product.application.cxproject.zhh;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.zhh.download.DownloadManagerUtil;
import com.eldero.android.product.base.versionUpdate.DownLoadApp;
import com.eldero.android.product.config.BaseConfig;

import org.xutils.view.annotation.ViewInject;

public class LearningActivty extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.btn_download)
    private Button btn_download;
    @ViewInject(R.id.title_toolbar)
    private Toolbar tilte_toolbar;
    @ViewInject(R.id.top_title_tv)
    private TextView tv_title;
    /**
     * The installer address the download button passes to downloadManagerUtil.
     */
    private final String download_url_learning = "https://download.xuexi.cn/publish/xuexi_android/latest/xuexi_android_10002068.apk";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_learning;
    }

    @Override
    protected void initView() {
        tv_title.setText("学习强国");
        tv_title.setTypeface(BaseConfig.TYPEFACE);
        // Created before the button listener is attached, so onClick always finds it set.
        downloadManagerUtil = new DownloadManagerUtil(this);
        btn_download.setOnClickListener(this);
        if (tilte_toolbar != null){
            tilte_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setPresenter() {

    }

    private void promptUser(final Context context , final String downLoadUrl ){
        // Cancelable with a back press; the positive button dismisses and then starts updateApp
        // with downLoadUrl, and the negative button only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(true).setTitle("DownLoad")
                .setMessage(download_url_learning)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        updateApp(context,downLoadUrl);
                    }
                })
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Builds a DownLoadApp for the URL and calls execute on it.
     */
    private void updateApp(Context context ,String downloadUrl){
        DownLoadApp downLoadNewApp = new DownLoadApp(context, downloadUrl,true);
        downLoadNewApp.execute();
    }

    private DownloadManagerUtil downloadManagerUtil;
    /**
     * Zero means this screen has started no download yet; otherwise it holds the id returned by
     * the last download call.
     */
    long downloadId = 0;
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.btn_download:
                //清除当前任务
                if(downloadId != 0L){
                    // Skipped on the first press while the id is still zero; on later presses the
                    // previous task is cleared before a new one starts, so at most one download
                    // from this screen is kept.
                    downloadManagerUtil.clearCurrentTask(downloadId);
                }
                ToastUtils.showLong("开始在后台下载..");
                // Saves the file as 学习强国.apk and keeps the returned id for the next press to
                // clear.
                downloadId = downloadManagerUtil.download(download_url_learning,  "学习强国.apk", "现在完成后，点击安装");
                break;
        }
    }
}
