/*
 * Walks the community screens end to end against a BackendServer that is started before each test,
 * with SPUtil's host list pointed at it, and stopped after. Screens are reached the way the app
 * reaches them: open passes a plain host activity to a screen's static start method, reads the
 * started intent from the host's shadow, builds that class with Robolectric and settles. Tests
 * that write data sign in first through login, while read-only tests run signed out. Results pass
 * between screens by hand, as with the topic picked in the square and returned through
 * receiveResult.
 */
package com.eldero.cx.activity.module.activity.friend;

import static com.eldero.cx.activity.OtherVersion.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.MyPostActivity;
import com.eldero.cx.activity.module.adapter.PostAdapter;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

/** The community's pages: publishing a post with a topic from the topic square, a post's comments, a topic's posts and a user's page. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
    private BackendServer server;
    /**
     * A bare Activity that only serves as the caller for the screens' start methods, so their
     * intents can be read from its shadow.
     */
    private Activity host;

    @Before
    public void startBackend() {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void aPublishedPostIsSeenInMyPosts() throws Exception {
        login();
        FriendAddNewActivity publish = open(FriendAddNewActivity::start);
        // Publishing with no title comes first, so the latest toast is the title prompt before any
        // field is filled.
        publish.findViewById(R.id.tv_title_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请为您的帖子添加一个不超过15字的标题！", ShadowToast.getTextOfLatestToast());
        publish.edClueTitle.setText("雪后的公园");
        publish.mContent.setText("湖面结了一层薄冰。");
        // A topic picked in the topic square comes back to the post.
        publish.findViewById(R.id.tv_topic_add).performClick();
        // The same intent the publish page started for a result is handed back to receiveResult,
        // so the result is matched to that request.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        FriendTopicSquareActivity square = Robolectric.buildActivity(FriendTopicSquareActivity.class, pick).setup().get();
        settle();
        // The list is laid out by hand so that row 0 has a view holder to click.
        layout(square.rcvSquareRight);
        square.rcvSquareRight.findViewHolderForAdapterPosition(0).itemView.performClick();
        square.findViewById(R.id.tv_title_right).performClick();
        // The square's result intent is delivered to the publish page as an OK result for the pick
        // request.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(square).getResultIntent());
        Thread.sleep(900); // the title bar ignores a second tap within 800 ms
        publish.findViewById(R.id.tv_title_right_btn).performClick();
        settle();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());

        // The newest post sits at index 0 and must carry both the typed title and the topic picked
        // in the square.
        MyPostActivity mine = open(MyPostActivity::start);
        RecyclerView list = mine.findViewById(R.id.rcv_list);
        com.eldero.cx.activity.module.model.MyPostBean post = ((PostAdapter) list.getAdapter()).getData().get(0);
        assertEquals("雪后的公园", post.getTitle());
        assertEquals("城市随手拍", post.getTopics().get(0).getTitle());
    }

    @Test
    public void aVideoPickedAfterAPhotoIsAttached() throws Exception {
        FriendAddActivity add = open(FriendAddActivity::startActivityFrom);
        LocalMedia video = LocalMedia.generateLocalMedia("/sdcard/DCIM/walk.mp4", "video/mp4");
        video.setDuration(5000);
        ArrayList<LocalMedia> picked = new ArrayList<>(Arrays.asList(LocalMedia.generateLocalMedia("/sdcard/DCIM/lake.jpg", "image/jpeg"), video));
        // The selection holds a photo and then a 5000 ms video, in that order, and both are
        // expected in attachments.
        add.onActivityResult(188, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        assertEquals(2, add.attachments.size());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCommentOnAPostIsSeenUnderIt() throws Exception {
        login();
        FriendDetailActivity post = open(a -> FriendDetailActivity.start(a, "p2"));
        java.util.List<com.eldero.cx.activity.module.model.CommentBean> comments =
                ((com.eldero.cx.activity.module.adapter.FriendCommentAdapter) post.rcList.getAdapter()).getData();
        // Post p2 starts with one comment. After posting there must be two, with the new one at
        // index 0.
        assertEquals(1, comments.size());
        // tapOn on the input opens the comment dialog that the next two lines fill in and submit.
        OtherVersion.tapOn(post.tvInput);
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment)).setText("北门的包子也好吃");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reporting).performClick();
        settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        comments = ((com.eldero.cx.activity.module.adapter.FriendCommentAdapter) post.rcList.getAdapter()).getData();
        assertEquals(2, comments.size());
        assertEquals("北门的包子也好吃", comments.get(0).getContent());
        // 评论 brings the comments into the page's window, under the post's title.
        OtherVersion.tapOn(post.rlEdit);
        settle();
        // textsInside joins the texts within nsvContent. The regex uses (?s) so that . crosses
        // line breaks, and it expects the post's title and later the new comment, each followed by
        // |.
        String shown = OtherVersion.textsInside(post.nsvContent);
        assertTrue(shown, shown.matches("(?s).*求推荐好吃的早餐店\\|.*北门的包子也好吃\\|.*"));
    }

    @Test
    public void aTopicShowsItsPosts() throws Exception {
        FriendTopicDetailsActivity topic = open(a -> FriendTopicDetailsActivity.start(a, "tp1"));
        // The topic's name is shown with a leading # added.
        assertEquals("#城市随手拍", topic.tvName.getText().toString());
        assertEquals(1, topic.rcvList.getAdapter().getItemCount());
    }

    @Test
    public void theHotTopicsOpenTheirTopic() throws Exception {
        FriendHomeHotMoreActivity hot = open(FriendHomeHotMoreActivity::start);
        assertEquals(2, hot.rcvList.getAdapter().getItemCount());
        layout(hot.rcvList);
        hot.rcvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a hot topic starts FriendTopicDetailsActivity and passes the topic id under
        // key_id, here tp1 for row 0.
        Intent topic = shadowOf(hot).getNextStartedActivity();
        assertEquals(FriendTopicDetailsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("tp1", topic.getStringExtra("key_id"));
    }

    @Test
    public void aUsersPageListsTheirPosts() throws Exception {
        PersonalCenterUgcActivity user = open(a -> PersonalCenterUgcActivity.start(a, "u1"));
        java.util.List<com.eldero.cx.activity.module.model.PgcNewsBean> posts =
                ((com.eldero.cx.activity.module.adapter.PgcNewsAdapter) user.rcFriend.getAdapter()).getData();
        assertEquals(1, posts.size());
        assertEquals("河边的银杏黄了", posts.get(0).getTitle());
    }

    /**
     * Measures the view at exactly 480 by 4000 px and lays it out at that size, tall enough for
     * the rows the tests touch to be bound.
     */
    private static void layout(android.view.View list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Consumer<Activity> starter) throws Exception {
        starter.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        T screen = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
        settle();
        return screen;
    }

    /**
     * Signs in on this test's server, so it must run after startBackend.
     */
    private void login() throws Exception {
        OtherVersion.signIn(server, "13800000001");
    }

}
