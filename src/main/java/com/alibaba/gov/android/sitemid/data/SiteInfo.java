package com.alibaba.gov.android.sitemid.data;

import com.alibaba.gov.android.api.site.SiteModel;

import java.util.List;

/**
 * One loaded level: the site (code, name, its parent's code) and its children; a site without
 * children is a leaf.
 */
public class SiteInfo {
    public String code;
    public String name;
    public String parentCode;
    public boolean isLeaf = true;
    public List<SiteModel> list;
}
