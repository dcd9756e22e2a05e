package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.dialog.NewsItemMoreDialog;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.stub.server.BackendServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My collections against the backend replacement: the signed-in user's own, then all of them removed; an article collected. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = OtherVersion.signedIn("13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheUsersCollectionsAndDeletesTheSelected() throws Exception {
        Activity page = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        OtherVersion.settle();
        String shown = OtherVersion.texts(page.getWindow().getDecorView(), page.findViewById(R.id.rcv_list));
        assertTrue(shown, shown.contains("老城区改造方案公示") && shown.contains("冬季公交线路调整"));
        assertFalse(shown, shown.contains("社区义诊周末举行"));

        ((CollectionActivity) page).tvSelect.performClick();
        ((CollectionActivity) page).tvDelete.performClick();
        OtherVersion.settle();
        shown = OtherVersion.texts(page.getWindow().getDecorView(), page.findViewById(R.id.rcv_list));
        assertFalse(shown, shown.contains("老城区改造方案公示") || shown.contains("冬季公交线路调整"));
    }

    @Test
    public void anArticleCollectedFromItsMoreDialogIsListed() throws Exception {
        Activity page = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        NewsBean article = new Gson().fromJson("{\"id\":\"a3\",\"title\":\"周末文化市集活动预告\",\"collectionSign\":0}", NewsBean.class);
        NewsItemMoreDialog more = new NewsItemMoreDialog(page, article, 0);
        more.show();
        more.collectionText.performClick();
        OtherVersion.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        page = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        OtherVersion.settle();
        String shown = OtherVersion.texts(page.getWindow().getDecorView(), page.findViewById(R.id.rcv_list));
        assertTrue(shown, shown.contains("周末文化市集活动预告"));
    }
}
