/*
 * List adapter for past live broadcasts. Each row shows a resource's cover image, live name and
 * live state, plus a share button. Tapping share runs three steps in order. First it makes sure a
 * fallback logo image exists in the share cache folder and records that folder in shareImgPath.
 * Next it starts a background download of the resource's first cover URL into the same folder.
 * Finally it opens the ShareSDK one-key share panel, pointing it at those local paths and the
 * video URL.
 */
package com.eldero.android.product.application.cxproject.zhibo.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fenghj.android.utilslibrary.BitmapUtils;
import com.fenghj.android.utilslibrary.FileUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 往期直播adapter
 */


public class ZhibowangqiAdapter extends BaseAdapter {

    private List<ColumnEntity.ResourceEntity> list ;
    private Activity activity;
    /**
     * Share cache folder ending in "/share/". It is null until the first share tap runs
     * saveDefaultImage, and both saveImage and the image-path choice depend on it being set.
     */
    private String shareImgPath;


    public ZhibowangqiAdapter(List<ColumnEntity.ResourceEntity> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No view recycling: a new row is inflated on every call.
        View view = LayoutInflater.from(activity).inflate(R.layout.cx_zhibo_wangqi, null);
        ImageView zhibo_top_image = view.findViewById(R.id.zhibo_top_image);
        TextView zhibo_top_title = view.findViewById(R.id.zhibo_top_title);
        TextView zhibo_top_sub_title = view.findViewById(R.id.zhibo_top_sub_title);
        zhibo_top_title.setTypeface(BaseConfig.TYPEFACE);
        zhibo_top_sub_title.setTypeface(BaseConfig.TYPEFACE);
        ImageView zhibo_share = view.findViewById(R.id.zhibo_share);
        final ColumnEntity.ResourceEntity resourceEntity = list.get(position);
        loadImage2_1(zhibo_top_image, resourceEntity.getCateimgUrl());
        zhibo_top_title.setText(resourceEntity.getLivename());
        zhibo_top_sub_title.setText(resourceEntity.getLivestates());
        // saveDefaultImage has to run before saveImage, because it sets the folder that saveImage
        // uses to build its target file name.
        zhibo_share.setOnClickListener(v -> {
                saveDefaultImage();//保存默认图片
                saveImage(resourceEntity);//下载并保存图片
                OnekeyShare oks = new OnekeyShare();
                String title = resourceEntity.getLivename();
                String shareUrl = resourceEntity.getVideourl();
                String imgurl = resourceEntity.getCateimgUrl();
                oks.setTitle(title);
                oks.setTitleUrl(shareUrl);
                // The share text is the title followed directly by the URL, with no separator
                // between them.
                oks.setText(title+ shareUrl);
                // Uses the per-resource file name that saveImage writes to; for example, resource
                // id 57 gives share/57.png. It falls back to default.png when the resource has no
                // cover URL.
                if (imgurl != null && !"".equals(imgurl)) {
                    oks.setImagePath(shareImgPath + resourceEntity.getResourceId() + ".png");
                } else {
                    oks.setImagePath(shareImgPath + "default.png");
                }
                if (imgurl != null) {
                    // The cover field may hold several comma-separated URLs. Only the first one is
                    // shared, which matches the file that saveImage downloads.
                    oks.setImageUrl(imgurl.split(",")[0]);
                }
                oks.setUrl(shareUrl);
                oks.setSilent(false);
                oks.show(activity);
        });
        return view;
    }

    private void loadImage2_1(ImageView imageView, String imageUrl) {
        XImageUtils.loadNetImage(imageUrl, imageView);
    }

    /* 保存默认分享图片到本地 */
    private void saveDefaultImage() {
        try {
            // The folder is resolved from the pictures cache directory on every call. The logo is
            // decoded and written as a PNG only when default.png is missing. Any exception is
            // printed and swallowed, so the share still goes ahead.
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                Bitmap pic = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_logo);
                BitmapUtils.save(pic, shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 单独下载一张分享图 */
    private void saveImage(ColumnEntity.ResourceEntity resourceEntity) {
        // Skips resources with a null or empty cover URL. A file that already exists for this
        // resource id is not downloaded again.
        if (resourceEntity.getCateimgUrl() != null && !"".equals(resourceEntity.getCateimgUrl())) {
            String[] picUrlStrim = resourceEntity.getCateimgUrl().split(",");
            final String imgFile = shareImgPath + resourceEntity.getResourceId() + ".png";
            if (!FileUtils.isFileExists(imgFile)) {
                RequestParams params = new RequestParams(picUrlStrim[0]);
                params.setSaveFilePath(imgFile);
                // xUtils runs the GET asynchronously and writes the response body to imgFile. All
                // four callbacks are empty, so success or failure is not reported back to the
                // caller.
                x.http().get(params, new Callback.CommonCallback<File>() {
                    @Override
                    public void onSuccess(File result) {}
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {}
                    @Override
                    public void onCancelled(CancelledException cex) {}
                    @Override
                    public void onFinished() {}
                });
            }
        }
    }
}
