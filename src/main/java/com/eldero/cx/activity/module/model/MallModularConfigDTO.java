/*
 * Holds two image references, outPic and topPic, as plain strings with no validation;
 * MallNewModular carries the same pair.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * 描述 :
 * 商城底部背景的实体类
 */
public class MallModularConfigDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String outPic;
    private String topPic;

    public String getOutPic() {
        return outPic;
    }

    public String getTopPic() {
        return topPic;
    }

    public void setOutPic(String outPic) {
        this.outPic = outPic;
    }

    public void setTopPic(String topPic) {
        this.topPic = topPic;
    }
}
