/*
 * Checks that ZjnxBackActivity is already finishing once setup returns. The test runs with a plain
 * Application, so no app-specific application class is created.
 */
package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZjnxBackActivityTest {
    @Test
    public void closesAsSoonAsItOpens() {
        ZjnxBackActivity activity = Robolectric.buildActivity(ZjnxBackActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
