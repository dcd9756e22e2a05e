/*
 * The setup steps depend on their order: initData reads the shared SelectOptions and picks the
 * storages, root and start folder, findViews binds the views, and initViews builds three lists
 * (storages, path crumbs, folder rows) and then opens the start folder, which needs all of the
 * earlier steps. openFolder is the only place that moves mCurrent and rebuilds the crumbs and
 * rows. mSelected keeps the checked paths across folders and storages. mRoot bounds both the
 * crumbs and the back button.
 */
package com.alibaba.gov.android.fileselector.file.ui;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.gov.android.fileselector.R;
import com.alibaba.gov.android.fileselector.file.SelectOptions;
import com.alibaba.gov.android.fileselector.file.adapter.BreadAdapter;
import com.alibaba.gov.android.fileselector.file.adapter.FileListAdapter;
import com.alibaba.gov.android.fileselector.file.adapter.SelectSdcardAdapter;
import com.alibaba.gov.android.fileselector.file.bean.BreadModel;
import com.alibaba.gov.android.fileselector.file.bean.EssFile;
import com.alibaba.gov.android.fileselector.file.utils.FileUtils;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The file selector page that SelectCreator starts for a result: it lists a folder of a storage (the
 * options' target path, else the primary storage), opens folders through the list or the path bar, checks
 * up to maxCount files within the size limit, and returns the checked paths (extra_result_selection) with the
 * creator's extra data (extra_result_extra_data).
 */
public class FileSelectorActivity extends BaseActivity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_EXTRA_DATA = "extra_result_extra_data";

    private SelectOptions mOptions;
    private final List<String> mStoragePaths = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private File mRoot;
    private File mCurrent;

    private TextView mStorageView;
    private RecyclerView mSdcardList;
    private RecyclerView mBreadList;
    private RecyclerView mFileList;
    private TextView mConfirmView;
    private BreadAdapter mBreadAdapter;
    private FileListAdapter mFileAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.file_selector_activity_file;
    }

    @Override
    protected String pageTitle() {
        return "选择文件";
    }

    @Override
    protected void initData(Intent intent) {
        mOptions = SelectOptions.getInstance();
        // Index 0 is always the primary external storage, which storageName shows as internal
        // storage.
        mStoragePaths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        File[] appDirs = getExternalFilesDirs(null);
        // The loop starts at 1 because entry 0 is the primary storage's app folder, already added;
        // a null entry is a storage that is not available now.
        for (int i = 1; i < appDirs.length; i++) {
            if (appDirs[i] != null && appDirs[i].getAbsolutePath().contains("/Android/data")) {
                String path = appDirs[i].getAbsolutePath();
                // Cuts the app-specific suffix to get the volume root, e.g.
                // /storage/ABCD-1234/Android/data/pkg/files becomes /storage/ABCD-1234.
                mStoragePaths.add(path.substring(0, path.indexOf("/Android/data")));
            }
        }
        mRoot = new File(mStoragePaths.get(0));
        mCurrent = mRoot;
        // A target path that is empty or is not an existing directory is ignored, and the primary
        // root stays.
        if (!TextUtils.isEmpty(mOptions.targetPath) && new File(mOptions.targetPath).isDirectory()) {
            mCurrent = new File(mOptions.targetPath);
            // There is no break, so the last matching storage wins. A target outside every storage
            // keeps the primary storage as mRoot.
            for (String path : mStoragePaths) {
                if (mOptions.targetPath.startsWith(path)) {
                    mRoot = new File(path);
                }
            }
        }
    }

    @Override
    protected void findViews() {
        mStorageView = findViewById(R.id.tv_file_storage);
        mSdcardList = findViewById(R.id.rcv_select_sdcard);
        mBreadList = findViewById(R.id.rcv_file_bread);
        mFileList = findViewById(R.id.rcv_file_list);
        mConfirmView = findViewById(R.id.tv_file_confirm);
    }

    @Override
    protected void initViews() {
        showTitleBar();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mStoragePaths.size(); i++) {
            names.add(storageName(i));
        }
        SelectSdcardAdapter sdcardAdapter = new SelectSdcardAdapter(names);
        // Choosing a storage hides the list, makes that storage the root and opens its top folder;
        // the checked paths in mSelected stay.
        sdcardAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSdcardList.setVisibility(View.GONE);
            mRoot = new File(mStoragePaths.get(position));
            openFolder(mRoot);
        });
        mSdcardList.setLayoutManager(new LinearLayoutManager(this));
        mSdcardList.setAdapter(sdcardAdapter);

        mBreadAdapter = new BreadAdapter(new ArrayList<>());
        // A crumb click opens that crumb's folder, and openFolder then drops the crumbs after it.
        mBreadAdapter.setOnItemChildClickListener((adapter, view, position) ->
                openFolder(new File(mBreadAdapter.getData().get(position).getCurPath())));
        mBreadList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBreadList.setAdapter(mBreadAdapter);

        mFileAdapter = new FileListAdapter(new ArrayList<>());
        mFileAdapter.setOnItemClickListener((adapter, view, position) -> onFileClick(position));
        // The adapter asks for a folder's child count. It is counted later on the UI thread
        // through post, so the position is checked again because the list may have been replaced
        // by then.
        mFileAdapter.setLoadFileCountListener(position -> mFileList.post(() -> {
            if (position < mFileAdapter.getData().size()) {
                EssFile item = mFileAdapter.getData().get(position);
                item.setChildCount(String.valueOf(FileUtils.getChildCount(item.getFile(), mOptions)));
                mFileAdapter.notifyItemChanged(position, "childCountChanges");
            }
        }));
        mFileList.setLayoutManager(new LinearLayoutManager(this));
        mFileList.setAdapter(mFileAdapter);
        openFolder(mCurrent);
        updateConfirm();
    }

    @Override
    protected void setListeners() {
        mStorageView.setOnClickListener(v ->
                mSdcardList.setVisibility(mSdcardList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        mConfirmView.setOnClickListener(v -> {
            ArrayList<String> result = mSelected;
            // In folder mode the result is only the open folder, and checked files are ignored.
            if (mOptions.isOnlySelectFolder()) {
                result = new ArrayList<>();
                result.add(mCurrent.getAbsolutePath());
            }
            Intent data = new Intent();
            data.putStringArrayListExtra(EXTRA_RESULT_SELECTION, result);
            // Returns the extra data that the creator stored, which may be null.
            data.putExtra(EXTRA_RESULT_EXTRA_DATA, mOptions.getExtraData());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /** Back goes up one folder until the storage root, then leaves without a result. */
    @Override
    public void onBackPressed() {
        // The parent check stops at the filesystem top when the current folder is not under mRoot.
        if (!mCurrent.equals(mRoot) && mCurrent.getParentFile() != null) {
            openFolder(mCurrent.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    private void openFolder(File folder) {
        mCurrent = folder;
        // indexOf gives -1 when mRoot is not a listed storage, and storageName shows -1 as
        // internal storage.
        mStorageView.setText(storageName(mStoragePaths.indexOf(mRoot.getAbsolutePath())));
        List<BreadModel> crumbs = new ArrayList<>();
        // Walks up from the folder to just below mRoot and inserts each crumb at the front, so
        // they read from root to leaf; e.g. root /sdcard and folder /sdcard/A/B give [storage, A,
        // B].
        for (File f = folder; f != null && !f.equals(mRoot); f = f.getParentFile()) {
            crumbs.add(0, new BreadModel(f.getName(), f.getAbsolutePath()));
        }
        // The root crumb uses the storage name just set on mStorageView, so that text must be set
        // first.
        crumbs.add(0, new BreadModel(mStorageView.getText().toString(), mRoot.getAbsolutePath()));
        mBreadAdapter.setNewData(crumbs);
        List<EssFile> files = FileUtils.getFileList(folder, mOptions);
        for (EssFile file : files) {
            // Rows take their checks from mSelected, so paths checked earlier show as checked when
            // their folder is opened again.
            file.setChecked(mSelected.contains(file.getAbsolutePath()));
        }
        mFileAdapter.setNewData(files);
    }

    private void onFileClick(int position) {
        EssFile item = mFileAdapter.getData().get(position);
        if (item.isDirectory()) {
            openFolder(item.getFile());
            return;
        }
        // An oversized file can't be checked. The limit is shown in whole MB by integer division,
        // e.g. 10485760 bytes shows 10M and 5.5 MB shows 5M.
        if (!item.isFileSizeEnable()) {
            new DisableFileBottomDialog(this).show("文件大小超过限制", "文件需小于等于" + mOptions.mMaxSize / 1024 / 1024 + "M");
            return;
        }
        // Unchecking is always allowed; a new check is refused once maxCount paths are held, so
        // this method never adds past maxCount.
        if (item.isChecked()) {
            mSelected.remove(item.getAbsolutePath());
        } else if (mSelected.size() >= mOptions.maxCount) {
            ToastUtil.showToast("最多选择" + mOptions.maxCount + "个文件");
            return;
        } else {
            mSelected.add(item.getAbsolutePath());
        }
        // The row flips after mSelected is updated, and the payload asks the RecyclerView to
        // rebind only that row.
        item.setChecked(!item.isChecked());
        mFileAdapter.notifyItemChanged(position, "checkChanged");
        updateConfirm();
    }

    private void updateConfirm() {
        // In folder mode the button's enabled state is not touched, since the result does not
        // depend on checked files.
        if (mOptions.isOnlySelectFolder()) {
            mConfirmView.setText("选择当前文件夹");
            return;
        }
        mConfirmView.setText("确定(" + mSelected.size() + "/" + mOptions.maxCount + ")");
        // The button is disabled while nothing is checked, e.g. it shows 确定(0/9) greyed out.
        mConfirmView.setEnabled(!mSelected.isEmpty());
    }

    private String storageName(int index) {
        // An index of 0 or less is internal storage. Other storages are named SD卡 and get a number
        // only when there are two or more of them, e.g. three paths give SD卡1 and SD卡2.
        return index <= 0 ? "内部存储" : "SD卡" + (mStoragePaths.size() > 2 ? index : "");
    }
}
