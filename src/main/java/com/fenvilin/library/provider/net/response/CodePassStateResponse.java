/*
 * Adds a CodePassState payload in data to the inherited code and message; its toString prints only
 * data, not code or message.
 */
package com.fenvilin.library.provider.net.response;

import com.fenvilin.library.provider.net.entity.CodePassState;

public class CodePassStateResponse extends BaseHttpResponse{
    public CodePassState data;

    public CodePassState getData() {
        return data;
    }

    public void setData(CodePassState data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CodePassStateResponse{" +
                "data=" + data +
                '}';
    }
}
