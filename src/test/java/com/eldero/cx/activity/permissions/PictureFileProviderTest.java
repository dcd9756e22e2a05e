/*
 * Checks two manifest-driven behaviours under a plain Application. PictureFileProvider.getUri must
 * turn a file in the cache directory into a content URI under the app's provider authority. A
 * broadcast with the vendor push MESSAGE action, addressed to the app's package, must resolve to
 * exactly one receiver.
 */
package com.eldero.cx.activity.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/**
 * A plain Application replaces the app's own application class, so its startup code does not run,
 * while the manifest's provider and receivers are still read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureFileProviderTest {
    @Test
    public void sharesAnAppFileUnderTheAppsAuthority() {
        Application app = RuntimeEnvironment.getApplication();
        // The file is cacheDir/update.apk; the URI path is /cache/update.apk, a short name for the
        // directory rather than its absolute path.
        Uri uri = PictureFileProvider.getUri(app, new File(app.getCacheDir(), "update.apk"));
        assertEquals("content", uri.getScheme());
        assertEquals("com.eldero.cx.activity.provider", uri.getAuthority());
        assertEquals("/cache/update.apk", uri.getPath());
    }

    @Test
    public void meizuPushMessagesReachTheAppsReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own receivers.
        Intent intent = new Intent("com.meizu.flyme.push.intent.MESSAGE").setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        // Only the end of the class name is compared, so the package of the receiver class does
        // not matter.
        assertTrue(receivers.get(0).activityInfo.name.endsWith("MeizuTestReceiver"));
    }
}
