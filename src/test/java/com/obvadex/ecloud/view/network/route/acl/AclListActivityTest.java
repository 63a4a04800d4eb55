/*
 * Drives the ACL rule list from two entry points: the router's settings entry and a link built
 * from the router's gateway id. One test selects all rules and switches them off, then opens a
 * fresh screen to check that the change was stored. The other test edits one rule's comment in its
 * details screen and checks that the list shows the new text. Both tests go through open, which
 * blocks until a known rule has been rendered.
 */
package com.obvadex.ecloud.view.network.route.acl;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** ACL rules, opened from the router's settings or a push link: all picked and switched off, one edited, on the router. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AclListActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Builds and sets up the activity, then waits up to 15 (await's second argument) for the list
     * to render the named rule. If the rule never appears, the assertion stops the test before any
     * click lands on an empty list.
     */
    private static AclListActivity open(Intent intent) {
        AclListActivity screen = Robolectric.buildActivity(AclListActivity.class, intent).setup().get();
        View rules = screen.findViewById(R.id.rlv);
        assertNotNull("rules never loaded", StandInRule.await(() -> SignedIn.findText(rules, "财务电脑放行"), 15));
        return screen;
    }

    @Test
    public void allRulesPickedAndDisabledStayDisabled() throws Exception {
        Intent intent = RouteDetailsActivityTest.openSetting(RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ)),
                R.string.acl_rule);
        AclListActivity screen = open(intent);
        View rules = screen.findViewById(R.id.rlv);
        assertNotNull(SignedIn.findText(rules, "访客禁止远程桌面"));
        assertNotNull(SignedIn.findText(rules, "启用"));

        // The three clicks run in a fixed order: right icon, then right view, then the disable
        // button. The test name says this sequence picks all rules and switches them off.
        screen.getRightIcon().performClick();
        screen.getRightView().performClick();
        screen.findViewById(R.id.disable).performClick();
        // The lambda inverts the lookup. It returns the list only once the first label has
        // vanished, so await yields non-null exactly when no rule still shows that label.
        assertNotNull(StandInRule.await(() -> SignedIn.findText(rules, "启用") == null ? rules : null, 10));

        // A second, fresh activity built from the same intent has to load the state again, which
        // shows the change was stored and not only drawn.
        View reopened = open(intent).findViewById(R.id.rlv);
        assertNotNull(SignedIn.findText(reopened, "停用"));
        assertNull(SignedIn.findText(reopened, "启用"));
    }

    @Test
    public void anEditedRuleIsSavedInTheList() throws Exception {
        AclListActivity screen = open(RouteDetailsActivityTest.link("view.network.route.acl.AclListActivity", RouteDetailsActivityTest.signInAndPick(HQ).getGwid()));
        View rules = screen.findViewById(R.id.rlv);
        assertTrue(SignedIn.clickText(rules, "财务电脑放行"));
        // Robolectric does not launch the started activity, so the intent fired by the click is
        // taken from the shadow and built by hand.
        AclDetailsActivity details = Robolectric.buildActivity(AclDetailsActivity.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) details.findViewById(R.id.comment)).setText("财务电脑全时放行");
        details.getRightView().performClick();

        assertNotNull(StandInRule.await(() -> SignedIn.findText(rules, "财务电脑全时放行"), 10));
        // The old comment must also be gone, which rules out a new row having been added beside
        // the unchanged one.
        assertNull(SignedIn.findText(rules, "财务电脑放行"));
    }
}
