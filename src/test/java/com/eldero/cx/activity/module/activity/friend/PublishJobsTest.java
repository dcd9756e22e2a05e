/*
 * Drives the publish screens opened from PublishActivity's menu against a BackendServer that is
 * started and signed in before each test and stopped after. fromMenu starts the menu from a plain
 * host activity, taps one entry and builds whatever screen that entry starts. next turns any
 * activity's next started intent into a built and settled screen. What a screen saved is then
 * checked through myPosts, a FastNetWork query, SPUtil's drafts, the rich editor's HTML or the
 * result the screen returned.
 */
package com.eldero.cx.activity.module.activity.friend;

import static com.eldero.cx.activity.OtherVersion.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.MyPostActivity;
import com.eldero.cx.activity.module.adapter.PostAdapter;
import com.eldero.cx.activity.module.model.MyPostBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

/** The other version's publish screens: a post and an article published from the publish menu, then listed; a link, drafts; the camera. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {
    private BackendServer server;
    private Activity host;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        // The shared field is reset after the host is saved and before signing in, so the object
        // an earlier test left in it is no longer held there.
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
        // The casual entry opens FriendAddActivity, which is then filled and submitted through the
        // title bar's right button.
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
    public void aPostWithItsLocationShownKeepsTheAddressPicked() throws Exception {
        FriendAddActivity post = (FriendAddActivity) fromMenu(R.id.rl_casual);
        post.mLocationView.performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        // The picked place comes back in the tag_location extra, the same way the location page is
        // expected to return it.
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("tag_location", "人民广场"));
        post.edClueTitle.setText("广场上的灯会");
        post.mContent.setText("今晚七点开始。");
        post.titleBar.getTitleRightBtn().performClick();
        settle();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        List<NewsBean> found = new ArrayList<>();
        // The report list is searched by the post's title, and found collects every item the
        // response carries.
        FastNetWork.getInstance().getReportList(1, 2, null, "广场上的灯会", null, new ResponseCallBack<BaseResponse<List<NewsBean>>>(host, false) {
            @Override
            public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                found.addAll(response.body().getResult());
            }

            @Override
            public void onFailed(String message, int code) {
            }

            @Override
            public void onNetworkError(String code) {
            }
        });
        settle();
        // The first match must carry the address picked before publishing.
        assertEquals("人民广场", found.get(0).getAddress());
    }

    @Test
    public void theClueEntryOpensThePostPage() throws Exception {
        // The clue entry opens the same FriendAddActivity as the casual entry.
        assertTrue(fromMenu(R.id.rl_clue) instanceof FriendAddActivity);
    }

    @Test
    public void anArticleFromThePublishMenuIsListed() throws Exception {
        PublishArticleActivity article = (PublishArticleActivity) fromMenu(R.id.rl_article);
        // Submitting with an empty title comes first, so the toast shows the empty-title message
        // before the real fields are filled.
        article.titleBar.getTitleRightBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("输入标题不能为空和空格哦！", ShadowToast.getTextOfLatestToast());
        article.editName.setText("冬至的饺子");
        article.richEditor.setText("一家人包了三种馅。");
        // The bold button is tapped before the real submit, and the post must still publish and be
        // listed.
        article.ivBold.performClick();
        Thread.sleep(900); // the title bar ignores a second tap within 800 ms
        article.titleBar.getTitleRightBtn().performClick();
        settle();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertEquals("冬至的饺子", myPosts());
    }

    @Test
    public void aLinkNeedsItsSchemeBeforeItIsInserted() throws Exception {
        PublishArticleActivity article = (PublishArticleActivity) fromMenu(R.id.rl_article);
        article.ivRichLink.performClick();
        Dialog link = ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.et_title)).setText("公交时刻表");
        ((EditText) link.findViewById(R.id.et_link)).setText("bus.example.com/time");
        // A link with no scheme is refused with a toast, and the dialog stays open so the same
        // fields can be corrected and resubmitted.
        link.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入完整的链接地址", ShadowToast.getTextOfLatestToast());
        assertTrue(link.isShowing());
        ((EditText) link.findViewById(R.id.et_link)).setText("https://bus.example.com/time");
        link.findViewById(R.id.tv_ok).performClick();
        assertFalse(link.isShowing());
        assertTrue(article.richEditor.getHtml(), article.richEditor.getHtml().contains("<a href=\"https://bus.example.com/time\">公交时刻表</a>"));
    }

    @Test
    public void aVideoPickedAfterAPhotoIsNotRefusedAsShort() throws Exception {
        PublishArticleActivity article = (PublishArticleActivity) fromMenu(R.id.rl_article);
        LocalMedia video = LocalMedia.generateLocalMedia("/sdcard/DCIM/walk.mp4", "video/mp4");
        video.setDuration(5000);
        ArrayList<LocalMedia> picked = new ArrayList<>(Arrays.asList(LocalMedia.generateLocalMedia("/sdcard/DCIM/lake.jpg", "image/jpeg"), video));
        article.onActivityResult(188, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        shadowOf(Looper.getMainLooper()).idle();
        // 5000 ms is above the 3 s floor named in the too-short toast, so that toast must not be
        // the latest one when the clip follows a photo.
        assertFalse("视频长度不能低于3s".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPickedVideoIsUploadedIntoTheArticle() throws Exception {
        // the video's cover goes through Glide, whose application requests an older-shell list
        // of an earlier test leaves paused (InfoListFragment.onDestroy)
        Glide.with(RuntimeEnvironment.getApplication()).resumeRequests();
        PublishArticleActivity article = (PublishArticleActivity) fromMenu(R.id.rl_article);
        // A real temporary file with three bytes gives the upload something to send, and the
        // inserted url is then expected to point under the server's files/ path.
        File clip = File.createTempFile("walk", ".mp4");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        LocalMedia video = LocalMedia.generateLocalMedia(clip.getPath(), "video/mp4");
        video.setDuration(5000);
        article.onActivityResult(188, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(video))));
        settle();
        assertTrue(article.richEditor.getHtml(), article.richEditor.getHtml().contains(server.url() + "files/"));
    }

    @Test
    public void aSavedDraftKeepsTheThreeNewest() throws Exception {
        List<MyPostBean> drafts = new ArrayList<>();
        for (String title : new String[]{"草稿三", "草稿二", "草稿一"}) {
            // Three drafts are stored newest first, with 草稿三 at the front.
            drafts.add(new MyPostBean(title, title, "<p>" + title + "</p>", "2026-12-13 10:00:00", 2, new ArrayList<>()));
        }
        SPUtil.setPublishDraft(drafts);
        PublishArticleActivity article = (PublishArticleActivity) fromMenu(R.id.rl_article);
        article.editName.setText("草稿四");
        // Pressing back opens the save-draft dialog, and its OK button saves and closes the page.
        article.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        assertTrue(article.isFinishing());
        List<String> kept = new ArrayList<>();
        for (MyPostBean draft : SPUtil.getPublishDraft()) kept.add(draft.getTitle());
        // Saving a fourth draft puts 草稿四 in front and drops the oldest, 草稿一, leaving three.
        assertEquals(Arrays.asList("草稿四", "草稿三", "草稿二"), kept);
    }

    @Test
    public void theCameraTakesNoPicture() throws Exception {
        // With all four permissions granted, the toast and the finishing checked below come from
        // the camera step itself and not from a permission prompt.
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
        // The camera's cancelled result is handed back to the post page, which must then hold no
        // attachment.
        shadowOf(post).receiveResult(start, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(0, post.attachments.size());
    }

    /** Opens the publish menu and taps one of its entries; returns the screen it opens. */
    private Activity fromMenu(int entry) throws Exception {
        PublishActivity.start(host);
        // The menu is built from the host's started intent, and the entry tap starts the next
        // screen from the menu, so the second next reads the menu's shadow.
        Activity menu = next(host);
        menu.findViewById(entry).performClick();
        return next(menu);
    }

    /**
     * Builds, sets up and settles the class named in from's next started intent. If from started
     * nothing, the intent is null and this throws.
     */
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
        // A fresh MyPostActivity is opened each call, so the list reflects the server after the
        // latest publish.
        RecyclerView list = next(host).findViewById(R.id.rcv_list);
        return ((PostAdapter) list.getAdapter()).getData().get(0).getTitle();
    }
}
