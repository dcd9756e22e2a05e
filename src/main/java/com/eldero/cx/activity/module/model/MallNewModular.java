/*
 * Describes one module entry with a title, a keyWord, a url and the same outPic and topPic image
 * pair as MallModularConfigDTO. Every field is a string stored and returned unchanged.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * 描述 :
 * 预购清单列表
 */
public class MallNewModular implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stored as given, with no trimming or empty-string check.
     */
    private String keyWord;
    private String outPic;
    private String title;
    private String topPic;
    private String url;

    public String getKeyWord() {
        return keyWord;
    }

    public String getOutPic() {
        return outPic;
    }

    public String getTitle() {
        return title;
    }

    public String getTopPic() {
        return topPic;
    }

    public String getUrl() {
        return url;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOutPic(String outPic) {
        this.outPic = outPic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopPic(String topPic) {
        this.topPic = topPic;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
