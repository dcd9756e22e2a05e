/*
 * Collects the content and callbacks of one share action (title, description, link, image as
 * Bitmap or URL, redirect URL and scope) for a share service to read back through the getters.
 * Most setters return this, so calls can be chained; setRedirectUrl and setScope return void and
 * must be called as separate statements. Nothing is validated or defaulted, so any field never set
 * reads back as null.
 */
package com.alibaba.gov.android.api.share;

import android.graphics.Bitmap;

public class ShareBuilder {

    private String mTitle;
    private String mDesc;
    private String mActionUrl;

    /**
     * Stored by reference only, so later changes to, or recycling of, the Bitmap show through
     * getBitmap().
     */
    private Bitmap mBitmap;

    // 分享回调
    private ShareCallback mShareCallback;
    // 分享到图片type 的图片URL
    private String mImageUrl;

    //链接分享到项目组type 的图片URL
    private String mPic;
    private ICopyLinkListener mCopyLinkListener;

    // 重定向的URL地址
    private String mRedirectUrl;
    private String mScope;

    public ShareBuilder title(String title) {
        mTitle = title;
        return this;
    }

    public ShareBuilder description(String description) {
        mDesc = description;
        return this;
    }

    public ShareBuilder actionUrl(String actionUrl) {
        mActionUrl = actionUrl;
        return this;
    }

    public ShareBuilder bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public ShareBuilder shareCallback(ShareCallback shareCallback) {
        mShareCallback = shareCallback;
        return this;
    }

    public ShareBuilder copyLinkListener(ICopyLinkListener listener) {
        mCopyLinkListener = listener;
        return this;
    }

    public ICopyLinkListener getCopyLinkListener() {
        return mCopyLinkListener;
    }

    /**
     * Named set* but still returns this, so it chains like title() and description().
     */
    public ShareBuilder setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public ShareBuilder setPic(String pic) {
        mPic = pic;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getActionUrl() {
        return mActionUrl;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public ShareCallback getShareCallback() {
        return mShareCallback;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    /**
     * Returns void, unlike the builder-style setters, so a chain must end before this call.
     */
    public void setRedirectUrl(String redirectUrl) {
        this.mRedirectUrl = redirectUrl;
    }

    public String getScope() {
        return mScope;
    }

    public void setScope(String scope) {
        this.mScope = scope;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getPic() {
        return mPic;
    }
}
