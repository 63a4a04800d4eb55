/*
 * Drives the app control screen under Robolectric against the server that StandInRule provides,
 * and calls SignedIn.login before any request. Each test starts AppControlActivity through
 * AppControlWrapper from a bare host activity, then builds it from the intent the host recorded.
 * One test switches modes through the confirm dialog, then opens a second screen to check that the
 * parental fragment stays gone. The other sets mode 0 through the API first and checks that the
 * web page reloads once after the screen stops and comes back.
 */
package com.obvadex.ecloud.view.network.app_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.app_control.wrapper.AppControlWrapper;
import com.obvadex.ecloud.view.webview.IKWebFragment;
import com.telrotec.common.network.IKHttp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** App control: the router's parental mode shows the guard page; switching to protocol mode sticks on the router. */
@RunWith(RobolectricTestRunner.class)
public class AppControlActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Robolectric does not launch started screens, so the wrapper's start leaves an intent on the
     * host's shadow and building from getNextStartedActivity creates the screen. The wait yields
     * the container fragment only once it has a view, so a null result fails the assert with its
     * message.
     */
    private static AppControlActivity open(Activity from) {
        new AppControlWrapper("gw0a1b2c3d4e5f01").start(from);
        AppControlActivity control = Robolectric.buildActivity(AppControlActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        assertNotNull("the mode page never showed", StandInRule.await(() -> {
            Fragment f = control.getSupportFragmentManager().findFragmentById(R.id.container);
            return f != null && f.getView() != null ? f : null;
        }, 15));
        return control;
    }

    @Test
    public void switchingFromParentalToProtocolModeIsKept() {
        SignedIn.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppControlActivity control = open(from);
        assertNotNull(SignedIn.fragment(control.getSupportFragmentManager(), ParentalControlFragment.class));

        // Switching asks for confirmation, so the dialog's confirm button must be clicked before
        // the parental fragment can go away.
        assertTrue(SignedIn.clickText(control.getWindow().getDecorView(), control.getString(R.string.string_切换模式)));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The wait's result is not asserted; the assertNull after it is what fails if the fragment
        // is still shown.
        StandInRule.await(() -> SignedIn.fragment(control.getSupportFragmentManager(), ParentalControlFragment.class) == null ? true : null, 20);
        assertNull(SignedIn.fragment(control.getSupportFragmentManager(), ParentalControlFragment.class));

        // A second, separately built screen shows the kept mode rather than the first screen's
        // state, so a parental fragment here means the switch did not stick.
        AppControlActivity again = open(from);
        assertNull(SignedIn.fragment(again.getSupportFragmentManager(), ParentalControlFragment.class));
    }

    @Test
    public void theShownProtocolPageReloadsWhenTheScreenComesBack() {
        SignedIn.login();
        HashMap<String, Object> protocol = new HashMap<>();
        protocol.put("gwid", "gw0a1b2c3d4e5f01");
        protocol.put("mode", 0);
        // Mode 0 is set through the API and blockingFirst waits for the reply, so the screen opens
        // already in protocol mode and shows an IKWebFragment.
        HttpClient.Builder.getApi().changeAppControlMode(IKHttp.covert(protocol)).blockingFirst();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new AppControlWrapper("gw0a1b2c3d4e5f01").start(from);
        ActivityController<AppControlActivity> control = Robolectric.buildActivity(AppControlActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup();
        IKWebFragment page = SignedIn.shownFragment(control.get().getSupportFragmentManager(), IKWebFragment.class, 15);
        assertNotNull("the protocol page never showed", page);

        // One full pause, stop, restart, start, resume cycle must reload the fragment's WebView
        // exactly once; zero or two reloads fail the count.
        control.pause().stop().restart().start().resume();
        assertEquals(1, Shadows.shadowOf(page.getWebView()).getReloadInvocations());
    }
}
