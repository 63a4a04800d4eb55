/*
 * Covers the meeting-room AP's 2.4G configuration screen: a picked channel and a new capacity
 * saved, the automatic channel saved, a capacity capped at 999, and empty required fields that
 * stop the save. open() goes through the AP list and details each time, so a reopened screen shows
 * what the router now holds and not the earlier screen's fields. Choices are made in the popup
 * window the latest click showed, found through the application's shadow and not through the
 * activity's own views.
 */
package com.obvadex.ecloud.view.network.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** An AP's 2.4G configuration, opened from its details: a new or automatic channel and capacity saved on the router. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Called again after a save to read the stored values back from a newly loaded screen.
     */
    private static ConfigurationActivity open() throws Exception {
        ApDetails details = ApListActivityTest.openDetails(ApListActivityTest.openList(), "会议室AP");
        details.findViewById(R.id.setting_2_4).performClick();
        return Robolectric.buildActivity(ConfigurationActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
    }

    private static String text(ConfigurationActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewChannelAndCapacityAreSavedOnTheRouter() throws Exception {
        ConfigurationActivity screen = open();
        // 6 and 32 are the meeting-room AP's channel and capacity before any test changes them.
        assertEquals("6", text(screen, R.id.channel));
        assertEquals("32", text(screen, R.id.max_pc));

        screen.findViewById(R.id.layout_channel).performClick();
        // The channel list is a popup outside the activity's view tree, so it is reached as the
        // application's latest popup window.
        assertTrue(SignedIn.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "3"));
        ((TextView) screen.findViewById(R.id.max_pc)).setText("40");
        screen.getRightView().performClick();
        // Waits for the save-success text anywhere in the window before the screen is reopened.
        assertNotNull(StandInRule.await(() -> SignedIn.findText(screen.getWindow().getDecorView(), "保存成功"), 15));

        ConfigurationActivity reopened = open();
        assertEquals("3", text(reopened, R.id.channel));
        assertEquals("40", text(reopened, R.id.max_pc));
    }

    @Test
    public void aTooLargeCapacityIsCappedAndAnEmptySignalIsNotSaved() throws Exception {
        ConfigurationActivity screen = open();
        ((TextView) screen.findViewById(R.id.max_pc)).setText("1500");
        // Typing 1500 is replaced straight away by the 999 limit, and the range hint is shown.
        assertEquals("999", text(screen, R.id.max_pc));
        assertNotNull(SignedIn.findText(screen.getWindow().getDecorView(), screen.getString(R.string.the_maximum_belt_capacity_must_be_between_0_999)));

        ((TextView) screen.findViewById(R.id.min_signal)).setText("");
        screen.getRightView().performClick();
        assertNotNull(SignedIn.findText(screen.getWindow().getDecorView(), "最低连入信号不能为空"));
        // A fresh screen still showing 32 proves the 999 typed earlier never reached the router.
        assertEquals("32", text(open(), R.id.max_pc));
    }

    @Test
    public void anEmptyHiddenRadioLimitIsNotSaved() throws Exception {
        ConfigurationActivity screen = open();
        screen.findViewById(R.id.layout_load_strategy).performClick();
        // The hide-radio strategy is picked first; the test then expects its terminal limit to be
        // a required field.
        assertTrue(SignedIn.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "隐藏射频"));
        ((TextView) screen.findViewById(R.id.autohide_maxsta)).setText("");
        ((TextView) screen.findViewById(R.id.autohide_resume)).setText("3");
        screen.getRightView().performClick();
        assertNotNull(SignedIn.findText(screen.getWindow().getDecorView(), "隐藏射频终端接入数不能为空"));
    }

    @Test
    public void theAutomaticChannelIsSavedOnTheRouter() throws Exception {
        ConfigurationActivity screen = open();
        screen.findViewById(R.id.layout_channel).performClick();
        assertTrue(SignedIn.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "自动"));
        screen.getRightView().performClick();
        assertNotNull(StandInRule.await(() -> SignedIn.findText(screen.getWindow().getDecorView(), "保存成功"), 15));
        // After saving the automatic choice, a reopened screen shows the localized auto label in
        // place of a channel number.
        assertEquals(screen.getString(R.string.auto), text(open(), R.id.channel));
    }
}
