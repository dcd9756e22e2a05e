/*
 * Exercises VideoActivity's video list and comment sheet against a BackendServer that is started
 * signed in before each test and stopped after. The open helper builds the page for a video id
 * through createIntent and settles before returning, so loaded data can be asserted at once. Tests
 * read the page's adapter, mRecyclerView, commentSheet, commentRecyclerView, comments and items
 * fields directly. They call OtherVersion.texts on a view and a list before any step that needs
 * rows bound or checks what is shown.
 */
package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.adapter.CommentDialogMutiAdapter;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.model.FirstLevelBean;
import com.eldero.cx.activity.module.viewholder.VideoHolder;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.weights.TextMovementMethods;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import retrofit2.Response;

/** The old video page against the backend replacement, signed in as u1. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = OtherVersion.signedIn("13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    private VideoActivity open(String id) throws Exception {
        // The id passed to createIntent decides which video the list puts at index 0.
        VideoActivity page = Robolectric.buildActivity(VideoActivity.class,
                VideoActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), id, 1)).setup().get();
        OtherVersion.settle();
        return page;
    }

    @Test
    public void theAskedVideoComesFirstThenTheOthers() throws Exception {
        VideoActivity page = open("v2");
        // Opening v2 yields two videos: v2's title at index 0 and the other video after it.
        assertEquals(2, page.adapter.getData().size());
        assertEquals("早市的烟火气", page.adapter.getData().get(0).getTitle());
        assertEquals("航拍：雪后古城", page.adapter.getData().get(1).getTitle());
        // The assertion expects the shown texts to begin with v2's title followed by a |
        // separator.
        String shown = OtherVersion.texts(page.getWindow().getDecorView(), page.mRecyclerView);
        assertTrue(shown, shown.startsWith("早市的烟火气|"));
    }

    @Test
    public void aRefreshWithFewerVideosShowsThemWhileTheLastOneWasOnScreen() throws Exception {
        VideoActivity page = open("v2");
        // Scrolling to row 1 and then calling texts puts the last video on screen before the data
        // shrinks.
        page.mRecyclerView.scrollToPosition(1);
        OtherVersion.texts(page.getWindow().getDecorView(), page.mRecyclerView);
        // a refresh that brings back only the first video
        page.adapter.setData(new ArrayList<>(page.adapter.getData().subList(0, 1)));
        page.adapter.notifyDataSetChanged();
        String shown = OtherVersion.texts(page.getWindow().getDecorView(), page.mRecyclerView);
        // After the list shrinks to one item while row 1 was showing, that remaining video must
        // still be the first text shown.
        assertTrue(shown, shown.startsWith("早市的烟火气|"));
    }

    @Test
    public void aCommentIsPostedFromTheSheetAndListedAgain() throws Exception {
        VideoActivity page = open("v1");
        // texts is called first so that row 0 has a view holder for
        // findViewHolderForAdapterPosition to return.
        OtherVersion.texts(page.getWindow().getDecorView(), page.mRecyclerView);
        VideoHolder row = (VideoHolder) page.mRecyclerView.findViewHolderForAdapterPosition(0);
        row.tvComment.performClick();
        OtherVersion.settle();
        assertTrue(page.commentSheet.isShowing());

        page.commentSheet.findViewById(R.id.rl_comment).performClick();
        // The latest dialog is the input box that the rl_comment tap opened.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("雪景真美");
        input.findViewById(R.id.tv_reporting).performClick();
        OtherVersion.settle();

        // The sheet is dismissed and opened again so the comment list is fetched anew and includes
        // the posted comment.
        page.commentSheet.dismiss();
        row.tvComment.performClick();
        OtherVersion.settle();
        // Exactly one comment is expected: the one just posted, carrying the signed-in user's
        // display name.
        assertEquals(1, page.comments.size());
        FirstLevelBean listed = page.comments.get(0);
        assertEquals("雪景真美", listed.getContent());
        assertEquals("城市观察员", listed.getUserName());
    }

    @Test
    public void theSecondPageOfCommentsFollowsTheFirstWithNoRowTwice() throws Exception {
        VideoActivity page = open("v1");
        // 21 comments are posted, one more than the 20 rows the first page is expected to hold, so
        // exactly one falls onto the second page.
        for (int i = 1; i <= 21; i++) {
            // Every call uses the same video id with -1 before the text. The callbacks ignore the
            // outcome, so only the later counts show whether all 21 were stored.
            FastNetWork.getInstance().sendArticleComment("v1", null, null, true, "-1", "评论" + i, new ResponseCallBack<BaseResponse<CommentBean>>(page) {
                @Override
                public void onSucceed(Response<BaseResponse<CommentBean>> response) {
                }

                @Override
                public void onFailed(String msg, int code) {
                }

                @Override
                public void onNetworkError(String msg) {
                }
            });
        }
        OtherVersion.settle();
        OtherVersion.texts(page.getWindow().getDecorView(), page.mRecyclerView);
        ((VideoHolder) page.mRecyclerView.findViewHolderForAdapterPosition(0)).tvComment.performClick();
        OtherVersion.settle();
        // The first fetch must hold exactly 20 rows in items.
        assertEquals(20, page.items.size());

        // scrolled to the last row, the sheet asks for the next page
        page.commentRecyclerView.scrollToPosition(19);
        // texts is run on the comment list itself to lay it out at the scrolled position, which is
        // where the next-page request is expected to start.
        OtherVersion.texts(page.commentRecyclerView, page.commentRecyclerView);
        OtherVersion.settle();
        // Both lists reaching 21 means the second page added one row (20 + 1) and repeated none of
        // the first 20.
        assertEquals(21, page.comments.size());
        assertEquals(21, page.items.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, so a touch finds the name
    public void aPressOnARepliedNameThatIsCancelledClicksNothing() throws Exception {
        VideoActivity page = open("v1");
        TextView content = new TextView(page);
        // buildReplyText builds a reply whose replied-to name is the touchable part. The text view
        // is measured unconstrained and laid out by hand so that getLayout is not null.
        content.setText(new CommentDialogMutiAdapter(new ArrayList<>(), page).buildReplyText("老街坊", "u2", "同意"));
        content.setMovementMethod(new TextMovementMethods());
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.measure(0, 0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        // getPrimaryHorizontal(4) gives the x position of character offset 4, which the test takes
        // to lie inside the name.
        float x = content.getLayout().getPrimaryHorizontal(4);
        // Earlier toasts are cleared so the null check sees only what this gesture produces.
        ShadowToast.reset();
        // pressed on the name, then taken over by the scrolling sheet
        content.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        // A cancel at the same x after the down must not count as a click. The assertion treats
        // any toast as a sign that the name reacted.
        content.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, x, 1, 0));
        OtherVersion.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
