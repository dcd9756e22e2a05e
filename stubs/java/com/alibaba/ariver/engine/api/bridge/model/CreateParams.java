// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.engine.api.bridge.model;

import android.os.Bundle;

public class CreateParams {
    public final Bundle startParams;

    public CreateParams(Bundle startParams) {
        this.startParams = startParams;
    }
}
