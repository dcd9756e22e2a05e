/*
 * Tests the community tab of the full main page against a BackendServer started before each test
 * and stopped after it. openCommunity saves the server's url as the host list, builds
 * MainActivity, clicks the fourth tab and returns the FriendBaseNewFragment found among the
 * activity's fragments. Each test then lays the page out at phone size where it needs rows, and
 * checks the post list, which activity and ids a tap starts, that both post titles show whole, or
 * the search entry. The tests rely on the server holding exactly two community posts.
 */
package com.eldero.cx.activity.module.fragment.friend;

import static com.eldero.cx.activity.OtherVersion.layOutAsAPhone;
import static com.eldero.cx.activity.OtherVersion.settle;
import static com.eldero.cx.activity.OtherVersion.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.SearchNewActivity;
import com.eldero.cx.activity.module.activity.friend.FriendDetailActivity;
import com.eldero.cx.activity.module.activity.friend.PersonalCenterUgcActivity;
import com.eldero.cx.activity.module.adapter.FriendHomeListAdapter;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FriendBaseNewFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, also after a failed one, so no server is left running into the
        // next test.
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCommunityTabListsThePostsAndOpensOneAndItsAuthor() throws Exception {
        FriendBaseNewFragment friend = openCommunity(server);
        // The item count comes from the adapter's loaded data, so it is checked before any layout.
        FriendHomeListAdapter posts = (FriendHomeListAdapter) friend.rcList.getAdapter();
        // The seed holds two community posts.
        assertEquals(2, posts.getItemCount());
        layOutAsAPhone(friend.getView());
        // Row holders exist only after layOutAsAPhone; before that
        // findViewHolderForAdapterPosition returns null.
        View post = friend.rcList.findViewHolderForAdapterPosition(0).itemView;
        tapOn(post.findViewById(R.id.tv_content));
        Intent detail = shadowOf(friend.getActivity()).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent must carry the first post's id from the adapter data under key_id.
        assertEquals(posts.getData().get(0).getId(), detail.getStringExtra("key_id"));
        // The post's head (its author's avatar and name) opens the author's page.
        tapOn(post.findViewById(R.id.rl_head));
        // getNextStartedActivity consumes each intent, so this reads the one started by the head
        // tap, not the content tap before it.
        Intent author = shadowOf(friend.getActivity()).getNextStartedActivity();
        assertEquals(PersonalCenterUgcActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(posts.getData().get(0).getUserId(), author.getStringExtra("key_user_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCommunityTabShowsThePostsTitlesInA1080x1920Window() throws Exception {
        FriendBaseNewFragment friend = openCommunity(server);
        layOutAsAPhone(friend.getView());
        // Each of the seed's two posts shows its whole title inside the list.
        for (int i = 0; i < 2; i++) {
            TextView title = friend.rcList.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_content);
            Rect shown = new Rect();
            // getGlobalVisibleRect is false when the title is hidden entirely; a visible rect
            // lower than the view means it is clipped, e.g. a 60 px title with 40 px visible
            // fails. The message names the title and the list height.
            assertTrue(title.getText() + " in a list " + friend.rcList.getHeight() + " high",
                    title.getGlobalVisibleRect(shown) && shown.height() == title.getHeight());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTapOnTheCommunityTabsSearchOpensTheSearchPage() throws Exception {
        FriendBaseNewFragment friend = openCommunity(server);
        // The search word must be the first child of rlSearch; a layout that moves it or makes
        // rlSearch no ViewGroup breaks this cast.
        TextView word = (TextView) ((ViewGroup) friend.rlSearch).getChildAt(0);
        assertEquals("搜索", word.getText().toString());
        tapOn(word);
        Intent search = shadowOf(friend.getActivity()).getNextStartedActivity();
        assertEquals(SearchNewActivity.class.getName(), search.getComponent().getClassName());
    }

    private static FriendBaseNewFragment openCommunity(BackendServer server) throws InterruptedException {
        // The host list is a JSON array with one entry, the server's url, and it is saved before
        // MainActivity is built.
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The fourth tab is the community.
        ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        settle();
        FriendBaseNewFragment friend = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The last matching fragment wins; if none matches, friend stays null and
            // assertNotNull fails here rather than later in a test.
            if (f instanceof FriendBaseNewFragment) friend = (FriendBaseNewFragment) f;
        }
        assertNotNull(friend);
        return friend;
    }
}
