/*
 * Checks that H5Activity.start builds an intent which, once the activity is created from it, loads
 * the given URL in its webview.
 */
package com.eldero.cx.activity.module.activity.zxing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Test
    public void opensTheScannedPageInItsWebView() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        H5Activity.start(host, "http://127.0.0.1:9000/scan/page.html");
        // The intent is taken from the host's record rather than launched, and the activity is
        // then built from it by hand.
        Intent started = shadowOf(host).getNextStartedActivity();
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, started).setup().get();
        assertEquals("http://127.0.0.1:9000/scan/page.html", shadowOf(activity.webview).getLastLoadedUrl());
    }
}
