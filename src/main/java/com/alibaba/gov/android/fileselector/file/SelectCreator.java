/*
 * Fluent builder that fills a SelectOptions object and then opens FileSelectorActivity for a
 * result. Each setter writes one option and returns this, so calls chain in any order before
 * start(). start() gets the host from FileSelector. On API 30 and above it needs all-files access;
 * if that is missing, it shows a dialog that leads to the system settings screen and resumes only
 * once access is granted. The launch intent carries no extras, only the request code.
 */
package com.alibaba.gov.android.fileselector.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.api.dialog.IDialogService;
import com.alibaba.gov.android.fileselector.file.ui.FileSelectorActivity;
import com.alibaba.gov.android.fileselector.file.ui.Ghost;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 文件选择的创造者，增加一些参数，然后通过start去打开页面
 */
public final class SelectCreator {

    /**
     * Options this builder writes to, taken from SelectOptions.getCleanInstance() when the builder
     * is made.
     */
    private SelectOptions selectOptions;
    private FileSelector filePicker;

    public SelectCreator(FileSelector filePicker) {
        selectOptions = SelectOptions.getCleanInstance();
        this.filePicker = filePicker;
    }

    /**
     * 最大数量
     */
    public SelectCreator setMaxCount(int maxCount) {
        // Values below 1 fall back to 9, e.g. setMaxCount(0) or setMaxCount(-3) both store 9.
        selectOptions.maxCount = maxCount;
        if (maxCount < 1) {
            selectOptions.maxCount = 9;
        }
        return this;
    }


    /**
     * 选中的初始目录
     */
    public SelectCreator setTargetPath(String selectPath) {
        selectOptions.targetPath = selectPath;
        return this;
    }

    /**
     * 支持类型过滤
     */
    public SelectCreator setFileTypes(String... strings) {
        selectOptions.mFileTypes = strings;
        return this;
    }

    public SelectCreator setFileTypes(JSONArray strings) {
        // toArray(new String[0]) needs every element to be a String, otherwise it throws
        // ArrayStoreException.
        selectOptions.mFileTypes = strings.toArray(new String[0]);
        return this;
    }

    /**
     * 文件最大大小，默认是M
     */
    public SelectCreator setMaxSize(long maxSize) {
        // Input is in megabytes; zero or negative becomes 10, and the stored value is in bytes,
        // e.g. 5 gives 5 * 1024 * 1024 = 5242880.
        if (maxSize <= 0) {
            maxSize = 10;
        }
        selectOptions.mMaxSize = maxSize * 1024 * 1024;
        return this;
    }

    /**
     * 排序方式
     */
    public SelectCreator setSortType(int sortType) {
        selectOptions.setSortType(sortType);
        return this;
    }

    /**
     * 只支持选择文件夹
     */
    public SelectCreator onlySelectFolder() {
        selectOptions.setOnlySelectFolder(true);
        return this;
    }

    /**
     * 额外的数据
     */
    public SelectCreator setExtraData(Bundle data) {
        selectOptions.setExtraData(data);
        return this;
    }


    /**
     * 跳转的id
     */
    public SelectCreator requestCode(int requestCode) {
        selectOptions.request_code = requestCode;
        return this;
    }


    public void start() {
        Context activity = filePicker.getActivity();
        // Without a host Activity nothing is opened and no error is reported.
        if (activity == null) {
            return;
        }
        // From API 30, access to all files is checked before the selector opens.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                //有权限
                startFileSelector(activity);
            } else {
                //没有权限，去获取权限
                IDialogService iDialogService = (IDialogService) ServiceManager.getInstance().getService(IDialogService.class.getName());
                // If the dialog service is not registered, no dialog appears and the selector is
                // not opened.
                if (iDialogService != null)
                    iDialogService.showBottomNormalDialog(activity, "浙里办需要获取访问文件权限", "获取所有文件权限用于办事材料上传下载等服务。不授权会导致您无法上传下载材料。", "暂不开启", "去开启", null, () -> {
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        Uri uri = Uri.parse("package:" + activity.getPackageName());
                        intent.setData(uri);
                        // The host must be a FragmentActivity or this cast throws. Access is
                        // judged by asking isExternalStorageManager again, not by resultCode; if
                        // it is still denied, nothing more happens.
                        Ghost.INSTANCE.launchActivityForResult((FragmentActivity) activity, intent, new Function2<Intent, Integer, Unit>() {
                            @Override
                            public Unit invoke(Intent data, Integer resultCode) {
                                if (Environment.isExternalStorageManager()) {
                                    //有权限了，可以直接打开文件选择界面
                                    startFileSelector(activity);
                                }
                                return null;
                            }
                        });
                    });

            }

        } else {
            startFileSelector(activity);
        }
    }

    final void startFileSelector(Context context) {
        // 进入Activity
        Intent intent = new Intent();
        intent.setClass(context, FileSelectorActivity.class);
        // A Fragment, when present, starts the activity so the result goes to its
        // onActivityResult; otherwise the context must be an Activity for the cast.
        Fragment fragment = filePicker.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, selectOptions.request_code);
        } else {
            // 开启activity模式
            ((Activity) context).startActivityForResult(intent, selectOptions.request_code);
        }
    }
}
