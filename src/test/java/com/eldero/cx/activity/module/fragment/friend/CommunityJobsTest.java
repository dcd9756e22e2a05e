/*
 * Tests a community channel fragment hosted alone in a bare FragmentActivity, with a signed-in
 * user and a BackendServer. Each test first turns the fragment's pager to one page through page(),
 * which waits and then takes that page's fragment from the pager adapter. It then checks the lists
 * the page loaded, the text it shows, or which activity and id a tap starts. The server is opened
 * in open() before every test and closed in stop() after it.
 */
package com.eldero.cx.activity.module.fragment.friend;

import static com.eldero.cx.activity.OtherVersion.layOutAsAPhone;
import static com.eldero.cx.activity.OtherVersion.settle;
import static com.eldero.cx.activity.OtherVersion.tapOn;
import static com.eldero.cx.activity.OtherVersion.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.friend.FriendAddActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.activity.mall.MallDetailActivity;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The other version's community channels: the recommend page and a channel's post list with its publish entry. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    private BackendServer server;
    private FriendNewFragment channels;

    @Before
    public void open() throws Exception {
        // signedIn takes the user's phone number and returns the running server, which stop()
        // closes after each test.
        server = OtherVersion.signedIn("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        channels = new FriendNewFragment();
        // commitNow adds the fragment synchronously, so its view and pager exist before settle()
        // runs and before page() touches viewPager.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, channels).commitNow();
        settle();
    }

    @After
    public void stop() {
        server.stop();
    }

    private <T extends Fragment> T page(int index, Class<T> type) throws InterruptedException {
        // Passing false switches the page without animation, so the page is already current when
        // settle() is called.
        channels.viewPager.setCurrentItem(index, false);
        settle();
        // The page is read from the adapter only after settle(); if the fragment at that index is
        // not of the given type, type.cast throws ClassCastException and the test fails here.
        return type.cast(channels.pagerAdapter.getItem(index));
    }

    /**
     * Collects the titles in list order and returns List.toString, e.g. posts A then B give "[A,
     * B]", so one assertEquals checks count, order and text together.
     */
    private static String titles(List<NewsBean> posts) {
        List<String> out = new ArrayList<>();
        for (NewsBean post : posts) out.add(post.getTitle());
        return out.toString();
    }

    @Test
    public void theRecommendTabListsItsItems() throws Exception {
        FriendRecommendFragment recommend = page(0, FriendRecommendFragment.class);
        assertEquals(3, recommend.subjectAdapter.getDatas().size());
        assertEquals("[求推荐好吃的早餐店, 河边的银杏黄了]", titles(recommend.newAdapter.getData()));
    }

    @Test
    public void theCommunityListShowsTheChannelsPosts() throws Exception {
        FriendFragment list = page(1, FriendFragment.class);
        assertEquals("[河边的银杏黄了]", titles(list.adapter.getData()));
        // The assert message is the whole shown text, so a failure prints what the list actually
        // showed.
        String shown = texts(list.getView(), list.rcList);
        assertTrue(shown, shown.contains("城市观察员|"));
    }

    @Test
    public void itsPublishEntryOpensThePostPage() throws Exception {
        FriendFragment list = page(1, FriendFragment.class);
        // performClick runs the click listener directly, so this test needs no layout or screen
        // qualifiers.
        list.llModule.findViewById(R.id.iv_bg).performClick();
        assertEquals(FriendAddActivity.class.getName(),
                shadowOf(list.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theChannelsHeadModulesOpenAGoodsPageAndATopic() throws Exception {
        // The phone-size qualifiers give layOutAsAPhone a real screen; without a layout the button
        // list has no view holders and findViewHolderForAdapterPosition returns null.
        FriendFragment list = page(1, FriendFragment.class);
        layOutAsAPhone(list.getView());
        // The channel's banner, picture, notice, picture-button and picture-text modules.
        assertEquals(5, list.llModule.getChildCount());
        String shown = texts(list.llModule);
        assertTrue(shown, shown.contains("社区公约|") && shown.contains("热门|") && shown.contains("冬季供暖今日全面启动|"));
        // The fourth head module, index 3, is the one whose rcv_list holds the buttons: position 0
        // leads to goods s301 and position 1 to topic tp1.
        RecyclerView buttons = list.llModule.getChildAt(3).findViewById(R.id.rcv_list);
        tapOn(buttons.findViewHolderForAdapterPosition(0).itemView);
        Intent goods = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("s301", goods.getStringExtra("key_id"));
        // getNextStartedActivity removes the intent it returns, so the intent read after this
        // second tap is the topic's, not the goods page's again.
        tapOn(buttons.findViewHolderForAdapterPosition(1).itemView);
        Intent topic = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(FriendTopicDetailsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("tp1", topic.getStringExtra("key_id"));
    }
}
