/*
 * Handles share requests coming from the news SDK: showShare parses the article JSON and passes
 * its text, link, image list, item id and share type to shareArticle, which builds and shows a
 * OnekeyShare dialog. Share images are kept in a "share" folder under the picture cache path,
 * where saveDefaultImage makes sure a logo PNG exists as a fallback and saveImage downloads the
 * article's first image to <itemid>.png. The context and folder path live in fields set by
 * showShare and saveDefaultImage, so shareArticle depends on both having run first.
 */
package com.eldero.android.product.application.cxproject.rbnews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fenghj.android.utilslibrary.BitmapUtils;
import com.fenghj.android.utilslibrary.FileUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.eldero.android.product.R;
import com.stonesun.newssdk.sharesdk.NewsSDKShare;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class QWShareArticle extends NewsSDKShare {
    /**
     * Set on every showShare call and used both to read the logo resource and to show the dialog.
     */
    private Context context;
    /**
     * Folder path ending in "/share/", filled in by saveDefaultImage before any image path is
     * built from it.
     */
    private String shareImgPath;
    @Override
    public void showShare(String json,Context context) {
        super.showShare(json,context);
        this.context = context;
        try {
            // A malformed string throws and nothing is shared, while a missing key becomes ""
            // through optString instead of failing.
            JSONObject jo = new JSONObject(json);
            String uri = jo.optString("uri");  //新闻文章URL连接，供需要分享URL的媒体使用
            String sharType=jo.optString("shareType");
            jo.optString("tt");
            String content = jo.optString("text");
            String images = jo.optString("img");
            String itemid = jo.optString("itemid");
            // The JSON "text" value is used as the share title.
            shareArticle(content, uri,images,itemid,sharType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void saveDefaultImage(){
        try{
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if(!FileUtils.isFileExists(shareImgPath+"default.png")){
                Bitmap pic = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_logo);
                BitmapUtils.save(pic,shareImgPath+"default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void shareArticle(String title, String shareurl, String imagesUrl, String itemId,String sharType) {
        saveDefaultImage();
        OnekeyShare oks = new OnekeyShare();
        // title标题，微信、QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(shareurl);
        oks.setText("交给掌心，你就放心");
        String imgs = "";
        // An empty share type leaves the platform unset on the dialog.
        if (sharType != null && !"".equals(sharType)) {
            oks.setPlatform(sharType);
        }
        // split takes a regex, so the pipe is escaped; "a.jpg|b.jpg" gives "a.jpg", while "|"
        // gives an empty array and so the default logo.
        String images[] = imagesUrl.split("\\|");
        if (images.length > 0) {
            imgs = images[0];
        }
        if (imgs == null||"".equals(imgs)) {
            oks.setImagePath(shareImgPath+"default.png");
        } else {
            // The download in saveImage runs asynchronously, which is why the remote URL is also
            // passed alongside the local path.
            oks.setImagePath(shareImgPath+itemId+".png");
            saveImage(imgs,itemId);
            oks.setImageUrl(imgs);
        }
        oks.setUrl(shareurl);
        // 启动分享GUI
        oks.setSilent(false);
        oks.show(context);
    }
    //保存图片


    private void saveImage(String imageurl, String itemid){
        // No image URL means nothing to download.
        if(imageurl == null||"".equals(imageurl)){
            return;
        }
        String imgFile = shareImgPath+itemid+".png";
        // An item's image is fetched once; later shares of the same item id reuse the cached file.
        if(!FileUtils.isFileExists(imgFile)){
            RequestParams params = new RequestParams(imageurl);
            params.setSaveFilePath(imgFile);
            // xUtils GET that writes the response straight to imgFile; the callbacks are empty, so
            // the result is not observed here.
            x.http().get(params, new Callback.CommonCallback<File>() {
                @Override
                public void onSuccess(File result) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
}
