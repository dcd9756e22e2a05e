/*
 * Stand-in for MobTech ShareSDK (cn.sharesdk), which no registry serves: the members the older shell
 * calls. A device with none of the share clients installed: nothing is shared or authorized; share
 * reports a cancel, authorize and showUser report an error ("not installed").
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/** Collects what is to be shared; show() finds no share client and reports a cancel. */
public class OnekeyShare {
    private PlatformActionListener callback;
    private String platform;

    public void setTitle(String s) {
    }

    public void setTitleUrl(String s) {
    }

    public void setText(String s) {
    }

    public void setImagePath(String s) {
    }

    public void setImageUrl(String s) {
    }

    public void setUrl(String s) {
    }

    public void setVideoUrl(String s) {
    }

    public void setComment(String s) {
    }

    public void setSite(String s) {
    }

    public void setSiteUrl(String s) {
    }

    public void setSilent(boolean silent) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
    }

    public void show(Context context) {
        Toast.makeText(context, "未安装分享客户端", Toast.LENGTH_SHORT).show();
        if (callback != null) {
            Platform p = platform == null ? null : ShareSDK.getPlatform(platform);
            callback.onCancel(p, Platform.SHARE_WEBPAGE);
        }
    }
}
