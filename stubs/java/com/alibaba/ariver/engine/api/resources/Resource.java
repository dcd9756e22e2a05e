// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.engine.api.resources;

import java.io.InputStream;

public interface Resource {
    String getMimeType();

    String getEncoding();

    InputStream getStream();
}
