package com.eldero.cx.activity.module.activity.friend;

import static com.eldero.cx.activity.OtherVersion.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.MyPostActivity;
import com.eldero.cx.activity.module.adapter.PostAdapter;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The other version's publish screens: a post and an article published from the publish menu, then listed; the camera. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {
    private BackendServer server;
    private Activity host;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        FastNetWork.instance = null;
        OtherVersion.signIn(server, "13800000001");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPostFromThePublishMenuIsListed() throws Exception {
        FriendAddActivity post = (FriendAddActivity) fromMenu(R.id.rl_casual);
        post.edClueTitle.setText("雪后的公园");
        post.mContent.setText("湖面结了一层薄冰。");
        post.titleBar.getTitleRightBtn().performClick();
        settle();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());
        assertEquals("雪后的公园", myPosts());
    }

    @Test
    public void anArticleFromThePublishMenuIsListed() throws Exception {
        PublishArticleActivity article = (PublishArticleActivity) fromMenu(R.id.rl_article);
        article.titleBar.getTitleRightBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("输入标题不能为空和空格哦！", ShadowToast.getTextOfLatestToast());
        article.editName.setText("冬至的饺子");
        article.richEditor.setText("一家人包了三种馅。");
        article.ivBold.performClick();
        Thread.sleep(900); // the title bar ignores a second tap within 800 ms
        article.titleBar.getTitleRightBtn().performClick();
        settle();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertEquals("冬至的饺子", myPosts());
    }

    @Test
    public void theCameraTakesNoPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FriendAddActivity post = (FriendAddActivity) fromMenu(R.id.rl_casual);
        post.tvCamera.performClick();
        Intent start = shadowOf(post).getNextStartedActivityForResult().intent;
        PublishCameraActivity camera = Robolectric.buildActivity(PublishCameraActivity.class, start).setup().get();
        settle();
        assertEquals("调用相机出现异常,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        shadowOf(post).receiveResult(start, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(0, post.attachments.size());
    }

    /** Opens the publish menu and taps one of its entries; returns the screen it opens. */
    private Activity fromMenu(int entry) throws Exception {
        PublishActivity.start(host);
        Activity menu = next(host);
        menu.findViewById(entry).performClick();
        return next(menu);
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        settle();
        return screen;
    }

    /** The title of the newest post on the signed-in user's "my posts" page. */
    private String myPosts() throws Exception {
        MyPostActivity.start(host);
        RecyclerView list = next(host).findViewById(R.id.rcv_list);
        return ((PostAdapter) list.getAdapter()).getData().get(0).getTitle();
    }
}
