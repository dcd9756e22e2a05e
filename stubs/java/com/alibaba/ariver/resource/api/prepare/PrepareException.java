// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.resource.api.prepare;

public class PrepareException extends Exception {
    private final boolean needShowFail;

    public PrepareException(String message, boolean needShowFail) {
        super(message);
        this.needShowFail = needShowFail;
    }

    public boolean isNeedShowFail() {
        return needShowFail;
    }
}
