/*
 * Robolectric tests open the home tab's news screens against a new BackendServer per test, with a
 * plain Activity as the first host. open() runs a screen's start method on host, takes the intent
 * that call started, builds the activity named in it from that intent, and settles so the
 * backend's answers are bound. To follow a click into a further screen, a test sets host to the
 * current screen and calls open with an empty starter, which reads the intent the click already
 * started. layout() gives lists a tall fixed size so their rows get holders before clicks.
 */
package com.eldero.cx.activity.module.activity.news;

import static com.eldero.cx.activity.OtherVersion.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.adapter.FriendCommentAdapter;
import com.eldero.cx.activity.module.adapter.PgcNewsAdapter;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/** The home tab's news pages: palm-number accounts, topics, and an article with its comments. */
@RunWith(RobolectricTestRunner.class)
public class NewsPagesTest {
    private BackendServer server;
    /**
     * host is the activity whose started intents open() reads; tests reassign it to follow one
     * screen into the next.
     */
    private Activity host;

    @Before
    public void startBackend() {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        // A plain Activity is enough as the first host, since open only needs something to start
        // intents from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void thePalmNumberPageListsTheAccountsNewsNewestFirst() throws Exception {
        HomePalmNumberActivity palm = open(HomePalmNumberActivity::start);
        java.util.List<PgcNewsBean> news = ((PgcNewsAdapter) palm.rcList.getAdapter()).getData();
        // The accounts' five articles; the ones of no account are not among them.
        assertEquals(5, news.size());
        // Newest first: the first item is the latest article and the fifth is the oldest of the
        // five.
        assertEquals("冬季供暖今日全面启动", news.get(0).getTitle());
        assertEquals("早市的烟火气", news.get(4).getTitle());
    }

    @Test
    public void anAccountGroupListsItsAccountsAndAnAccountItsArticles() throws Exception {
        HomePalmNumberAccountActivity group = open(a -> HomePalmNumberAccountActivity.launch(a, "媒体"));
        // A laid-out list is needed for the holder at position 1, the account row under the
        // header.
        layout(group.rcList);
        // The header, then the group's one account (城市日报).
        assertEquals(2, group.rcList.getAdapter().getItemCount());
        ((com.eldero.cx.activity.module.viewholder.HomePalmNumberNewHolder) group.rcList.findViewHolderForAdapterPosition(1)).rlContent.performClick();
        // The row click has already started the account page, so the empty starter lets open read
        // that intent from group.
        host = group;
        PersonalCenterPgcActivity account = open(a -> { });
        java.util.List<PgcNewsBean> articles = ((PgcNewsAdapter) account.rcFriend.getAdapter()).getData();
        assertEquals(3, articles.size());
        assertEquals("冬季供暖今日全面启动", articles.get(0).getTitle());
    }

    @Test
    public void anAccountGroupMissingFromTheListEndsItsRefresh() throws Exception {
        HomePalmNumberAccountActivity group = open(a -> HomePalmNumberAccountActivity.launch(a, "政务"));
        // A group that is not in the backend's list must still end the refresh rather than leave
        // the spinner running.
        assertFalse(group.smartLayout.isRefreshing());
    }

    @Test
    public void aTopicOpensWithItsChannelsAndTheirArticles() throws Exception {
        TopicActivity topic = open(a -> TopicActivity.start(a, "sp1", "冬日城市", null, null));
        assertEquals("冬日城市", topic.tvName.getText().toString());
        assertEquals(1, topic.rcvList.getAdapter().getItemCount());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCommentPostedOnAnArticleIsSeenInItsList() throws Exception {
        login();
        ArticleDetailActivity article = open(a -> ArticleDetailActivity.start(a, "a1"));
        FriendCommentAdapter comments = (FriendCommentAdapter) article.rcList.getAdapter();
        assertEquals(1, comments.getData().size());
        OtherVersion.tapOn(article.tvInput);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment)).setText("公园很漂亮");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reporting).performClick();
        settle();
        assertEquals(2, comments.getData().size());
        // The new comment goes first in the list, ahead of the one that was already there.
        assertEquals("公园很漂亮", comments.getData().get(0).getContent());
        // 评论 brings the comments into the page's window, under the story's title.
        OtherVersion.tapOn(article.rlEdit);
        settle();
        String shown = OtherVersion.textsInside(article.nsvContent);
        // (?s) lets .* span line breaks, so the pattern only needs the title and then the new
        // comment, in that order, each followed by "|".
        assertTrue(shown, shown.matches("(?s).*城区新增三座口袋公园\\|.*公园很漂亮\\|.*"));
    }

    @Test
    public void anArticleShowsItsAccountsName() throws Exception {
        ArticleDetailActivity article = open(a -> ArticleDetailActivity.start(a, "a3"));
        assertEquals("文旅局", article.tvNameTitle.getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPraiseAndAShareOfAnArticleAreKept() throws Exception {
        login();
        ArticleDetailActivity article = open(a -> ArticleDetailActivity.start(a, "a2"));
        // The article starts unpraised at 0, so the counts of 1 checked later can only come from
        // this test's praise and share.
        assertEquals("0", article.tvPraise.getText().toString());
        article.tvPraise.performClick();
        settle();
        assertEquals("点赞成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        OtherVersion.tapOn(article.rlShare);
        host = article;
        // The share tap started BaseShareActivity from the article, so open reads it with article
        // as host.
        com.eldero.cx.activity.module.activity.BaseShareActivity share = open(a -> { });
        share.findViewById(R.id.ll_share_scene).performClick();
        settle();

        // A new plain host keeps open from reading a leftover intent of the article; the reopened
        // article must fetch its counts from the backend again.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleDetailActivity again = open(a -> ArticleDetailActivity.start(a, "a2"));
        // The praise is shown as selected and both counts read 1 on a fresh screen, so both were
        // stored on the backend.
        assertTrue(again.tvPraise.isSelected());
        assertEquals("1", again.tvPraise.getText().toString());
        assertEquals("1", again.tvShare.getText().toString());
    }

    @Test
    public void anEmptySearchIsRefusedAndASearchListsTheMatchingNewsAndKeepsTheWord() throws Exception {
        com.eldero.cx.activity.module.activity.SearchNewActivity search = open(com.eldero.cx.activity.module.activity.SearchNewActivity::start);
        search.findViewById(R.id.iv_title_right).performClick();
        // Idling the main looper runs the posted toast that refuses the empty search.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入内容进行搜索哦", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        search.titleBar.getCentreSearchEdit().setText("公园");
        Thread.sleep(900); // the title bar ignores a second tap within 800 ms
        search.findViewById(R.id.iv_title_right).performClick();
        settle();
        // The first tab (news) is the one shown.
        androidx.fragment.app.Fragment news = search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.eldero.cx.activity.module.fragment.SearchFragment && "1".equals(f.getArguments().getString("key_id")))
                .findFirst().get();
        RecyclerView list = news.getView().findViewById(R.id.rcv_list);
        java.util.List<PgcNewsBean> found = ((com.eldero.cx.activity.module.adapter.SearchNewsAdapter) list.getAdapter()).getData();
        assertEquals(1, found.size());
        assertEquals("城区新增三座口袋公园", found.get(0).getTitle());
        // The search word is also saved to history, read back here as the single word "公园".
        assertEquals("公园", com.eldero.cx.activity.utils.AdCache.getSearchHistory());
    }

    @Test
    public void aLiveOpensItsPage() throws Exception {
        HomeMediaBaseActivity live = open(a -> HomeMediaBaseActivity.start(a, "z1", "直播"));
        assertEquals("城市新闻直播", ((com.eldero.cx.activity.module.adapter.MediaAdapter) live.rcList.getAdapter()).getData().get(0).getTitle());
        layout(live.rcList);
        // The row at adapter position 1 is clicked to open the live page; its URL is the server
        // base plus page/live.
        live.rcList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(live).getNextStartedActivity();
        assertEquals(com.eldero.cx.activity.module.activity.SimpleBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "page/live", page.getStringExtra("url"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theVideoPageShowsColumnsAndHotVideosAndAColumnItsVideos() throws Exception {
        HomeVideoBaseActivity videos = open(a -> HomeVideoBaseActivity.start(a, "c2", "视窗"));
        assertEquals(2, videos.hotAdapter.getData().size());
        assertEquals("城市日报", videos.columnAdapter.getData().get(0).getTitle());
        OtherVersion.tapOn(videos.columnMoreLayout);
        assertEquals(HomeVideoColumnListActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
        layout(videos.rcList);
        layout(videos.columnRecycler);
        videos.columnRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        host = videos;
        HomeVideoColumnDetailActivity column = open(a -> { });
        // The column's (account's) three articles.
        assertEquals(3, ((com.eldero.cx.activity.module.adapter.HomeVideoColumnDetailAdapter) column.rcvList.getAdapter()).getData().size());
    }

    private static void layout(View list) {
        // A 4000 px tall exact layout gives every row of these short lists a bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** Starts a screen as its caller does, builds it from the intent and lets the backend answer. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Consumer<Activity> starter) throws Exception {
        // The starter must start an activity from host; the intent read is the next one not yet
        // consumed, so each start is read only once.
        starter.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The class comes from the intent's component name, and the unchecked cast to T holds only
        // if the caller assigns the result to that screen's type.
        T screen = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
        settle();
        return screen;
    }

    private void login() throws Exception {
        // Signs in the same seeded phone number used by the other test classes, so comments and
        // praise go out as that user.
        OtherVersion.signIn(server, "13800000001");
    }

}
