/*
 * Checks that the launcher entry in the manifest resolves to SplashActivity, and that starting it
 * from that resolved intent builds its container view and shows a dialog. The package manager
 * query decides which component is started. Robolectric's setup then takes the activity through
 * create, start and resume before the checks run.
 */
package com.rennobex.mobile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.rennobex.mobile.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The manifest's launcher starts the splash screen, which shows its views and, on a first start, the privacy dialog. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherStartsSplash() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent is limited to this app's package, so only its own launcher activities are
        // listed, and the first one must be the splash screen.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);
        // The resolved component makes the intent explicit, so the activity gets the same intent a
        // launcher tap would give it.
        launch.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        View container = splash.findViewById(R.id.rl_splash_container);
        assertNotNull(container);
        // If no dialog was shown at all, the latest dialog is null and the test fails with an
        // exception here.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
