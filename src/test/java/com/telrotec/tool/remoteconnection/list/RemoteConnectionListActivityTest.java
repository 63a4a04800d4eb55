/*
 * Covers saving remote connections, first SSH reached from the list page and then Telnet on the
 * edit page directly. Each test fills the edit page, taps the save tip, runs the main looper so
 * posted work finishes, then checks RemoteConnectionManager and the ACTION_VIEW intent that opens
 * the connection. The SSH test also checks that empty fields neither save nor open anything, and
 * that a freshly built list shows the saved row.
 */
package com.telrotec.tool.remoteconnection.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.StandInRule;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.daomanager.RemoteConnectionManager;
import com.telrotec.tool.R;
import com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

/** Saved remote connections: a new SSH or Telnet connection from the list's edit page, saved and opened. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConnectionListActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void newConnectionIsValidatedSavedListedAndOpened() {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        // A bare Activity built by Robolectric serves as the context that builds the start intent.
        RemoteConnectionListActivity list = Robolectric.buildActivity(RemoteConnectionListActivity.class,
                RemoteConnectionListActivity.Companion.getStartIntent(Robolectric.setupActivity(android.app.Activity.class), false)).setup().get();
        list.findViewById(R.id.create_connection).performClick();
        // The create button starts the edit page; its intent is captured and built here by hand.
        Intent editIntent = StandInRule.awaitStarted(list, 2);
        assertEquals(RemoteConnectionEditActivity.class.getName(), editIntent.getComponent().getClassName());
        RemoteConnectionEditActivity edit = Robolectric.buildActivity(RemoteConnectionEditActivity.class, editIntent).setup().get();

        edit.findViewById(R.id.ssh_telnet_tip).performClick();
        // Nothing is saved when host and user are empty. This count of zero holds only if the
        // store had no connections before this test.
        assertEquals(0, RemoteConnectionManager.getInstance().findAll().size());
        // No intent to open a connection is issued while validation fails.
        assertNull(shadowOf(edit).getNextStartedActivity());

        ((EditText) edit.findViewById(R.id.ssh_host)).setText(host);
        ((EditText) edit.findViewById(R.id.ssh_user)).setText("admin");
        edit.findViewById(R.id.ssh_telnet_tip).performClick();
        // Runs the work posted to the main looper, so the save and the start of the viewer happen
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, RemoteConnectionManager.getInstance().findAll().size());
        Intent open = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("ssh", open.getData().getScheme());
        // The connection URI carries the host that was typed, with the ssh scheme set by the
        // default connection type.
        assertEquals(host, open.getData().getHost());
        // The intent is addressed to this app's own package, so it is not resolved by another app.
        assertEquals(IKBaseApplication.context.getPackageName(), open.getPackage());

        // A new list instance is built so that it loads its rows again from the store that now
        // holds the saved connection.
        RemoteConnectionListActivity again = Robolectric.buildActivity(RemoteConnectionListActivity.class,
                RemoteConnectionListActivity.Companion.getStartIntent(list, false)).setup().get();
        RecyclerView rows = again.findViewById(R.id.remote_connection_list);
        assertEquals(1, (int) StandInRule.await(() -> rows.getAdapter().getItemCount() == 1 ? 1 : null, 2));
    }

    @Test
    public void telnetIsChosenSavedAndOpened() {
        RemoteConnectionEditActivity edit = Robolectric.buildActivity(RemoteConnectionEditActivity.class,
                RemoteConnectionEditActivity.Companion.getStartIntent(Robolectric.setupActivity(android.app.Activity.class), -1)).setup().get();
        // Switches the form to Telnet; the Telnet fields appear and the SSH user field is hidden.
        edit.findViewById(R.id.edit_telnet_ll).performClick();
        // Waits until the Telnet host field is shown, because the form changes after the click.
        StandInRule.await(() -> edit.findViewById(R.id.telnet_host).isShown() ? true : null, 5);
        assertFalse(edit.findViewById(R.id.ssh_user).isShown());
        EditText host = edit.findViewById(R.id.telnet_host);
        assertTrue(host.isShown());
        host.setText(InetAddress.getLoopbackAddress().getHostAddress());
        edit.findViewById(R.id.ssh_telnet_tip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checks with anyMatch rather than a count, so rows already in the store do not change the
        // result.
        assertTrue(RemoteConnectionManager.getInstance().findAll().stream().anyMatch(c -> "telnet".equals(c.getType())));
        // The opening intent now uses the telnet scheme.
        assertEquals("telnet", shadowOf(edit).getNextStartedActivity().getData().getScheme());
    }
}
