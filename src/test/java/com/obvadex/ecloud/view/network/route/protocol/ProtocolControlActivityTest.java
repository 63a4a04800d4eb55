/*
 * Opens a terminal's traffic by application the way a push link does, by passing a JSON payload to
 * AdNavigator, then records the started intent. row() waits for an application's name and climbs
 * to its row. Blocking WeChat in its block setting must change that row's status from blockable to
 * blocked. Reopening from the same intent checks that the router kept the change.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

/** A terminal's traffic by application (push link with router and terminal): an application blocked in its block setting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProtocolControlActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static View row(ProtocolControlActivity screen, String app) {
        RecyclerView apps = screen.findViewById(R.id.rlv);
        // The names appear only after loading, so the lookup is polled until it finds the
        // application.
        View v = StandInRule.await(() -> SignedIn.findText(apps, app), 15);
        assertNotNull("applications never loaded", v);
        while (v.getParent() != apps) v = (View) v.getParent();
        return v;
    }

    @Test
    public void anApplicationBlockedInItsSettingShowsBlocked() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The payload follows the push link shape: an internal_app link naming the screen by its
        // path, with the router id and the terminal's IP as parameters.
        AdNavigator.INSTANCE.navigate(host, new Gson().fromJson("{\"link_type\":\"internal_app\",\"link\":\"view.network.route.protocol.ProtocolControlActivity\","
                + "\"params\":{\"gwid\":\"" + HQ + "\",\"ip\":\"192.0.2.102\"}}", AdBean.class));
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ProtocolControlActivity screen = Robolectric.buildActivity(ProtocolControlActivity.class, intent).setup().get();
        String blockable = screen.getString(R.string.blockable);
        assertEquals(blockable, ((TextView) row(screen, "微信").findViewById(R.id.status)).getText().toString());

        // row() is called again rather than reused, because the row views may have been rebound
        // since the status check.
        row(screen, "微信").findViewById(R.id.itemLayout).performClick();
        BlockSettingActivity block = Robolectric.buildActivity(BlockSettingActivity.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        // Toggling the box and saving through the right view is what sends the block setting.
        block.findViewById(R.id.box).performClick();
        block.getRightView().performClick();
        String blocked = screen.getString(R.string.blocked);
        // The block screen finishing marks the save as done. The status view is then looked up
        // once and polled until its text becomes the blocked label.
        assertNotNull(StandInRule.await(() -> block.isFinishing() ? block : null, 10));
        TextView status = row(screen, "微信").findViewById(R.id.status);
        assertEquals(blocked, StandInRule.await(() -> blocked.contentEquals(status.getText()) ? blocked : null, 10));

        ProtocolControlActivity reopened = Robolectric.buildActivity(ProtocolControlActivity.class, intent).setup().get();
        assertEquals(blocked, ((TextView) row(reopened, "微信").findViewById(R.id.status)).getText().toString());
        // Douyin was never touched in this test, so its blocked label comes from the router's own
        // data in the reopened screen.
        assertEquals(blocked, ((TextView) row(reopened, "抖音").findViewById(R.id.status)).getText().toString());
    }
}
