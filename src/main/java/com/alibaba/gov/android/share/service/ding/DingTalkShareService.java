/*
 * Shares to DingTalk. It records the builder in ShareHelper, reads the DingTalk app key from the
 * share config, builds an SDK request and sends it. The request carries an image when the builder
 * has a pic; otherwise it carries text or a web page, depending on whether an action URL exists.
 * The SDK handle and the builder are left in ShareHelper so that DDShareCallbackActivity can route
 * the result to the builder's callback.
 */
package com.alibaba.gov.android.share.service.ding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.foundation.utils.BitmapUtil;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.share.common.data.ShareItem;
import com.alibaba.gov.android.share.common.helper.ShareHelper;
import com.alibaba.gov.android.share.common.helper.ShareItemUtil;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public class DingTalkShareService
    implements IShareService {

    /**
     * Created again on every share from the configured key, and published to ShareHelper just
     * before sending.
     */
    private IDDShareApi mIDDShareApi;

    @Override
    public void share(Activity activity, ShareBuilder shareBuilder) {
        // Stored before shareInternal runs so that shareStarted and isDDShareSupport can reach
        // this builder's callback.
        ShareHelper.sShareBuilder = shareBuilder;
        shareInternal(activity, shareBuilder);
    }

    private void shareInternal(Activity activity, ShareBuilder shareBuilder) {
        ShareHelper.shareStarted();
        // Reads the cached config list, so ShareItemUtil.getShareItems must have run earlier, as
        // it does when this service is obtained through ShareFactoryHelper.
        ShareItem item = ShareItemUtil.getCurrentShareItem("DingTalkShare");
        if (item == null) {
            // A missing DingTalk entry throws out of share() after onStart has already been sent.
            throw new RuntimeException("钉钉分享key不能为null");
        }
        SendMessageToDD.Req request = new SendMessageToDD.Req();
        mIDDShareApi = DDShareApiFactory.createDDShareApi(activity, item.getShareKey(), true);

        // Unsupported cases have already reported onError and shown a toast, so the method stops
        // without sending.
        if (!isDDShareSupport()) {
            return;
        }
        // A pic takes priority. Otherwise text and web page are built in turn, but each sets
        // request.mMediaMessage only under its own action-URL condition, so exactly one of them
        // applies.
        if (!TextUtils.isEmpty(shareBuilder.getPic())) {
            sendImageMessage(request, shareBuilder);
        } else {
            sendTextMessage(request, shareBuilder);
            sendWebPageMessage(request, shareBuilder);
        }
        // The handle must be in ShareHelper before sendReq, because the result comes back through
        // DDShareCallbackActivity, which reads it from there.
        ShareHelper.sDDShareApi = mIDDShareApi;
        ShareHelper.sShareBuilder = shareBuilder;
        mIDDShareApi.sendReq(request);
    }

    /**
     * Checks installation first, then API support, and the first failing check chooses the error
     * text; when both pass, support stays true and the last message is never shown.
     */
    private boolean isDDShareSupport() {
        String error;
        boolean support = true;
        if (!mIDDShareApi.isDDAppInstalled()) {
            error = "请安装钉钉客户端~";
            support = false;
        } else if (!mIDDShareApi.isDDSupportAPI()) {
            error = "暂不支持分享到好友";
            support = false;
        } else {
            error = "暂不支持钉钉分享";
        }
        if (!support) {
            if (ShareHelper.sShareBuilder != null && ShareHelper.sShareBuilder.getShareCallback() != null) {
                ShareHelper.sShareBuilder.getShareCallback().onError(error);
            }
            ToastUtil.showToast(error);
        }
        return support;
    }

    private void sendTextMessage(SendMessageToDD.Req request, ShareBuilder builder) {
        // Plain text message used only when there is no link; only the title is sent.
        if (TextUtils.isEmpty(builder.getActionUrl())) {
            // 初始化一个DDTextMessage并填充内容
            DDTextMessage textObject = new DDTextMessage();
            textObject.mText = builder.getTitle();
            // 将DDTextMessage包装成DDMediaMessage
            DDMediaMessage mediaMessage = new DDMediaMessage();
            mediaMessage.mMediaObject = textObject;
            request.mMediaMessage = mediaMessage;
        }
    }

    private void sendWebPageMessage(SendMessageToDD.Req request, ShareBuilder builder) {
        if (!TextUtils.isEmpty(builder.getActionUrl())) {
            // 初始化一个DDWebpageMessage并填充网页链接地址
            DDWebpageMessage webpageObject = new DDWebpageMessage();
            webpageObject.mUrl = builder.getActionUrl();
            // 将DDWebpageMessage包装成DDMediaMessage
            DDMediaMessage mediaMessage = new DDMediaMessage();
            mediaMessage.mMediaObject = webpageObject;
            // The title and description go on the media wrapper, not on the web page object.
            mediaMessage.mTitle = builder.getTitle();
            mediaMessage.mContent = builder.getDesc();
            // 缩略图大小45dp
            int thumbSize = ScreenUtil.dp2px(45);
            // 没有缩略图时使用白底的应用图标
            if (TextUtils.isEmpty(mediaMessage.mThumbUrl) && builder.getBitmap() == null) {
                Bitmap iconBitmap = BitmapUtil.drawableToBitmap(PackageInfoUtil.getAppIcon());
                iconBitmap = BitmapUtil.drawBackground4Bitmap(Color.WHITE, iconBitmap);
                mediaMessage.setThumbImage(BitmapUtil.compressBitmap(iconBitmap, thumbSize, thumbSize));
            } else {
                mediaMessage.mThumbUrl = builder.getImageUrl();
                mediaMessage.setThumbImage(BitmapUtil.compressBitmap(builder.getBitmap(), thumbSize, thumbSize));
            }
            request.mMediaMessage = mediaMessage;
        }
    }

    private void sendImageMessage(SendMessageToDD.Req request, ShareBuilder builder) {
        // A pic starting with "http" is sent as a remote image URL. Anything else is treated as
        // Base64 and sent as raw bytes, so "data:image/png;base64,AAAA" is decoded from the part
        // after the comma.
        if (builder.getPic().startsWith("http")) {
            DDImageMessage imageObject = new DDImageMessage();
            imageObject.mImageUrl = builder.getPic();
            DDMediaMessage mediaMessage = new DDMediaMessage();
            mediaMessage.mMediaObject = imageObject;
            request.mMediaMessage = mediaMessage;
        } else {
            DDImageMessage imageObject = new DDImageMessage();
            imageObject.mImageData = ShareItemUtil.base64ToByte(builder.getPic());
            DDMediaMessage mediaMessage = new DDMediaMessage();
            mediaMessage.mMediaObject = imageObject;
            request.mMediaMessage = mediaMessage;
        }
    }
}
