package com.alibaba.android.tesseract.container.vfw.core;

import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.ArrayList;
import java.util.List;

/** Part of the Ultron view framework that the tree lacks (no registry serves it): written from its callers, with only the members they use. */
public class DataSource {
    private List<IDMComponent> headerList = new ArrayList<>();
    private List<IDMComponent> bodyList = new ArrayList<>();
    private List<IDMComponent> footerList = new ArrayList<>();
    private List<IDMComponent> stickyTopList = new ArrayList<>();
    private List<IDMComponent> stickyBottomList = new ArrayList<>();
    private List<DynamicTemplate> dynamicTemplateList = new ArrayList<>();

    public List<IDMComponent> getHeaderList() {
        return headerList;
    }

    public void setHeaderList(List<IDMComponent> list) {
        headerList = list;
    }

    public List<IDMComponent> getBodyList() {
        return bodyList;
    }

    public void setBodyList(List<IDMComponent> list) {
        bodyList = list;
    }

    public List<IDMComponent> getFooterList() {
        return footerList;
    }

    public void setFooterList(List<IDMComponent> list) {
        footerList = list;
    }

    public List<IDMComponent> getStickyTopList() {
        return stickyTopList;
    }

    public void setStickyTopList(List<IDMComponent> list) {
        stickyTopList = list;
    }

    public List<IDMComponent> getStickyBottomList() {
        return stickyBottomList;
    }

    public void setStickyBottomList(List<IDMComponent> list) {
        stickyBottomList = list;
    }

    public List<DynamicTemplate> getDynamicTemplateList() {
        return dynamicTemplateList;
    }

    public void setDynamicTemplateList(List<DynamicTemplate> list) {
        dynamicTemplateList = list;
    }

    public List<IDMComponent> getAllList() {
        List<IDMComponent> all = new ArrayList<>(headerList);
        all.addAll(stickyTopList);
        all.addAll(bodyList);
        all.addAll(stickyBottomList);
        all.addAll(footerList);
        return all;
    }
}
