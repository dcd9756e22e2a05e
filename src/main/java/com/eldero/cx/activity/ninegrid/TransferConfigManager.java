/*
 * Opens a full-screen Transferee viewer over a list of image URLs, starting at a given index and
 * using the thumbnail views as animation origins. The config is built in the constructor;
 * showTransferee applies the start index and origin views, then shows the viewer. Long-pressing an
 * image opens an action sheet whose save item checks storage permissions, explains and requests
 * them if needed, then writes the displayed bitmap through StorageUtils under a random UUID name,
 * with a toast for each outcome.
 */
package com.eldero.cx.activity.ninegrid;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.dialog.ActionSheetDialog;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.utils.StorageUtils;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.hitomi.tilibrary.style.index.CircleIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

import java.util.List;
import java.util.UUID;

public class TransferConfigManager {

    private Transferee mTransferee;
    private TransferConfig mTransferConfig;
    private Context mContext;
    private int pos;
    private List<RoundedImageView> originImageViewList;
    /**
     * createConfig runs before mContext is assigned. This works because the long-press listener
     * reads mContext only when fired.
     */
    public TransferConfigManager(Context context, int pos, List<String> sourceImageList, List<RoundedImageView> originImageViewList){
        mTransferee = Transferee.getDefault(context);
        mTransferConfig = createConfig(sourceImageList);
        this.pos = pos;
        this.mContext = context;
        this.originImageViewList = originImageViewList;
    }



    /**
     * The default icon is used both while an image is missing and when loading fails. Long-press
     * passes the pressed view, so the bitmap already shown is what gets saved.
     */
    private TransferConfig createConfig(List<String> sourceImageList) {
        return TransferConfig.build()
                .setSourceImageList(sourceImageList)
                .setMissPlaceHolder(R.drawable.app_icon_default)
                .setErrorPlaceHolder(R.drawable.app_icon_default)
                .setProgressIndicator(new ProgressPieIndicator())
                .setIndexIndicator(new CircleIndexIndicator())
                .setJustLoadHitImage(true)
                .setOnLongClcikListener((imageView, pos) -> showSaveDialog(imageView))
                .create();
    }

    private void showSaveDialog(ImageView view){
        // An action sheet with a single save item.
        ActionSheetDialog dialog = new ActionSheetDialog(mContext).build();
        dialog.addItem("保存", ActionSheetDialog.SheetItemColor.Blue, which -> {
            //保存
            judgeSdCardPermission(view);
            // The sheet closes right after the permission flow starts; that flow continues in its
            // own dialogs.
            dialog.dismiss();
        });
        dialog.show();
    }

    private void judgeSdCardPermission(ImageView view) {
        // Both storage permissions must be granted to save directly; otherwise an explanation
        // dialog comes first.
        if(PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
            //已授权
            savePhotoToDisk(view);
        }else {
            //未授权 权限说明弹框
            BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(mContext);
            builder.setMessage("保存图片到本地，掌心长兴需要获取您的设备存储权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            // The runtime request happens only after the user confirms. Cancelling or touching
            // outside the dialog ends the flow without asking.
            builder.setPositiveButton("已了解", (dialog, which) -> {
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        savePhotoToDisk(view);
                    }

                    @Override
                    public void onDenied(List<String> permanentlyDenied, List<String> denied) {
                        // Permanently denied permissions can no longer be requested, so the user
                        // is sent toward app settings; an ordinary denial only shows a toast.
                        if(!ObjectUtils.isEmpty(permanentlyDenied)){
                            showRemindDialog("该功能需要您的设备存储权限，请通过应用设置将设备存储权限打开");
                        }else {
                            ToastUtils.showShort("存储权限被拒绝");
                        }
                    }
                }).request();
            });
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            BaseAlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Shows a dialog whose positive button opens the app's system settings page; the negative
     * button has no listener and just closes.
     */
    final void showRemindDialog(String msg) { //访问权限提示
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(mContext);
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> PermissionUtils.launchAppDetailsSettings());
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        BaseAlertDialog dialog = builder.create();
        dialog.show();
    }

    final void savePhotoToDisk(ImageView imageView){

        // Only a BitmapDrawable can be saved. A null drawable, before the image has loaded, or any
        // other drawable type is reported as a failed save.
        if (!(imageView.getDrawable() instanceof BitmapDrawable)) {
            ToastUtils.showShort(R.string.core_photo_save_failed);
            return;
        }
        BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = bd.getBitmap();
        // A fresh UUID per save means repeated saves of the same image create separate files.
        String fileName = UUID.randomUUID().toString();
        int result = StorageUtils.saveImage(mContext.getContentResolver(), null, fileName, bitmap);
        // Each StorageUtils result maps to its own toast; any unrecognised value counts as
        // failure.
        if (result == StorageUtils.RETURN_OK){
            ToastUtils.showShort(R.string.core_photo_save_success);
        }else if(result == StorageUtils.RETURN_FILE_EXISTS){
            ToastUtils.showShort(R.string.core_photo_save_file_exists);
        }else {
            ToastUtils.showShort(R.string.core_photo_save_failed);
        }

    }


    public void showTransferee(){
        // The start index and origin views are applied here at show time, not when the config is
        // built.
        mTransferConfig.setNowThumbnailIndex(pos);
        mTransferConfig.setOriginImageList(originImageViewList);
        mTransferee.apply(mTransferConfig).show();
    }

    public void dismissTransferee(){
        // Closes the viewer held by this manager.
        mTransferee.dismiss();
    }
}
