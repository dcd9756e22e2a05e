/*
 * Drives the message centre fragment, the fans and follow lists, another user's profile and the
 * comment-reply page under Robolectric, each against a BackendServer that signIn returns already
 * signed in with one phone number. Every test builds its screen and calls settle() so the backend
 * calls land. It then reads the rendered text of the window and list through texts() and looks for
 * seeded names, counts and contents. Follow taps are confirmed through the latest dialog's OK
 * button before settling again, and stop() shuts the server down after each test.
 */
package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.fragment.NotifyFragment;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.viewholder.FansHolder;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.stub.server.BackendServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import retrofit2.Response;

/** The other version's message centre, fans, profile and comment-reply pages against the backend replacement, signed in as u1. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * Held so stop() can shut down the server that signIn got for this test.
     */
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        // signedIn hands back the server it signed this phone in against, so every test begins
        // logged in as that account.
        server = OtherVersion.signedIn("13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theMessageCentreListsTheConversationsAndCountsAndOpensALetter() throws Exception {
        // A bare AppCompatActivity hosts the fragment, so only NotifyFragment's own views and
        // calls take part.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotifyFragment centre = new NotifyFragment();
        // commitNow attaches the fragment at once, so its view exists before settle() waits for
        // the conversation and count requests.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();
        OtherVersion.settle();
        // The joined text puts | between pieces, so |老街坊|1| matches the name followed by its
        // unread count as neighbouring pieces.
        String shown = OtherVersion.texts(centre.getView(), centre.rcvList);
        // the room with 老街坊 and its one unread letter; the seed's unread praise notice
        assertTrue(shown, shown.contains("|老街坊|1|"));
        assertEquals("1", centre.tvPraiseNum.getText().toString());

        // Position 1 holds the conversation with u2, as the room and receiver extras checked below
        // show.
        centre.rcvList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity consumes the recorded start, so the later call sees only the
        // start caused by the praise tap.
        Intent letter = shadowOf(host).getNextStartedActivity();
        assertEquals(PrivateLetterActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals("room-u1-u2", letter.getStringExtra("key_room_id"));
        assertEquals("u2", letter.getStringExtra("key_receiver_id"));
        // The praise row opens the sorted notice page instead of a letter.
        OtherVersion.tapOn(centre.rlPraise);
        assertEquals(NotifySortActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFanIsListedAndFollowedBack() throws Exception {
        // key_type picks which list FansActivity loads; TYPE_FANS lists who follows the signed-in
        // user.
        FansActivity fans = Robolectric.buildActivity(FansActivity.class,
                new Intent().putExtra("key_type", FansActivity.TYPE_FANS)).setup().get();
        OtherVersion.settle();
        String shown = OtherVersion.texts(fans.getWindow().getDecorView(), fans.rcvList);
        assertTrue(shown, shown.contains("老街坊"));

        ((FansHolder) fans.rcvList.findViewHolderForAdapterPosition(1)).tvFollow.performClick();
        // Following back asks for confirmation; the OK button of the newest dialog sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        OtherVersion.settle();

        // A fresh page with TYPE_FOLLOW loads again from the backend, so finding the same name
        // shows the follow was stored there and not only in the first page's rows.
        FansActivity follows = Robolectric.buildActivity(FansActivity.class,
                new Intent().putExtra("key_type", FansActivity.TYPE_FOLLOW)).setup().get();
        OtherVersion.settle();
        shown = OtherVersion.texts(follows.getWindow().getDecorView(), follows.rcvList);
        assertTrue(shown, shown.contains("老街坊"));
    }

    @Test
    public void aProfileShowsTheUserAndTheirArticlesAndIsFollowed() throws Exception {
        // key_user_id opens u2's profile rather than the signed-in user's own.
        PersonalCenterNewActivity profile = Robolectric.buildActivity(PersonalCenterNewActivity.class,
                new Intent().putExtra("key_user_id", "u2")).setup().get();
        OtherVersion.settle();
        String shown = OtherVersion.texts(profile.getWindow().getDecorView(), profile.rcvList);
        // The fan count reads 0粉丝 before the follow below.
        assertTrue(shown, shown.contains("|老街坊|") && shown.contains("|0粉丝|") && shown.contains("求推荐好吃的早餐店"));

        profile.viewFollow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        OtherVersion.settle();
        // The count goes from 0 to 1 only once settle lets the follow response arrive.
        assertEquals("1粉丝", profile.tvFans.getText().toString());

        // the avatar opens in the photo viewer, whose long press offers to save it
        profile.findViewById(R.id.civ_head).performClick();
        OtherVersion.settle();
        // The viewer dialog shows photos in a pager; child 0 is the page holding the avatar.
        ViewGroup photos = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo_vp);
        photos.getChildAt(0).performLongClick();
        assertTrue(OtherVersion.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("保存|"));
    }

    @Test
    public void aReplyIsPostedAndListed() throws Exception {
        // the seed's comment cm1 on article a1, as the article's comment list hands it over
        CommentBean comment = new Gson().fromJson("{\"id\":\"cm1\",\"rid\":\"a1\",\"type\":1,\"status\":1,\"userId\":\"u2\","
                + "\"userName\":\"老街坊\",\"content\":\"家门口就有一个，很方便！\"}", CommentBean.class);
        // key_type_id 1 matches the comment's type field and the first argument given to
        // getCommentList below.
        CommentSonNewActivity page = Robolectric.buildActivity(CommentSonNewActivity.class, new Intent()
                .putExtra("key_type_id", 1).putExtra("key_comment_Bean", comment)).setup().get();
        OtherVersion.settle();

        // The input bar opens a dialog; text is typed into its et_comment and tv_reporting posts
        // it.
        page.tvInput.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("我也常去那里散步");
        input.findViewById(R.id.tv_reporting).performClick();
        OtherVersion.settle();

        String shown = OtherVersion.texts(page.getWindow().getDecorView(), page.rcList);
        assertTrue(shown, shown.contains("|家门口就有一个，很方便！|") && shown.contains("|我也常去那里散步|"));

        // the article's own comment list keeps the reply under its comment
        StringBuilder topLevel = new StringBuilder();
        // Asks the backend directly for page 1 of article a1's comments, so the check does not
        // depend on any page's rendering.
        ApiClient.getInstance().getCommentList(1, "a1", 1, new PageApiCallback<BasePageResponse<List<CommentBean>>>(page) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<CommentBean>>> response) {
                // Each top-level comment's content is appended followed by |.
                for (CommentBean c : response.body().getResult().getData()) topLevel.append(c.getContent()).append('|');
            }
        });
        OtherVersion.settle();
        // The reply must show on the reply page yet not among the article's top-level comments.
        assertTrue(topLevel.toString(), topLevel.toString().contains("家门口就有一个，很方便！|") && !topLevel.toString().contains("我也常去那里散步"));
    }
}
