/*
 * Checks a terminal's own speed-limit screen, reached from its details, for two things: a MAC
 * limit is saved and reloaded, and an IP limit with an upload rate that is too high gets an alert.
 * limitsOf() taps speedLimit and captures the intent that tap would start. Each test builds
 * SpeedLimitActivity from that intent itself, so the same intent can start a second instance that
 * reads back what was saved. page() picks the MAC or IP page by its position among the
 * TerminalSpeedLimitFragmentNew fragments and waits for that page to finish loading.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A terminal's own speed limit, from its details: a limit added by MAC is kept; a rate too high is refused. */
@RunWith(RobolectricTestRunner.class)
public class SpeedLimitActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** The terminal's limit page for MAC (0) or IP (1) once it has loaded. */
    private static TerminalSpeedLimitFragmentNew page(SpeedLimitActivity limits, int index) {
        // Fragments of other classes are skipped without being counted. Because found++ compares
        // before it increments, index 0 matches the first page of this class and index 1 the
        // second, in the order the fragment manager lists them.
        TerminalSpeedLimitFragmentNew page = StandInRule.await(() -> {
            int found = 0;
            for (Fragment f : limits.getSupportFragmentManager().getFragments()) {
                if (f instanceof TerminalSpeedLimitFragmentNew && found++ == index) return (TerminalSpeedLimitFragmentNew) f;
            }
            return null;
        }, 10);
        // Waits until the page's loading layout is hidden; until then its fields do not hold the
        // loaded values.
        assertNotNull("limit never loaded", StandInRule.await(() -> page.getView().findViewById(R.id.loading_layout).isShown() ? null : page, 15));
        return page;
    }

    private static Intent limitsOf(String terminal) throws Exception {
        TerminalNewDetailsActivity details = TerminalNewDetailsActivityTest.terminal(terminal);
        details.findViewById(R.id.speedLimit).performClick();
        // getNextStartedActivity returns the intent the tap would have launched without starting
        // it, so the tests can build the activity from it.
        return Shadows.shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void aLimitAddedByMacIsKept() throws Exception {
        Intent intent = limitsOf("财务电脑");
        SpeedLimitActivity limits = Robolectric.buildActivity(SpeedLimitActivity.class, intent).setup().get();
        TerminalSpeedLimitFragmentNew mac = page(limits, 0);
        // The MAC page's box_switch starts on.
        assertTrue(((ShSwitchView) mac.getView().findViewById(R.id.box_switch)).isOn());
        // Tapping add saves the limit; the activity finishing is the sign that the save succeeded.
        mac.getView().findViewById(R.id.add).performClick();
        assertNotNull(StandInRule.await(() -> limits.isFinishing() ? limits : null, 10));

        // A second activity built from the same intent reloads from the server: the upload field
        // shows 128 and open_box is on.
        TerminalSpeedLimitFragmentNew again = page(Robolectric.buildActivity(SpeedLimitActivity.class, intent).setup().get(), 0);
        assertEquals("128", ((EditText) again.getView().findViewById(R.id.upload_et)).getText().toString());
        assertTrue(((ShSwitchView) again.getView().findViewById(R.id.open_box)).isOn());
    }

    @Test
    public void aRateTooHighIsRefused() throws Exception {
        SpeedLimitActivity limits = Robolectric.buildActivity(SpeedLimitActivity.class, limitsOf("财务电脑")).setup().get();
        TerminalSpeedLimitFragmentNew ip = page(limits, 1);
        EditText upload = ip.getView().findViewById(R.id.upload_et);
        // The IP page loads with an upload rate of 512; 4000001 replaces it, and saving shows the
        // refusal alert instead of finishing.
        assertEquals("512", upload.getText().toString());
        upload.setText("4000001");
        ip.getView().findViewById(R.id.add).performClick();
        assertEquals("速率过大，请重新设置", Screens.alert(limits));
    }
}
