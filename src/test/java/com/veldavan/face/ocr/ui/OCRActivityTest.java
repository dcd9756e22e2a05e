/*
 * Drives OCRActivity's photo flow with Robolectric, where no OCR engine is present. The tests idle
 * the main looper after setup and after clicks, so posted view changes run before visibilities are
 * checked. The first test grants the camera, opens the take-photo container, shoots and confirms,
 * and expects the error overlay, a disabled next button and hidden info. The second presses back
 * twice and expects the container closed but the screen still open. The third refuses the camera
 * and expects the permission box, whose cancel button finishes the activity.
 */
package com.veldavan.face.ocr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.veldavan.face.ocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The OCR screen of the DTF face SDK: without the vendor's OCR engine a card photo is not recognized. */
@RunWith(RobolectricTestRunner.class)
public class OCRActivityTest {

    @Test
    public void cardPhotoIsNotRecognizedWithoutTheEngine() {
        // The camera is granted up front, so the click opens the take-photo container instead of
        // requesting the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OCRActivity.class);
        OCRActivity activity = Robolectric.buildActivity(OCRActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.ocr_take_photo_img_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A visible container shows that the camera path opened before the shot is taken.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_ocr_take_photo_container).getVisibility());
        activity.findViewById(R.id.ocr_do_take_picture).performClick();
        activity.findViewById(R.id.ocr_take_photo_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With no engine, confirming the photo shows the require overlay carrying the
        // identity-error title.
        View failed = activity.findViewById(R.id.view_require_overlay);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(activity.getString(R.string.dtf_ocr_idcard_identity_error),
                ((TextView) failed.findViewById(R.id.dtf_ocr_identity_error_title)).getText().toString());
        assertFalse(activity.findViewById(R.id.ocr_comm_next_button).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_ocr_info).getVisibility());
    }

    @Test
    public void backPressedTwiceClosesTheTakePhotoPageOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OCRActivity activity = Robolectric.buildActivity(OCRActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ocr_take_photo_img_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();
        activity.onBackPressed();
        // Idling one second lets any delayed work from both presses run, so an extra close would
        // show up as a finishing activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fl_ocr_take_photo_container).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedCameraShowsThePermissionBoxAndRefusingEndsTheScreen() {
        OCRActivity activity = Robolectric.buildActivity(OCRActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ocr_take_photo_img_content).performClick();
        // Without a grant, the click requests CAMERA; the test answers DENIED through
        // onRequestPermissionsResult with the same request code.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        View box = activity.findViewById(R.id.common_overlay);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(activity.getString(R.string.dtf_ocr_camera_permission_warm_tip),
                ((TextView) box.findViewById(R.id.tv_title)).getText().toString());
        // Cancelling the permission box finishes the activity.
        box.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
