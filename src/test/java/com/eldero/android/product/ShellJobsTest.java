/*
 * Runs end-to-end Robolectric tests of the app's screens, models and plugins against a
 * BackendServer that setUp starts for each test and tearDown stops. Most tests build activities or
 * fragments, click or type into their views, and then poll with ShellTestSupport.waitFor until an
 * asynchronous answer shows up in a list, a toast, a started intent or a callback. Tests share
 * stored state with one another: the saved user, cached columns, preferences and the static events
 * fragment. They clear that state in finally blocks, with signOut, or with dropEventsPage. Private
 * helpers find views, count list rows, lay out and drag lists, and sign accounts in.
 */
package com.eldero.android.product;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.application.cxproject.AES;
import com.eldero.android.product.application.activity.OpinionActivity;
import com.eldero.android.product.application.cxproject.baoliao.activity.BaoLiaoTJActivity;
import com.eldero.android.product.application.cxproject.fuwu.activity.MyFuWuchaoshimoreActivity;
import com.eldero.android.product.application.cxproject.userlogin.activity.LoginWebviewActivity;
import com.eldero.android.product.application.cxproject.webview.fragment.CommonWebviewFragment;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.adapter.ColumnScrollAdapter;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.favorite.activity.FavoriteActivity;
import com.eldero.android.product.base.favorite.activity.FavouriteFatherActivity;
import com.eldero.android.product.base.favorite.fragment.BaoLiaoFavouriteFragment;
import com.eldero.android.product.application.cxproject.fuwu.fragment.CXInfoListBannerFragment;
import com.eldero.android.product.base.subscribe.activity.SubscribeListActivity;
import com.eldero.android.product.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.application.activity.MyWebviewActivity;
import com.eldero.android.product.application.activity.WebviewActivity;
import com.eldero.android.product.application.activity.SettingActivity;
import com.eldero.android.product.application.cxproject.baoliao.activity.JuBaoActivity;
import com.eldero.android.product.application.cxproject.baoliao.activity.MYMultilmageselectactivity;
import com.eldero.android.product.application.cxproject.baoliao.fragment.BaoLiaoInfoListFragment;
import com.eldero.android.product.application.cxproject.baoliao.activity.BaoLiaoCommentActivity;
import com.eldero.android.product.application.cxproject.fuwu.activity.FuwuSearchAcitivity;
import com.eldero.android.product.application.cxproject.fuwu.mvc.FuWuChaoshiEntity;
import com.eldero.android.product.application.cxproject.baoliao.mvc.BaoLiaoArticleContract;
import com.eldero.android.product.application.cxproject.baoliao.mvc.BaoLiaoArticleModel;
import com.eldero.android.product.application.cxproject.baoliao.mvc.BaoliaoBlf;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BaoLiaoEntity;
import com.eldero.android.product.application.cxproject.fuwu.FuWuchaoshimoreActivity;
import com.eldero.android.product.application.cxproject.huodong.fragment.CXHuodongFragment;
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenDetailActivity;
import com.eldero.android.product.application.cxproject.payment.activity.HSPaymentInfoActivity;
import com.eldero.android.product.application.cxproject.zhh.LearningActivty;
import com.eldero.android.product.application.cxproject.payment.fragment.HSPaymentSearchFragment;
import com.eldero.android.product.application.cxproject.mycenter.activity.MyPersonCenterActivity;
import com.eldero.android.product.application.cxproject.yuyin.activity.SpeechActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.cxproject.zhibo.fragment.CXZBFragment;
import com.eldero.android.product.application.cxproject.zhibo.fragment.ZBReviewFragment;
import com.eldero.android.product.application.mvp.OpinionConstract;
import com.eldero.android.product.application.mvp.OpinionEntity;
import com.eldero.android.product.application.mvp.OpinionPresenter;
import com.eldero.android.product.base.article.mvp.ArticleModel;
import com.eldero.android.product.application.pay.PayPlugin;
import com.eldero.android.product.application.pay.lib.EpSybJavaScript;
import com.eldero.android.product.application.receiver.MessageReceiver;
import com.eldero.android.product.base.article.activity.ArticleActivity;
import com.eldero.android.product.base.comment.activity.CommentActivity;
import com.eldero.android.product.base.comment.activity.CommentReplyActivity;
import com.eldero.android.product.base.comment.mvp.CommentConstract;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.comment.mvp.CommentModel;
import com.eldero.android.product.base.comment.mvp.CommentReplyConstract;
import com.eldero.android.product.base.indexFrame.activity.HomeSlideActivity;
import com.eldero.android.product.base.light.fragment.LightListFragment;
import com.eldero.android.product.base.light.view.AddView;
import com.eldero.android.product.base.light.view.MyAddView;
import com.eldero.android.product.base.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.base.offlineDownLoad.activity.OfflineInfolist;
import com.eldero.android.product.base.offlineDownLoad.activity.OfflineSingleContent;
import com.eldero.android.product.base.offlineDownLoad.dao.OfflineInfoData;
import com.eldero.android.product.base.offlineDownLoad.model.entity.OfflineSelectEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.message.mvp.MessageBlf;
import com.eldero.android.product.base.message.mvp.CommentMessageConstract;
import com.eldero.android.product.base.message.mvp.MessageConstract;
import com.eldero.android.product.base.splash.SplashActivity;
import com.eldero.android.product.base.subscribe.mvp.SubscribeConstract;
import com.eldero.android.product.base.subscribe.mvp.SubscribeClassifyEntity;
import com.eldero.android.product.base.subscribe.mvp.SubscribeEntity;
import com.eldero.android.product.base.subscribe.mvp.SubscribeModel;
import com.eldero.android.product.base.user.activity.UserCommonLogin;
import com.eldero.android.product.base.user.activity.UserCommonUpdatePass;
import com.eldero.android.product.base.user.activity.UserGroupLogin;
import com.eldero.android.product.base.user.activity.UserPhoneForget;
import com.eldero.android.product.base.user.activity.UserPhoneLogin;
import com.eldero.android.product.base.user.activity.UserPhoneRegisterOne;
import com.eldero.android.product.base.user.activity.UserPhoneRegisterTwo;
import com.eldero.android.product.base.user.activity.UserPhoneUpdatePass;
import com.eldero.android.product.base.user.mvp.UserConstract;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.base.user.mvp.UserModel;
import com.eldero.stub.server.BackendServer;
import com.tencent.android.tpush.XGPushBaseReceiver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.x;

import static com.eldero.cx.activity.OtherVersion.layOutAsAPhone;
import static com.eldero.cx.activity.OtherVersion.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older shell's jobs, each through its own code against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShellJobsTest {
    /**
     * The backend the current test talks to. A test may stop it and assign a new one, so this
     * field always names the instance that is running at the end.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // A new server for each test, so the SMS codes it records and the data tests add do not
        // carry over through the server.
        server = ShellTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Stops whichever server the field holds now, including one a test started after stopping
        // the first.
        server.stop();
    }

    /**
     * Builds the smallest entity an ArticleActivity reads from its "entity" extra: an info id, a
     * resource id and info type "1". For example, article("101", "11") opens article 101 of
     * resource 11.
     */
    private static InfoListEntity.InfoEntity article(String id, String resource) {
        InfoListEntity.InfoEntity e = new InfoListEntity.InfoEntity();
        e.setInfoId(id);
        e.setResourceId(resource);
        e.setInfoType("1");
        return e;
    }

    @Test
    public void splashOpensHomeWithChannelsColumnsAndList() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main looper is paused under Robolectric, so idleFor advances its clock 5 s and runs
        // the splash's delayed tasks at once, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // getNextStartedActivity pops the recorded start, so only the screen the splash opened is
        // checked here.
        assertEquals(HomeSlideActivity.class.getName(), next.getComponent().getClassName());
        HomeSlideActivity home = Robolectric.buildActivity(HomeSlideActivity.class, next).setup().get();
        // Rows are counted as adapter items minus header and footer views. The home's list must
        // reach exactly 2; any other count keeps the wait polling.
        assertTrue(ShellTestSupport.waitFor(() -> {
            ListView list = home.findViewById(R.id.infolist);
            return list != null && list.getAdapter() != null
                    && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2;
        }));
        // The texts come from the whole decor view, so a channel name in the bottom bar and a
        // column name in the tab strip are checked together.
        List<String> texts = ShellTestSupport.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("新闻") && texts.contains("我的") && texts.contains("要闻"));
    }

    /**
     * The home's list as the bottom bar's current channel shows it, once its rows are in and every request is answered:
     * the channels' answer, when it lands after the cached channels, rebuilds the bottom bar and selects 新闻 again.
     */
    private static ListView homeList(HomeSlideActivity home) {
        // An AtomicReference lets the lambda store the list. The list is looked up again on each
        // poll because a rebuilt bottom bar can replace it.
        AtomicReference<ListView> list = new AtomicReference<>();
        assertTrue(ShellTestSupport.waitFor(() -> {
            list.set(home.findViewById(R.id.infolist));
            // A non-empty list alone is not enough: requestsAnswered() is checked in the same
            // poll, so the list returned is not one that a later answer rebuilds.
            return list.get() != null && list.get().getAdapter() != null && requestsAnswered()
                    && list.get().getAdapter().getCount() - list.get().getHeaderViewsCount() - list.get().getFooterViewsCount() > 0;
        }));
        shadowOf(Looper.getMainLooper()).idle(); // the last answer, posted before its request ended
        return list.get();
    }

    /** No xUtils request running or waiting. */
    private static boolean requestsAnswered() {
        try {
            // HTTP_EXECUTOR is a private static field of xUtils's HttpTask, so it is read by
            // reflection, and get(null) works because it is static.
            java.lang.reflect.Field http = org.xutils.http.HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            http.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor requests = ((org.xutils.common.task.PriorityExecutor) http.get(null)).getThreadPoolExecutor();
            // The pool counts as idle only with no running thread and an empty queue. A request
            // that is queued but not yet started would otherwise look answered.
            return requests.getActiveCount() == 0 && requests.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field becomes an assertion failure, so a change in the library
            // fails the test instead of letting the wait pass.
            throw new AssertionError(e);
        }
    }

    @Test
    public void bottomBarSwitchesToNoticesAndBackToNews() {
        HomeSlideActivity home = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
        // homeList also waits for every request to end, so the news list is final before the bar
        // is clicked.
        ListView news = homeList(home);
        android.view.ViewGroup bar = home.findViewById(R.id.home_center_bottom);
        // The bottom bar's children are used by index: 0 is the news channel the list belongs to
        // and 1 is the next channel. idle runs the switch the click posted.
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list object kept from before is still a view. Once another channel shows, it is no
        // longer shown.
        assertTrue(!news.isShown());
        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // homeList is asked again instead of reusing news, because going back to child 0 can
        // rebuild the list. Its first row after the headers is built through shown().
        assertTrue(homeList(home).isShown());
        assertEquals("县城新建公园开放", ((TextView) shown(homeList(home), homeList(home).getHeaderViewsCount()).findViewById(R.id.infolist_item_title)).getText().toString());
    }

    @Test
    public void splashSkipAndPictureOpenTheirPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        android.view.View picture = splash.findViewById(R.id.splash_bg_iv);
        // The picture is clicked again on every poll until a start is recorded, so a click made
        // before the splash is ready does not fail the test.
        assertTrue(ShellTestSupport.waitFor(() -> {
            picture.performClick();
            return shadowOf(splash).peekNextStartedActivity() != null;
        }));
        // This start is popped here, so the next getNextStartedActivity sees only the one made by
        // the skip click.
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyWebviewActivity.class.getName(), link.getComponent().getClassName());
        android.view.View skip = splash.findViewById(R.id.splash_jump_rl);
        // The skip control must already be visible before it is clicked; a click on a hidden view
        // would still fire performClick.
        assertEquals(android.view.View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertEquals(HomeSlideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginScreenLinksOpenRegisterAndForgottenPasswordAndRefuseMissingApps() {
        UserGroupLogin login = Robolectric.buildActivity(UserGroupLogin.class).setup().get();
        // Each click is followed by popping its start, so every check reads the start made by the
        // click just before it.
        login.findViewById(R.id.user_login_register).performClick();
        assertEquals(UserPhoneRegisterOne.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        ((TextView) login.findViewById(R.id.user_login_account)).setText("13800000019");
        login.findViewById(R.id.user_login_updatepass).performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(UserPhoneForget.class.getName(), forgot.getComponent().getClassName());
        // The typed account travels to the forgotten-password screen under the "phoneStr" extra.
        assertEquals("13800000019", forgot.getStringExtra("phoneStr"));
        login.findViewById(R.id.user_login_wechat).performClick();
        // Under Robolectric the needed app is not installed, so the first third-party login
        // answers with the userlogin_install_noapp string as a toast.
        assertEquals(login.getString(R.string.userlogin_install_noapp), ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.user_login_qq).performClick();
        // The second third-party login ends in the 授权失败 toast, the latest one shown.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneLoginsForgottenPasswordOpensTheResetForTheTypedNumber() {
        UserPhoneLogin login = Robolectric.buildActivity(UserPhoneLogin.class).setup().get();
        // This screen passes the number under the "phone" extra, not the "phoneStr" key the group
        // login uses.
        typeIn(login, R.id.user_login_account, "13800000019");
        login.findViewById(R.id.user_updatepass_txt).performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(UserPhoneUpdatePass.class.getName(), forgot.getComponent().getClassName());
        assertEquals("13800000019", forgot.getStringExtra("phone"));
    }

    /**
     * Sets the text directly on the view with the given id, so the screen finds it there when its
     * button is clicked.
     */
    private void typeIn(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The code the backend sent to a phone, once the screen has asked for it. */
    private String codeSentTo(String phone) {
        // The code request finishes asynchronously, so the server's record for the phone is
        // polled, and the test fails if no code is ever recorded. The value is read again after
        // the wait.
        assertTrue(ShellTestSupport.waitFor(() -> server.smsCode(phone) != null));
        return server.smsCode(phone);
    }

    @Test
    public void phoneUsersRegisterChangeTheirPasswordAndLogIn() throws Exception {
        // Everything runs inside try/finally so that the saved users are removed even when an
        // assert fails. Later tests expect to start signed out.
        try {
            UserGroupLogin start = Robolectric.buildActivity(UserGroupLogin.class).setup().get();
            start.findViewById(R.id.user_login_register).performClick();
            // The first register screen is built from the intent the login's register link
            // started, with whatever extras it set.
            UserPhoneRegisterOne one = Robolectric.buildActivity(UserPhoneRegisterOne.class, shadowOf(start).getNextStartedActivity()).setup().get();
            typeIn(one, R.id.user_reg_phone, "13800000011");
            one.findViewById(R.id.user_sendcode_btn).performClick();
            typeIn(one, R.id.user_reg_code, codeSentTo("13800000011"));
            typeIn(one, R.id.user_reg_password, "secret1");
            one.findViewById(R.id.bt_reg_confirm).performClick();
            // Registering must leave a saved user whose login name is the number that was typed. A
            // new LoginModel reads it on each poll.
            assertTrue(ShellTestSupport.waitFor(() -> new LoginModel().getUserInfo() != null));
            assertEquals("13800000011", new LoginModel().getUserInfo().getLoginname());

            // The second register screen is built directly, with its "phoneStr" extra, instead of
            // through a click.
            Intent second = new Intent(RuntimeEnvironment.getApplication(), UserPhoneRegisterTwo.class).putExtra("phoneStr", "13800000012");
            UserPhoneRegisterTwo two = Robolectric.buildActivity(UserPhoneRegisterTwo.class, second).setup().get();
            two.findViewById(R.id.sendcode_btn).performClick();
            typeIn(two, R.id.user_register_code, codeSentTo("13800000012"));
            typeIn(two, R.id.user_register_password, "secret2");
            typeIn(two, R.id.user_register_confirm_password, "secret2");
            two.findViewById(R.id.user_register_submit).performClick();
            // Success is taken as the screen finishing, and the wait polls isFinishing until it
            // does.
            assertTrue(ShellTestSupport.waitFor(two::isFinishing));

            // This changes the password of the first number registered above. UserPhoneUpdatePass
            // reads that number from the "phone" extra.
            Intent change = new Intent(RuntimeEnvironment.getApplication(), UserPhoneUpdatePass.class).putExtra("phone", "13800000011");
            UserPhoneUpdatePass update = Robolectric.buildActivity(UserPhoneUpdatePass.class, change).setup().get();
            update.findViewById(R.id.sendcode_btn).performClick();
            typeIn(update, R.id.user_register_code, codeSentTo("13800000011"));
            typeIn(update, R.id.user_register_password, "secret3");
            typeIn(update, R.id.user_updatepass_confirm, "secret3");
            update.findViewById(R.id.user_register_submit).performClick();
            assertTrue(ShellTestSupport.waitFor(update::isFinishing));

            UserGroupLogin login = Robolectric.buildActivity(UserGroupLogin.class).setup().get();
            typeIn(login, R.id.user_login_account, "13800000011");
            typeIn(login, R.id.user_login_password, "secret1");
            login.findViewById(R.id.user_login_btn).performClick();
            // After the change the old password must be refused, with this exact toast text,
            // before the new one is tried.
            assertTrue(ShellTestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
            typeIn(login, R.id.user_login_password, "secret3");
            login.findViewById(R.id.user_login_btn).performClick();
            // Logging in with the changed password finishes the login screen.
            assertTrue(ShellTestSupport.waitFor(login::isFinishing));
        } finally {
            // Removes every saved UserInfoEntity, not only the users this test made.
            x.getDb(MyApplication.daoConfig).delete(UserInfoEntity.class);
        }
    }

    @Test
    public void registrationRefusesAPasswordUnderSixCharacters() {
        Intent second = new Intent(RuntimeEnvironment.getApplication(), UserPhoneRegisterTwo.class).putExtra("phoneStr", "13800000014");
        UserPhoneRegisterTwo two = Robolectric.buildActivity(UserPhoneRegisterTwo.class, second).setup().get();
        two.findViewById(R.id.sendcode_btn).performClick();
        typeIn(two, R.id.user_register_code, codeSentTo("13800000014"));
        // Five characters, one short of the six required. The toast is read right after the click
        // with no wait, so the length check must answer at once, on the main thread.
        typeIn(two, R.id.user_register_password, "abc12");
        typeIn(two, R.id.user_register_confirm_password, "abc12");
        two.findViewById(R.id.user_register_submit).performClick();
        assertEquals(two.getString(R.string.user_phone_register_password_error_length), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordResetCodeGoesToTheCorrectedEmail() {
        // The intent carries an old address. The address typed into user_loginname must win:
        // codeSentTo waits only for a code recorded under the typed address, so a code sent to the
        // old one runs the wait out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCommonUpdatePass.class).putExtra("loginEmail", "old@example.com");
        UserCommonUpdatePass update = Robolectric.buildActivity(UserCommonUpdatePass.class, intent).setup().get();
        typeIn(update, R.id.user_loginname, "user@example.com");
        update.findViewById(R.id.sendcode_btn).performClick();
        codeSentTo("user@example.com");
    }

    /** Writes the text in the comment dialog that the page's write button opened, and sends it. */
    private static void writeAndSend(android.app.Activity page, String text) {
        // the page's first list comes first, so that it can't arrive after the list that holds the new comment
        assertTrue(ShellTestSupport.waitFor(() -> page.findViewById(R.id.comment_progressbar).getVisibility() == android.view.View.GONE));
        tapOn(page.findViewById(R.id.comment_write));
        // the dialog the tap opened: the points popup of an earlier page's reading or comment may show at the same moment
        android.app.Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.eldero.android.product.view.CommentDialog && d.isShowing()).reduce((a, b) -> b).get();
        ((TextView) dialog.findViewById(R.id.comment_edit)).setText(text);
        // The dialog used is the last showing CommentDialog, because reduce((a, b) -> b) keeps the
        // final match. Its text is set before submit is clicked.
        dialog.findViewById(R.id.submit).performClick();
    }

    /** The rows a list shows below its headers, once there are the expected number. */
    private static android.view.View rowOnceListed(ListView list, int rows) {
        // Waits for exactly `rows` rows besides headers and footers. A different count keeps
        // polling until waitFor gives up, and the assert then fails.
        assertTrue(ShellTestSupport.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows));
        // Returns a freshly built view for the first position after the headers, not the view the
        // list has on screen.
        return shown(list, list.getHeaderViewsCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void commentsAndRepliesAreWrittenFromTheirPagesUnderTheWritersName() throws Exception {
        UserInfoEntity writer = new UserInfoEntity();
        // A comment-type user is saved before the pages open, so every comment and reply below is
        // posted under this account's name.
        writer.setType(LoginModel.TYPE_COMMENT);
        writer.setLoginid("9001");
        writer.setName("张建华");
        new LoginModel().saveUserInfo(writer);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                    .putExtra("TITLE_ID", "102").putExtra("RESOURCE_ID", "11").putExtra("CTYPE", "1");
            // The controller is kept so that this page can be taken through pause, stop and
            // destroy while its popup is still pending.
            ActivityController<CommentActivity> commentPage = Robolectric.buildActivity(CommentActivity.class, intent).setup();
            CommentActivity comments = commentPage.get();
            writeAndSend(comments, "办得好");
            // One row means the comment list for TITLE_ID 102 started empty and now holds only the
            // comment just sent. The name shows only its first character followed by two
            // asterisks.
            android.view.View comment = rowOnceListed(comments.findViewById(R.id.comment_list), 1);
            assertEquals("张**", ((TextView) comment.findViewById(R.id.comment_item_name)).getText().toString());
            // The points popup is a fragment tagged with the empty string. It is polled because it
            // is added only after the comment's answer arrives.
            assertTrue(ShellTestSupport.waitFor(() -> comments.getFragmentManager().findFragmentByTag("") != null)); // 评论奖励 +1
            commentPage.pause().stop().destroy(); // closed before the pop-up's 2 s are over
            // Three seconds run the popup's delayed task after its page is gone. The test only
            // needs this to pass without an error.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("entity", article("101", "11"))).setup().get();
            AtomicReference<android.app.Fragment> read = new AtomicReference<>(); // 阅读新闻奖励 +2, left alone
            assertTrue(ShellTestSupport.waitFor(() -> { read.set(article.getFragmentManager().findFragmentByTag("")); return read.get() != null; }));
            // The reading popup is left to its own timer. After 3 s it must no longer be added,
            // and it does not block the count below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertFalse(read.get().isAdded());
            // A new points page fetches the total. The expected 3 is the comment's 1 plus the
            // reading's 2.
            TextView total = Robolectric.buildActivity(CXJifenActivity.class).setup().get().findViewById(R.id.score_current);
            assertTrue(ShellTestSupport.waitFor(() -> "3".contentEquals(total.getText()))); // both still counted
            // aaa is the id of the article's comment list. It holds the one comment that was added
            // to article 101.
            TextView replies = rowOnceListed(article.findViewById(R.id.aaa), 1).findViewById(R.id.comment_item_reply);
            assertEquals("0条回复>", replies.getText().toString());
            // Clicking the reply count starts the reply screen, which is then built from that
            // started intent.
            replies.performClick();
            CommentReplyActivity replyPage = Robolectric.buildActivity(CommentReplyActivity.class, shadowOf(article).getNextStartedActivity()).setup().get();
            writeAndSend(replyPage, "同意");
            // One reply row, written under the same masked name as the comment.
            android.view.View reply = rowOnceListed(replyPage.findViewById(R.id.comment_list), 1);
            assertEquals("张**", ((TextView) reply.findViewById(R.id.comment_item_name)).getText().toString());

            // The tip-off comment screen takes the tip-off's id from "BROKE_ID"; here it is
            // tip-off 9.
            Intent tipOff = new Intent(RuntimeEnvironment.getApplication(), BaoLiaoCommentActivity.class).putExtra("BROKE_ID", "9");
            BaoLiaoCommentActivity tipOffComments = Robolectric.buildActivity(BaoLiaoCommentActivity.class, tipOff).setup().get();
            writeAndSend(tipOffComments, "已经修好了");
            rowOnceListed(tipOffComments.findViewById(R.id.comment_list), 1);

            AtomicReference<List<CommentEntity.InfolistBean>> page = new AtomicReference<>();
            // The callback only records the list, so a failed request leaves the reference null
            // and the wait runs out.
            CommentConstract.RequestDataCallback listed = new CommentConstract.RequestDataCallback() {
                @Override
                public void requestSuccessed(List<CommentEntity.InfolistBean> l) {
                    page.set(l);
                }

                @Override
                public void requestSuccessed(String autoaudit) {
                }

                @Override
                public void requestFailed(String msg) {
                }
            };
            // Asks CommentModel directly for the first listing of info 101 in resource 11. The
            // comment written above must report one reply.
            new CommentModel().requestCommentList("101", "11", "0", "1", 0, listed);
            assertTrue(ShellTestSupport.waitFor(() -> page.get() != null));
            assertEquals("1", page.get().get(0).getReplynum());
            // Clearing the reference first lets the next wait tell the new answer from the old
            // one.
            page.set(null);
            // A second listing with "501" and 1 must answer with an empty list rather than fail or
            // repeat the earlier rows.
            new CommentModel().requestCommentList("101", "11", "501", "1", 1, listed);
            assertTrue(ShellTestSupport.waitFor(() -> page.get() != null));
            assertTrue(page.get().isEmpty());
        } finally {
            // The finally block removes every saved user, so the comment account does not leak
            // into later tests.
            x.getDb(MyApplication.daoConfig).delete(UserInfoEntity.class);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void newsRowsShowTheirTitles() throws Exception {
        // homeList waits for the news list and for all requests to end before its first row is
        // read.
        ListView news = homeList(Robolectric.buildActivity(HomeSlideActivity.class).setup().get());
        // The first item after the headers is the top news row, built by the adapter for checking.
        android.view.View row = shown(news, news.getHeaderViewsCount());
        assertEquals("县城新建公园开放", ((TextView) row.findViewById(R.id.infolist_item_title)).getText().toString());
        assertEquals("县融媒体中心", ((TextView) row.findViewById(R.id.infolist_item_source)).getText().toString());
        rowKindsShowTheirContent(columnList(1), 15); // 民生: a row of each news kind
        // The events fragment is held in a static field. Clearing it after each home lets the next
        // home build its own.
        dropEventsPage();
        rowKindsShowTheirContent(columnList(5), 3); // 活动: an event row among the news rows
        dropEventsPage();
    }

    /** Each row shows its title (the big picture alone has none) and its pictures, within 700 px at 1080x1920. */
    private static void rowKindsShowTheirContent(ListView kinds, int rows) {
        // Waits until the column lists exactly `rows` items, so the loop below sees the full set.
        rowOnceListed(kinds, rows);
        for (int i = kinds.getHeaderViewsCount(); i < kinds.getAdapter().getCount() - kinds.getFooterViewsCount(); i++) {
            InfoListEntity.InfoEntity item = (InfoListEntity.InfoEntity) kinds.getAdapter().getItem(i);
            // setSelection moves row i into the window, and layOutAsAPhone lays the list out. Row
            // i's view is then the child at i minus the first visible position.
            kinds.setSelection(i);
            layOutAsAPhone(kinds);
            android.view.View shownRow = kinds.getChildAt(i - kinds.getFirstVisiblePosition());
            // Each row is named by its list type and title, so a failed assert says which kind of
            // row broke.
            String kind = item.getListType() + " " + item.getInfotitle();
            // Every row kind must fit within 700 px of height.
            assertTrue(kind + ": " + shownRow.getHeight() + " px", shownRow.getHeight() <= 700);
            // List type "111" is exempt from the title check; every other kind must show its title
            // somewhere in the row.
            assertTrue(kind, "111".equals(item.getListType()) || ShellTestSupport.texts(shownRow).contains(item.getInfotitle()));
            // The picture count is the number of comma-separated image URLs. "" gives 0 and
            // "a.jpg,b.jpg" gives 2. A trailing comma adds nothing, because split drops trailing
            // empty strings.
            int pictures = item.getImageurl().isEmpty() ? 0 : item.getImageurl().split(",").length;
            // The count is polled until it equals the expected number exactly, so a row with too
            // many loaded pictures fails as well.
            assertTrue(kind, ShellTestSupport.waitFor(() -> loadedPictures(shownRow) == pictures));
        }
    }

    /** The pictures under a view that Glide has loaded into their ImageViews. */
    private static int loadedPictures(android.view.View v) {
        int n = 0;
        if (v instanceof android.widget.ImageView) {
            // A new DrawableImageViewTarget over the view reads the Glide request stored on that
            // view. This finds the request Glide started for it without holding the original
            // target.
            com.bumptech.glide.request.Request load = new com.bumptech.glide.request.target.DrawableImageViewTarget((android.widget.ImageView) v).getRequest();
            // One is counted only when a request exists and has completed.
            n += load != null && load.isComplete() ? 1 : 0;
        }
        // Recurses into every child, summing loaded pictures. For example, a row with three
        // thumbnails of which two finished gives 2.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            n += loadedPictures(((android.view.ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    @Test
    public void articlePageShowsItsDateAsText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("entity", article("102", "11"));
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        AtomicReference<WebView> web = new AtomicReference<>();
        // The web view may be added after the screen is set up, so it is searched for again on
        // each poll until content has been loaded into it.
        assertTrue(ShellTestSupport.waitFor(() -> {
            web.set(findWebView(activity.getWindow().getDecorView()));
            return web.get() != null && shadowOf(web.get()).getLastLoadDataWithBaseURL() != null;
        }));
        // Today's date in yyyy-MM-dd, formatted in the JVM's default time zone. The page must show
        // it right after the source name and a space.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(shadowOf(web.get()).getLastLoadDataWithBaseURL().data.contains("县融媒体中心 " + today));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void loggedOutMinePageHidesLogoutAndSendsToLoginWhereTheSeededEmailSignsIn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // its countdown starts the home
        assertTrue(ShellTestSupport.waitFor(() -> "2".equals(com.fenghj.android.utilslibrary.SPUtils.init().getString("login_type", "")))); // the splash's answer sets the login type
        // The home is built from the intent the splash started, so it gets whatever extras the
        // splash put there.
        ActivityController<HomeSlideActivity> home = Robolectric.buildActivity(HomeSlideActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        homeList(home.get());
        android.view.ViewGroup bar = home.get().findViewById(R.id.home_center_bottom);
        // Child 2 of the bottom bar is the channel that holds the account's page; idle runs the
        // switch the click posted.
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While nobody is signed in, the logout entry must be GONE.
        assertEquals(android.view.View.GONE, home.get().findViewById(R.id.home_right_logout).getVisibility());
        tapOn(home.get().findViewById(R.id.home_right_user_name)); // 立即登录
        // The tap on the user name must have started the common login screen; next builds it.
        UserCommonLogin login = next(home.get(), UserCommonLogin.class);
        // The home is paused and stopped while the login screen is on top, so restart().resume()
        // later runs the same lifecycle as coming back from login.
        home.pause().stop();
        try {
            typeIn(login, R.id.user_login_account, "lixiaomei@county-news.example");
            typeIn(login, R.id.user_login_password, "lxm-2025");
            tapOn(login.findViewById(R.id.user_login_btn)); // 登录
            // The first password is wrong on purpose; the exact toast text is awaited before the
            // right one is typed.
            assertTrue(ShellTestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
            typeIn(login, R.id.user_login_password, "lxm-2026");
            tapOn(login.findViewById(R.id.user_login_btn));
            // A successful login finishes the login screen.
            assertTrue(ShellTestSupport.waitFor(login::isFinishing));
            // Coming back to the home must refresh the account's name and show the logout entry
            // again.
            home.restart().resume();
            assertEquals("李晓梅", ((TextView) home.get().findViewById(R.id.home_right_user_name)).getText().toString());
            assertEquals(android.view.View.VISIBLE, home.get().findViewById(R.id.home_right_logout).getVisibility());
        } finally {
            // The seeded account is saved under login id 9001, so that id is what gets signed out.
            signOut("9002");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void minePagesSettingWordOpensTheSettings() throws Exception {
        // signIn saves a comment-type user, so MineFragment builds its signed-in layout.
        signIn("u12", "居民");
        try {
            // A plain FragmentActivity hosts the fragment, and commitNow has its views in place
            // before the tap.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, com.eldero.android.product.application.cxproject.mycenter.MineFragment.newInstance()).commitNow();
            tapOn(((android.view.ViewGroup) host.findViewById(R.id.content_setting)).getChildAt(0)); // its word
            assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        } finally {
            signOut("u12");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void servicesSearchListsTheServicesByName() {
        FuwuSearchAcitivity search = Robolectric.buildActivity(FuwuSearchAcitivity.class).setup().get();
        TextView keyword = search.findViewById(R.id.search_et);
        keyword.setText("公安");
        // onEditorAction with IME_ACTION_SEARCH runs the field's search as the keyboard's search
        // key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = search.findViewById(R.id.list);
        rowOnceListed(list, 1);
        // The one result is read from the adapter's item after the headers, through its resource
        // name.
        assertEquals("县公安", ((FuWuChaoshiEntity) list.getAdapter().getItem(list.getHeaderViewsCount())).getResourcename());
        tapOn(((android.view.ViewGroup) search.findViewById(R.id.ll_back)).getChildAt(0)); // 返回
        // Tapping the back word finishes the search screen at once, without a wait.
        assertTrue(search.isFinishing());
    }

    @Test
    public void columnManagerShowsTheChannelsColumns() throws Exception {
        HomeSlideActivity home = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
        homeList(home);
        // Clicking rl_tb opens the column manager as a dialog, and the latest shown dialog is
        // taken as that one.
        home.findViewById(R.id.rl_tb).performClick();
        android.app.Dialog manager = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView shown = manager.findViewById(R.id.mine_channel_rv);
        // Six columns are expected in the first RecyclerView. The wait covers the adapter arriving
        // later.
        assertTrue(ShellTestSupport.waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 6));
        // The second RecyclerView only has to have a layout manager set.
        assertNotNull(((androidx.recyclerview.widget.RecyclerView) manager.findViewById(R.id.more_rv)).getLayoutManager());
    }

    /** The list of the home's column at the index, once the column is shown. */
    private static ListView columnList(int column) {
        // Builds a new home for each call, then returns the list of the column at that index.
        return columnList(Robolectric.buildActivity(HomeSlideActivity.class).setup().get(), column);
    }

    private static ListView columnList(HomeSlideActivity home, int column) {
        // homeList waits until the first column is listed and every request has ended before the
        // pager is moved.
        homeList(home);
        androidx.viewpager.widget.ViewPager columns = home.findViewById(R.id.column_vp);
        columns.setCurrentItem(column, false); // at once: a smooth scroll runs as the window draws
        // idle runs the page change, so the fragment at that index has its view.
        shadowOf(Looper.getMainLooper()).idle();
        // getItem(column) is expected to hand back the fragment the pager shows, and its view
        // holds the list.
        return ((androidx.fragment.app.FragmentStatePagerAdapter) columns.getAdapter()).getItem(column).getView().findViewById(R.id.infolist);
    }

    @Test
    public void videoRowsShowTheirPlayer() {
        // Column 1 is expected to list 15 rows of mixed kinds.
        ListView list = columnList(1);
        rowOnceListed(list, 15);
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard video = null;
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // List type "11" marks a video row. When there are several, the last one's player is
            // kept.
            if ("11".equals(((InfoListEntity.InfoEntity) list.getAdapter().getItem(i)).getListType())) {
                video = shown(list, i).findViewById(R.id.infolist_item_video);
            }
        }
        // The player's title view shows the video row's title.
        assertEquals("民生访谈：老旧小区改造", video.titleTextView.getText().toString());
    }

    @Test
    public void audioPlayedInAColumnIsReleasedWhenTheHomeCloses() {
        String sound = "https://audio.county-news.example/a/411.mp3";
        // Registers the audio URL with ShadowMediaPlayer as 320000 ms long with a 0 ms preparation
        // delay, so the player can prepare and play without a network.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.parse(sound)),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(320000, 0));
        AtomicReference<android.media.MediaPlayer> player = new AtomicReference<>();
        // The create listener captures whichever MediaPlayer the app makes, so its state can be
        // checked after the home is gone.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((made, shadow) -> player.set(made));
        ActivityController<HomeSlideActivity> home = Robolectric.buildActivity(HomeSlideActivity.class).setup();
        // The same home is used instead of columnList(1), so it can be destroyed through this
        // controller.
        ListView list = columnList(home.get(), 1); // 民生
        rowOnceListed(list, 15);
        int row = list.getHeaderViewsCount();
        while (!"14".equals(((InfoListEntity.InfoEntity) list.getAdapter().getItem(row)).getListType())) row++;
        // The audio icon of the first row whose list type is "14" starts the playback.
        shown(list, row).findViewById(R.id.rl_iv_audio).performClick();
        // isPlaying must become true before the screen is left, or the release check would prove
        // nothing.
        assertTrue(ShellTestSupport.waitFor(() -> player.get() != null && player.get().isPlaying()));
        home.pause().stop().destroy(); // the screen is left
        com.bumptech.glide.Glide.with(RuntimeEnvironment.getApplication()).resumeRequests(); // paused by the list's onDestroy
        // END is the state a MediaPlayer enters after release(), so closing the home must have
        // released the player.
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(player.get()).getState());
    }

    @Test
    public void columnsShownAgainListTheirRowsWithoutAPull() {
        ActivityController<HomeSlideActivity> shown = Robolectric.buildActivity(HomeSlideActivity.class).setup();
        homeList(shown.get());
        androidx.viewpager.widget.ViewPager columns = shown.get().findViewById(R.id.column_vp);
        // Columns are found by title through the adapter's title list, not by a fixed index.
        ColumnScrollAdapter adapter = (ColumnScrollAdapter) columns.getAdapter();
        String[] titles = {"活动", "要闻", "民生", "活动"};
        // Each title's expected row count, in the same order as titles.
        int[] rows = {3, 2, 15, 3};
        // 活动 is visited first and last, so its second showing must list its 3 rows again from a
        // view the pager had dropped.
        for (int t = 0; t < titles.length; t++) {
            int column = adapter.getTitleList().indexOf(titles[t]);
            // The jump is made without smooth scrolling, and idle runs it, before the column's
            // list is checked.
            columns.setCurrentItem(column, false);
            shadowOf(Looper.getMainLooper()).idle();
            rowOnceListed(adapter.getItem(column).getView().findViewById(R.id.infolist), rows[t]);
        }
        shown.pause().stop().destroy(); // closed while 活动 shows: its fragment is one shared instance that other screens add again
    }

    @Test
    public void articleShowsItsContentAndComments() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("entity", article("101", "11"));
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        AtomicReference<WebView> web = new AtomicReference<>();
        assertTrue(ShellTestSupport.waitFor(() -> {
            web.set(findWebView(activity.getWindow().getDecorView()));
            // The article's content arrives through loadDataWithBaseURL; the wait polls until data
            // has been given to the page.
            return web.get() != null && shadowOf(web.get()).getLastLoadDataWithBaseURL() != null;
        }));
        // The page's data must contain the article's body text.
        assertTrue(shadowOf(web.get()).getLastLoadDataWithBaseURL().data.contains("新公园今天向市民开放"));
    }

    @Test
    public void articlesCommentButtonScrollsItsCommentsIntoTheWindow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("entity", article("101", "11"));
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        // aaa is the article's comment list and tuijianyuedu its recommended list. Both are filled
        // first, so the page's full height is known before the button scrolls.
        ListView comments = activity.findViewById(R.id.aaa);
        rowOnceListed(comments, 1);
        ListView recommended = activity.findViewById(R.id.tuijianyuedu);
        assertTrue(ShellTestSupport.waitFor(() -> recommended.getAdapter().getCount() > 0));
        activity.findViewById(R.id.content_comment).performClick();
        // One second runs the scroll the comment button started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        comments.getChildAt(0).getLocationInWindow(at);
        int window = activity.getWindow().getDecorView().getHeight();
        // The first comment row must lie wholly inside the window: its top at or below 0 and its
        // bottom no lower than the decor view's height.
        assertTrue("first comment at y=" + at[1] + " of " + window, at[1] >= 0 && at[1] + comments.getChildAt(0).getHeight() <= window);
    }

    @Test
    public void articleSettingsClosedWithoutAChoiceKeepTheNightMode() {
        // Night mode is stored as 2 before the page opens.
        com.fenghj.android.utilslibrary.SPUtils.init().putInt("isnight", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("entity", article("101", "11"));
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        assertTrue(ShellTestSupport.waitFor(() -> findWebView(activity.getWindow().getDecorView()) != null
                && shadowOf(findWebView(activity.getWindow().getDecorView())).getLastLoadDataWithBaseURL() != null));
        activity.findViewById(R.id.content_shezhi_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_miss).performClick();
        // Closing the settings dialog with dialog_miss must leave 2. The default 1 passed to
        // getInt would show that the key had been removed.
        assertEquals(2, com.fenghj.android.utilslibrary.SPUtils.init().getInt("isnight", 1));
    }

    @Test
    public void articleRetriedAfterAFailedLoadShowsInItsOnePage() {
        // The server is stopped before the page asks, so its first load fails and the no-data view
        // appears.
        server.stop(); // no network when the article opens
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("entity", article("101", "11"));
        ActivityController<ArticleActivity> shown = Robolectric.buildActivity(ArticleActivity.class, intent).setup();
        android.view.View noData = shown.get().findViewById(R.id.rl_nodata);
        // The no-data view becomes visible once the failed request has answered.
        assertTrue(ShellTestSupport.waitFor(() -> noData.getVisibility() == android.view.View.VISIBLE));
        server = ShellTestSupport.startBackend(); // the network is back
        // Clicking the no-data view retries the load against the new server.
        noData.performClick();
        android.view.ViewGroup page = shown.get().findViewById(R.id.webview_linearlayout);
        // The last child of webview_linearlayout is the web view that gets the content.
        assertTrue(ShellTestSupport.waitFor(() -> shadowOf((WebView) page.getChildAt(page.getChildCount() - 1)).getLastLoadDataWithBaseURL() != null));
        // Exactly one child must remain, so the retry reused or replaced the page instead of
        // adding a second one.
        assertEquals(1, page.getChildCount());
        shown.pause().stop().destroy();
    }

    @Test
    public void articlesFileLinkThatNoAppOpensLeavesThePageOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("entity", article("101", "11"));
        ActivityController<ArticleActivity> shown = Robolectric.buildActivity(ArticleActivity.class, intent).setup();
        WebView page = findWebView(shown.get().getWindow().getDecorView());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as on a phone: no app here takes ftp
        // shouldOverrideUrlLoading is called on the page's client directly with an ftp link, as
        // the WebView would call it for a tapped link.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ftp://files.county-news.example/notice.pdf");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the button's listener runs
        // Pressing the dialog's positive button must leave the article open even though no
        // activity can take the link.
        assertFalse(shown.get().isFinishing());
        // Activity checking is switched off again before the page is destroyed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        shown.pause().stop().destroy();
    }

    @Test
    public void fontSizePickedInTheDialogIsStoredAsThatSize() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("entity", article("101", "11"));
        ActivityController<ArticleActivity> shown = Robolectric.buildActivity(ArticleActivity.class, intent).setup();
        assertTrue(ShellTestSupport.waitFor(() -> findWebView(shown.get().getWindow().getDecorView()) != null
                && shadowOf(findWebView(shown.get().getWindow().getDecorView())).getLastLoadDataWithBaseURL() != null));
        // The font dialog opens only after the content is loaded, as the wait above ensures.
        shown.get().findViewById(R.id.font_set).performClick();
        androidx.appcompat.app.AlertDialog sizes = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        sizes.getListView().performItemClick(null, 2, 2); // 小
        // The positive button stores the picked size, and idle runs its listener.
        sizes.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item position 2 is expected to be stored as font_pos 0, so the dialog's order and the
        // stored index differ.
        assertEquals(0, com.fenghj.android.utilslibrary.SPUtils.init().getInt("font_pos", 1)); // small, as the article and the seekbar read it
        shown.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void articlesBackWordClosesThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("entity", article("101", "11"));
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        // The comment list is filled first, so the page's own loading is done before the back word
        // is tapped.
        rowOnceListed(activity.findViewById(R.id.aaa), 1);
        tapOn(((android.view.ViewGroup) activity.findViewById(R.id.content_back)).getChildAt(0)); // its word
        // The back word finishes the article without a wait.
        assertTrue(activity.isFinishing());
    }

    /**
     * Searches depth first in child order and returns the first WebView found, or null when the
     * tree holds none.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void commentIsAddedToTheArticlesComments() {
        AtomicReference<List<CommentEntity.InfolistBean>> list = new AtomicReference<>();
        // Posting and listing are chained inside one callback: a successful post asks for the list
        // of info 102.
        CommentConstract.RequestDataCallback cb = new CommentConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<CommentEntity.InfolistBean> l) {
                list.set(l);
            }

            @Override
            public void requestSuccessed(String autoaudit) {
                // This callback passes itself as the list's callback, so the list answer arrives
                // in requestSuccessed(List).
                new CommentModel().requestCommentList("102", "11", "0", "1", 0, this);
            }

            @Override
            public void requestFailed(String msg) {
                // A failure sets an empty list, so the size assert fails at once instead of the
                // wait running out.
                list.set(new ArrayList<>());
            }
        };
        // The comment goes to info 102 in resource 11. The list is then expected to hold exactly
        // this one comment.
        new CommentModel().requestComment("102", "11", "很好的活动", "", "居民", "1", cb);
        assertTrue(ShellTestSupport.waitFor(() -> list.get() != null));
        assertEquals(1, list.get().size());
    }

    @Test
    public void phoneRegistrationWithTheSmsCodeThenLogin() {
        UserModel model = new UserModel();
        AtomicReference<String> result = new AtomicReference<>();
        UserConstract.RequestCallback cb = new UserConstract.RequestCallback() {
            @Override
            public void requestSuccessed(UserInfoEntity entity) {
                result.set("ok");
            }

            @Override
            public void requestFailed(String msg) {
                result.set(msg);
            }
        };
        // A code is asked for first, so the server records one for the number.
        model.requestPhoneCode("13800000001", cb);
        assertTrue(ShellTestSupport.waitFor(() -> result.get() != null));
        UserInfoEntity user = new UserInfoEntity();
        user.setType("1");
        user.setLoginid("13800000001");
        user.setPassword("secret1");
        // A code that is sure to be wrong: if the server's code is 000000 the test uses 111111,
        // otherwise it uses 000000.
        user.setCode("000000".equals(server.smsCode("13800000001")) ? "111111" : "000000");
        // The result is cleared before each request, so each wait sees only the answer to that
        // request.
        result.set(null);
        model.requestRegister(user, true, cb);
        assertTrue(ShellTestSupport.waitFor(() -> result.get() != null));
        // A wrong code must be refused with the message 验证码错误.
        assertEquals("验证码错误", result.get());
        // The real code the server recorded is used for the registration that has to succeed.
        user.setCode(server.smsCode("13800000001"));
        result.set(null);
        model.requestRegister(user, true, cb);
        assertTrue(ShellTestSupport.waitFor(() -> result.get() != null));
        result.set(null);
        model.requestLogin("13800000001", "secret1", "1", cb);
        assertTrue(ShellTestSupport.waitFor(() -> result.get() != null));
        assertEquals("ok", result.get());
        // A successful login leaves a saved user whose login name is the number.
        assertEquals("13800000001", new LoginModel().getUserInfo().getLoginname());
        result.set(null);
        // A new code is asked for; the server's latest code for the number is used for the next
        // call.
        model.requestPhoneCode("13800000001", cb);
        assertTrue(ShellTestSupport.waitFor(() -> result.get() != null));
        user.setCode(server.smsCode("13800000001"));
        user.setPassword("secret2");
        result.set(null);
        // With false instead of true, the same call changes the password of the existing number:
        // afterwards the old secret1 is refused.
        model.requestRegister(user, false, cb);
        assertTrue(ShellTestSupport.waitFor(() -> result.get() != null));
        result.set(null);
        model.requestLogin("13800000001", "secret1", "1", cb);
        assertTrue(ShellTestSupport.waitFor(() -> result.get() != null));
        // The login with the old password must answer 账号或密码错误.
        assertEquals("账号或密码错误", result.get());
    }

    @Test
    public void subscribingAddsTheColumnToMySubscriptions() {
        SubscribeModel model = new SubscribeModel();
        AtomicReference<List<SubscribeEntity.ResourceBean>> mine = new AtomicReference<>();
        // One callback runs the whole chain. The first list answer adds column 32 for u1.
        // requestSuccessed then sets an empty list as a marker and asks for u1's subscriptions.
        // The second list answer, arriving with the marker set, stores them.
        SubscribeConstract.RequestDataCallback cb = new SubscribeConstract.RequestDataCallback() {
            @Override
            public void requestClassSuccessed(List<SubscribeClassifyEntity.ClassesBean> list) {
            }

            @Override
            public void requestListSuccessed(List<SubscribeEntity.ResourceBean> list) {
                // A null reference means this is the answer to requestBookcates, not to the later
                // request for my subscriptions.
                if (mine.get() == null) {
                    model.requestAddcCates("32", "u1", 1, this);
                } else {
                    mine.set(list);
                }
            }

            @Override
            public void requestSuccessed() {
                // The empty list marks that the subscribe call succeeded. The wait needs a
                // non-empty list, so it keeps polling until the real answer arrives.
                mine.set(new ArrayList<>());
                model.requestMyCateslist("u1", this);
            }

            @Override
            public void requestFailed(String msg) {
            }
        };
        model.requestBookcates(cb);
        assertTrue(ShellTestSupport.waitFor(() -> mine.get() != null && !mine.get().isEmpty()));
        // The first subscription listed is the column just added, shown by its resource name.
        assertEquals("县公安", mine.get().get(0).getResourcename());
    }

    @Test
    public void pushMessagesAreListedAndStored() {
        AtomicReference<List<InfoListEntity.InfoEntity>> list = new AtomicReference<>();
        // An empty id and page 1 ask for the whole first page of push messages.
        new MessageBlf().requestInfoList("", 1, new MessageConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> l) {
                list.set(l);
            }

            @Override
            public void requestFailed(String msg) {
            }
        });
        assertTrue(ShellTestSupport.waitFor(() -> list.get() != null));
        // The backend is expected to answer with 33 messages.
        assertEquals(33, list.get().size());
        AtomicReference<List<InfoListEntity.InfoEntity>> stored = new AtomicReference<>();
        // The stored copy is read next. The callback must run before getInfoList returns, because
        // its size is asserted on the very next line with no wait.
        new MessageBlf().getInfoList(stored::set);
        assertEquals(33, stored.get().size());
    }

    @Test
    public void commentRepliesThatCannotLoadReportTheFailure() {
        // With the server stopped, the comment-reply request has to fail.
        server.stop(); // no network
        AtomicReference<String> answer = new AtomicReference<>();
        new MessageBlf().getCommentMsgList("1", 1, new CommentMessageConstract.RequestDataCallbacks() {
            @Override
            public void onCommentMsgSuccess(List<CommentEntity.InfolistBean> infoList) {
                answer.set("listed");
            }

            @Override
            public void onCommentMsgFail() {
                answer.set("failed");
            }
        });
        assertTrue(ShellTestSupport.waitFor(() -> answer.get() != null));
        // The failure callback must be the one that runs, not the success callback with an empty
        // list.
        assertEquals("failed", answer.get());
    }

    @Test
    public void clickedPushOpensItsArticle() {
        // A clicked push is built the way the push receiver delivers it: action type 0 and custom
        // content naming article 103.
        Intent push = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).putExtra("type", XGPushBaseReceiver.TYPE_CLICKED)
                .putExtra("actionType", 0L).putExtra("customContent", "{\"id\":\"103\"}");
        // onReceive is called directly, with the application as its context.
        new MessageReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue(ShellTestSupport.waitFor(() -> {
            // The start is recorded on the application, because the receiver has no activity to
            // start it from.
            started.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return started.get() != null;
        }));
        // The clicked push must open ArticleActivity.
        assertEquals(ArticleActivity.class.getName(), started.get().getComponent().getClassName());
    }

    @Test
    public void aliPayWithoutAlipayReportsThePaymentFailed() throws Exception {
        // create() alone is enough here: the plugin needs an activity for CordovaInterfaceImpl,
        // not a visible screen.
        SplashActivity host = Robolectric.buildActivity(SplashActivity.class).create().get();
        PayPlugin plugin = new PayPlugin();
        // The plugin is initialised by name with null for the web view and preferences, so it is
        // not used with a live page.
        plugin.privateInitialize("PayPlugin", new CordovaInterfaceImpl(host), null, null);
        AtomicReference<String> answer = new AtomicReference<>();
        // A CallbackContext without a web view, whose sendPluginResult is overridden to record the
        // result's message.
        plugin.execute("aliPay", new JSONArray("[\"order=1\"]"), new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult result) {
                answer.set(result.getMessage());
            }
        });
        assertTrue(ShellTestSupport.waitFor(() -> answer.get() != null));
        // The message is JSON that carries a JSON string, so inside it the status appears with
        // escaped quotes. The Java literal is the text \"status\":\"2\".
        assertTrue(answer.get(), answer.get().contains("\\\"status\\\":\\\"2\\\""));
    }

    @Test
    public void pagePayRequestReachesTheWechatListener() {
        AtomicReference<String> prepay = new AtomicReference<>();
        // The URL consumer does nothing: this test checks only that the listener is called.
        EpSybJavaScript js = new EpSybJavaScript(url -> {
        });
        // The cast picks the listener type, so addListener registers the lambda as the pay
        // listener.
        js.addListener((EpSybJavaScript.OnWechatPayListener) (appId, partnerId, prepayId, pkg, nonce, time, sign) -> prepay.set(prepayId));
        // Pay type "2" with an orderInfo query string. The listener must receive its prepayId, p1.
        js.startPay("{\"type\":\"2\",\"orderInfo\":\"appId=a&prepayId=p1&sign=s\"}");
        assertEquals("p1", prepay.get());
    }

    @Test
    public void pageWechatPayWithoutOrderInfoIsIgnored() {
        AtomicReference<String> prepay = new AtomicReference<>();
        EpSybJavaScript js = new EpSybJavaScript(url -> {
        });
        js.addListener((EpSybJavaScript.OnWechatPayListener) (appId, partnerId, prepayId, pkg, nonce, time, sign) -> prepay.set("asked"));
        // Without orderInfo, the listener must never be called, so the reference stays null.
        js.startPay("{\"type\":\"2\"}");
        assertNull(prepay.get());
    }

    @Test
    public void payResultWithAnApostropheReachesThePageWhole() throws Exception {
        AtomicReference<String> loaded = new AtomicReference<>();
        // The consumer records the javascript: URL the page would be given.
        new EpSybJavaScript(loaded::set).setPayResult(false, "支付失败'请重试", EpSybJavaScript.PAY_TYPE_WECHAT);
        String call = loaded.get();
        assertTrue(call, call.startsWith("javascript:onPayResult(") && call.endsWith(")"));
        // The text between the brackets is parsed as a JSON value: a string literal whose content
        // is itself a JSON object.
        org.json.JSONTokener argument = new org.json.JSONTokener(call.substring("javascript:onPayResult(".length(), call.length() - 1));
        // The apostrophe must arrive inside msg unchanged.
        assertEquals("支付失败'请重试", new org.json.JSONObject((String) argument.nextValue()).getString("msg"));
        // more() false means nothing follows the literal, so the apostrophe did not cut the call
        // short or leave extra text behind.
        assertFalse(argument.more());
    }

    @Test
    public void feedbackIsSentAndListed() {
        AtomicReference<List<OpinionEntity>> listed = new AtomicReference<>();
        OpinionPresenter presenter = new OpinionPresenter();
        // A view stub: only showRefresh and toastSuccessed act. The rest stay empty, so a failure
        // leaves the reference null and the wait runs out.
        presenter.attachView(new OpinionConstract.View() {
            @Override
            public void showRefresh(List<OpinionEntity> list) {
                listed.set(list);
            }

            @Override
            public void showMore(List<OpinionEntity> list) {
            }

            @Override
            public void showRefreshError() {
            }

            @Override
            public void showMoreError() {
            }

            @Override
            public void toastSuccessed(String msg) {
                // A successful upload asks the presenter to refresh, and its answer is what the
                // test waits for.
                presenter.requestRefresh();
            }

            @Override
            public void toastFailed(String msg) {
            }

            @Override
            public void setPresenter() {
            }
        });
        presenter.uploadFeed("公交站牌看不清", "13800000002");
        assertTrue(ShellTestSupport.waitFor(() -> listed.get() != null));
        // The newest feedback is expected first in the refreshed list.
        assertEquals("公交站牌看不清", listed.get().get(0).getContent());
    }

    @Test
    public void articleIsKeptAndDroppedFromTheUsersFavourites() {
        AtomicReference<String> kept = new AtomicReference<>();
        // Type "1" keeps article 101 for u1; the callback's value must echo "1".
        new ArticleModel().requestsoucang("101", "u1", "1", kept::set);
        assertTrue(ShellTestSupport.waitFor(() -> kept.get() != null));
        assertEquals("1", kept.get());
        AtomicReference<String> dropped = new AtomicReference<>();
        // Type "2" drops it again, and the callback's value must be "2".
        new ArticleModel().requestsoucang("101", "u1", "2", dropped::set);
        assertTrue(ShellTestSupport.waitFor(() -> dropped.get() != null));
        assertEquals("2", dropped.get());
    }

    @Test
    public void personCenterShowsTheUsersFavouriteCount() throws Exception {
        UserInfoEntity user = new UserInfoEntity();
        user.setType(LoginModel.TYPE_COMMENT);
        user.setLoginid("u2");
        user.setName("居民");
        // The saved user is the one MyPersonCenterActivity shows. The article is kept for the same
        // id before the screen opens.
        new LoginModel().saveUserInfo(user);
        AtomicReference<String> kept = new AtomicReference<>();
        new ArticleModel().requestsoucang("102", "u2", "1", kept::set);
        assertTrue(ShellTestSupport.waitFor(() -> kept.get() != null));
        try {
            MyPersonCenterActivity center = Robolectric.buildActivity(MyPersonCenterActivity.class).setup().get();
            TextView count = center.findViewById(R.id.tv_sc_count);
            // The favourite count is fetched after the screen opens, so it is polled until it
            // reads "1".
            assertTrue(count.getText().toString(), ShellTestSupport.waitFor(() -> "1".contentEquals(count.getText())));
            assertEquals("居民", ((TextView) center.findViewById(R.id.tv_name)).getText().toString());
        } finally {
            // Only this test's user is removed, selected by its login id.
            x.getDb(MyApplication.daoConfig).delete(UserInfoEntity.class, WhereBuilder.b("loginid", "=", "u2"));
        }
    }

    @Test
    public void lightAppsShowTheWeatherOfTheStoredCity() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The light-app list of resource "11" shows the weather of the stored city at its top.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LightListFragment.newInstance("11")).commitNow();
        TextView weather = host.findViewById(R.id.weather_temp_txt);
        // The weather line arrives asynchronously, so it is polled until it reads 晴.
        assertTrue(weather.getText().toString(), ShellTestSupport.waitFor(() -> "晴".contentEquals(weather.getText())));
        assertEquals("8℃~19℃", ((TextView) host.findViewById(R.id.temperature_txt)).getText().toString());
        assertEquals("北京", ((TextView) host.findViewById(R.id.city_txt)).getText().toString());
    }

    @Test
    public void healthRecordsLinksCarryTheIdNumberEncrypted() throws Exception {
        ColumnEntity.ResourceEntity records = new ColumnEntity.ResourceEntity();
        records.setResourceId("991");
        records.setResourceName("健康档案");
        records.setParid("990");
        records.setLightapptype("1");
        records.setLightappurl("https://records.example/");
        records.setSpec("zhihuiyiliao");
        // The records app is stored as a child of resource 990, which is where the grid looks for
        // its apps.
        x.getDb(MyApplication.daoConfig).save(records);
        ColumnEntity.ResourceEntity section = new ColumnEntity.ResourceEntity();
        section.setResourceId("990");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The grid is built from the stored children of section 990, and position 0 is the records
        // app saved above.
        android.widget.GridView apps = new AddView(host).LifeAddGradView(section, 0).findViewById(R.id.apply_grid_view);
        apps.performItemClick(null, 0, 0); // signed out: the app waits for the sign-in
        assertEquals(LoginWebviewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        UserInfoEntity user = new UserInfoEntity();
        user.setType(LoginModel.TYPE_COMMENT);
        user.setLoginid("u14");
        user.setAuthlevel("3");
        user.setIdNum("330102199001011234");
        // A certified user (authlevel 3) with an id number is saved only after the first click, so
        // that click ran while signed out.
        new LoginModel().saveUserInfo(user);
        try {
            // Posting 登录成功 on RxBus lets the waiting app go on now that a user is saved. The start
            // it makes is recorded as the first link.
            RxBus.getInstace().post("登录成功", null);
            List<String> links = new ArrayList<>();
            links.add(shadowOf(host).getNextStartedActivity().getStringExtra(MyWebviewActivity.URL));
            apps.performItemClick(null, 0, 0);
            // The second link comes from clicking again while signed in. The third comes from the
            // grid MyAddView builds for the same section.
            links.add(shadowOf(host).getNextStartedActivity().getStringExtra(MyWebviewActivity.URL));
            ((android.widget.GridView) new MyAddView(host).LifeAddGradView(section).findViewById(R.id.apply_grid_view)).performItemClick(null, 0, 0);
            links.add(shadowOf(host).getNextStartedActivity().getStringExtra(MyWebviewActivity.URL));
            for (String link : links) {
                // No link may carry the raw id number.
                assertFalse(link, link.contains("330102199001011234"));
                // The key is the text between "key=" and the first '&', so the key has to come
                // before any other parameter in the link.
                String key = link.substring(link.indexOf("key=") + 4, link.indexOf('&'));
                // idCard is everything after "idCard=", so it has to be the last parameter. Its
                // value must equal AES.Encrypt of the id number with that key.
                assertEquals(link, AES.Encrypt("330102199001011234", key), link.substring(link.indexOf("idCard=") + 7));
            }
        } finally {
            signOut("u14");
            // The stored apps are removed by their parent id, so other tests do not find the
            // records app.
            x.getDb(MyApplication.daoConfig).delete(ColumnEntity.ResourceEntity.class, WhereBuilder.b("parid", "=", "990"));
        }
    }

    @Test
    public void offlinePackageListsItsArticleAndMarksItReadOnceOpened() throws Exception {
        // The article's json.txt is written where OfflineInfolist looks for the package of
        // category 11: the res11/11 directory, in a folder named after info 101.
        File info = new File(BaseConfig.OFFLINE_FILEDOWNLOAD + "res11/11/info101");
        // mkdirs returns false when the directories already exist, so an existing directory is
        // accepted too.
        assertTrue(info.mkdirs() || info.isDirectory());
        Files.write(new File(info, "json.txt").toPath(),
                "{\"title\":\"县城新建公园开放\",\"source\":\"县融媒体中心\",\"content\":\"<p>新公园</p>\"}".getBytes(StandardCharsets.UTF_8));
        OfflineSelectEntity pack = new OfflineSelectEntity();
        pack.setCateId("11");
        pack.setCateName("要闻");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfflineInfolist.class).putExtra("offlineSelectEntity", pack);
        OfflineInfolist infolist = Robolectric.buildActivity(OfflineInfolist.class, open).setup().get();
        ListView list = infolist.findViewById(R.id.offline_list);
        // The one article written above must be the list's only row.
        assertTrue(ShellTestSupport.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1));
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        // The row is opened with startActivityForResult, so the content screen's intent is read
        // from the for-result record.
        Intent read = shadowOf(infolist).getNextStartedActivityForResult().intent;
        assertEquals(OfflineSingleContent.class.getName(), read.getComponent().getClassName());
        OfflineSingleContent content = Robolectric.buildActivity(OfflineSingleContent.class, read).setup().get();
        // onActivityResult is called by hand with request code 303 and the content screen's own
        // result code and intent.
        infolist.onActivityResult(303, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
        // After that result, article 101 must be marked as read in OfflineInfoData.
        assertTrue(new OfflineInfoData(infolist).hasReaded("101"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void dictationWithoutTheSpeechServiceSaysRecordingFailed() {
        SpeechActivity speech = Robolectric.buildActivity(SpeechActivity.class).setup().get();
        // A single ACTION_DOWN on the normal button starts recording, and idle runs what it posts.
        speech.findViewById(R.id.normal).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Without the speech service, recording fails and the screen shows this toast.
        assertEquals("录音失败，请检查你的麦克风权限", ShadowToast.getTextOfLatestToast());
        // The prompt text stays as it was after the failure.
        assertEquals("请说话···", ((TextView) speech.findViewById(R.id.txt01)).getText().toString());
        tapOn(((android.view.ViewGroup) speech.findViewById(R.id.rl_left_back_btn)).getChildAt(0)); // 返回
        assertTrue(speech.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void signingInEarnsTheDaysPoints() throws Exception {
        // The saved user makes the points page show this account's tasks.
        signIn("u3", "居民");
        // as on a first start: the columns that an earlier test's home kept outlive the flags in its preferences
        x.getDb(MyApplication.daoConfig).delete(com.eldero.android.product.base.column.mvp.ColumnEntity.ResourceEntity.class);
        try {
            HomeSlideActivity home = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
            // homeList waits until the news channel's requests have ended before the bar is
            // clicked.
            homeList(home);
            ((android.view.ViewGroup) home.findViewById(R.id.home_center_bottom)).getChildAt(3).performClick(); // 便民
            AtomicReference<android.view.View> columns = new AtomicReference<>();
            // The channel's columns are searched for in every child fragment of every fragment,
            // because the pager sits two fragment levels down.
            assertTrue(ShellTestSupport.waitFor(() -> {
                for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                    for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                        androidx.viewpager.widget.ViewPager vp = c.isVisible() ? c.getView().findViewById(R.id.column_vp) : null;
                        // 便民's own columns: 新闻's stay visible until the tap's switch has run
                        if (vp != null && vp.getAdapter() instanceof ColumnScrollAdapter
                                && ((ColumnScrollAdapter) vp.getAdapter()).getTitleList().contains("个人中心")) columns.set(c.getView());
                    }
                }
                // The wait ends only when a visible pager whose titles include 个人中心 has been
                // found.
                return columns.get() != null;
            }));
            androidx.viewpager.widget.ViewPager pager = columns.get().findViewById(R.id.column_vp);
            ColumnScrollAdapter adapter = (ColumnScrollAdapter) pager.getAdapter();
            // The index of 个人中心 in the adapter's titles, used for both the tab and the page.
            int centre = adapter.getTitleList().indexOf("个人中心");
            assertTrue(ShellTestSupport.waitFor(() -> adapter.getItem(0).getView() != null && showsRows(adapter.getItem(0).getView()))); // 服务 listed first
            ((com.google.android.material.tabs.TabLayout) columns.get().findViewById(R.id.column_tl)).getTabAt(centre).view.performClick(); // past the strip's width
            // One second runs the tab's change of page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pager.computeScroll(); // the frame that ends the pager's scroll to the page (nothing draws frames here)
            // The page's view must exist before its points entry is tapped.
            assertTrue(ShellTestSupport.waitFor(() -> adapter.getItem(centre).getView() != null));
            tapOn(adapter.getItem(centre).getView().findViewById(R.id.rl_my_jifen)); // 我的积分
            // The 我的积分 tap must have started CXJifenActivity, which next builds.
            CXJifenActivity points = next(home, CXJifenActivity.class);
            TextView total = points.findViewById(R.id.score_current);
            // the page asks for the summary on create and again on resume: both answers are in before 签到, else the
            // later one, counted before the sign-in, can land after it and set 签到 back
            assertTrue(ShellTestSupport.waitFor(() -> "0".contentEquals(total.getText()) && requestsAnswered()));
            // tasks, scores and views line up by index: views[i] holds the score view and the
            // state view of tasks[i].
            String[] tasks = {"签到", "评论", "阅读新闻", "分享新闻", "收藏新闻", "打开服务", "上传爆料", "爆料审核通过", "点赞爆料"};
            String[] scores = {"+5", "+1", "+2", "+5", "+1", "+1", "+5", "+10", "+1"};
            int[][] views = {{R.id.tv_01_style, R.id.tv_qiandao}, {R.id.tv_02_style, R.id.tv_pinglun}, {R.id.tv_03_style, R.id.tv_read},
                    {R.id.tv_04_style, R.id.tv_share}, {R.id.tv_05_style, R.id.tv_dianzan_news}, {R.id.tv_06_style, R.id.tv_fuwu},
                    {R.id.tv_07_style, R.id.tv_upload_baoliao}, {R.id.tv_09_style, R.id.tv_baoliao_check}, {R.id.tv_08_style, R.id.tv_dianzan_baoliao}};
            for (int i = 0; i < tasks.length; i++) {
                // The first task's state reads 签到 (the sign-in control itself); every other task
                // reads 未完成.
                assertEquals(List.of(scores[i], i == 0 ? "签到" : "未完成"), taskRow(points, tasks[i], views[i][0], views[i][1]));
            }
            tapOn(points.findViewById(R.id.tv_qiandao)); // 签到
            // The sign-in answers asynchronously, so its state is polled until it reads 已签到.
            assertTrue(ShellTestSupport.waitFor(() -> "已签到".contentEquals(((TextView) points.findViewById(R.id.tv_qiandao)).getText())));
            assertEquals(List.of("+5", "已签到"), taskRow(points, "签到", R.id.tv_01_style, R.id.tv_qiandao));
            // The total goes from 0 to 5, the sign-in's +5.
            assertEquals("5", total.getText().toString());
            tapOn(points.findViewById(R.id.tv_jfmx)); // 积分明细
            ListView detail = next(points, CXJifenDetailActivity.class).findViewById(R.id.listview_myjifen);
            // The detail list must hold exactly one record, the sign-in.
            assertTrue(ShellTestSupport.waitFor(() -> detail.getAdapter() != null && detail.getAdapter().getCount() == 1));
            // The detail list has no header here, so position 0 is its first record.
            android.view.View row = shown(detail, 0);
            assertEquals("签到", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
            assertEquals("+5", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
        } finally {
            // The finally block signs u3 out, so later tests do not inherit it.
            signOut("u3");
        }
    }

    /** A task's row on the points page at 1080x1920: its name as a word (its state may say the same) with its score and state beside it, their centres within the name's height; their texts. */
    private static List<String> taskRow(android.app.Activity page, String name, int score, int state) {
        List<TextView> words = new ArrayList<>();
        // Words are gathered from the root layOutAsAPhone returns for the score view. Exactly one
        // unnamed TextView may read the task's name.
        collectWords(layOutAsAPhone(page.findViewById(score)), name, words);
        assertEquals(name, 1, words.size());
        int[] at = new int[2], in = new int[2];
        // The word's window position and height form the band each of the two views must sit in.
        words.get(0).getLocationInWindow(at);
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{score, state}) {
            TextView v = page.findViewById(id);
            v.getLocationInWindow(in);
            // Each view must be shown and have its centre strictly inside the word's band. For
            // example, a word at y=400 that is 50 high accepts centres from 401 to 449.
            assertTrue(name, v.isShown() && in[1] + v.getHeight() / 2 > at[1] && in[1] + v.getHeight() / 2 < at[1] + words.get(0).getHeight());
            texts.add(v.getText().toString());
        }
        // The texts come back as score then state, for example [+5, 签到].
        return texts;
    }

    private static void collectWords(android.view.View v, String word, List<TextView> out) {
        // Only TextViews without an id count, so the state view, which has an id and can read 签到
        // too, is not taken for the task's name.
        if (v instanceof TextView && v.getId() == android.view.View.NO_ID && word.contentEquals(((TextView) v).getText())) out.add((TextView) v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            collectWords(((android.view.ViewGroup) v).getChildAt(i), word, out);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void settingsClearTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        // 2048 zero bytes in the cache directory, which the settings show as 2.00KB.
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2.00KB", ((TextView) settings.findViewById(R.id.tv_cache)).getText().toString());
        tapOn(settings.findViewById(R.id.tv_qkhc)); // 清空缓存
        // This dialog's negative button is the one that confirms clearing; idle runs its work.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!cached.exists());
        // Once cleared, the file is gone and the size reads 0B.
        assertEquals("0B", ((TextView) settings.findViewById(R.id.tv_cache)).getText().toString());
    }

    @Test
    public void tipOffIsSubmittedAndListed() {
        AtomicReference<Integer> answer = new AtomicReference<>();
        // The handler records the message code the tip-off call sends back on the main looper.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            answer.set(msg.what);
            return true;
        });
        // Null for the five optional arguments: the tip-off is sent with title, text, two "1"
        // flags and a phone number.
        new BaoliaoBlf(RuntimeEnvironment.getApplication(), handler).requestputbaoliao("u4", "路灯不亮", "新华路的路灯坏了", "1", "1",
                null, null, null, null, null, "13800000003");
        assertTrue(ShellTestSupport.waitFor(() -> answer.get() != null));
        // 100 is the code expected after a successful submit.
        assertEquals(100, (int) answer.get());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BaoLiaoInfoListFragment.newInstance("402")).commitNow();
        ListView list = host.findViewById(R.id.infolist);
        // List 402 must then hold 3 rows, with the new tip-off first.
        assertTrue(ShellTestSupport.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3));
        assertEquals("路灯不亮", ((BaoLiaoEntity) list.getAdapter().getItem(list.getHeaderViewsCount())).getTitle());
    }

    @Test
    public void eventsColumnListsItsEvents() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The events fragment of resource "11", with "1" and 0 as its other arguments.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CXHuodongFragment.newInstance("11", "1", 0)).commitNow();
        ListView list = host.findViewById(R.id.infolist);
        // Two event rows must be listed; the first one's title is read.
        android.view.View row = rowOnceListed(list, 2);
        assertEquals("县城新建公园开放", ((TextView) row.findViewById(R.id.infolist_item_title)).getText().toString());
        layOutAsAPhone(list); // its rows across the window
        // The first row after the headers must span 1080 px.
        assertEquals(1080, list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).getWidth());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cordovaPageOpensWithItsTitle() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // intentActivity records a start on the host, and the next line builds MyWebviewActivity
        // from it.
        MyWebviewActivity.intentActivity(host, server.url() + "jmp/interfaces/infodetail.do?titleid=101", "详情", "1", "");
        MyWebviewActivity web = Robolectric.buildActivity(MyWebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The screen must stay open on its own after setup.
        assertTrue(!web.isFinishing());
        assertEquals("详情", ((TextView) web.findViewById(R.id.webview_title)).getText().toString());
        tapOn(((android.view.ViewGroup) web.findViewById(R.id.top_close_r1)).getChildAt(0)); // 关闭
        assertTrue(web.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void webPagesTitleBarCloseEndsItsScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // true is passed as the fragment's third argument; the close tap must then finish the host
        // itself.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CommonWebviewFragment.newInstance(server.url(), "详情", true)).commitNow();
        tapOn(((android.view.ViewGroup) host.findViewById(R.id.top_close_r1)).getChildAt(0)); // 关闭
        assertTrue(host.isFinishing());
    }

    @Test
    public void cordovaPageHidesItsErrorOnceAPageLoads() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String url = server.url() + "jmp/interfaces/infodetail.do?titleid=101";
        MyWebviewActivity.intentActivity(host, url, "详情", "1", "");
        MyWebviewActivity web = Robolectric.buildActivity(MyWebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.cordova_webview);
        // The client's callbacks are driven by hand to set the order of events, which a real load
        // would not fix.
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, url, null); // the connection fails once, then the page loads
        client.onReceivedError(page, android.webkit.WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url);
        client.onPageFinished(page, url);
        // A started load followed by an error and then a finish leaves the error view visible.
        assertEquals(android.view.View.VISIBLE, web.findViewById(R.id.error_rl).getVisibility());
        client.onPageStarted(page, url, null);
        client.onPageFinished(page, url);
        // A later start and finish with no error must hide the error view again.
        assertEquals(android.view.View.GONE, web.findViewById(R.id.error_rl).getVisibility());
    }

    @Test
    public void webLinkOpensWithItsOwnParameterAndTheCorpId() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The link already has a query, so the corpId parameter must be added after '&' rather
        // than '?'.
        WebviewActivity.intentActivity(host, server.url() + "m/show.php?id=5", "", "", "");
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.cordova_webview);
        // The load happens after setup, so the last loaded URL is polled.
        assertTrue(ShellTestSupport.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null));
        assertEquals(server.url() + "m/show.php?id=5&corpId=changxing", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void servicesPageListsTheClassesAndTheirServices() throws Exception {
        UserInfoEntity user = new UserInfoEntity();
        user.setType(LoginModel.TYPE_COMMENT);
        user.setLoginid("u5");
        // The saved user lets the services screen fetch its lists; it is removed in the finally
        // block.
        new LoginModel().saveUserInfo(user);
        try {
            FuWuchaoshimoreActivity services = Robolectric.buildActivity(FuWuchaoshimoreActivity.class).setup().get();
            ListView classes = services.findViewById(R.id.ls_fuwuchaoshifather);
            ListView columns = services.findViewById(R.id.ls_fuwuchaoshison);
            // One class on the left and two services in that class on the right.
            assertTrue(ShellTestSupport.waitFor(() -> classes.getAdapter().getCount() == 1 && columns.getAdapter().getCount() == 2));
        } finally {
            x.getDb(MyApplication.daoConfig).delete(UserInfoEntity.class, WhereBuilder.b("loginid", "=", "u5"));
        }
    }

    @Test
    public void mapShowsTheRouteFromHereToThePlace() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.9);
        here.setLongitude(119.9);
        here.setTime(System.currentTimeMillis());
        // The GPS provider is enabled and given a fix, so the map screen has a current place to
        // route from.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LBSMapActivity.class)
                .putExtra("lat", "30.86").putExtra("lng", "119.91").putExtra("address", "县政府");
        LBSMapActivity map = Robolectric.buildActivity(LBSMapActivity.class, intent).setup().get();
        AtomicReference<String> url = new AtomicReference<>();
        assertTrue(ShellTestSupport.waitFor(() -> {
            WebView view = findWebView(map.getWindow().getDecorView());
            url.set(view == null ? null : shadowOf(view).getLastLoadedUrl());
            // Only a URL that contains "direction" counts. An earlier load of another page keeps
            // the wait polling.
            return url.get() != null && url.get().contains("direction");
        }));
        // Origin and destination both appear as latlng pairs with their values unchanged, for
        // example origin=latlng:30.9,119.9.
        assertTrue(url.get(), url.get().contains("origin=latlng:30.9,119.9") && url.get().contains("destination=latlng:30.86,119.91"));
    }

    @Test
    public void tvFeeSearchShowsTheCustomersBill() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HSPaymentSearchFragment.newInstance()).commitNow();
        ((TextView) host.findViewById(R.id.ed_input)).setText("10069276782");
        // The search starts a fetch, and its answer starts the bill screen, so the start is polled
        // for.
        host.findViewById(R.id.btn_search).performClick();
        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue(ShellTestSupport.waitFor(() -> {
            started.set(shadowOf(host).getNextStartedActivity());
            return started.get() != null;
        }));
        HSPaymentInfoActivity info = Robolectric.buildActivity(HSPaymentInfoActivity.class, started.get()).setup().get();
        // The bill screen shows the account holder's name and the amount due as 26元.
        assertEquals("王建国", ((TextView) info.findViewById(R.id.tv_account_name)).getText().toString());
        assertEquals("26元", ((TextView) info.findViewById(R.id.tv_pay_money)).getText().toString());
    }

    @Test
    public void tvFeeSearchForANumberNotOnFileShowsNoBill() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HSPaymentSearchFragment.newInstance()).commitNow();
        ((TextView) host.findViewById(R.id.ed_input)).setText("10069276783");
        host.findViewById(R.id.btn_search).performClick();
        // The latest dialog right after the click is the waiting dialog the search opened.
        android.app.Dialog wait = ShadowDialog.getLatestDialog();
        // The wait ends when that dialog closes, which means the answer has arrived.
        assertTrue(ShellTestSupport.waitFor(() -> !wait.isShowing()));
        // For a number the backend does not know, no screen is started.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void learningAppDownloadsInTheBackground() {
        LearningActivty learning = Robolectric.buildActivity(LearningActivty.class).setup().get();
        // The download button hands one request to the system DownloadManager.
        learning.findViewById(R.id.btn_download).performClick();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow counts the enqueued requests; exactly one is expected.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("开始在后台下载..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipOffCommentIsAddedToItsComments() {
        BaoLiaoArticleModel model = new BaoLiaoArticleModel();
        AtomicReference<List<CommentEntity.InfolistBean>> comments = new AtomicReference<>();
        // The listing callback only records the list. A failure leaves it null, and the wait runs
        // out.
        BaoLiaoArticleContract.RequestDataCallback listed = new BaoLiaoArticleContract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<CommentEntity.InfolistBean> list) {
                comments.set(list);
            }

            @Override
            public void requestFailed(String msg) {
            }
        };
        // Submitting the comment on tip-off 9 as u4 asks, once it succeeds, for the first page of
        // that tip-off's comments.
        model.submitComment("9", "u4", "居民", "已经修好了", new BaoLiaoArticleContract.CommentSubmitCallBack() {
            @Override
            public void requestSuccess(String autoaudit) {
                model.requestCommentList("9", "0", 1, listed);
            }

            @Override
            public void requestFail(String msg) {
            }
        });
        assertTrue(ShellTestSupport.waitFor(() -> comments.get() != null));
        // The newest comment is listed first; its text is read through getContext.
        assertEquals("已经修好了", comments.get().get(0).getContext());
    }

    @Test
    public void replyIsAddedToTheCommentsReplies() {
        CommentModel model = new CommentModel();
        AtomicReference<List<CommentEntity.InfolistBean>> replies = new AtomicReference<>();
        // A successful submit asks for the replies of comment 501. A failed listing sets an empty
        // list, so the size check fails at once.
        CommentReplyConstract.RequestCallback cb = new CommentReplyConstract.RequestCallback() {
            @Override
            public void OnRequestSuccessCallback(List<CommentEntity.InfolistBean> list) {
                replies.set(list);
            }

            @Override
            public void OnRequestFailCallback(String msg) {
                replies.set(new ArrayList<>());
            }

            @Override
            public void OnSubMitSuccessCallback(String msg) {
                model.getCommentReportList("501", 1, this);
            }
        };
        // The reply goes from u1 to comment 501.
        model.submitReportContent("u1", "501", "同意", "长兴", cb);
        assertTrue(ShellTestSupport.waitFor(() -> replies.get() != null));
        // Exactly one reply is expected, so comment 501 starts this test with none.
        assertEquals(1, replies.get().size());
        assertEquals("同意", replies.get().get(0).getContext());
    }

    @Test
    public void replyPagesLoadMoreEndsAndKeepsItsReplies() {
        CommentModel model = new CommentModel();
        AtomicReference<String> sent = new AtomicReference<>();
        // The reply is sent first. The screen below must then list it on its first page.
        model.submitReportContent("u1", "501", "同意", "长兴", new CommentReplyConstract.RequestCallback() {
            @Override
            public void OnRequestSuccessCallback(List<CommentEntity.InfolistBean> list) {
            }

            @Override
            public void OnRequestFailCallback(String msg) {
                // Either answer sets the reference, so the wait ends on success and on failure
                // alike.
                sent.set(msg);
            }

            @Override
            public void OnSubMitSuccessCallback(String msg) {
                sent.set(msg);
            }
        });
        assertTrue(ShellTestSupport.waitFor(() -> sent.get() != null));
        CommentEntity.InfolistBean comment = new CommentEntity.InfolistBean();
        comment.setCommentid("501");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page opens for comment 501 from a host activity, and the start it records is built
        // into the screen.
        CommentReplyActivity.intent(host, comment, 1);
        CommentReplyActivity page = Robolectric.buildActivity(CommentReplyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ListView replies = page.findViewById(R.id.comment_list);
        rowOnceListed(replies, 1);
        // The adapter's last position is the footer, a TextView that loads more when clicked.
        TextView footer = (TextView) shown(replies, replies.getAdapter().getCount() - 1);
        footer.performClick(); // the second page is empty
        // The footer must go back to 加载更多 once the empty page has answered.
        assertTrue(ShellTestSupport.waitFor(() -> "加载更多".contentEquals(footer.getText())));
        // An empty second page must not show the no-data view.
        assertEquals(android.view.View.GONE, page.findViewById(R.id.comment_nodata).getVisibility());
        // The one reply from the first page is kept.
        assertEquals(1, replies.getAdapter().getCount() - replies.getHeaderViewsCount() - replies.getFooterViewsCount());
    }
    /** The view that the list shows at a position (a header or a row). */
    private static android.view.View shown(ListView list, int position) {
        // Builds a new view with no convertView, so it is never the view the list has on screen.
        // Positions count headers, so the first row is at getHeaderViewsCount().
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void liveColumnShowsTheCurrentLiveAndThePastOnes() throws Exception {
        // no columns cached by an earlier test: the past lives awaited below are the page's answer, after which it sets its list no more
        x.getDb(MyApplication.daoConfig).delete(com.eldero.android.product.base.column.mvp.ColumnEntity.ResourceEntity.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The live column of resource "5"; its list must end with two past broadcasts as rows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CXZBFragment.newInstance("5")).commitNow();
        ListView list = host.findViewById(R.id.infolist);
        assertTrue(ShellTestSupport.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        TextView now = null;
        // The current broadcast sits in one of the headers, so the headers are searched for its
        // title view.
        for (int i = 0; i < list.getHeaderViewsCount() && now == null; i++) now = shown(list, i).findViewById(R.id.zhibo_top_title);
        assertEquals("县政府常务会议", now.getText().toString());
        // The first row after the headers is the first past broadcast.
        TextView past = shown(list, list.getHeaderViewsCount()).findViewById(R.id.zhibo_top_title);
        assertEquals("民生议事厅 第一期", past.getText().toString());
        android.view.View tv = null;
        // The TV entry also sits in a header and is found the same way.
        for (int i = 0; i < list.getHeaderViewsCount() && tv == null; i++) tv = shown(list, i).findViewById(R.id.rl_dianshi);
        tapOn(((android.view.ViewGroup) tv).getChildAt(0)); // 看电视
        // Tapping it starts WrapFragmentActivity.
        assertEquals(WrapFragmentActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void replayPageListsThePastBroadcastsBelowTheCurrentOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ZBReviewFragment.newInstance("269", "看电视")).commitNow();
        android.widget.GridView grid = null;
        ListView list = host.findViewById(R.id.infolist);
        // The grid of past broadcasts is in a header; pastOnes is its effectively final copy for
        // the lambda.
        for (int i = 0; i < list.getHeaderViewsCount() && grid == null; i++) grid = shown(list, i).findViewById(R.id.gv_zb_ago);
        android.widget.GridView pastOnes = grid;
        // The grid's adapter fills later, so its count is polled until there are 2.
        assertTrue(ShellTestSupport.waitFor(() -> pastOnes.getAdapter().getCount() == 2));
        assertEquals("长兴新闻 12月11日", ((TextView) pastOnes.getAdapter().getView(0, null, pastOnes).findViewById(R.id.tv_item_title)).getText().toString());
    }

    @Test
    public void tipOffIsLikedAndReportedByItsReader() throws Exception {
        AtomicReference<Integer> answer = new AtomicReference<>();
        new BaoliaoBlf(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper(), msg -> {
            answer.set(msg.what);
            return true;
        })).requestputbaoliao("u4", "井盖缺失", "人民路井盖缺失", "1", "1", null, null, null, null, null, "13800000003");
        assertTrue(ShellTestSupport.waitFor(() -> answer.get() != null));
        UserInfoEntity user = new UserInfoEntity();
        user.setType(LoginModel.TYPE_COMMENT);
        user.setLoginid("u2");
        user.setName("居民");
        // The reader is a separate user from u4, who sent the tip-off.
        new LoginModel().saveUserInfo(user);
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BaoLiaoInfoListFragment.newInstance("402")).commitNow();
            ListView list = host.findViewById(R.id.infolist);
            assertTrue(ShellTestSupport.waitFor(() -> list.getAdapter() != null
                    && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3));
            android.view.View row = shown(list, list.getHeaderViewsCount());
            TextView likes = row.findViewById(R.id.tv_baoliao_parise);
            // A new tip-off starts with 0 likes.
            assertEquals("0", likes.getText().toString());
            row.findViewById(R.id.ll_parise_p).performClick();
            // The like is sent to the backend, and the row's count is polled until it reads 1.
            assertTrue(ShellTestSupport.waitFor(() -> "1".contentEquals(likes.getText())));

            FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // A second host lists 402 again, so the like is read from the server's answer, not
            // from the first list's row.
            again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BaoLiaoInfoListFragment.newInstance("402")).commitNow();
            ListView relisted = again.findViewById(R.id.infolist);
            assertTrue(ShellTestSupport.waitFor(() -> relisted.getAdapter() != null
                    && relisted.getAdapter().getCount() - relisted.getHeaderViewsCount() - relisted.getFooterViewsCount() == 3));
            BaoLiaoEntity liked = (BaoLiaoEntity) relisted.getAdapter().getItem(relisted.getHeaderViewsCount());
            assertEquals("1", liked.getParisecount());
            // The relisted tip-off carries the count 1, and "true" for this reader's like.
            assertEquals("true", liked.getHasParise());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the double-tap guard
            shown(relisted, relisted.getHeaderViewsCount()).findViewById(R.id.ll_jubao_p).performClick();
            JuBaoActivity report = Robolectric.buildActivity(JuBaoActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
            ListView reasons = report.findViewById(R.id.listview);
            // The first reason is picked as a tap on its view would pick it.
            reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
            report.findViewById(R.id.tv_submit_right_title).performClick();
            // Submitting the report answers with the 举报已受理 toast.
            assertTrue(ShellTestSupport.waitFor(() -> "举报已受理".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            x.getDb(MyApplication.daoConfig).delete(UserInfoEntity.class, WhereBuilder.b("loginid", "=", "u2"));
        }
    }

    // ---- favourites, services, feedback, tip-offs and the government sign-in ----

    /** Opens a screen that the activity started, as Android would. */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // Pops the recorded start, checks its class, and builds that screen through setup, so each
        // call consumes one start.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static int rows(ListView list) {
        // Returns -1 while there is no adapter, so a wait for any count, 0 included, keeps polling
        // until the list is set.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void signIn(String loginid, String name) {
        // A comment-type user with the given login id and name, saved through LoginModel as the
        // signed-in user.
        UserInfoEntity user = new UserInfoEntity();
        user.setType(LoginModel.TYPE_COMMENT);
        user.setLoginid(loginid);
        user.setName(name);
        new LoginModel().saveUserInfo(user);
    }

    private static void signOut(String... loginids) throws Exception {
        // Deletes the saved users with the given login ids. Varargs lets one call remove several
        // accounts.
        for (String id : loginids) x.getDb(MyApplication.daoConfig).delete(UserInfoEntity.class, WhereBuilder.b("loginid", "=", id));
    }

    private void signInAtTheGovernmentSite() throws Exception {
        // A new person centre is opened while signed out, and its login screen is used for the
        // sign-in.
        signInAtTheGovernmentSite(Robolectric.buildActivity(MyPersonCenterActivity.class).setup().get());
    }

    /** The seeded certified account signs in at the government sign-in; its redirect hands the ticket to the login page. */
    private void signInAtTheGovernmentSite(MyPersonCenterActivity center) throws Exception {
        // The centre must have started LoginWebviewActivity on its own, since no one is signed in.
        LoginWebviewActivity login = next(center, LoginWebviewActivity.class);
        // The seeded account's form is posted to the server's sso/mobile.do. The JSON answer
        // carries the ticket.
        java.net.HttpURLConnection sso = (java.net.HttpURLConnection) new java.net.URL(server.url() + "sso/mobile.do").openConnection();
        sso.setDoOutput(true);
        sso.getOutputStream().write("loginname=zhangjianhua&password=zjh-2026".getBytes(StandardCharsets.UTF_8));
        String ticket = new org.json.JSONObject(new String(sso.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("ticket");
        WebView page = login.findViewById(R.id.cordova_webview);
        // The page's client is handed the sign-in redirect with that ticket, as if the page had
        // navigated there itself.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&ticket=" + ticket);
        // The login screen reports 登录成功 once the ticket has signed the account in.
        assertTrue(ShellTestSupport.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void favouriteRemovedInTheArticlesDialogLeavesTheList() throws Exception {
        signIn("u6", "居民");
        try {
            for (String id : new String[]{"101", "103"}) {
                // Articles 101 and 103 are kept for u6 directly on the server, so the favourites
                // list starts with two.
                new java.net.URL(server.url() + "jmp/interfaces/addstore.do?loginid=u6&type=1&infoid=" + id).openStream().close();
            }
            ListView listed = Robolectric.buildActivity(FavoriteActivity.class).setup().get().findViewById(R.id.infolist);
            assertTrue(ShellTestSupport.waitFor(() -> rows(listed) == 2));
            Intent read = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("entity", article("101", "11"));
            ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, read).setup().get();
            assertTrue(ShellTestSupport.waitFor(() -> findWebView(article.getWindow().getDecorView()) != null
                    && shadowOf(findWebView(article.getWindow().getDecorView())).getLastLoadDataWithBaseURL() != null));
            article.findViewById(R.id.content_shezhi_more).performClick();
            // The collect entry in the article's settings dialog removes the article from the
            // favourites, since it was kept already.
            ShadowDialog.getLatestDialog().findViewById(R.id.cx_mycollect).performClick();
            assertTrue(ShellTestSupport.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast())));
            ListView list = Robolectric.buildActivity(FavoriteActivity.class).setup().get().findViewById(R.id.infolist);
            assertTrue(ShellTestSupport.waitFor(() -> rows(list) == 1
                    && "103".equals(((InfoListEntity.InfoEntity) list.getAdapter().getItem(list.getHeaderViewsCount())).getInfoId())));
            TextView count = Robolectric.buildActivity(MyPersonCenterActivity.class).setup().get().findViewById(R.id.tv_sc_count);
            // A new person centre must count one favourite.
            assertTrue(ShellTestSupport.waitFor(() -> "1".contentEquals(count.getText())));
        } finally {
            signOut("u6");
            // Cached favourite rows (mark "f") are removed too, so later lists start without them.
            x.getDb(MyApplication.daoConfig).delete(InfoListEntity.InfoEntity.class, WhereBuilder.b("mark", "=", "f"));
        }
    }

    @Test
    public void servicesShowWhichOnesTheUserSubscribed() throws Exception {
        signIn("u7", "居民");
        try {
            FuWuchaoshimoreActivity services = Robolectric.buildActivity(FuWuchaoshimoreActivity.class).setup().get();
            ListView columns = services.findViewById(R.id.ls_fuwuchaoshison);
            assertTrue(ShellTestSupport.waitFor(() -> columns.getAdapter().getCount() == 2));
            // The first service's dingyue view reads 订阅 before it is clicked.
            TextView first = columns.getAdapter().getView(0, null, columns).findViewById(R.id.dingyue);
            assertEquals("订阅", first.getText().toString());
            first.performClick();
            assertTrue(ShellTestSupport.waitFor(() -> "已订阅".contentEquals(
                    ((TextView) columns.getAdapter().getView(0, null, columns).findViewById(R.id.dingyue)).getText())));
        } finally {
            signOut("u7");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void myServicesListTheSubscribedOnes() throws Exception {
        signIn("u9", "居民");
        try {
            AtomicReference<Boolean> subscribed = new AtomicReference<>();
            // Column 32 is subscribed for u9 through SubscribeModel. Either answer ends the wait.
            new SubscribeModel().requestAddcCates("32", "u9", 1, new SubscribeConstract.RequestDataCallback() {
                @Override
                public void requestClassSuccessed(List<SubscribeClassifyEntity.ClassesBean> list) {
                }

                @Override
                public void requestListSuccessed(List<SubscribeEntity.ResourceBean> list) {
                }

                @Override
                public void requestSuccessed() {
                    subscribed.set(true);
                }

                @Override
                public void requestFailed(String msg) {
                    subscribed.set(false);
                }
            });
            assertTrue(ShellTestSupport.waitFor(() -> subscribed.get() != null));
            MyPersonCenterActivity center = Robolectric.buildActivity(MyPersonCenterActivity.class).setup().get();
            tapOn(((android.view.ViewGroup) center.findViewById(R.id.rl_fuwu)).getChildAt(0)); // its word
            // The tap on rl_fuwu's word must start MyFuWuchaoshimoreActivity.
            MyFuWuchaoshimoreActivity mine = next(center, MyFuWuchaoshimoreActivity.class);
            ListView list = mine.findViewById(R.id.infolist);
            assertTrue(ShellTestSupport.waitFor(() -> rows(list) == 1));
            android.view.View row = shown(list, list.getHeaderViewsCount());
            assertEquals("县公安", ((TextView) row.findViewById(R.id.rl_chaoshi_title1)).getText().toString());
            // The one listed service is the subscribed one, and it is labelled as subscribed.
            assertEquals("已订阅", ((TextView) row.findViewById(R.id.dingyue)).getText().toString());
        } finally {
            signOut("u9");
        }
    }

    @Test
    public void mySubscriptionsMenuOpensTheColumnsToAdd() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The subscriptions screen of u1 is started from a host and then built by next.
        SubscribeMyListActivity.intent(host, "u1");
        SubscribeMyListActivity mine = next(host, SubscribeMyListActivity.class);
        androidx.appcompat.widget.Toolbar bar = mine.findViewById(R.id.general_toolbar);
        // performIdentifierAction returns true only when the menu has the item and runs it.
        assertTrue(bar.getMenu().performIdentifierAction(R.id.subscribe_add, 0));
        assertEquals(SubscribeListActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSubmittedFromTheMenuAndListedForItsSenderOnly() throws Exception {
        OpinionActivity guest = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        ((TextView) guest.findViewById(R.id.et_opinion)).setText("路灯太暗");
        ((androidx.appcompat.widget.Toolbar) guest.findViewById(R.id.general_toolbar)).getMenu().performIdentifierAction(R.id.toolbar_submit, 0);
        ListView guestList = guest.findViewById(R.id.infolist);
        // Feedback from a guest is listed on its own screen, with one row.
        assertTrue(ShellTestSupport.waitFor(() -> rows(guestList) == 1));
        signIn("u10", "王居民");
        try {
            OpinionActivity feedback = Robolectric.buildActivity(OpinionActivity.class).setup().get();
            ((TextView) feedback.findViewById(R.id.et_opinion)).setText("公交站牌看不清");
            ((androidx.appcompat.widget.Toolbar) feedback.findViewById(R.id.general_toolbar)).getMenu().performIdentifierAction(R.id.toolbar_submit, 0);
            ListView list = feedback.findViewById(R.id.infolist);
            // Once signed in, only u10's own feedback is listed, one row, not the guest's.
            assertTrue(ShellTestSupport.waitFor(() -> rows(list) == 1));
            android.view.View row = shown(list, list.getHeaderViewsCount());
            // The content is shown with two ideographic spaces in front of it.
            assertEquals("　　公交站牌看不清", ((TextView) row.findViewById(R.id.opinionlist_item_content)).getText().toString());
            // The sender's name shows only its first character, followed by two asterisks.
            assertEquals("王**", ((TextView) row.findViewById(R.id.opinionlist_item_title)).getText().toString());
            // A time is shown, whatever its format.
            assertTrue(((TextView) row.findViewById(R.id.opinionlist_item_time)).getText().length() > 0);
        } finally {
            signOut("u10");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tipOffIsSentByTheCertifiedAccountAndRefusedForANewOne() throws Exception {
        UserModel phone = new UserModel();
        try {
            // The certified account signs in through the government sign-in and is the one that
            // sends the tip-off.
            signInAtTheGovernmentSite();
            BaoLiaoTJActivity tipOff = Robolectric.buildActivity(BaoLiaoTJActivity.class).setup().get();
            android.widget.GridView pictures = tipOff.findViewById(R.id.gr_image);
            layOutAsAPhone(pictures);
            // After layout, the grid's first child is the add-a-picture tile.
            tapOn(pictures.getChildAt(0).findViewById(R.id.ri_add_image)); // the add-a-picture tile
            tapOn(((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.choose_image)).getChildAt(0)); // 选择图片
            // Choosing pictures starts the picture picker. The test checks only that start and
            // adds no picture.
            assertEquals(MYMultilmageselectactivity.class.getName(), shadowOf(tipOff).getNextStartedActivity().getComponent().getClassName());
            ((TextView) tipOff.findViewById(R.id.my_nowtext)).setText("东门桥路面塌陷");
            tipOff.findViewById(R.id.my_baoliao_post).performClick();
            // Each poll advances the clock by 1 s, so the points popup's timer runs and the
            // success toast can appear.
            assertTrue(ShellTestSupport.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the points popup closes after 2 s
                return "提交爆料成功".equals(ShadowToast.getTextOfLatestToast());
            }));
            // A sent tip-off finishes its screen.
            assertTrue(tipOff.isFinishing());
            // The certified account is signed out before the phone user signs in, so that only the
            // new account is saved.
            signOut("9001");

            AtomicReference<String> answer = new AtomicReference<>();
            UserConstract.RequestCallback cb = new UserConstract.RequestCallback() {
                @Override
                public void requestSuccessed(UserInfoEntity entity) {
                    answer.set("ok");
                }

                @Override
                public void requestFailed(String msg) {
                    answer.set(msg);
                }
            };
            phone.requestPhoneCode("13800000077", cb);
            // The code request must answer before the server's code is read.
            assertTrue(ShellTestSupport.waitFor(() -> answer.get() != null));
            UserInfoEntity user = new UserInfoEntity();
            user.setType("1");
            user.setLoginid("13800000077");
            user.setPassword("secret7");
            user.setCode(server.smsCode("13800000077"));
            answer.set(null);
            phone.requestRegister(user, true, cb);
            assertTrue(ShellTestSupport.waitFor(() -> answer.get() != null));
            answer.set(null);
            phone.requestLogin("13800000077", "secret7", "1", cb);
            // The wait ends only on "ok", so a failed login runs it out.
            assertTrue(ShellTestSupport.waitFor(() -> "ok".equals(answer.get())));
            BaoLiaoTJActivity refused = Robolectric.buildActivity(BaoLiaoTJActivity.class).setup().get();
            ((TextView) refused.findViewById(R.id.my_nowtext)).setText("东门桥路面塌陷");
            refused.findViewById(R.id.my_baoliao_post).performClick();
            // The toast is read right after the click with no wait: an account without
            // certification is refused at once.
            assertEquals("请先前往浙里办App进行实名认证！", ShadowToast.getTextOfLatestToast());
        } finally {
            signOut("9001");
            // The phone user is removed by its login name, since its login id is not known here.
            x.getDb(MyApplication.daoConfig).delete(UserInfoEntity.class, WhereBuilder.b("loginname", "=", "13800000077"));
        }
    }

    /** A tip-off's page, opened from the host as its list opens it. */
    private static ActivityController<WrapFragmentActivity> tipOffPage(android.app.Activity host, String id) {
        BaoLiaoEntity tipOff = new BaoLiaoEntity();
        tipOff.setId(id);
        // The tip-off page is started from the host as its list would start it. Only the id is set
        // on the entity.
        WrapFragmentActivity.intent(host, tipOff);
        ActivityController<WrapFragmentActivity> page = Robolectric.buildActivity(WrapFragmentActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // idle runs what the page posted while being set up.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void tipOffPagesCommentEntryOpensItsComments() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WrapFragmentActivity page = tipOffPage(host, "9").get();
        page.findViewById(R.id.li_anniu).performClick();
        Intent comments = shadowOf(page).getNextStartedActivity();
        assertEquals(BaoLiaoCommentActivity.class.getName(), comments.getComponent().getClassName());
        // The tip-off's id reaches the comment screen as "BROKE_ID".
        assertEquals("9", comments.getStringExtra("BROKE_ID"));
    }

    /** A drag up across the list from its last shown row, as a user scrolls to its end. */
    private static void dragUp(ListView list) {
        android.view.View last = list.getChildAt(list.getChildCount() - 1);
        // The drag starts at the vertical middle of the last shown child. For example, a child
        // from 800 to 900 gives 850.
        int from = (last.getTop() + last.getBottom()) / 2;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        // Ten moves of 20 px each, ending 200 px higher, timed 20 ms to 200 ms after the down.
        for (int y = 20; y <= 200; y += 20) list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, from - y, 0));
        // The finger lifts a second after the down, at the last position, and idle runs what the
        // list posted.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, from - 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myTipOffsOpenFromThePersonCentre() throws Exception {
        signIn("u11", "居民");
        try {
            AtomicReference<Integer> answer = new AtomicReference<>();
            new BaoliaoBlf(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper(), msg -> {
                answer.set(msg.what);
                return true;
            })).requestputbaoliao("u11", "", "菜场门口积水", "", "", null, null, null, null, null, "");
            assertTrue(ShellTestSupport.waitFor(() -> answer.get() != null));
            MyPersonCenterActivity center = Robolectric.buildActivity(MyPersonCenterActivity.class).setup().get();
            center.findViewById(R.id.rl_baoliao).performClick();
            ActivityController<WrapFragmentActivity> mine = Robolectric.buildActivity(WrapFragmentActivity.class, shadowOf(center).getNextStartedActivity()).setup();
            ListView list = mine.get().findViewById(R.id.infolist);
            assertTrue(ShellTestSupport.waitFor(() -> list != null && rows(list) == 1));
            assertEquals("菜场门口积水", ((BaoLiaoEntity) list.getAdapter().getItem(list.getHeaderViewsCount())).getTitle());
            // The sleep lets background work finish, and idle then runs what it posted.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // No toast yet: the list asked for no further page on its own.
            assertEquals(0, ShadowToast.shownToastCount()); // loaded once, asked for no more
            dragUp(list);
            // One drag to the end asks for more, and exactly one toast follows.
            assertTrue(ShellTestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // The one toast reads 无更多数据, and no second toast follows.
            assertEquals("无更多数据", ShadowToast.getTextOfLatestToast());
            assertEquals(1, ShadowToast.shownToastCount());
            dragUp(list);
            mine.pause().stop().destroy(); // left before the answer

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the double-tap guard
            center.findViewById(R.id.rl_baoliao).performClick();
            ListView again = next(center, WrapFragmentActivity.class).findViewById(R.id.infolist);
            // The list opened again from the person centre must show its one row anew.
            assertTrue(ShellTestSupport.waitFor(() -> rows(again) == 1));
        } finally {
            signOut("u11");
        }
    }

    @Test
    public void personCentreWaitsForItsSignInAndShowsTheAccount() throws Exception {
        ActivityController<MyPersonCenterActivity> center = Robolectric.buildActivity(MyPersonCenterActivity.class).setup();
        try {
            // Without a signed-in user the centre must stay open and wait for the sign-in.
            assertFalse(center.get().isFinishing());
            signInAtTheGovernmentSite(center.get());
            // pause then resume is the return from the login page, after which the centre must
            // show the account's name.
            center.pause().resume(); // back from the login page
            assertFalse(center.get().isFinishing());
            assertEquals("张建华", ((TextView) center.get().findViewById(R.id.tv_name)).getText().toString());
        } finally {
            // The account saved by the sign-in is removed by its login id.
            signOut("9001");
        }
    }

    @Test
    public void governmentSignInAfterALeftBindPageLogsIn() throws Exception {
        // the mine tab's bind page, opened and left without signing in
        LoginWebviewActivity.intentActivity(Robolectric.buildActivity(FragmentActivity.class).setup().get(),
                "https://puser.zjzwfw.gov.cn/sso/mobile.do", "登录", "1", "", true);
        try {
            // The ticket must sign in even though an earlier bind page was started and left.
            signInAtTheGovernmentSite();
            // The saved user is the seeded account, id 9001.
            assertEquals("9001", new LoginModel().getUserInfo().getLoginid());
        } finally {
            signOut("9001");
        }
    }

    @Test
    public void governmentSignInTicketLogsTheAccountIn() throws Exception {
        try {
            signInAtTheGovernmentSite();
            UserInfoEntity user = new LoginModel().getUserInfo();
            assertEquals("9001", user.getLoginid());
            assertEquals("张建华", user.getName());
            // The account is saved with its name and an authlevel of 3.
            assertEquals("3", user.getAuthlevel());
        } finally {
            signOut("9001");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tipOffCommentsShowTheirReplyCountAndOpenTheirReplies() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BaoLiaoInfoListFragment.newInstance("402")).commitNow();
        ListView list = host.findViewById(R.id.infolist);
        // List 402 here holds two tip-offs with none added by this test.
        assertTrue(ShellTestSupport.waitFor(() -> rows(list) == 2));
        layOutAsAPhone(list);
        // The title of the first row is tapped, and that opens the tip-off's page.
        tapOn(list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).findViewById(R.id.tx_baoliao_)); // its title
        WrapFragmentActivity page = next(host, WrapFragmentActivity.class);
        ListView comments = page.findViewById(R.id.aaa);
        // The page's comment list (aaa) must hold one comment.
        assertTrue(ShellTestSupport.waitFor(() -> comments.getAdapter().getCount() == 1));
        TextView replies = comments.getAdapter().getView(0, null, comments).findViewById(R.id.comment_item_reply);
        assertEquals("0条回复>", replies.getText().toString());
        replies.performClick();
        // The reply count starts the reply screen.
        assertEquals(CommentReplyActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscribedColumnOpensFromMySubscriptions() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        // A Proxy implements the callback and records the name of whichever method answers, so any
        // answer ends the wait.
        new SubscribeModel().requestAddcCates("31", "u12", 1, (SubscribeConstract.RequestDataCallback) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{SubscribeConstract.RequestDataCallback.class}, (proxy, method, args) -> {
                    answer.set(method.getName());
                    return null;
                }));
        assertTrue(ShellTestSupport.waitFor(() -> answer.get() != null));
        // kept on the server alone, as a subscription made on another device: the page asks the server for it
        x.getDb(MyApplication.daoConfig).delete(com.eldero.android.product.base.subscribe.mvp.SubscribeMyEntity.ResourceBean.class);
        // bookcates is set to "-1" together with the deleted rows, so the screen does not take its
        // list from the device.
        com.fenghj.android.utilslibrary.SPUtils.init().put("bookcates", "-1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubscribeMyListActivity.intent(host, "u12");
        SubscribeMyListActivity mine = next(host, SubscribeMyListActivity.class);
        ListView list = mine.findViewById(R.id.my_subscribe_info_list);
        // The one subscription must be listed before it is clicked.
        assertTrue(ShellTestSupport.waitFor(() -> rows(list) == 1));
        // A null view is enough for performItemClick to run the list's item listener.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        WrapFragmentActivity column = next(mine, WrapFragmentActivity.class);
        // The column screen must show the text 县政府发布 somewhere in its window.
        assertTrue(ShellTestSupport.texts(column.getWindow().getDecorView()).contains("县政府发布"));
    }

    @Test
    public void sentSmsCodeIsPrinted() throws Exception {
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        // System.out is swapped for a stream into the buffer, with autoflush, so the server's
        // print is captured.
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            new java.net.URL(server.url() + "jmp/interfaces/sendcode.do?phone=13800000078").openStream().close();
        } finally {
            // The original stream is put back in finally, even when the request throws.
            System.setOut(out);
        }
        // The server prints "[sms] ", the number, " <- " and the code it recorded for that number.
        assertTrue(printed.toString().contains("[sms] 13800000078 <- " + server.smsCode("13800000078")));
    }

    /** Whether a page shows rows: a list with items, or a web view that was given its page. */
    private static boolean showsRows(android.view.View v) {
        // A list counts only with at least one row. A list with no adapter gives -1 and does not
        // count.
        if (v instanceof ListView && rows((ListView) v) > 0) return true;
        // A web view counts once a URL or data has been loaded into it.
        if (v instanceof WebView && (shadowOf((WebView) v).getLastLoadedUrl() != null || shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null)) return true;
        // Any descendant that shows rows makes the whole view count.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (showsRows(((android.view.ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void eachColumnKindOpensFromItsTabAndShowsRows() throws Exception {
        // The events fragment is cleared first, so this home builds its own.
        dropEventsPage();
        HomeSlideActivity home = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
        homeList(home);
        List<String> opened = new ArrayList<>();
        AtomicReference<androidx.viewpager.widget.ViewPager> tabs = new AtomicReference<>();
        for (int channel : new int[]{0, 3}) {
            // The previous pager is kept, so the wait below needs a different pager instance, not
            // the one from the last channel.
            androidx.viewpager.widget.ViewPager before = tabs.get();
            ((android.view.ViewGroup) home.findViewById(R.id.home_center_bottom)).getChildAt(channel).performClick();
            assertTrue(ShellTestSupport.waitFor(() -> {
                for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                    for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                        if (c.isVisible() && c.getView().findViewById(R.id.column_vp) != null) tabs.set(c.getView().findViewById(R.id.column_vp));
                    }
                }
                // Waits until a visible pager other than the last one is found and has an adapter.
                return tabs.get() != before && tabs.get().getAdapter() != null;
            }));
            for (int i = 0; i < tabs.get().getAdapter().getCount(); i++) {
                // Each column is shown without smooth scrolling before its fragment is checked.
                tabs.get().setCurrentItem(i, false);
                androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentStatePagerAdapter) tabs.get().getAdapter()).getItem(i);
                opened.add(page.getClass().getSimpleName());
                assertTrue(opened.toString(), page instanceof com.eldero.android.product.application.cxproject.mycenter.MineFragment
                        || ShellTestSupport.waitFor(() -> page.getView() != null && showsRows(page.getView())));
                // The banner column's swipe is checked while its view is shown.
                if (page instanceof com.eldero.android.product.base.infolist.fragment.InfoListBannerFragment) bannerSwipesToItsSecondPage(page.getView());
            }
        }
        // The fragment class of every column in order, across both channels.
        assertEquals(List.of("InfoListFragment", "InfoListFragment", "GDVideoColumnInfoListFragment", "InfoListBannerFragment",
                "SingleInfoFragment", "CXHuodongFragment", "CXInfoListBannerFragment", "BaoLiaoInfoListFragment", "CXZBFragment",
                "InfoListStaggeredFragment", "MyWebViewFragment", "MineFragment"), opened);
        // 爆料 again from 个人中心, four columns on (the pager dropped its view): its rows anew, across the window below its title
        tapOn(((com.google.android.material.tabs.TabLayout) ((android.view.View) tabs.get().getParent()).findViewById(R.id.column_tl)).getTabAt(1).view);
        // The fragment at index 1 in the last channel's pager; its view must have been built anew.
        androidx.fragment.app.Fragment tipOffs = ((androidx.fragment.app.FragmentStatePagerAdapter) tabs.get().getAdapter()).getItem(1);
        // Its list must show 2 rows again.
        assertTrue(ShellTestSupport.waitFor(() -> tipOffs.getView() != null && rows(tipOffs.getView().findViewById(R.id.infolist)) == 2));
        ListView list = tipOffs.getView().findViewById(R.id.infolist);
        layOutAsAPhone(list);
        // The first row must span the whole 1080 px window.
        assertEquals(1080, list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).getWidth());
        // The list must start at or below the bottom of the toolbar.
        assertTrue(tipOffs.getView().findViewById(R.id.title_toolbar).getBottom() <= list.getTop());
        // The events fragment is cleared again, so the next test does not reuse this home's.
        dropEventsPage();
    }

    /** 图说长兴's banner: its two pictures with their dots; a finger's swipe of a page's width shows the second one's title, and its dot. */
    private static void bannerSwipesToItsSecondPage(android.view.View page) {
        android.view.View head = page.findViewById(R.id.infolist); // the list's head holds the banner
        androidx.viewpager.widget.ViewPager banner = head.findViewById(R.id.infolist_banner_viewpager);
        android.view.ViewGroup dots = head.findViewById(R.id.dian);
        // Two dots mean the banner has both its pictures.
        assertTrue(ShellTestSupport.waitFor(() -> dots.getChildCount() == 2));
        android.view.View root = layOutAsAPhone(banner);
        // The title before the swipe is recorded, whichever page shows first.
        List<String> titles = new ArrayList<>(List.of(bannerTitle(banner)));
        boolean firstLit = dots.getChildAt(0).getWidth() > dots.getChildAt(1).getWidth(); // the page's dot is the long one
        int[] at = new int[2];
        banner.getLocationInWindow(at);
        // The finger starts 10 px inside the banner's right edge, at its vertical middle.
        float x = at[0] + banner.getWidth() - 10, y = at[1] + banner.getHeight() / 2f;
        // The end lies one banner width plus the paging touch slop to the left. For example, left
        // 0, width 1080 and slop 48 give 1070 minus 48 minus 1080, which is -58.
        float end = x - android.view.ViewConfiguration.get(banner.getContext()).getScaledPagingTouchSlop() - banner.getWidth();
        long t = android.os.SystemClock.uptimeMillis();
        // The events go to the root, as a finger's would, so the list and the banner decide
        // between them which one scrolls.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 100, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, end, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, end, y, 0)); // the finger stops, then lifts
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, end, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        layOutAsAPhone(banner);
        titles.add(bannerTitle(banner));
        // containsAll allows either page to have come first, as long as both titles were seen.
        assertTrue(titles.toString(), titles.containsAll(List.of("长兴夜景", "太湖图影湿地")));
        assertTrue(dots.isShown() && firstLit != dots.getChildAt(0).getWidth() > dots.getChildAt(1).getWidth()); // the long dot moved on
    }

    /** The title of the banner's page that fills its window. */
    private static String bannerTitle(androidx.viewpager.widget.ViewPager banner) {
        // The page whose left edge equals the banner's scroll position is the one that fills its
        // window.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) return ((TextView) banner.getChildAt(i).findViewById(R.id.infolist_banner_text)).getText().toString();
        }
        // Null when no page lines up exactly, for example in the middle of a scroll.
        return null;
    }

    /** The events page is one instance that its class hands to every caller: a home gets its own and lets it go after. */
    private static void dropEventsPage() throws Exception {
        // infoListFragment is a private static field, so it is reached by reflection.
        java.lang.reflect.Field events = CXHuodongFragment.class.getDeclaredField("infoListFragment");
        events.setAccessible(true);
        // The field is set to null with a null receiver, since it is static. The next caller then
        // gets a new instance.
        events.set(null, null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tipOffKeptFromItsListIsListedInMyFavouritesAndOpensFromThere() throws Exception {
        signIn("u13", "居民");
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BaoLiaoInfoListFragment.newInstance("402")).commitNow();
            ListView tipOffs = host.findViewById(R.id.infolist);
            // List 402 shows two tip-offs before one is kept.
            assertTrue(ShellTestSupport.waitFor(() -> rows(tipOffs) == 2));
            layOutAsAPhone(tipOffs);
            // The row's view is taken from the laid-out list, so the favourite tap reaches a view
            // on screen.
            android.view.View row = tipOffs.getChildAt(tipOffs.getHeaderViewsCount() - tipOffs.getFirstVisiblePosition());
            tapOn(row.findViewById(R.id.iv_baoliao_favourite)); // its icon
            // The row's favourite count is polled until it reads 1.
            assertTrue(ShellTestSupport.waitFor(() -> "1".contentEquals(((TextView) row.findViewById(R.id.tv_baoliao_favourite)).getText())));

            FavouriteFatherActivity favourites = Robolectric.buildActivity(FavouriteFatherActivity.class).setup().get();
            ((androidx.viewpager.widget.ViewPager) favourites.findViewById(R.id.father_vp)).setCurrentItem(1);
            // idle runs the pager's change to its second page.
            shadowOf(Looper.getMainLooper()).idle();
            AtomicReference<ListView> kept = new AtomicReference<>();
            assertTrue(ShellTestSupport.waitFor(() -> {
                for (androidx.fragment.app.Fragment f : favourites.getSupportFragmentManager().getFragments()) {
                    // The tip-off favourites fragment is found among the screen's fragments once
                    // it has a view.
                    if (f instanceof BaoLiaoFavouriteFragment && f.getView() != null) kept.set(f.getView().findViewById(R.id.infolist));
                }
                return kept.get() != null && rows(kept.get()) == 1;
            }));
            // The only kept tip-off is the one from the row tapped above.
            assertEquals("菜场门口路灯不亮", ((BaoLiaoEntity) kept.get().getAdapter().getItem(kept.get().getHeaderViewsCount())).getTitle());
            int at = kept.get().getHeaderViewsCount();
            // A click on the kept row starts its page, which next builds.
            kept.get().performItemClick(shown(kept.get(), at), at, 0);
            assertFalse(next(favourites, WrapFragmentActivity.class).findViewById(R.id.info_nodata_tv).isShown()); // its tip-off has come
        } finally {
            signOut("u13");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void videoColumnRowOpensWithItsPlayer() throws Exception {
        dropEventsPage();
        // Column 2 is the video column; the events fragment is cleared first, so this home builds
        // its own.
        ListView list = columnList(2);
        assertTrue(ShellTestSupport.waitFor(() -> rows(list) > 0));
        int row = list.getHeaderViewsCount();
        while (((InfoListEntity.InfoEntity) list.getAdapter().getItem(row)).getInfoId() == null) row++; // the column's own heading
        // After layout the row's own child holds the player.
        layOutAsAPhone(list); // the first window shows the first video row's player
        android.view.View shownPlayer = list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.infolist_item_video);
        int[] at = new int[2];
        shownPlayer.getLocationInWindow(at);
        // The player must have height and end within 1920 px.
        assertTrue("player at y=" + at[1] + ", " + shownPlayer.getHeight() + " high", shownPlayer.getHeight() > 0 && at[1] + shownPlayer.getHeight() <= 1920);
        android.widget.ImageView thumb = ((fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) shownPlayer).thumbImageView;
        // The thumbnail's picture is polled until it has loaded.
        assertTrue(ShellTestSupport.waitFor(() -> thumb.getDrawable() != null)); // the video's picture, served by the backend
        // A click on the row starts the article, which is built from the home's recorded start.
        list.performItemClick(shown(list, row), row, 0);
        HomeSlideActivity home = (HomeSlideActivity) list.getContext();
        ActivityController<ArticleActivity> article = Robolectric.buildActivity(ArticleActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        List<android.view.View> players = new ArrayList<>();
        assertTrue(ShellTestSupport.waitFor(() -> {
            players.clear();
            collectPlayers(article.get().getWindow().getDecorView(), players);
            // The article must show exactly one player.
            return players.size() == 1 && players.get(0).isShown();
        }));
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard player = (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) players.get(0);
        // The player must play the video's own URL.
        assertEquals("https://video.county-news.example/v/301.mp4", player.url);
        tapOn(player.startButton); // start, then the mobile-network dialog's go on
        tapOn(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // After the dialog's positive button the player must be preparing.
        assertEquals(fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        // Leaving the article goes through onBackPressed, and then through destroy.
        article.get().onBackPressed(); // the article is left, then the 视频 column
        article.pause().stop().destroy();
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.column_vp)).setCurrentItem(3);
        // Moving the home's pager to another column and idling runs the video column's leave.
        shadowOf(Looper.getMainLooper()).idle();
        // The events fragment is cleared, so later tests build their own.
        dropEventsPage();
    }

    @Test
    public void videoColumnsMoreListsTheLatestVideos() throws Exception {
        dropEventsPage();
        ListView list = columnList(2);
        // The video column's rows must be in before its header is tapped.
        assertTrue(ShellTestSupport.waitFor(() -> rows(list) > 0));
        layOutAsAPhone(list);
        // The first row after the headers holds 更多; tapping it starts a column screen.
        tapOn(list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).findViewById(R.id.class_more)); // 热门视频's 更多
        WrapFragmentActivity more = next((android.app.Activity) list.getContext(), WrapFragmentActivity.class);
        ListView latest = more.findViewById(R.id.infolist);
        // The more screen lists exactly 2 videos.
        rowOnceListed(latest, 2);
        // The latest video is listed first.
        assertEquals("太湖岸线整治纪实", ((InfoListEntity.InfoEntity) latest.getAdapter().getItem(latest.getHeaderViewsCount())).getInfotitle());
        dropEventsPage();
    }

    private static void collectPlayers(android.view.View v, List<android.view.View> out) {
        // Collects every JCVideoPlayerStandard in the tree, including nested ones.
        if (v instanceof fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectPlayers(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void commentOnATipOffAfterAnotherTipOffPageClosedIsSent() throws Exception {
        signIn("u14", "居民");
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ActivityController<WrapFragmentActivity> first = tipOffPage(host, "2");
            // The first page's comment is listed before it closes, so its request has ended.
            rowOnceListed(first.get().findViewById(R.id.aaa), 1); // its comments are in before it is closed
            first.pause().stop().destroy();
            // A second page for the same tip-off is opened after the first was destroyed.
            WrapFragmentActivity page = tipOffPage(host, "2").get();
            page.findViewById(R.id.li_anniu).performClick();
            BaoLiaoCommentActivity comments = next(page, BaoLiaoCommentActivity.class);
            writeAndSend(comments, "路灯已经亮了");
            // The comment's toast is 评论成功.
            assertTrue(ShellTestSupport.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
            // Both the comment screen and the page must list the new comment beside the old one.
            rowOnceListed(comments.findViewById(R.id.comment_list), 2);
            rowOnceListed(page.findViewById(R.id.aaa), 2);
        } finally {
            signOut("u14");
        }
    }

    @Test
    public void tipOffPageTurnedShowsItsTipOffOnce() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityController<WrapFragmentActivity> page = tipOffPage(host, "2");
        rowOnceListed(page.get().findViewById(R.id.aaa), 1);
        // recreate() goes through a configuration change, as turning the screen does.
        page.recreate(); // the screen turned
        shadowOf(Looper.getMainLooper()).idle();
        // Only one fragment may sit in wrap_fl after the page is recreated.
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.wrap_fl).count());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void governmentNewsRowsShowADate() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The government news fragment of resource "16".
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CXInfoListBannerFragment.newInstance("16")).commitNow();
        ListView news = host.findViewById(R.id.zhengwuzixun);
        // The news list must hold 2 items.
        assertTrue(ShellTestSupport.waitFor(() -> news.getAdapter() != null && news.getAdapter().getCount() == 2));
        String time = ((TextView) news.getAdapter().getView(0, null, news).findViewById(R.id.tv_zwzx_time)).getText().toString();
        // The time must match year-month-day hours:minutes, four digits then two digits in each
        // field.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        tapOn(((android.view.ViewGroup) host.findViewById(R.id.rl_search)).getChildAt(0)); // 搜索
        // The search entry starts FuwuSearchAcitivity.
        assertEquals(FuwuSearchAcitivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
