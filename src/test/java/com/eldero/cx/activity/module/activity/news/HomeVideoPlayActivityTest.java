/*
 * Two Robolectric tests each start their own BackendServer and stop it in finally, saving its
 * address as the host list first. Both build HomeVideoPlayActivity from createIntent(context,
 * "v1") and settle until the feed arrives. Without sign-in, tapping a video's comment count opens
 * LoginActivity. After signIn, the same tap shows a ShareDialog comment sheet, whose rl_comment
 * opens a CommentDialog; submitting that posts the comment and puts it in the sheet's list.
 */
package com.eldero.cx.activity.module.activity.news;

import static com.eldero.cx.activity.OtherVersion.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.module.activity.LoginActivity;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.dialog.CommentDialog;
import com.eldero.cx.activity.module.dialog.ShareDialog;
import com.eldero.cx.activity.module.viewholder.VideoCommentHolder;
import com.eldero.cx.activity.module.viewholder.VideoHolder;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeVideoPlayActivityTest {

    @Test
    public void showsTheVideoFeedAndAsksForLoginBeforeComments() throws Exception {
        // The server is local to the test, and finally stops it even when an assertion fails.
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            Context context = RuntimeEnvironment.getApplication();
            HomeVideoPlayActivity activity = Robolectric.buildActivity(HomeVideoPlayActivity.class,
                    HomeVideoPlayActivity.createIntent(context, "v1")).setup().get();
            settle();
            // The seed holds two videos; both pages are in the feed, the first one shown.
            assertEquals(2, activity.mRecyclerView.getAdapter().getItemCount());
            // The first holder exists right after setup and settle, so no manual layout is needed
            // before reading it.
            VideoHolder first = (VideoHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(0);
            assertEquals("航拍：雪后古城", first.tvTitle.getText().toString());
            first.tvComment.performClick();
            // A comment tap without a signed-in user starts LoginActivity instead of opening the
            // sheet.
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aLoggedInUserCommentsOnAVideoInItsCommentSheet() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            Context context = RuntimeEnvironment.getApplication();
            // Sign-in comes before the activity is built, so the activity starts as a logged-in
            // user.
            OtherVersion.signIn(server, "13800000001");
            HomeVideoPlayActivity activity = Robolectric.buildActivity(HomeVideoPlayActivity.class,
                    HomeVideoPlayActivity.createIntent(context, "v1")).setup().get();
            settle();
            ((VideoHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(0)).tvComment.performClick();
            settle();
            Dialog sheet = latest(ShareDialog.class);
            // The class is compared exactly, so a subclass of ShareDialog would not pass.
            assertEquals(ShareDialog.class, sheet.getClass());
            RecyclerView comments = sheet.findViewById(R.id.rcv_comment);
            // The sheet starts with no comments for this video; the count after posting must be
            // exactly 1.
            assertEquals(0, comments.getAdapter().getItemCount());

            sheet.findViewById(R.id.rl_comment).performClick();
            Dialog input = latest(CommentDialog.class);
            ((EditText) input.findViewById(R.id.et_comment)).setText("拍得真美");
            input.findViewById(R.id.tv_reporting).performClick();
            settle();
            assertEquals(1, comments.getAdapter().getItemCount());
            // measure(0, 0) passes UNSPECIFIED for both sides; the 480x800 layout that follows is
            // what binds the row at position 0.
            comments.measure(0, 0);
            comments.layout(0, 0, 480, 800);
            VideoCommentHolder mine = (VideoCommentHolder) comments.findViewHolderForAdapterPosition(0);
            assertEquals("拍得真美", mine.tvContent.getText().toString());
            // The author shown is the signed-in user's name as the backend returns it, not text
            // typed on the device.
            assertEquals("城市观察员", mine.tvName.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** The last dialog of this kind shown: a late answer to an earlier test may show a dialog of its own. */
    private static Dialog latest(Class<? extends Dialog> kind) {
        Dialog found = null;
        // Every dialog shown so far is scanned and the last match wins; the result is null if no
        // dialog of that kind was shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog)) {
                found = dialog;
            }
        }
        return found;
    }

}
