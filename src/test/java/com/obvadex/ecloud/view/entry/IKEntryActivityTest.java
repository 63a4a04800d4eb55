/*
 * Follows a notification tap in two hops. IKEntryActivity is built from an alarm-type intent and
 * must start SplashActivity with the new-task and clear-task flags and from_entry set, then
 * finish. A splash built from that exact intent must in turn start MainActivity, still carrying
 * the alarm type.
 */
package com.obvadex.ecloud.view.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Push tap: the entry activity hands the payload to a fresh splash, which passes it on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class IKEntryActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void notificationTapCarriesThePayloadThroughSplashToMain() {
        SignedIn.online();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), IKEntryActivity.class)
                .putExtra("type", IKEntryActivity.TYPE_ALARM).putExtra("gttask", "task-1").putExtra("gtaction", "90001");
        IKEntryActivity entry = Robolectric.buildActivity(IKEntryActivity.class, tap).setup().get();

        Intent splash = Shadows.shadowOf(entry).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The check uses exact equality, so any extra flag on the splash intent fails it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
        assertTrue(splash.getBooleanExtra("from_entry", false));
        assertTrue(entry.isFinishing());

        // The splash is built from the captured intent itself, so it sees exactly the extras the
        // entry activity put there.
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // Waits up to 30 seconds for the splash to start its next activity. A null here fails the
        // assert that follows.
        Intent main = StandInRule.awaitStarted(s, 30);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(IKEntryActivity.TYPE_ALARM, main.getIntExtra("type", 0));
    }
}
