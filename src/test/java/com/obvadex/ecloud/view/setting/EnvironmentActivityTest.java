/*
 * Walks from Settings to the environment screen, picks the test environment by its label in the
 * list, and confirms with the action bar's first right text view. The confirm must start
 * SplashActivity, and the stored key_environment flag must then be false. Because getBoolean is
 * given a default of true, the last assertion fails if nothing was stored at all.
 */
package com.obvadex.ecloud.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.SplashActivity;
import com.obvadex.ecloud.view.user.SignIn;
import com.telrotec.common.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The hidden environment row: the test environment is stored for the next start and the app restarts. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void testEnvironmentIsStoredAndTheAppRestarts() {
        SignIn.demoUser();
        // Set before the settings screen is built so that the screen sees it when created. The
        // settings test sets the same flag before using its hidden rows.
        SharedPreferencesUtil.saveBoolean("isHidePush", true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_environment).performClick();
        EnvironmentActivity environment = Robolectric.buildActivity(EnvironmentActivity.class, Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(SignedIn.clickText(environment.findViewById(R.id.language_rv), environment.getString(R.string.string_测试)));
        // Runs the work posted by the list click so the choice is applied before the confirm reads
        // it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        environment.getIKActionBar().getRightTextView().get(0).performClick();

        // awaitStarted waits up to 5 for the next intent this screen starts.
        Intent restart = StandInRule.awaitStarted(environment, 5);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(SharedPreferencesUtil.getBoolean("key_environment", true));
    }
}
