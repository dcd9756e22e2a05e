package com.eldero.cx.activity.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old services tab: the backend's banners of the services pages over the common services and the service groups. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {

    @Test
    public void theServicesTabShowsTheBannersAndTheCommonServices() throws Exception {
        // A new user: no common services of their own yet, so the tab asks for the backend's.
        BackendServer server = OtherVersion.signedIn("13800000077");
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ServiceFragment services = new ServiceFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, services).commitNow();
            OtherVersion.settle();
            assertEquals(2, services.banner.getRealCount());
            assertEquals("社保查询上线", services.banners.get(0).getTitle());
            String shown = OtherVersion.texts(services.rvService, services.rvService);
            assertTrue(shown, shown.startsWith("常用服务|设置|社保查询|公交查询|社保|社保查询|出行|公交查询|停车缴费|"));
        } finally {
            server.stop();
        }
    }
}
