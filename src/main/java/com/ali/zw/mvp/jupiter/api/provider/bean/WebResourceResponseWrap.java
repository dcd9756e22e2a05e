/*
 * Holds a MIME type, a text encoding and an input stream as public fields, all set by the
 * constructor; the stream is stored without being read.
 */
package com.ali.zw.mvp.jupiter.api.provider.bean;

import java.io.InputStream;

public class WebResourceResponseWrap {
    public String mMimeType;
    public String mEncoding;
    public InputStream mInputStream;


    public WebResourceResponseWrap(String mimeType, String encoding,
                                   InputStream data) {
        mMimeType = mimeType;
        mEncoding = encoding;
        mInputStream = data;
    }
}
