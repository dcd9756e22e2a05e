// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.resource.api.prepare;

public interface PrepareController {
    void moveToError(PrepareException e);
}
