/*
 * Boots GovApplication under Robolectric and checks that the task dispatch, router, privacy and
 * network services are registered in ServiceManager by the time the test body runs. It then
 * creates LaunchActivity and checks that it finishes itself after starting PrivacyTipActivity as
 * the next screen.
 */
package com.alibaba.gov.android.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.privacy.service.tip.activity.PrivacyTipActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = GovApplication.class)
public class GovShellTest {

    @Test
    public void startsModulesFromManifestAndRunsTheUiTasks() {
        ServiceManager services = ServiceManager.getInstance();
        assertNotNull(services.getService(ITaskDispatchService.class.getName()));
        assertNotNull(services.getService(IRouterService.class.getName()));
        assertNotNull(services.getService(IPrivacyService.class.getName()));
        assertNotNull(services.getService(IZWHttpService.class.getName()));

        // setup() drives the activity through create, start and resume, so its UI tasks have run
        // before isFinishing is read.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(launch.isFinishing());
        // The shadow hands back the intent the activity recorded when starting the next screen;
        // null means it started nothing.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PrivacyTipActivity.class.getName(), next.getComponent().getClassName());
    }
}
