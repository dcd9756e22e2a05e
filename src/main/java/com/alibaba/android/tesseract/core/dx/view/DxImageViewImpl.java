/*
 * Loads web images into plain ImageViews for the DinamicX engine through the picture loader
 * service that ServiceManager provides. Each setImage call builds one load request: it normalizes
 * the URL and adds corner rounding and a target size where they apply. It then attaches a callback
 * that hands the drawable to the widget's listener and finally binds the request to the view with
 * into. The call does nothing for an empty URL, when the option says no URL needs setting, or when
 * no loader service is registered.
 */
package com.alibaba.android.tesseract.core.dx.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.gov.android.api.picLoader.IPictureLoaderRequestCreator;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.picLoader.OnPictureLoaderCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamic.DinamicTagKey;
import com.taobao.android.dinamicx.widget.DXImageWidgetNode;
import com.taobao.android.dinamicx.widget.IDXWebImageInterface;

public class DxImageViewImpl implements IDXWebImageInterface {
    @Override
    public ImageView buildView(Context context) {
        return new ImageView(context);
    }

    @Override
    public void setImage(ImageView view, String url, DXImageWidgetNode.ImageOption option) {
        if (TextUtils.isEmpty(url) || !option.isNeedSetImageUrl()) {
            return;
        }
        view.setTag(DinamicTagKey.TAG_IMAGE_NAME, "");
        IPictureLoaderService pictureLoaderService =
                (IPictureLoaderService) ServiceManager.getInstance()
                        .getService(IPictureLoaderService.class.getName());
        if (pictureLoaderService == null) return;
        //适配url前缀为//，但是没指定默认scheme的情况
        if (url.startsWith("//") && Uri.parse(url).getScheme() == null) {
            url = "https:" + url;
        }
        final IPictureLoaderRequestCreator load = pictureLoaderService.load(view.getContext(), url);
        //如果符合调用圆角的条件
        if (option.isNeedClipRadius()) {
            //每个圆角需要根据顺序指定
            int[] cornerRadii = option.getCornerRadii();
            // Rounding is applied only when there are at least four radii and all of the first
            // four are positive; for [8, 8, 0, 8] no corner is rounded at all.
            if (cornerRadii.length >= 4
                    && cornerRadii[0] > 0
                    && cornerRadii[1] > 0
                    && cornerRadii[2] > 0
                    && cornerRadii[3] > 0) {
                //支持四个圆角的设置
                load.round(
                        cornerRadii[0],
                        cornerRadii[1],
                        cornerRadii[2],
                        cornerRadii[3]);
            }
        }
        // Before the view has been laid out its width or height is 0, so no resize is requested.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            load.resize(view.getWidth(), view.getHeight());
        }
        // The URL is copied into a final local because the callback below captures it, and url
        // itself was reassigned above.
        final String finalUrl = url;
        //图片加载结果回调
        load.onLoadCallback(new OnPictureLoaderCallback() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (option != null && option.getListener() != null) {
                    DXImageWidgetNode.ImageResult result = new DXImageWidgetNode.ImageResult();
                    result.drawable = drawable;
                    option.getListener().onHappen(result);
                }
                // Any Throwable from this call is caught and dropped, so it cannot escape into the
                // loader after the listener has already received the drawable.
                try {
                    monitorLargeBitmap(finalUrl, drawable);
                } catch (Throwable e) {

                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        load.into(view);
    }

    private void monitorLargeBitmap(String finalUrl, Drawable drawable) {
    }
}
