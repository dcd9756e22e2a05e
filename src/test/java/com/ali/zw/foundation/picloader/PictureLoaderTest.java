/*
 * Checks, under Robolectric with GovApplication as the app, that the picture loader service found
 * through ServiceManager fetches a picture from a local BackendServer and puts it into an
 * ImageView. The single test asks for img/service.png resized to 20×20, waits for the success
 * callback, and stops the server in finally whether or not the checks pass.
 */
package com.ali.zw.foundation.picloader;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.picLoader.OnPictureLoaderCallback;
import com.alibaba.gov.android.portal.GovApplication;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK's picture loader as its module registers it: a picture from the backend replacement into a view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GovApplication.class)
public class PictureLoaderTest {

    @Test
    public void loadsAPictureFromItsUrlIntoTheView() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            IPictureLoaderService loader = (IPictureLoaderService) ServiceManager.getInstance().getService(IPictureLoaderService.class.getName());
            assertNotNull(loader);
            ImageView view = new ImageView(app);
            // A one-element array lets the anonymous callback store the drawable where the polling
            // loop on the test thread can read it.
            final Drawable[] loaded = new Drawable[1];
            loader.load(app, server.url() + "img/service.png").resize(20, 20).onLoadCallback(new OnPictureLoaderCallback() {
                @Override
                public void onSuccess(Drawable drawable) {
                    loaded[0] = drawable;
                }

                @Override
                public void onFail(Exception exception) {
                }
            }).into(view);
            // Polls at most 100 times 50 ms, about five seconds, idling the main looper each round
            // so results posted there are delivered; it stops early once onSuccess has stored a
            // drawable.
            for (int i = 0; i < 100 && loaded[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Both checks are needed: the callback's drawable shows the load succeeded, and the
            // view's drawable shows into(view) placed it.
            assertNotNull(loaded[0]);
            assertNotNull(view.getDrawable());
        } finally {
            server.stop();
        }
    }
}
