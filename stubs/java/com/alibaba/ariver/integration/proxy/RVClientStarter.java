// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.integration.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;

/** Opens the page that runs a started app. */
public interface RVClientStarter {
    Class<? extends Activity> startClient(Context from, RVAppRecord appRecord, Intent intent);

    Fragment createFragment(Context from, RVAppRecord appRecord, Bundle bundle);

    PrepareController createPrepareController(PrepareContext prepareContext, PrepareCallback callback);
}
