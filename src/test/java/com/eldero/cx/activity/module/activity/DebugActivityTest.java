/*
 * Enters three hosts through the debug page's host dialog and checks the saved host list.
 * enterHost waits out the tap guard, opens the dialog, types the host and confirms it; hostDialog
 * picks this activity's dialog out of all dialogs shown in the run. The check covers a trailing
 * slash being added, a repeated host being kept once at the front, and the order of the entries.
 */
package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void aHostEnteredTwiceIsSavedOnceFirstWithItsSlash() throws InterruptedException {
        // SPUtil's preferences outlive a test, so the stored hosts are reset before the page
        // starts.
        SPUtil.saveHost("");
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        enterHost(activity, "http://10.0.2.2:8080/api");
        enterHost(activity, "http://127.0.0.1:9000/");
        enterHost(activity, "http://10.0.2.2:8080/api/");
        // Traced: "…8080/api" is saved as "…8080/api/"; the second host goes in front of it; the
        // third equals the first once slashed, so it is kept once and moves to the front, giving
        // api/, 9000/, then three hosts the test never entered.
        assertEquals(Arrays.asList("http://10.0.2.2:8080/api/", "http://127.0.0.1:9000/",
                "http://app.member.example/zxcxmall/", "http://app.member.example/ZXCXMalltest/",
                "http://192.168.124.9:8099/zxcxmalltest/"), SPUtil.getSavedHost());
    }

    private static void enterHost(DebugActivity activity, String host) throws InterruptedException {
        // The base activity drops a second tap on the same view within 800 ms.
        Thread.sleep(900);
        // The tap only posts work to the main looper; idle runs it so the dialog is showing before
        // it is looked up.
        activity.findViewById(R.id.tv_alert_host).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = hostDialog(activity);
        ((EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0)).setText(host);
        // Confirming saves the typed host; idling again lets the save run before the next entry or
        // the final check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host dialog that this activity shows now (other dialogs of the run are not its own). */
    private static AlertDialog hostDialog(DebugActivity activity) {
        // Shown dialogs pile up over the whole run, so the search goes from the newest back and
        // takes the first match.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d instanceof AlertDialog && d.isShowing()
                    && ((ContextWrapper) d.getContext()).getBaseContext() == activity) {
                return (AlertDialog) d;
            }
        }
        // Reached only when no showing dialog belongs to this activity, which fails the test at
        // once.
        throw new AssertionError("no host dialog shown by the debug page");
    }
}
