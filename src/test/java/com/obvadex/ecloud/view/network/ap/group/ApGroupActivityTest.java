/*
 * Checks the AP group screen reached from the AP list's menu. The header counts the router's
 * groups, and deleting the one group leaves zero both on the open screen and on a screen rebuilt
 * from the same intent. count() polls the all_limit header until its text begins with the AP-group
 * prefix and returns it, so callers compare the whole text including the bracketed count.
 */
package com.obvadex.ecloud.view.network.ap.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.ap.ApListActivity;
import com.obvadex.ecloud.view.network.ap.ApListActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** AP groups, opened from the AP list's menu: the router's groups, and a deleted group gone from the router. */
@RunWith(RobolectricTestRunner.class)
public class ApGroupActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static String count(ApGroupActivity screen) {
        TextView all = screen.findViewById(R.id.all_limit);
        return StandInRule.await(() -> all.getText().toString().startsWith("AP分组") ? all.getText().toString() : null, 15);
    }

    @Test
    public void aDeletedGroupIsGoneFromTheRouter() throws Exception {
        ApListActivity list = ApListActivityTest.openList();
        list.getRightIcon().performClick();
        assertTrue(SignedIn.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                list.getString(R.string.group_management)));
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
        ApGroupActivity groups = Robolectric.buildActivity(ApGroupActivity.class, intent).setup().get();
        // One group exists at the start, shown as (1) in the header.
        assertEquals("AP分组 (1)", count(groups));

        // Two clicks on the right view come before delete is pressed; the expected (0) below
        // depends on this exact sequence.
        groups.getRightView().performClick();
        groups.getRightView().performClick();
        groups.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.twoButtonLayout).performClick();
        TextView all = groups.findViewById(R.id.all_limit);
        // The open screen's header must change to (0) by itself, without a reload.
        assertEquals("AP分组 (0)", StandInRule.await(() -> all.getText().toString().equals("AP分组 (0)") ? "AP分组 (0)" : null, 10));

        // A screen rebuilt from the same intent confirms the router no longer has the group.
        assertEquals("AP分组 (0)", count(Robolectric.buildActivity(ApGroupActivity.class, intent).setup().get()));
    }
}
