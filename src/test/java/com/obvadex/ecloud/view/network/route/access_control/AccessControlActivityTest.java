/*
 * Opens AccessControlActivity for the HQ router through an ad link and checks its rules and mode
 * against the router. open builds the screen from the intent and waits for the mode text, and the
 * same intent is reused later to build a second screen that shows what was saved. The second test
 * adds a rule through AddControlActivity, then asks the router for its list directly through
 * ECloudClient.
 */
package com.obvadex.ecloud.view.network.route.access_control;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.model.AccessControlBean;
import com.obvadex.ecloud.model.result.AccessControlResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Access control (MAC black/white list): the router's rules and mode, switched and saved on the router. */
@RunWith(RobolectricTestRunner.class)
public class AccessControlActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Returns once the mode label has text; a label still empty when the wait ends fails the
     * assert.
     */
    private static AccessControlActivity open(Intent intent) {
        AccessControlActivity screen = Robolectric.buildActivity(AccessControlActivity.class, intent).setup().get();
        TextView mode = screen.findViewById(R.id.mode);
        assertNotNull("rules never loaded", StandInRule.await(() -> mode.getText().length() > 0 ? mode : null, 15));
        return screen;
    }

    @Test
    public void adLinkOpensTheRulesAndTheWhitelistModeIsSaved() throws Exception {
        // Only the sign-in matters here; the picked router is not used, because the link carries
        // the gateway id itself.
        RouteDetailsActivityTest.signInAndPick(HQ);
        Intent intent = RouteDetailsActivityTest.link("view.network.route.access_control.AccessControlActivity", HQ);

        AccessControlActivity screen = open(intent);
        // The router starts in blacklist mode, with at least two rules listed.
        assertEquals(screen.getString(R.string.blacklist_mode), ((TextView) screen.findViewById(R.id.mode)).getText().toString());
        RecyclerView rules = screen.findViewById(R.id.rlv);
        assertNotNull(StandInRule.await(() -> rules.getAdapter().getItemCount() >= 2 ? rules : null, 5));

        screen.findViewById(R.id.layout_white_list).performClick();
        // Switching modes asks for confirmation, and clicking the dialog's twoButtonLayout lets
        // the switch go ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.twoButtonLayout).performClick();
        // The wait's result is not asserted; the reopened screen below is what checks the saved
        // mode.
        StandInRule.await(() -> screen.findViewById(R.id.layout_white_list).isSelected() ? true : null, 10);

        // A new screen built from the same intent shows the mode as the router now holds it, so
        // whitelist here means the switch was saved there.
        AccessControlActivity reopened = open(intent);
        assertEquals(reopened.getString(R.string.whitelist_mode), ((TextView) reopened.findViewById(R.id.mode)).getText().toString());
    }

    @Test
    public void aRuleTypedInIsSavedOnTheRouter() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        Intent intent = RouteDetailsActivityTest.link("view.network.route.access_control.AccessControlActivity", HQ);
        AccessControlActivity screen = open(intent);

        screen.findViewById(R.id.add).performClick();
        // The add screen is started after a delay, so awaitStarted supplies its intent.
        AddControlActivity form = Robolectric.buildActivity(AddControlActivity.class, StandInRule.awaitStarted(screen, 5)).setup().get();
        ((EditText) form.findViewById(R.id.mac)).setText("02-00-5E-40-00-0B");
        ((EditText) form.findViewById(R.id.comment)).setText("打印机");
        // The form finishing is the sign that the save returned.
        form.findViewById(R.id.done).performClick();
        assertNotNull("rule never saved", StandInRule.await(() -> form.isFinishing() ? form : null, 15));

        // Reads the router's rule list directly instead of through a screen; the MAC typed in
        // upper case with dashes must come back in lower case with colons.
        String json = ECloudClient.getInstance().macControl(HQ, "show", 0, "").execute().body().string();
        // Takes the first rule with that MAC, or null if there is none.
        AccessControlBean saved = new Gson().fromJson(json, AccessControlResult.class).getData().stream()
                .filter(rule -> "02:00:5e:40:00:0b".equals(rule.getMac())).findFirst().orElse(null);
        assertNotNull("typed rule not in the router's list", saved);
        // The comment text must be saved unchanged.
        assertEquals("打印机", saved.getComment());
    }
}
