package com.eldero.android.product;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.application.cxproject.mycenter.activity.MyPersonCenterActivity;
import com.eldero.android.product.application.cxproject.yuyin.activity.SpeechActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.mvp.OpinionConstract;
import com.eldero.android.product.application.mvp.OpinionEntity;
import com.eldero.android.product.application.mvp.OpinionPresenter;
import com.eldero.android.product.base.article.mvp.ArticleModel;
import com.eldero.android.product.application.pay.PayPlugin;
import com.eldero.android.product.application.pay.lib.EpSybJavaScript;
import com.eldero.android.product.application.receiver.MessageReceiver;
import com.eldero.android.product.base.article.activity.ArticleActivity;
import com.eldero.android.product.base.comment.mvp.CommentConstract;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.comment.mvp.CommentModel;
import com.eldero.android.product.base.indexFrame.activity.HomeSlideActivity;
import com.eldero.android.product.base.light.fragment.LightListFragment;
import com.eldero.android.product.base.offlineDownLoad.activity.OfflineInfolist;
import com.eldero.android.product.base.offlineDownLoad.activity.OfflineSingleContent;
import com.eldero.android.product.base.offlineDownLoad.dao.OfflineInfoData;
import com.eldero.android.product.base.offlineDownLoad.model.entity.OfflineSelectEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.message.mvp.MessageBlf;
import com.eldero.android.product.base.message.mvp.MessageConstract;
import com.eldero.android.product.base.splash.SplashActivity;
import com.eldero.android.product.base.subscribe.mvp.SubscribeConstract;
import com.eldero.android.product.base.subscribe.mvp.SubscribeClassifyEntity;
import com.eldero.android.product.base.subscribe.mvp.SubscribeEntity;
import com.eldero.android.product.base.subscribe.mvp.SubscribeModel;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older shell's jobs, each through its own code against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShellJobsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = ShellTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeSlideActivity.class.getName(), next.getComponent().getClassName());
        HomeSlideActivity home = Robolectric.buildActivity(HomeSlideActivity.class, next).setup().get();
        assertTrue(ShellTestSupport.waitFor(() -> {
            ListView list = home.findViewById(R.id.infolist);
            return list != null && list.getAdapter() != null
                    && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2;
        }));
        List<String> texts = ShellTestSupport.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("新闻") && texts.contains("我的") && texts.contains("要闻"));
    }

    @Test
    public void articleShowsItsContentAndComments() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("entity", article("101", "11"));
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        AtomicReference<WebView> web = new AtomicReference<>();
        assertTrue(ShellTestSupport.waitFor(() -> {
            web.set(findWebView(activity.getWindow().getDecorView()));
            return web.get() != null && shadowOf(web.get()).getLastLoadDataWithBaseURL() != null;
        }));
        assertTrue(shadowOf(web.get()).getLastLoadDataWithBaseURL().data.contains("新公园今天向市民开放"));
    }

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
        CommentConstract.RequestDataCallback cb = new CommentConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<CommentEntity.InfolistBean> l) {
                list.set(l);
            }

            @Override
            public void requestSuccessed(String autoaudit) {
                new CommentModel().requestCommentList("102", "11", "0", "1", 0, this);
            }

            @Override
            public void requestFailed(String msg) {
                list.set(new ArrayList<>());
            }
        };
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
        model.requestPhoneCode("13800000001", cb);
        assertTrue(ShellTestSupport.waitFor(() -> result.get() != null));
        UserInfoEntity user = new UserInfoEntity();
        user.setType("1");
        user.setLoginid("13800000001");
        user.setPassword("secret1");
        user.setCode("000000".equals(server.smsCode("13800000001")) ? "111111" : "000000");
        result.set(null);
        model.requestRegister(user, true, cb);
        assertTrue(ShellTestSupport.waitFor(() -> result.get() != null));
        assertEquals("验证码错误", result.get());
        user.setCode(server.smsCode("13800000001"));
        result.set(null);
        model.requestRegister(user, true, cb);
        assertTrue(ShellTestSupport.waitFor(() -> result.get() != null));
        result.set(null);
        model.requestLogin("13800000001", "secret1", "1", cb);
        assertTrue(ShellTestSupport.waitFor(() -> result.get() != null));
        assertEquals("ok", result.get());
        assertEquals("13800000001", new LoginModel().getUserInfo().getLoginname());
    }

    @Test
    public void subscribingAddsTheColumnToMySubscriptions() {
        SubscribeModel model = new SubscribeModel();
        AtomicReference<List<SubscribeEntity.ResourceBean>> mine = new AtomicReference<>();
        SubscribeConstract.RequestDataCallback cb = new SubscribeConstract.RequestDataCallback() {
            @Override
            public void requestClassSuccessed(List<SubscribeClassifyEntity.ClassesBean> list) {
            }

            @Override
            public void requestListSuccessed(List<SubscribeEntity.ResourceBean> list) {
                if (mine.get() == null) {
                    model.requestAddcCates("32", "u1", 1, this);
                } else {
                    mine.set(list);
                }
            }

            @Override
            public void requestSuccessed() {
                mine.set(new ArrayList<>());
                model.requestMyCateslist("u1", this);
            }

            @Override
            public void requestFailed(String msg) {
            }
        };
        model.requestBookcates(cb);
        assertTrue(ShellTestSupport.waitFor(() -> mine.get() != null && !mine.get().isEmpty()));
        assertEquals("县公安", mine.get().get(0).getResourcename());
    }

    @Test
    public void pushMessagesAreListedAndStored() {
        AtomicReference<List<InfoListEntity.InfoEntity>> list = new AtomicReference<>();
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
        assertEquals(4, list.get().size());
        AtomicReference<List<InfoListEntity.InfoEntity>> stored = new AtomicReference<>();
        new MessageBlf().getInfoList(stored::set);
        assertEquals(4, stored.get().size());
    }

    @Test
    public void clickedPushOpensItsArticle() {
        Intent push = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).putExtra("type", XGPushBaseReceiver.TYPE_CLICKED)
                .putExtra("actionType", 0L).putExtra("customContent", "{\"id\":\"103\"}");
        new MessageReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue(ShellTestSupport.waitFor(() -> {
            started.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return started.get() != null;
        }));
        assertEquals(ArticleActivity.class.getName(), started.get().getComponent().getClassName());
    }

    @Test
    public void aliPayWithoutAlipayReportsThePaymentFailed() throws Exception {
        SplashActivity host = Robolectric.buildActivity(SplashActivity.class).create().get();
        PayPlugin plugin = new PayPlugin();
        plugin.privateInitialize("PayPlugin", new CordovaInterfaceImpl(host), null, null);
        AtomicReference<String> answer = new AtomicReference<>();
        plugin.execute("aliPay", new JSONArray("[\"order=1\"]"), new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult result) {
                answer.set(result.getMessage());
            }
        });
        assertTrue(ShellTestSupport.waitFor(() -> answer.get() != null));
        assertTrue(answer.get(), answer.get().contains("\\\"status\\\":\\\"2\\\""));
    }

    @Test
    public void pagePayRequestReachesTheWechatListener() {
        AtomicReference<String> prepay = new AtomicReference<>();
        EpSybJavaScript js = new EpSybJavaScript(url -> {
        });
        js.addListener((EpSybJavaScript.OnWechatPayListener) (appId, partnerId, prepayId, pkg, nonce, time, sign) -> prepay.set(prepayId));
        js.startPay("{\"type\":\"2\",\"orderInfo\":\"appId=a&prepayId=p1&sign=s\"}");
        assertEquals("p1", prepay.get());
    }

    @Test
    public void feedbackIsSentAndListed() {
        AtomicReference<List<OpinionEntity>> listed = new AtomicReference<>();
        OpinionPresenter presenter = new OpinionPresenter();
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
        assertEquals("公交站牌看不清", listed.get().get(0).getContent());
    }

    @Test
    public void articleIsKeptAndDroppedFromTheUsersFavourites() {
        AtomicReference<String> kept = new AtomicReference<>();
        new ArticleModel().requestsoucang("101", "u1", "1", kept::set);
        assertTrue(ShellTestSupport.waitFor(() -> kept.get() != null));
        assertEquals("1", kept.get());
        AtomicReference<String> dropped = new AtomicReference<>();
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
        new LoginModel().saveUserInfo(user);
        AtomicReference<String> kept = new AtomicReference<>();
        new ArticleModel().requestsoucang("102", "u2", "1", kept::set);
        assertTrue(ShellTestSupport.waitFor(() -> kept.get() != null));
        try {
            MyPersonCenterActivity center = Robolectric.buildActivity(MyPersonCenterActivity.class).setup().get();
            TextView count = center.findViewById(R.id.tv_sc_count);
            assertTrue(count.getText().toString(), ShellTestSupport.waitFor(() -> "1".contentEquals(count.getText())));
            assertEquals("居民", ((TextView) center.findViewById(R.id.tv_name)).getText().toString());
        } finally {
            x.getDb(MyApplication.daoConfig).delete(UserInfoEntity.class, WhereBuilder.b("loginid", "=", "u2"));
        }
    }

    @Test
    public void lightAppsShowTheWeatherOfTheStoredCity() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LightListFragment.newInstance("11")).commitNow();
        TextView weather = host.findViewById(R.id.weather_temp_txt);
        assertTrue(weather.getText().toString(), ShellTestSupport.waitFor(() -> "晴".contentEquals(weather.getText())));
        assertEquals("8℃~19℃", ((TextView) host.findViewById(R.id.temperature_txt)).getText().toString());
        assertEquals("北京", ((TextView) host.findViewById(R.id.city_txt)).getText().toString());
    }

    @Test
    public void offlinePackageListsItsArticleAndMarksItReadOnceOpened() throws Exception {
        File info = new File(BaseConfig.OFFLINE_FILEDOWNLOAD + "res11/11/info101");
        assertTrue(info.mkdirs() || info.isDirectory());
        Files.write(new File(info, "json.txt").toPath(),
                "{\"title\":\"县城新建公园开放\",\"source\":\"县融媒体中心\",\"content\":\"<p>新公园</p>\"}".getBytes(StandardCharsets.UTF_8));
        OfflineSelectEntity pack = new OfflineSelectEntity();
        pack.setCateId("11");
        pack.setCateName("要闻");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfflineInfolist.class).putExtra("offlineSelectEntity", pack);
        OfflineInfolist infolist = Robolectric.buildActivity(OfflineInfolist.class, open).setup().get();
        ListView list = infolist.findViewById(R.id.offline_list);
        assertTrue(ShellTestSupport.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1));
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent read = shadowOf(infolist).getNextStartedActivityForResult().intent;
        assertEquals(OfflineSingleContent.class.getName(), read.getComponent().getClassName());
        OfflineSingleContent content = Robolectric.buildActivity(OfflineSingleContent.class, read).setup().get();
        infolist.onActivityResult(303, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
        assertTrue(new OfflineInfoData(infolist).hasReaded("101"));
    }

    @Test
    public void dictationWithoutTheSpeechServiceSaysRecordingFailed() {
        SpeechActivity speech = Robolectric.buildActivity(SpeechActivity.class).setup().get();
        speech.findViewById(R.id.normal).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("录音失败，请检查你的麦克风权限", ShadowToast.getTextOfLatestToast());
        assertEquals("请说话···", ((TextView) speech.findViewById(R.id.txt01)).getText().toString());
    }
}
