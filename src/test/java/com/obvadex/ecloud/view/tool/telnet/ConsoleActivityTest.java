/*
 * Drives one telnet session end to end. The test fills in a telnet connection on the edit screen,
 * saves it, opens the console from the intent that the save starts, and plays the remote host
 * itself on a loopback server socket. The terminal service is started once and bound into the
 * application, so the console talks to that same instance; the test then reads its bridges and its
 * disconnected collection. The peer negotiates echo, sends a login and a password prompt, and
 * reads back each typed line, and its output is compared with what the console's first page shows.
 * Closing the socket must leave the console disconnected and showing its empty view.
 */
package com.obvadex.ecloud.view.tool.telnet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obvadex.ecloud.StandInRule;
import com.telrotec.common.daomanager.RemoteConnectionManager;
import com.telrotec.telnet.service.TerminalManager;
import com.telrotec.tool.R;
import com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** A telnet connection made on the remote connection page, opened in the console against a loopback telnet peer. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleActivityTest {
    /**
     * Telnet command and option codes as byte values: IAC introduces a command, WILL offers an
     * option, DONT refuses one, and option 1 is echo.
     */
    private static final int IAC = 255, DONT = 254, WILL = 251, ECHO = 1;

    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void telnetConnectionLogsInAndShowsThePeersOutput() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TerminalManager service = Robolectric.setupService(TerminalManager.class);
        // Hands this service's binder to any bindService call for TerminalManager, so the console
        // gets the same instance the test inspects.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TerminalManager.class), service.onBind(null));
        // Port 0 lets the system pick a free port, and a backlog of 1 suits the single console
        // connection; the socket listens on loopback only.
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            RemoteConnectionEditActivity edit = Robolectric.buildActivity(RemoteConnectionEditActivity.class,
                    RemoteConnectionEditActivity.Companion.getStartIntent(Robolectric.setupActivity(Activity.class), -1)).setup().get();
            edit.findViewById(R.id.edit_telnet_ll).performClick();
            ((EditText) edit.findViewById(R.id.telnet_host)).setText(peer.getInetAddress().getHostAddress());
            ((EditText) edit.findViewById(R.id.telnet_port)).setText(String.valueOf(peer.getLocalPort()));
            ((EditText) edit.findViewById(R.id.telnet_remark)).setText("lab");
            // Tapping this saves the connection, which must start the next screen within two
            // seconds.
            edit.findViewById(R.id.ssh_telnet_tip).performClick();
            Intent open = StandInRule.awaitStarted(edit, 2);
            // The first stored connection must be the telnet one just entered.
            assertEquals("telnet", RemoteConnectionManager.getInstance().findAll().get(0).getType());
            assertEquals(ConsoleActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
            ConsoleActivity console = Robolectric.buildActivity(ConsoleActivity.class, open).setup().get();
            // A bridge appears in the service once the console has asked it to connect, and only
            // then does the test wait on accept.
            assertNotNull(StandInRule.await(() -> service.getBridges().isEmpty() ? null : service, 5));
            // Bounds accept to five seconds, so a console that never connects fails the test
            // instead of hanging it.
            peer.setSoTimeout(5000);

            try (Socket s = peer.accept()) {
                s.setSoTimeout(5000);
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                // The peer offers to echo. The casts are needed because 255 and 251 don't fit a
                // signed byte, while option 1 does.
                out.write(new byte[]{(byte) IAC, (byte) WILL, ECHO});
                out.write("Lab router\r\nlogin: ".getBytes(StandardCharsets.UTF_8));
                // The first three bytes the console sends must refuse that offer with IAC DONT
                // ECHO.
                assertArrayEquals(new byte[]{(byte) IAC, (byte) DONT, ECHO}, in.readNBytes(3));

                TextView prompt = console.findViewById(R.id.console_password_instructions);
                EditText line = console.findViewById(R.id.console_password);
                // The peer sent "login: " with a trailing space, yet the prompt view must read
                // "login:" without it.
                assertNotNull(StandInRule.await(() -> "login:".contentEquals(prompt.getText()) ? prompt : null, 5));
                line.setText("admin");
                // The keyboard's send action submits the line; readLine drops the carriage return,
                // so either line ending passes.
                line.onEditorAction(EditorInfo.IME_ACTION_SEND);
                assertEquals("admin", readLine(in));

                out.write("Password: ".getBytes(StandardCharsets.UTF_8));
                int password = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                // A "Password: " prompt must switch the field to masked text: TYPE_CLASS_TEXT (1)
                // combined with TYPE_TEXT_VARIATION_PASSWORD (128) gives 129.
                assertNotNull(StandInRule.await(() -> line.getInputType() == password ? line : null, 5));
                line.setText("secret");
                line.onEditorAction(EditorInfo.IME_ACTION_SEND);
                assertEquals("secret", readLine(in));

                out.write("\r\nWelcome admin\r\n$ ".getBytes(StandardCharsets.UTF_8));
                ViewPager pager = console.findViewById(R.id.console_flip);
                assertNotNull(StandInRule.await(() -> screen(pager).contains("Welcome admin\n$") ? pager : null, 5));
                // Carriage returns are gone from the screen text, and neither typed line appears,
                // because the peer never echoes them.
                assertEquals("Lab router\nlogin: Password: \nWelcome admin\n$ ", screen(pager));
            }
            // Leaving the inner try closed the peer's end of the connection, which must count as a
            // disconnect: the input group hides, the service records exactly one disconnect, and
            // the empty view shows.
            View input = console.findViewById(R.id.console_password_group);
            assertNotNull(StandInRule.await(() -> input.getVisibility() == View.GONE ? input : null, 5));
            assertEquals(1, service.disconnected.size());
            assertEquals(View.VISIBLE, console.findViewById(android.R.id.empty).getVisibility());
        }
    }

    /**
     * Returns the text of the first view inside the pager's first page; an empty string while no
     * page exists keeps the await polling instead of throwing.
     */
    private static String screen(ViewPager pager) {
        if (pager.getChildCount() == 0) return "";
        return ((TextView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    /**
     * Reads one line byte by byte up to LF, skipping every CR, and fails if the peer closes first;
     * for example, "admin" followed by CR LF gives "admin".
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b == -1) throw new IOException("peer closed");
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }
}
