/*
 * Drives the collections page against BackendServer, with a user signed in before each test and
 * the server stopped after it. Each test opens a page or fragment, calls settle so the requests
 * can answer, then gathers every text under the list with texts and checks which titles show. It
 * covers the signed-in user's two collections (and not a third title), none left after select and
 * delete, a title collected from a news channel's more dialog, and an article opened in its detail
 * page listed ahead of an older entry in the reading history.
 */
package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.fragment.news.HomeNewsNewFragment;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My collections against the backend replacement: the signed-in user's own, then all of them removed; an article collected. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    /**
     * Set by signedIn before each test and stopped after it, so no test reuses another's server.
     */
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        // The phone number picks the user that signedIn signs in; the collections listed below are
        // expected to be this user's.
        server = OtherVersion.signedIn("13800000001");
    }

    @After
    public void stop() {
        // Stopping in @After runs even when a test fails, so the server does not outlive the test.
        server.stop();
    }

    @Test
    public void listsTheUsersCollectionsAndDeletesTheSelected() throws Exception {
        Activity page = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // The page's request is still out right after setup, so the list is read only after
        // settle.
        OtherVersion.settle();
        String shown = OtherVersion.texts(page.getWindow().getDecorView(), page.findViewById(R.id.rcv_list));
        assertTrue(shown, shown.contains("老城区改造方案公示") && shown.contains("冬季公交线路调整"));
        // A title outside this user's collections must not appear, so the list is not simply
        // everything the backend holds.
        assertFalse(shown, shown.contains("社区义诊周末举行"));

        ((CollectionActivity) page).tvSelect.performClick();
        ((CollectionActivity) page).tvDelete.performClick();
        // The delete sends a request of its own; settle lets it answer before the list is read
        // again.
        OtherVersion.settle();
        shown = OtherVersion.texts(page.getWindow().getDecorView(), page.findViewById(R.id.rcv_list));
        // Either title still showing fails, so both selected rows must be gone.
        assertFalse(shown, shown.contains("老城区改造方案公示") || shown.contains("冬季公交线路调整"));
    }

    @Test
    public void anArticleCollectedFromItsMoreDialogIsListed() throws Exception {
        // An AppCompatActivity host gives the support fragment manager that the channel fragment
        // is added through.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeNewsNewFragment channel = HomeNewsNewFragment.newInstance("c2", "新闻");
        channel.setUserVisibleHint(true);
        // commitNow adds the fragment at once, so getView() below already returns its view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, channel).commitNow();
        OtherVersion.settle();
        RecyclerView list = channel.getView().findViewById(R.id.rcv_list);
        // Passing the list as both arguments reads only the list's own texts.
        assertTrue(OtherVersion.texts(list, list).contains("周末文化市集活动预告"));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Rows can come in different layouts; only the arrow ids this row holds are tapped, and
        // the missing ones give null and are skipped.
        for (int arrow : new int[]{R.id.iv_arrow_zero, R.id.iv_arrow_one, R.id.iv_arrow_three}) {
            if (row.findViewById(arrow) != null) row.findViewById(arrow).performClick();
        }
        // The latest dialog is the more dialog opened by the arrow tap, and its collection entry
        // sends the collect request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_collection).performClick();
        OtherVersion.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // A fresh collections page fetches the list again, so finding the title here shows the
        // collect reached the backend.
        Activity page = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        OtherVersion.settle();
        String shown = OtherVersion.texts(page.getWindow().getDecorView(), page.findViewById(R.id.rcv_list));
        assertTrue(shown, shown.contains("周末文化市集活动预告"));
    }

    @Test
    public void anArticleReadIsListedFirstInTheReadingHistory() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening the article's detail page is what puts it into the reading history read below.
        ArticleDetailActivity.start(host, "a3");
        OtherVersion.next(host, ArticleDetailActivity.class);
        CollectionActivity.start(host, CollectionActivity.TYPE_HISTORY);
        Activity page = OtherVersion.next(host, CollectionActivity.class);
        String shown = OtherVersion.texts(page.getWindow().getDecorView(), page.findViewById(R.id.rcv_list));
        // A missing title gives -1 and fails the first half; the second half requires the newly
        // read article to come before the older entry.
        assertTrue(shown, shown.indexOf("周末文化市集活动预告") >= 0 && shown.indexOf("周末文化市集活动预告") < shown.indexOf("冬季公交线路调整"));
    }
}
