/*
 * Mutable description of one tab, of the kind ITabAdapter.getTabConfig returns for each position.
 * Each visual aspect can be given in several independent forms: the icon as a resource id,
 * drawable name or URL, and the text colour as a @ColorInt or a string. The class neither converts
 * between these forms nor picks one, so a reader must choose which to honour. Unset ints read 0,
 * strings read null and needLogin reads false.
 */
package com.alibaba.gov.android.api.tab;

import androidx.annotation.ColorInt;

public class TabConfig {

    /**
     * 选中状态的图标
     */
    private int mSelectedDrawableResId;

    /**
     * 未选中状态的图标
     */
    private int mUnSelectedDrawableResId;

    /**
     * Remote alternative to the resource-id icons; it stays null unless set, and nothing here ties
     * it to mUnSelectedDrawableResId.
     */
    private String mUnSelectedIconUrl;

    private String mSelectedIconUrl;

    /**
     * 选中状态的tab title文字
     */
    private String mSelectedText;

    /**
     * 未选中状态的tab title文字
     */
    private String mUnSelectedText;

    /**
     * 选中状态的文字颜色
     */
    @ColorInt
    private int mSelectedTextColor;

    /**
     * Icons given by resource name rather than id; no lookup from name to drawable happens in this
     * class.
     */
    private String mSelectedDrawableName;
    private String mUnSelectedDrawableName;
    /**
     * String forms of the two colours; they are stored verbatim and never parsed into
     * mSelectedTextColor or mUnSelectedTextColor.
     */
    private String mSelectedTextColorStr;
    private String mUnSelectedTextColorStr;
    /**
     * 未选中状态的文字颜色
     */
    @ColorInt
    private int mUnSelectedTextColor;
    private String mPageUri;

    public String getSelectedIconUrl() {
        return mSelectedIconUrl;
    }

    public void setSelectedIconUrl(String selectedIconUrl) {
        mSelectedIconUrl = selectedIconUrl;
    }

    public String getSelectedText() {
        return mSelectedText;
    }

    public void setSelectedText(String selectedText) {
        mSelectedText = selectedText;
    }

    public String getUnSelectedText() {
        return mUnSelectedText;
    }

    public void setUnSelectedText(String unSelectedText) {
        mUnSelectedText = unSelectedText;
    }

    public String getUnSelectedIconUrl() {
        return mUnSelectedIconUrl;
    }

    public void setUnSelectedIconUrl(String unSelectedIconUrl) {
        mUnSelectedIconUrl = unSelectedIconUrl;
    }

    /**
     * Returns 0 until set; 0 is never a valid Android resource id, so it can mark an unset icon.
     */
    public int getSelectedDrawableResId() {
        return mSelectedDrawableResId;
    }

    public void setSelectedDrawableResId(int selectedDrawableResId) {
        mSelectedDrawableResId = selectedDrawableResId;
    }

    public int getUnSelectedDrawableResId() {
        return mUnSelectedDrawableResId;
    }

    public void setUnSelectedDrawableResId(int unSelectedDrawableResId) {
        mUnSelectedDrawableResId = unSelectedDrawableResId;
    }

    public int getSelectedTextColor() {
        return mSelectedTextColor;
    }

    public void setSelectedTextColor(@ColorInt int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
    }

    public int getUnSelectedTextColor() {
        return mUnSelectedTextColor;
    }

    public void setUnSelectedTextColor(@ColorInt int unSelectedTextColor) {
        mUnSelectedTextColor = unSelectedTextColor;
    }

    public void setSelectedTextColorStr(String selectedTextColorStr) {
        this.mSelectedTextColorStr = selectedTextColorStr;
    }

    public void setUnSelectedTextColorStr(String unSelectedTextColorStr) {
        this.mUnSelectedTextColorStr = unSelectedTextColorStr;
    }

    public String getSelectedTextColorStr() {
        return mSelectedTextColorStr;
    }

    public String getUnSelectedTextColorStr() {
        return mUnSelectedTextColorStr;
    }

    public String getSelectedDrawableName() {
        return mSelectedDrawableName;
    }

    public void setSelectedDrawableName(String selectedDrawableName) {
        this.mSelectedDrawableName = selectedDrawableName;
    }

    public String getUnSelectedDrawableName() {
        return mUnSelectedDrawableName;
    }

    public void setUnSelectedDrawableName(String unSelectedDrawableName) {
        this.mUnSelectedDrawableName = unSelectedDrawableName;
    }


    public String getPageUri() {
        return mPageUri;
    }

    public void setPageUri(String pageUri) {
        this.mPageUri = pageUri;
    }
    /**
     * Declared after the accessors but part of the same state; it stays false unless
     * setNeedLogin(true) is called.
     */
    private boolean needLogin;

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }
}
