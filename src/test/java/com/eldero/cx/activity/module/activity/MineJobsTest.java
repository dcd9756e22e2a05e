/*
 * Covers the Mine tab and the account pages it leads to: avatar upload, nickname and phone change,
 * logging out, account closing and real-name certification, each against a fresh BackendServer
 * logged in as PHONE. Most steps finish asynchronously, so tests use await with suppliers that
 * yield null until they are ready: a toast, a finishing page, an sms code the server recorded, or
 * a field the backend reports back. Where possible a result is checked on screen or in UserManager
 * and again by asking the backend through AccountApi.getUserInfo. The static login and openTab are
 * reused by other test classes.
 */
package com.eldero.cx.activity.module.activity;

import static com.eldero.cx.activity.module.activity.LoginJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.fragment.MineFragment;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/**
 * Mine: a logged-in user's tab, nickname and phone change, real-name certification and account closing,
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * The account every test logs in as; the close-account test also reads its sms code by this
     * number.
     */
    private static final String PHONE = "13800000002";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, so backend changes from one test are not carried into the
        // next.
        server = BackendServer.start();
        login(server, PHONE);
    }

    /** Saves the backend as the host and logs the phone in with the code that the backend sent it. */
    public static void login(BackendServer server, String phone) throws Exception {
        // The host is saved as a JSON array holding the server's url, before signing in, so the
        // login requests go to this server.
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        OtherVersion.signIn(server, phone);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theAvatarPickedIsUploadedAndSavedOnTheBackend() throws Exception {
        PersonalInformationActivity page = Robolectric.setupActivity(PersonalInformationActivity.class);
        page.findViewById(R.id.rl_head).performClick();
        // The avatar row starts a picker for a result; the recorded intent is what receiveResult
        // answers below.
        ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        // Three bytes are enough, as only the upload and the url it yields are checked.
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The system picker answers with the picture's Uri.
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The toast marks the end of the upload round trip; its text is not checked.
        await(() -> ShadowToast.getTextOfLatestToast());
        AtomicReference<String> avatar = new AtomicReference<>();
        AccountApi.getInstance().getUserInfo(new ApiCallback<BaseResponse<UserBasicInfo>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(Response<BaseResponse<UserBasicInfo>> response) {
                avatar.set(response.body().getResult().getAvatar());
            }
        });
        // The stored avatar must sit under the server's files/ path, showing the bytes were
        // uploaded rather than the local Uri being saved.
        assertTrue(await(avatar::get).startsWith(server.url() + "files/"));
        // the page keeps the saved avatar as the user's own
        assertTrue(String.valueOf(UserManager.userInfo.getAvatar()).startsWith(server.url() + "files/"));
    }

    @Test
    public void theNewNicknameIsSavedOnTheBackendAndShownOnThePersonalPage() throws Exception {
        PersonalInformationActivity info = Robolectric.setupActivity(PersonalInformationActivity.class);
        info.findViewById(R.id.rl_nickname).performClick();
        // The nickname row starts UpdateNickActivity for a result; building the edit page from
        // that intent gives it the same extras.
        ShadowActivity.IntentForResult toNick = shadowOf(info).getNextStartedActivityForResult();
        UpdateNickActivity page = Robolectric.buildActivity(UpdateNickActivity.class, toNick.intent).setup().get();
        page.edContent.setText("长兴小王");
        page.tvSave.performClick();
        // Waits until the edit page finishes after the save.
        await(() -> page.isFinishing() ? true : null);
        // The result the edit page set is handed to the info page by hand, as the two activities
        // are built separately here.
        shadowOf(info).receiveResult(toNick.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("长兴小王", info.tvNicknameText.getText().toString());
        AtomicReference<String> nick = new AtomicReference<>();
        AccountApi.getInstance().getUserInfo(new ApiCallback<BaseResponse<UserBasicInfo>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(Response<BaseResponse<UserBasicInfo>> response) {
                nick.set(response.body().getResult().getNickName());
            }
        });
        assertEquals("长兴小王", await(nick::get));
    }

    @Test
    public void theAccountClosesWithTheCodeSentToThePhone() throws Exception {
        CloseAccountBrowserActivity page = Robolectric.setupActivity(CloseAccountBrowserActivity.class);
        ((CheckBox) page.findViewById(R.id.cb_close)).setChecked(true);
        // The close button needs the box ticked; its tap asks for confirmation, and OK leads to
        // the code being sent to PHONE.
        page.findViewById(R.id.tv_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        String code = await(() -> server.smsCode(PHONE));
        // The code dialog appears after the send, so the latest dialog is polled until it is a
        // PasswordDialog.
        Dialog verify = await(() -> ShadowDialog.getLatestDialog() instanceof com.eldero.cx.activity.module.dialog.PasswordDialog
                ? ShadowDialog.getLatestDialog() : null);
        // The form is the first child of the dialog's content; child 1 takes the code and child 3
        // submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) verify.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(code);
        form.getChildAt(3).performClick();
        // A successful close starts MainActivity and leaves the user logged out locally.
        Intent next = await(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theMineTabShowsTheUsersNicknameAndPhone() throws Exception {
        // Tab index 4 holds MineFragment.
        MineFragment mine = openTab(4, MineFragment.class);
        // Waits until the tab shows the nickname the backend holds for this account.
        await(() -> "老街坊".contentEquals(mine.tvNickname.getText()) ? true : null);
        assertEquals(PHONE, mine.tvAccount.getText().toString());
        assertEquals("退出登录", mine.tvLogout.getText().toString());
        // The backend's two services for a logged-in user, each label in the window under its icon.
        await(() -> mine.rcvList.getAdapter().getItemCount() == 2 ? true : null);
        assertTrue(OtherVersion.textsInside(mine.getView()).contains("|我的订单|在线客服|"));
        // A tap on 我的订单 opens the mall tab, whose 订单 entry lists the orders.
        ArrayList<View> orders = new ArrayList<>();
        mine.getView().findViewsWithText(orders, "我的订单", View.FIND_VIEWS_WITH_TEXT);
        OtherVersion.tapOn(orders.get(0));
        Intent page = shadowOf(mine.getActivity()).getNextStartedActivity();
        // The tap starts MainActivity with tab 1 in TAG_MAIN_TAB; -1 is the default when the extra
        // is absent.
        assertEquals(1, page.getIntExtra(MainActivity.TAG_MAIN_TAB, -1));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTapOnTheWordSettingsOpensTheSettingsPage() throws Exception {
        MineFragment mine = openTab(4, MineFragment.class);
        ArrayList<View> words = new ArrayList<>();
        mine.getView().findViewsWithText(words, "设置", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may carry the word, so the tap cannot land on another.
        assertEquals(1, words.size());
        OtherVersion.tapOn(words.get(0));
        Intent page = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void loggingOutReturnsTheTabToItsLoggedOutView() throws Exception {
        MineFragment mine = openTab(4, MineFragment.class);
        await(() -> "老街坊".contentEquals(mine.tvNickname.getText()) ? true : null);
        mine.tvLogout.performClick();
        // Logging out is confirmed through the dialog's OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        await(() -> "未登录".contentEquals(mine.tvNickname.getText()) ? true : null);
        assertFalse(UserManager.isLoggedIn());
        // With no user the same button reads 登录.
        assertEquals("登录", mine.tvLogout.getText().toString());
    }

    @Test
    public void thePhoneChangesWithTheCodeSentToTheNewNumber() throws Exception {
        String newPhone = "13900000009";
        UpdatePhoneActivity page = Robolectric.setupActivity(UpdatePhoneActivity.class);
        page.etPhone.setText(newPhone);
        // The code goes to the number typed, not to PHONE, so the server is polled by newPhone.
        page.cdbCode.performClick();
        String code = await(() -> server.smsCode(newPhone));
        page.etCode.setText(code);
        page.tvModify.performClick();
        await(() -> page.isFinishing() ? true : null);
        // UserManager's copy of the user holds the new number once the change succeeds.
        assertEquals(newPhone, UserManager.userInfo.getPhone());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void certificationStopsAtTheFaceCheckThatThisDeviceCannotPass() throws Exception {
        GradeActivity page = Robolectric.setupActivity(GradeActivity.class);
        assertEquals("未实名认证", page.tvGrade.getText().toString());
        // the title bar spans the page; each field spans it too, says what it takes and stands above 提交认证
        OtherVersion.layOutAsAPhone(page.tvSave);
        assertEquals(1080, page.titleBar.getWidth());
        for (EditText field : new EditText[]{page.etName, page.etCode}) {
            // More than 900 px leaves only margins spare on the 1080 px width; each field's bottom
            // must not pass the submit button's top.
            assertTrue(field.getHint() + " " + field.getWidth(), field.getWidth() > 900 && field.getHint().length() > 0 && field.getBottom() <= page.tvSave.getTop());
        }
        page.etName.setText("张三");
        page.etCode.setText("11010519491231002x");
        OtherVersion.tapOn(page.tvSave);
        // The face check fails here with this toast, so nothing is certified.
        assertEquals("支付宝扫脸认证提示：系统错误", await(() -> ShadowToast.getTextOfLatestToast()));
        assertEquals("未实名认证", page.tvGrade.getText().toString());
        // authSign stays 0, matching the 未实名认证 label.
        assertEquals(0, UserManager.userInfo.getAuthSign());
    }

    /** Starts the main screen as the app does and opens one of its tabs. */
    public static <T extends Fragment> T openTab(int index, Class<T> type) throws Exception {
        // MainActivity is built and set up fully, as the app starts it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
        // Tab content attaches after the click, so the fragment list is polled until one of the
        // wanted class appears; null keeps await waiting.
        return await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) return type.cast(f);
            }
            return null;
        });
    }
}
