/*
 * Opens Tesseract pages through the router's link and checks what TesseractActivity renders from
 * the local BackendServer. Before each test, a fresh server is started, its address is saved as
 * the host, and a location service that never reports a position is registered. open() routes a
 * link and builds the started activity. waitFor polls the main looper until a condition holds, and
 * find and text search the view tree. The last test measures a flow layout node directly, with no
 * activity.
 */
package com.alibaba.tesseract.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.core.dx.view.DXZWFlowLayoutWidgetNode;
import com.alibaba.gov.android.api.location.ILocationListener;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.location.OnResultListener;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.portal.GovApplication;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.activity.BaseTesseractFragment;
import com.alibaba.tesseract.page.activity.TesseractActivity;
import com.eldero.stub.server.BackendServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taobao.android.dinamicx.widget.DXWidgetNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A Tesseract page as the SDK opens it: the router's tesseract link, TesseractActivity, the page from the portal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GovApplication.class)
public class TesseractPageTest {
    /**
     * Each test gets its own server, started in setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // The host is saved before any page is requested, so every request goes to this server.
        RuntimeEnvironment.getApplication().getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
        // The SDK's location module is not joined yet: a device whose location is unknown.
        ServiceManager.getInstance().registerService(ILocationService.class.getName(), new UnknownLocation());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tesseractLinkOpensThePageThatRendersThePortalsComponents() throws Exception {
        TesseractActivity activity = open("epgov://tesseract?pageId=services");
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        // The adapter fills after the page response arrives, so the exact count is only checked
        // once it is non-empty.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Two components in the list and one header child are what this server's "services" page
        // returns in its first batch.
        assertEquals(2, list.getAdapter().getItemCount());
        LinearLayout header = activity.findViewById(com.alibaba.android.tesseract.R.id.tesseract_top_layout);
        assertEquals(1, header.getChildCount());
        assertNotNull(text(activity.getWindow().getDecorView(), "办事服务"));
    }

    @Test
    public void anUnknownPageShowsItsLoadError() throws Exception {
        TesseractActivity activity = open("epgov://tesseract?pageId=none");
        // The reload label belongs to the foundation module's error view, which the page shows
        // after a failed load.
        TextView reload = activity.findViewById(com.alibaba.gov.android.foundation.R.id.gov_foundation_tv_reload);
        waitFor(() -> "页面不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reload.isShown());
        assertEquals("重新加载", reload.getText().toString());
        // Clearing the toasts means the next wait can pass only on a toast raised by the retry,
        // not by the first failure.
        ShadowToast.reset();
        reload.performClick(); // the page is asked for again, and fails again
        waitFor(() -> "页面不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loadMoreAppendsTheNextComponentsAndStopsAfterTheLast() throws Exception {
        TesseractActivity activity = open("epgov://tesseract?pageId=services");
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        SmartRefreshLayout refresh = find(activity.getWindow().getDecorView(), SmartRefreshLayout.class);
        // Assumes the page body is the first fragment in the activity's fragment manager.
        BaseTesseractFragment body = (BaseTesseractFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(body.mTesseractInstance.canLoadMore());
        // autoLoadMore triggers the next batch, so the count grows from 2 to 4. After that last
        // batch, canLoadMore turns false.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        assertEquals(4, list.getAdapter().getItemCount());
        waitFor(() -> !body.mTesseractInstance.canLoadMore());
    }

    @Test
    public void aFlowLayoutWhoseTemplateSetsNoMaxLinesShowsEveryRow() {
        DXZWFlowLayoutWidgetNode flow = new DXZWFlowLayoutWidgetNode();
        List<DXWidgetNode> gone = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each child measures 100 by 20. setVisibility records any call whatever its value, so
            // an empty list means layout changed no child's visibility.
            flow.getChildren().add(new DXWidgetNode() {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    setMeasuredDimension(100, 20);
                }

                @Override
                public void setVisibility(int visibility) {
                    gone.add(this);
                }
            });
        }
        // measured as its parent measures it: two 100-wide tags to a 250-wide row, so two rows
        flow.measureChildWithMargins(flow, View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.AT_MOST), 0,
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0);
        // A third tag would need 300, which is more than 250, so four tags fill two rows; two rows
        // of 20 give 40.
        assertEquals(40, flow.getMeasuredHeight());
        // Laid out at its measured size; with no max-lines limit, no row may be hidden.
        flow.layout(0, 0, 250, 40);
        assertTrue(gone.isEmpty());
    }

    /**
     * The router may start the activity only after posted work runs. It idles the main looper up
     * to 100 times, without sleeping, until an intent appears on the application.
     */
    private TesseractActivity open(String link) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        IRouterService router = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        router.goToUri(app, link);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(TesseractActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TesseractActivity.class, next).setup().get();
    }

    /**
     * Sleeps 25 ms and idles, up to 200 times, about 5 s. The final assert turns a timeout into a
     * test failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals the given text exactly,
     * visible or not; null when there is none.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search that checks the root itself first and returns the first view of the given
     * type, or null.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Every method that takes a listener drops it without calling it, so the page never receives a
     * location.
     */
    private static class UnknownLocation implements ILocationService {
        @Override
        public void startLocation(ILocationListener listener) {
        }

        @Override
        public void startLocationWithoutPermissionRequest(ILocationListener listener) {
        }

        @Override
        public void stopLocation() {
        }

        @Override
        public Pair<String, String> getLatLon() {
            // The page is given a fixed "0", "0" pair rather than a real position.
            return new Pair<>("0", "0");
        }

        @Override
        public void getReGeocode(double latitude, double longitude, float radius, OnResultListener listener) {
        }

        @Override
        public void getGeocode(String description, String context, OnResultListener listener) {
        }
    }
}
