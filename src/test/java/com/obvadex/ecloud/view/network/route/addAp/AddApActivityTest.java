/*
 * Exercises the add-device screen reached from the router's settings, in both AP mode and switch
 * mode. The save helper fills in the name and code, clicks save, and reduces the outcome to one
 * string: "added" when the result panel appears, or the banner text when Alerter shows an error.
 * Each test can therefore compare outcomes with assertEquals. An added AP is checked in a freshly
 * opened AP list. Refusals are checked against their banner text: for a known MAC, for a malformed
 * MAC, and for a reused switch code.
 */
package com.obvadex.ecloud.view.network.route.addAp;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.ap.ApListActivityTest;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Adding a device, opened from the router's settings: a new AP or switch is stored on the router; a bad or known one is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddApActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static AddApActivity open() throws Exception {
        return Robolectric.buildActivity(AddApActivity.class, RouteDetailsActivityTest.openSetting(
                RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ)), R.string.add_device)).setup().get();
    }

    /** "added" once the result panel shows, else the error banner's text. */
    private static String save(AddApActivity add, String name, String code) {
        ((TextView) add.findViewById(R.id.ap_name)).setText(name);
        ((TextView) add.findViewById(R.id.mac)).setText(code);
        add.findViewById(R.id.save).performClick();
        View done = add.findViewById(R.id.layout_result);
        // The result panel is checked first, so a visible panel wins even if a banner is also
        // showing. When neither is present, returning null keeps await polling until its limit of
        // 15.
        return StandInRule.await(() -> {
            // The banner is found on the decor view by a tag equal to the Alerter class, not by an
            // id.
            TextView banner = add.getWindow().getDecorView().findViewWithTag(Alerter.class);
            return done.getVisibility() == View.VISIBLE ? "added" : banner == null ? null : banner.getText().toString();
        }, 15);
    }

    @Test
    public void anAddedApIsListedOnTheRouter() throws Exception {
        AddApActivity add = open();
        assertEquals("添加AP", add.getTitleView().getText().toString());
        assertEquals("added", save(add, "前台AP", "089B4B000005"));

        assertNotNull(SignedIn.findText(ApListActivityTest.openList().findViewById(R.id.recyclerView), "前台AP"));
    }

    @Test
    public void aKnownOrWrongMacIsRefused() throws Exception {
        AddApActivity add = open();
        // Two refusals are checked. The first MAC is one the router already holds; the second has
        // only five byte groups, so it fails the format check.
        assertEquals("该AP已被添加", save(add, "大厅AP", "02:00:5E:20:00:01"));
        assertEquals("请输入正确的Mac", save(add, "前台AP", "08:9B:4B:00:00"));
        // The entry form stays visible after both refusals, which is why the same screen can be
        // reused for the second save.
        assertEquals(View.VISIBLE, add.findViewById(R.id.layout_add).getVisibility());
    }

    @Test
    public void switchModeBindsADeviceCodeOnceAndHasItsHelpPage() throws Exception {
        AddApActivity add = open();
        add.findViewById(R.id.add_switch).performClick();
        assertEquals("添加交换机", add.getTitleView().getText().toString());
        // In switch mode the right view starts the help page. Only the started intent is checked;
        // the help page itself is never built.
        add.getRightView().performClick();
        assertEquals(AddMessageActivity.class.getName(), Shadows.shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        assertEquals("added", save(add, "前台交换机", "SNSW000031"));
        // next returns from the result panel to the form. Saving the same device code again must
        // then be refused, showing that a code binds only once.
        add.findViewById(R.id.next).performClick();
        assertEquals("设备不存在或已绑定", save(add, "前台交换机", "SNSW000031"));
    }
}
