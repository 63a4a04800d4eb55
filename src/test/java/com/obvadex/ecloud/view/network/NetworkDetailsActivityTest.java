/*
 * Signs in, opens NetworkDetailsActivity for a given gateway through NetworkWrapper, waits for
 * NetworkMenuFragment's view to show its commands, and presses them. For the online gateway,
 * reboot asks for confirmation and then reports success, and remote login starts IKWebActivity.
 * For the offline gateway, reboot only shows a toast and opens no dialog.
 */
package com.obvadex.ecloud.view.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.wrapper.NetworkWrapper;
import com.obvadex.ecloud.view.webview.IKWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Router details with its function menu: reboot and remote login on an online router, an offline one only explains. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDetailsActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Set by menu and read by the tests afterwards, for string resources and started intents.
     */
    private NetworkDetailsActivity details;

    /**
     * The 30-second wait returns the menu fragment's view once it contains the reboot entry, or
     * null on timeout, so callers assert the result.
     */
    private View menu(String gwid) {
        SignedIn.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new NetworkWrapper(gwid).start(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        details = Robolectric.buildActivity(NetworkDetailsActivity.class, intent).setup().get();
        return StandInRule.await(() -> {
            NetworkMenuFragment f = SignedIn.fragment(details.getSupportFragmentManager(), NetworkMenuFragment.class);
            return f != null && f.getView() != null && SignedIn.findText(f.getView(), "重启路由") != null ? f.getView() : null;
        }, 30);
    }

    @Test
    public void onlineRouterRebootsAndOpensRemoteLogin() {
        View menu = menu("gw0a1b2c3d4e5f01");
        assertNotNull("the function menu never loaded", menu);

        assertTrue(SignedIn.clickText(menu, "重启路由"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The reboot goes to the server, so the toast is awaited instead of read at once.
        assertEquals(details.getString(R.string.string_重启成功), StandInRule.await(ShadowToast::getTextOfLatestToast, 20));

        assertTrue(SignedIn.clickText(menu, "远程登录"));
        // Each poll takes the next recorded intent and discards it if it does not start
        // IKWebActivity.
        Intent web = StandInRule.await(() -> {
            Intent next = Shadows.shadowOf(details).getNextStartedActivity();
            return next != null && IKWebActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        }, 20);
        assertNotNull("remote login did not open the router's login page", web);
    }

    @Test
    public void offlineRouterCommandsOnlyExplain() {
        View menu = menu("gw0a1b2c3d4e5f03");
        assertNotNull(menu);
        // Dialogs shown while the screen loaded are cleared, so the null check below sees only
        // what the click produced.
        ShadowDialog.reset();

        assertTrue(SignedIn.clickText(menu, "重启路由"));

        assertEquals("设备离线，暂不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
