/*
 * Plain holder pairing a tab's id with its display text.
 */
package com.alibaba.gov.android.sitemid.data;

public class SiteTabData {
    public String id;
    public String text;
}
