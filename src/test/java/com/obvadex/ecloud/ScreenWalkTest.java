/*
 * One Robolectric walk on a 360x740 dp phone from the launcher to the drawer, tapping through
 * Touch and collecting what Touch.faults reports into faults, which is asserted empty only at the
 * end so a single run lists them all. open checks and builds each started activity, closeDialogs
 * checks and closes the dialogs left up, and tabs visits each bottom tab.
 */
package com.obvadex.ecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SplashActivity;
import com.obvadex.ecloud.view.user.LoginActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The way in by touch on a phone of 360x740 dp: agreement, the four tabs, sign-in, the signed-in list and the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Filled across the whole walk and checked once by the last assertion.
     */
    private final List<String> faults = new ArrayList<>();

    @After
    public void destroyActivities() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent means the previous tap opened nothing; the message names the screen that
        // was expected.
        assertNotNull("nothing was opened for " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private void check(String where, View root) {
        // Each fault gets the screen name in front, e.g. "agreement: ...", so the final message
        // shows where it is.
        for (String f : Touch.faults(root)) faults.add(where + ": " + f);
    }

    /** Each dialog over the screen is checked, then closed by its own close control. */
    private void closeDialogs(String where) {
        // Reads the shown dialog again after each close, so a dialog that appears while another
        // closes is handled too; the loop stops once none is showing.
        for (Dialog d = showing(); d != null; d = showing()) {
            check(where + " " + d.getClass().getSimpleName(), d.getWindow().getDecorView());
            View close = d.findViewById(R.id.iv_close);
            // Dialogs use either iv_close or upgrade_cloce as their close control.
            Touch.tap(close != null ? close : d.findViewById(R.id.upgrade_cloce));
            // d changes each round, so the lambda needs a final copy; a dialog that never closes
            // fails the assertion instead of looping forever.
            Dialog closed = d;
            assertNotNull(StandInRule.await(() -> closed.isShowing() ? null : true, 5));
        }
    }

    private static Dialog showing() {
        // Walks a copy of the shown-dialogs list and returns the first one still showing, skipping
        // dismissed ones earlier in it.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) if (d.isShowing()) return d;
        return null;
    }

    private void tabs(String who, MainActivity main) {
        // App, find, community, then home, so the walk ends back on home.
        for (int tab : new int[]{R.id.nav_app, R.id.nav_find, R.id.nav_community, R.id.nav_home}) {
            Fragment before = AppStartTest.shownTab(main);
            Touch.tap(main.findViewById(tab));
            // The fragment is compared by identity with the one shown before the tap, so any other
            // tab counts as a change.
            assertNotNull("the tab did not change", StandInRule.await(() -> AppStartTest.shownTab(main) != before ? true : null, 5));
            check(who + " " + AppStartTest.shownTab(main).getClass().getSimpleName(), main.getWindow().getDecorView());
        }
    }

    @Test
    public void everyControlOnTheWayInIsOnTheScreenAndReachedByATouch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        started.add(splash);
        MainActivity main = open(MainActivity.class, StandInRule.awaitStarted(splash.get(), 30));

        Dialog agreement = ShadowDialog.getLatestDialog();
        check("agreement", agreement.getWindow().getDecorView());
        Touch.tap(agreement.findViewById(R.id.confirm));
        StandInRule.await(() -> agreement.isShowing() ? null : true, 3);
        // Clears any dialogs shown after the agreement before the guest walks the tabs.
        closeDialogs("guest");
        tabs("guest", main);

        Touch.tap(main.findViewById(R.id.login_btn));
        LoginActivity sms = open(LoginActivity.class, StandInRule.awaitStarted(main, 5));
        // The first LoginActivity is in SMS mode, which shows once the account form is gone.
        StandInRule.await(() -> sms.findViewById(R.id.account_login).getVisibility() == View.GONE ? true : null, 5);
        check("sign-in by SMS", sms.getWindow().getDecorView());
        Touch.tap(sms.findViewById(R.id.pwd_login_btn));
        // The password button starts a second LoginActivity, which is waited for in the same way.
        LoginActivity login = open(LoginActivity.class, StandInRule.awaitStarted(sms, 5));
        StandInRule.await(() -> login.findViewById(R.id.sms_login).getVisibility() == View.GONE ? true : null, 5);
        check("sign-in by password", login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.email)).setText("13800138000");
        ((EditText) login.findViewById(R.id.pwd)).setText("Ecloud2024");
        Touch.tap(login.findViewById(R.id.login));
        Dialog agree = StandInRule.await(ScreenWalkTest::showing, 5);
        assertNotNull("signing in before agreeing asks for the agreement", agree);
        check("sign-in agreement", agree.getWindow().getDecorView());
        Touch.tap(agree.findViewById(R.id.confirm));
        // Sign-in ends when the login screen finishes, with a limit of 20 for the request.
        assertNotNull(StandInRule.await(() -> login.isFinishing() ? true : null, 20));
        assertFalse(UserDataManager.getInstance().isNotLogin());

        closeDialogs("signed in");
        RecyclerView routers = main.findViewById(R.id.rlv);
        // The signed-in list must show at least one router row within the limit.
        assertNotNull("the signed-in user's routers are listed", StandInRule.await(() -> routers.getChildCount() > 0 ? true : null, 10));
        tabs("signed in", main);
        Touch.tap(main.findViewById(R.id.account_icon));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Touch.layout runs on every poll before the open state is read, so the drawer's layout is
        // current each time.
        assertNotNull("the drawer opens", StandInRule.await(() -> {
            Touch.layout(drawer.getRootView());
            return drawer.isDrawerOpen(GravityCompat.START) ? true : null;
        }, 5));
        // Child 1 comes after the content view in DrawerLayout's order and is checked as the
        // drawer panel.
        check("drawer", drawer.getChildAt(1));

        // Every fault is joined into the message, so a failing run shows all of them.
        assertEquals("controls a user can't reach:\n" + String.join("\n", faults), 0, faults.size());
    }
}
