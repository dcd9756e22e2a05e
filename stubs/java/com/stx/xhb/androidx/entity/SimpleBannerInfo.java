/* Stand-in for XBanner (com.stx.xhb.androidx), which no registry serves: a banner item with no url or title of its own. */
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
