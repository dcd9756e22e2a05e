/*
 * Shows a full-width dialog pinned to the bottom of the screen with camera, album and cancel rows.
 * Picking camera or album dismisses the dialog and then passes a fixed type string to the callback
 * given at construction. Cancel closes the dialog without calling that callback.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.jupiter.plugin.R;

public class ImagePickerDialog extends Dialog implements View.OnClickListener {
    ImagePickerCallback mImagePickerCallback;
    TextView tvCamera;
    TextView tvAlbum;
    TextView tvCancel;

    //相机拍照
    public static final String CAPTURE_CAMERA = "capture_camera";
    //手机相册
    public static final String ALBUM = "album";

    public ImagePickerDialog(Context context, ImagePickerCallback callback) {
        super(context, R.style.ActionSheetDialogStyle);
        mImagePickerCallback = callback;
        setContentView(R.layout.dialog_image_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        //设置窗口宽度铺满
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        //初始化控件
        tvCamera = (TextView) findViewById(R.id.tv_photograph);
        tvAlbum = (TextView) findViewById(R.id.tv_album);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        //绑定点击事件
        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //弹出选择事件
        if (view.equals(tvCamera)) {
            dismiss();
            mImagePickerCallback.onPicker(CAPTURE_CAMERA);

        } else if (view.equals(tvAlbum)) {
            dismiss();
            mImagePickerCallback.onPicker(ALBUM);

        } else if (view.equals(tvCancel)) {
            // cancel() also runs any cancel listener set on the dialog. The picker callback is not
            // invoked, so the caller is not told about a cancel.
            cancel();
        }
    }

    /**
     * Receives CAPTURE_CAMERA or ALBUM, and is called after the dialog has already been dismissed.
     */
    public interface ImagePickerCallback {
        void onPicker(String type);
    }
}
