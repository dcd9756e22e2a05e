/*
 * Checks the services page inside MainActivity against a BackendServer, fetching the page through
 * OtherVersion.homePage. The first test taps a hot service with no user and expects the login
 * page. It then signs in, taps again and expects the service's page in the browser. The second
 * test scrolls the main list so each service group's row comes to the top in turn, and checks that
 * the title strip is shown with that group's title selected. Layout is forced by explicit measure
 * and layout calls with fixed sizes before holders are looked up.
 */
package com.eldero.cx.activity.module.fragment;

import static com.eldero.cx.activity.OtherVersion.homePage;
import static com.eldero.cx.activity.OtherVersion.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.LoginActivity;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.adapter.ServiceFunctionAdapter;
import com.eldero.cx.activity.module.adapter.ServiceTitleAdapter;
import com.eldero.cx.activity.module.model.ServiceItemBean;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's services page: the hot (common) services, each opening behind the login. */
@RunWith(RobolectricTestRunner.class)
public class ServiceNewFragmentTest {

    @Test
    public void aHotServiceAsksForLoginThenOpensItsPage() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            // No sign-in before the page loads, so the first tap meets the login gate.
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            ServiceNewFragment services = homePage(main, ServiceNewFragment.class);
            // The services sit in the list's header.
            layout(services.rcvList);
            RecyclerView hot = services.rcvList.findViewById(R.id.rcv_service);
            ServiceFunctionAdapter adapter = (ServiceFunctionAdapter) hot.getAdapter();
            // The seed's two services marked good, in order.
            assertEquals(2, adapter.getData().size());
            assertEquals("社保查询", adapter.getData().get(0).getTitle());
            // The hot list is laid out on its own so that a holder exists at position 0 to tap.
            layout(hot);
            hot.findViewHolderForAdapterPosition(0).itemView.performClick();
            // With no user the tap only starts LoginActivity.
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

            // Signs in directly rather than through the login page; MainActivity is not rebuilt.
            login(server);
            Thread.sleep(900); // a second tap on the same view within 800 ms is ignored
            hot.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(SimpleBrowserActivity.class.getName(), page.getComponent().getClassName());
            // The first hot service, 社保查询, opens page/shebao on the server's address.
            assertEquals(server.url() + "page/shebao", page.getStringExtra("url"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aServiceGroupAtTheTopOfTheListHighlightsItsOwnTitle() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            ServiceNewFragment services = servicesPage(server);
            List<ServiceItemBean> titles = ((ServiceTitleAdapter) services.rcvTitle.getAdapter()).getData();
            // At least two groups, so moving between titles is exercised.
            assertTrue(titles.size() >= 2);
            // The list holds its header, the title strip's placeholder, then one row per title.
            for (int i = 0; i < titles.size(); i++) {
                // The offset of 2 skips the header and the placeholder: group 0 sits at position
                // 2, group 1 at 3.
                services.rcvList.scrollToPosition(i + 2);
                // A list 10 px tall shows little more than the row scrolled to, so that group is
                // the one at the top when the strip picks its selection.
                services.rcvList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
                services.rcvList.layout(0, 0, 480, 10);
                assertEquals(View.VISIBLE, services.llTitle.getVisibility());
                // The group's title is the failure message; 1 marks the selected title.
                assertEquals(titles.get(i).getTitle(), 1, titles.get(i).getIsSelect());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Same set-up as the first test's opening, with no user signed in.
     */
    private static ServiceNewFragment servicesPage(BackendServer server) throws Exception {
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return homePage(main, ServiceNewFragment.class);
    }

    /**
     * Exact 480 by 800 px gives the list room to lay out its header and the rows after it.
     */
    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Signs in with the same phone number the other classes use.
     */
    private static void login(BackendServer server) throws Exception {
        OtherVersion.signIn(server, "13800000001");
    }

}
