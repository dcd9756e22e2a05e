/*
 * Site-picker callback: onSiteSelect must be implemented, while onCancelSelect defaults to a
 * no-op.
 */
package com.alibaba.gov.android.api.site;

/**
 * 选择站点回调
 */
public abstract class SiteSelectionCallback {
    public abstract void onSiteSelect(SiteModel site,String data);
    public void onCancelSelect() {
    }
}
