/*
 * Covers remote access set-up, reached from the router's information screen or built directly with
 * getStartIntent. open() waits for the web port field to fill. The port test shows a remote port
 * between the allowed ranges being refused and a new web port being kept. The SSH test shows that
 * a new password is saved only after the texted code is entered in a dialog. Each change is
 * confirmed by reopening from the same intent.
 */
package com.obvadex.ecloud.view.network.route.remoteSetup;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;
import com.obvadex.ecloud.view.network.route.details.RouterMessageActivityNew;
import com.obvadex.standin.CloudStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Remote access set-up, opened from the router's information: a port out of range is refused, a new port is kept;
 * a new SSH password needs the code texted to the owner. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSetupActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static RemoteSetupActivity open(Intent intent) {
        RemoteSetupActivity setup = Robolectric.buildActivity(RemoteSetupActivity.class, intent).setup().get();
        TextView port = setup.findViewById(R.id.http_port);
        // The web port is the field awaited, so the helper only returns once the settings have
        // loaded.
        assertNotNull("set-up never loaded", StandInRule.await(() -> port.getText().length() > 0 ? port : null, 15));
        return setup;
    }

    @Test
    public void aNewWebPortIsKeptByTheRouter() throws Exception {
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ));
        // The path runs route details, then router information, then remote set-up, each built
        // from the intent the previous screen started.
        details.findViewById(R.id.route_details).performClick();
        RouterMessageActivityNew info = Robolectric.buildActivity(RouterMessageActivityNew.class,
                Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.remote_setup).performClick();
        Intent intent = Shadows.shadowOf(info).getNextStartedActivity();
        RemoteSetupActivity setup = open(intent);
        assertEquals("8080", ((TextView) setup.findViewById(R.id.http_port)).getText().toString());
        assertEquals("8022", ((TextView) setup.findViewById(R.id.remote_port)).getText().toString());

        ((TextView) setup.findViewById(R.id.remote_port)).setText("700");
        setup.findViewById(R.id.save).performClick();
        assertEquals("远程维护端口范围在10～600，800～65535之间", Screens.alert(setup));

        ((TextView) setup.findViewById(R.id.remote_port)).setText("8022");
        ((TextView) setup.findViewById(R.id.http_port)).setText("8088");
        setup.findViewById(R.id.save).performClick();
        // Success is known only from the alert's text, so the alert is polled until it reads
        // "保存成功".
        assertNotNull(StandInRule.await(() -> "保存成功".equals(Screens.alert(setup)) ? setup : null, 10));

        assertEquals("8088", ((TextView) open(intent).findViewById(R.id.http_port)).getText().toString());
    }

    @Test
    public void aNewSshPasswordIsKeptOnlyWithTheCodeTextedToTheOwner() throws Exception {
        RouteDetailsActivityTest.signInAndPick(HQ);
        // getStartIntent builds the same screen straight from the router id, without going through
        // the information screen.
        Intent intent = RemoteSetupActivity.getStartIntent(RuntimeEnvironment.getApplication(), HQ);
        RemoteSetupActivity setup = open(intent);
        ((TextView) setup.findViewById(R.id.remote_pwd)).setText("Remote-2025");
        // Saving a new password opens a code dialog instead of saving at once.
        setup.findViewById(R.id.save).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Tapping send asks for a code, and the hint then shows the owner's masked number.
        assertTrue(SignedIn.clickText(dialog, "发送"));
        TextView hint = dialog.findViewById(R.id.sms_message);
        assertNotNull("no code asked", StandInRule.await(() -> hint.getText().toString().contains("138****8000") ? hint : null, 10));
        TextView code = dialog.findViewById(R.id.et_code);

        // Chooses a code that cannot be the real one: 111111 if the texted code happens to be
        // 000000, otherwise 000000.
        code.setText("000000".equals(CloudStandIn.smsCode("13800138000")) ? "111111" : "000000");
        assertTrue(SignedIn.clickText(dialog, "提交"));
        // A wrong code raises an error alert, and the dialog stays open for a second try.
        assertEquals("验证码错误", Screens.alert(setup));
        // CloudStandIn.smsCode gives the code sent to the owner's number, so this submission must
        // succeed.
        code.setText(CloudStandIn.smsCode("13800138000"));
        assertTrue(SignedIn.clickText(dialog, "提交"));
        assertNotNull(StandInRule.await(() -> "保存成功".equals(Screens.alert(setup)) ? setup : null, 10));

        // The reopened screen must show the new password, so it was saved on the router.
        assertEquals("Remote-2025", ((TextView) open(intent).findViewById(R.id.remote_pwd)).getText().toString());
    }
}
