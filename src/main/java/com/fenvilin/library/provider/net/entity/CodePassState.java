/*
 * Serializable wrapper for a single nullable Boolean flag.
 */
package com.fenvilin.library.provider.net.entity;

import java.io.Serializable;

public class CodePassState implements Serializable {

    public Boolean qrcodeAuthFlag;

    public Boolean getQrcodeAuthFlag() {
        // A missing flag reads as false, so callers never unbox null, while the raw field keeps
        // null and toString prints it as 'null'.
        return qrcodeAuthFlag == null ? false : qrcodeAuthFlag ;
    }

    public void setQrcodeAuthFlag(Boolean qrcodeAuthFlag) {
        this.qrcodeAuthFlag = qrcodeAuthFlag;
    }

    @Override
    public String toString() {
        return "CodePassState{" +
                "qrcodeAuthFlag='" + qrcodeAuthFlag + '\'' +
                '}';
    }
}
