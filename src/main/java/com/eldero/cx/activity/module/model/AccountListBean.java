/*
 * Holds one titled group of ZhangXinHaoBean entries with an icon, plus two further ZhangXinHaoBean
 * lists, department and township. All state is plain fields behind accessors with no checks, so a
 * list that was never set stays null.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * 账信号title列表实体类
 */
public class AccountListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String icon;
    private List<ZhangXinHaoBean> list;
    private String title;
    /**
     * department and township have getters but no setters in this class, so they stay null unless
     * filled without going through a setter.
     */
    private List<ZhangXinHaoBean> department;
    private List<ZhangXinHaoBean> township;

    public String getIcon() {
        return icon;
    }

    public List<ZhangXinHaoBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setList(List<ZhangXinHaoBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ZhangXinHaoBean> getDepartment() {
        return department;
    }

    public List<ZhangXinHaoBean> getTownship() {
        return township;
    }
}
