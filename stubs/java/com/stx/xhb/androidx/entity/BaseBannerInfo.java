/* Stand-in for XBanner (com.stx.xhb.androidx), which no registry serves: a banner item. */
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
